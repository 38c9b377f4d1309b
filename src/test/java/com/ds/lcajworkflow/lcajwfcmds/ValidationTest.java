/*
 * Checks wfvalidate on a WFTemplate by running scripts that print the validation dialog and
 * comparing its table and server calls. Templates are either an example file or a temporary XPDL
 * file built from a body string, and the repository objects given in the script decide which
 * entities are valid. The table helper reduces the printed table to sorted groups so tests can
 * compare entity validity without depending on row order.
 */
package com.ds.lcajworkflow.lcajwfcmds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ds.lcajworkflow.lcajwfcmds.command.wfvalidate.Validation;

import standin.Portal;

/** Template validation: wfvalidate on a WFTemplate, Validation and the module's validation.xsl. */
public class ValidationTest {

	/**
	 * Gives each test a fresh folder, so template can write t.xpdl once per test without clashing.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A template with every kind of entity the stylesheet lists, and a DOCTYPE as the designer writes it. */
	static final String ENTITIES = "<Participants>"
			+ "<Participant Id='jdoe'><ParticipantType Type='HUMAN'/></Participant>"
			+ "<Participant Id='eng'><ParticipantType Type='ORGANIZATIONAL_UNIT'/></Participant>"
			+ "<Participant Id='qa'><ParticipantType Type='ORGANIZATIONAL_UNIT'/></Participant>"
			+ "<Participant Id='checker'><ParticipantType Type='ROLE'/></Participant></Participants>"
			+ "<TypeDeclarations><TypeDeclaration Id='t1'><DeclaredType Id='VPM_VPMModel'/></TypeDeclaration>"
			+ "<TypeDeclaration Id='t2'><DeclaredType Id='VPM_VPMFeature'/></TypeDeclaration>"
			+ "<TypeDeclaration Id='t3'><DeclaredType Id='ECO_Order'/></TypeDeclaration></TypeDeclarations>"
			+ "<WorkflowProcesses><WorkflowProcess Id='p'><FormalParameters>"
			+ "<FormalParameter Id='fp' Mode='IN'><DataType><BasicType Type='STRING'/></DataType><InitialValue>Release</InitialValue></FormalParameter>"
			+ "</FormalParameters><DataFields>"
			+ "<DataField Id='promote'><DataType><BasicType Type='STRING'/></DataType><InitialValue>Promote</InitialValue></DataField>"
			+ "<DataField Id='demote'><DataType><BasicType Type='STRING'/></DataType><InitialValue>Demote</InitialValue></DataField>"
			+ "<DataField Id='doc'><DataType><DeclaredType Id='VPM_VPMDocument'/></DataType></DataField></DataFields>"
			+ "<Activities><Activity Id='a'><Documentation>DOC-1</Documentation><Implementation><Tool Id='RDOLifecycleOperation'>"
			+ "<ActualParameters><ActualParameter>promote</ActualParameter><ActualParameter>fp</ActualParameter>"
			+ "<ActualParameter>nobasic</ActualParameter></ActualParameters></Tool></Implementation></Activity>"
			+ "<Activity Id='b'><Documentation>\n  DOC-2\n</Documentation><Implementation><Tool Id='Mail'>"
			+ "<ActualParameters><ActualParameter>demote</ActualParameter></ActualParameters></Tool></Implementation></Activity>"
			+ "<Activity Id='c'><Implementation><SubFlow Id='SUB1'/></Implementation></Activity>"
			+ "<Activity Id='d'><Implementation><SubFlow Id='SUB2'/></Implementation></Activity>"
			+ "</Activities></WorkflowProcess></WorkflowProcesses>";

	/** Runs wfvalidate on template T1 whose file is the given path (none when null), after the input lines. */
	static String validate(String file, String... input) throws Exception {
		// The input lines become one script block run before T1 is created; a null file adds an
		// empty line so T1 has no file link.
		return StateChangeCommandsTest.run(String.join("\n", input), "object T1 WFTemplate",
				file == null ? "" : "file T1 " + file, "select T1", "run wfvalidate");
	}

	/** The path of a template file holding the body under its Package. */
	String template(String body) throws Exception {
		// newFile fails if t.xpdl already exists, so template may be called only once per test.
		File file = tmp.newFile("t.xpdl");
		// The Package carries the XPDL 1.0 namespace the stylesheet reads; the body is placed
		// directly inside it.
		Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE Package SYSTEM \"xpdl.dtd\">\n"
				+ "<Package xmlns=\"http://www.wfmc.org/2002/XPDL1.0\" Id=\"T\">" + body + "</Package>\n");
		return file.getPath();
	}

	/** The table shown, per group header its entities sorted: + for the valid icon in column 1, - for the invalid one in column 2. */
	static String table(String out) {
		// Header rows have no six-space indent, so group 1 is null; entity rows have it, e.g. "
		// 1:       eng | [wfValidIcon.gif] | " gives eng, the valid icon and an empty column 2.
		// The column-title row has no number and is skipped.
		Matcher m = Pattern.compile("(?m)^ +\\d+: (      )?(\\S+) \\| (\\S*) \\| (\\S*)$").matcher(out);
		// Insertion order keeps the groups as the dialog lists them, while each TreeSet sorts the
		// entities.
		Map<String, SortedSet<String>> groups = new LinkedHashMap<>();
		// The first matched row must be a header; an entity row before any header would find no
		// group.
		String group = null;
		while (m.find())
			if (m.group(1) == null)
				groups.put(group = m.group(2), new TreeSet<>());
			else
				groups.get(group).add(m.group(2) + (m.group(3).equals("[wfValidIcon.gif]") ? "+" : "")
						+ (m.group(4).equals("[wfInvalidIcon.gif]") ? "-" : ""));
		// Prints as {Group=[a+, b-], ...}, the form the tests compare against.
		return groups.toString();
	}

	@Test
	public void validatesTheTemplateAndListsEachEntityWithItsIcon() throws Exception {
		// A person with id JDOE makes jdoe valid while one with id ghost leaves ghost invalid; a
		// Document with id DOC-42 makes that documentation valid. The promote data field triggers
		// one lifecycle-operation check with its initial value Promote.
		assertEquals("dialog wfTemplateValidate on T1\n"
				+ "server WFTemplateValidate lcOperation=Promote -> true\n"
				+ "  title Validate Workflow Template\n"
				+ "  table _table:  |  | \n"
				+ "    0: Organization |  | \n"
				+ "    1:       eng | [wfValidIcon.gif] | \n"
				+ "    2: Person |  | \n"
				+ "    3:       jdoe | [wfValidIcon.gif] | \n"
				+ "    4:       ghost |  | [wfInvalidIcon.gif]\n"
				+ "    5: Subflow |  | \n"
				+ "    6:       SIGNOFF |  | [wfInvalidIcon.gif]\n"
				+ "    7: Documentation |  | \n"
				+ "    8:       DOC-42 | [wfValidIcon.gif] | \n"
				+ "    9: Type |  | \n"
				+ "    10:       VPM_VPMDocument | [wfValidIcon.gif] | \n"
				+ "    11:       promote | [wfValidIcon.gif] | \n",
				validate("examples/template.xpdl", "object U1 RscPerson V_id=JDOE", "object U2 RscPerson V_id=ghost",
						"object O1 RscOrg V_id=ENG", "object D1 Document V_ID=DOC-42"));
	}

	@Test
	public void checksEachEntityTypeTheStylesheetLists() throws Exception {
		// Persons and organizations exist only for jdoe and eng; documents DOC-1 and SUB1 make
		// that documentation and that subflow valid.
		String out = validate(template(ENTITIES), "object U1 RscPerson V_id=JDOE", "object O1 RscOrg V_id=ENG",
				"object D1 Document V_ID=DOC-1", "object D2 Document V_ID=SUB1");
		// Data fields and formal parameters are listed as types only when passed to
		// RDOLifecycleOperation (promote, fp); demote goes to Mail and nobasic is neither, so they
		// are absent. DOC-2 is listed without its surrounding whitespace.
		assertEquals("{Organization=[eng+, qa-], Person=[jdoe+], Subflow=[SUB1+, SUB2-], Documentation=[DOC-1+, DOC-2-], "
				+ "Type=[ECO_Order+, VPM_VPMDocument+, VPM_VPMFeature+, VPM_VPMModel+, fp+, promote+]}", table(out));
		// VPM types are valid without the server; only RDOLifecycleOperation's basic-typed parameters are checked
		assertEquals("server WFTemplateValidate declaredType=ECO_Order -> true\n"
				+ "server WFTemplateValidate lcOperation=Promote -> true\n"
				+ "server WFTemplateValidate lcOperation=Release -> true\n", out.replaceAll("(?m)^(?!server ).*\n", ""));
	}

	@Test
	public void refusedDeclaredTypeAndLifecycleOperationAreInvalid() throws Exception {
		// Every WFTemplateValidate call is refused, and no persons, organizations or documents are
		// given.
		String out = validate(template(ENTITIES), "server WFTemplateValidate fail no");
		// Only the Type group is compared: ECO_Order, fp and promote depend on the server and turn
		// invalid, while VPM types stay valid. The whole output is the failure message.
		assertTrue(out, table(out).endsWith(
				"Type=[ECO_Order-, VPM_VPMDocument+, VPM_VPMFeature+, VPM_VPMModel+, fp-, promote-]}"));
	}

	@Test
	public void closesWithoutATemplateFileOrWithoutTheStylesheet() throws Exception {
		// Without a file the dialog closes right after opening, with no table and no server call.
		assertEquals("dialog wfTemplateValidate on T1\nclosed wfTemplateValidate\n", validate(null));
		// Called directly on a template without a file, Validation returns INVALID_DOCUMENT.
		assertEquals(Validation.INVALID_DOCUMENT, new Validation().validate("T1", Portal.token));
		// An empty folder as CATInstallPath holds no stylesheet, so the dialog closes even though
		// the template file exists.
		assertEquals("dialog wfTemplateValidate on T1\nclosed wfTemplateValidate\n",
				validate("examples/template.xpdl", "env CATInstallPath=" + tmp.newFolder().getPath()));
	}
}
