/*
 * Tests cover how attach commands choose their dialog from the relation and the selected type, and
 * how the VPM attach dialogs are opened. They also cover the dialog each designer command opens,
 * what several rules answer per selected object and which relations are offered to attach or
 * detach. All of these use the shared run helper and compare transcripts. The last test calls
 * XmlUtilities directly on real temporary files, readers and streams. It counts entries of
 * /proc/self/fd, so it needs a system that provides that directory.
 */
package com.ds.lcajworkflow.lcajwfcmds;

import static com.ds.lcajworkflow.lcajwfcmds.StateChangeCommandsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ds.lcajworkflow.lcajwfcmds.command.wfvalidate.XmlUtilities;

/** Routing and designer dialogs, rules, attach/detach logic, XML utilities. */
public class RoutingRulesLogicTest {

	/**
	 * A new folder is created for each test and removed after it, so the files written there never
	 * leak between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Common head of every VPM attach dialog line; the tests append the VPM type and the remaining
	 * slash-separated options.
	 */
	static final String VPM = "dialog wfVPMObjectAttach Adapter=Classic VPM1/Environment=VPMENV1/Type=";

	@Test
	public void attachRoutesByRelation() throws Exception {
		// On a process, ProcessInput and ProcessOutput open the input/output dialog with the
		// matching command name, and Participants opens the participant dialog. Any other relation
		// goes to lcaAttach with that Relation, and no relation to plain lcaAttach. On an
		// activity, ActivityInput and ActivityOutput take the input/output dialog, while
		// ProcessInput falls back to lcaAttach.
		assertEquals("dialog wfAddInputOutput on P1 WFAddInOutCommandName=wfaddinput\n"
				+ "dialog wfAddInputOutput on P1 WFAddInOutCommandName=wfaddoutput\n"
				+ "dialog wfAddParticipant on P1\n"
				+ "dialog lcaAttach on P1 Relation=Attachments\n"
				+ "dialog lcaAttach on P1\n"
				+ "dialog wfAddInputOutput on A1 WFAddInOutCommandName=wfaddinput\n"
				+ "dialog wfAddInputOutput on A1 WFAddInOutCommandName=wfaddoutput\n"
				+ "dialog lcaAttach on A1 Relation=ProcessInput\n",
				run("object P1 WFProcess", "object A1 WFActivity", "select P1", "run lcaattach Relation=ProcessInput",
						"run lcaattach Relation=ProcessOutput", "run lcaattach Relation=Participants",
						"run lcaattach Relation=Attachments", "run lcaattach", "select A1",
						"run lcaattach Relation=ActivityInput", "run lcaattach Relation=ActivityOutput",
						"run lcaattach Relation=ProcessInput"));
	}

	@Test
	public void vpmRelevantDataAttachesThroughTheVpmDialog() throws Exception {
		// ENOVIA_VPMDocument maps to VPM Type DOCUMENT and ENOVIA_VPMModel to CATIA_MODEL. A
		// STRING relevant data gets the ordinary relevant-data dialog.
		String out = run("object R1 WFRelevantData V_type=ENOVIA_VPMDocument", "object R2 WFRelevantData V_type=ENOVIA_VPMModel",
				"object R3 WFRelevantData V_type=STRING", "select R1", "run lcaattach", "select R2", "run lcaattach",
				"select R3", "run lcaattach");
		// Only the start is compared, because the ordinary dialog for R3 may print more after its
		// first line.
		assertTrue(out, out.startsWith(
				VPM + "DOCUMENT/SelectedWidget=SimpleSearch/ObjectType=WFRelevantData/ObjectUUID=R1\n"
				+ VPM + "CATIA_MODEL/SelectedWidget=SimpleSearch/ObjectType=WFRelevantData/ObjectUUID=R2\n"
				+ "dialog wfRelevantDataAttach on R3\n"));
	}

	@Test
	public void vpmAttachCommandsOpenTheVpmDialog() throws Exception {
		// wfvpmattach uses PART_LIST on processes, activities and manual activities, while
		// wfvpmconfhandlerattach uses CONFIG_HANDLER. ObjectType is the type of the selected
		// object.
		assertEquals(VPM + "PART_LIST/SelectedWidget=SimpleSearch/ObjectType=WFProcess/ObjectUUID=P1\n"
				+ VPM + "PART_LIST/SelectedWidget=SimpleSearch/ObjectType=WFActivity/ObjectUUID=A1\n"
				+ VPM + "PART_LIST/SelectedWidget=SimpleSearch/ObjectType=WFManualActivity/ObjectUUID=M1\n"
				+ VPM + "CONFIG_HANDLER/SelectedWidget=SimpleSearch/ObjectType=WFProcess/ObjectUUID=P1\n",
				run("object P1 WFProcess", "object A1 WFActivity", "object M1 WFManualActivity", "select P1",
						"run wfvpmattach", "select A1", "run wfvpmattach", "select M1", "run wfvpmattach", "select P1",
						"run wfvpmconfhandlerattach"));
	}

	/** Dialog [option], commands, types of the selected object: each command on each type opens the dialog. */
	static final String[][] DESIGNER = {
			{ "wfAddInputOutput", "wfaddinput wfaddoutput",
					"WFProcess WFApplActivity WFApprovalActivity WFManualActivity WFSubflowActivity" },
			{ "wfAddApplParam", "wfaddinput wfaddoutput", "WFApplication" },
			{ "wfAddApplication", "wfaddapplication", "WFProcess" },
			{ "wfaddParamBinding Entity=WFL", "wfaddinparambind wfaddoutparambind", "WFApplActivity" },
			{ "wfAddParticipant", "wfaddparticipant", "WFProcess" },
			{ "wfAddRelevantdata", "wfaddrelevantdata", "WFProcess" },
			{ "wfAddTransition", "wfaddtransition", "WFProcess" },
			{ "wfSetApplToActivity", "wfsetappltoactivity", "WFApplActivity" },
			{ "wfChooseCondition", "wfsetcondition", "WFProcess WFActivity" },
			{ "wfSetExpression", "wfsetexpression", "WFParticipant WFRelevantData" },
			{ "wfSetCondition", "wfsetloopcondition", "WFLoopActivity" },
			{ "wfSetActivityPerformer", "wfsetperformer", "WFApprovalActivity WFApprovalSubflow WFLoopActivity WFManualActivity" },
			{ "wfSetSubflowTemplate", "wfsetsubflowtemplate", "WFSubflowActivity" },
			{ "wfSetCondition", "wfsettransitioncondition", "WFLTransition" } };

	@Test
	public void designerCommandsOpenTheirDialogOnTheSelectedObject() throws Exception {
		// The script and the expected transcript are built side by side, one entry per command and
		// type pair, so their orders match.
		StringBuilder script = new StringBuilder(), expected = new StringBuilder();
		for (String[] row : DESIGNER)
			for (String command : row[1].split(" "))
				for (String type : row[2].split(" ")) {
					// Each pair declares X again with the row's type before selecting it and
					// running the command.
					script.append("object X ").append(type).append("\nselect X\nrun ").append(command).append('\n');
					// The regex inserts " on X" after the first word of the row's dialog column.
					// For example, "wfaddParamBinding Entity=WFL" becomes "wfaddParamBinding on X
					// Entity=WFL".
					expected.append("dialog ").append(row[0].replaceFirst("^(\\S+)", "$1 on X")).append('\n');
				}
		assertEquals(expected.toString(), run(script.toString()));
		// With an empty selection, a designer command prints nothing.
		assertEquals("", run("select", "run wfaddtransition WFProcess"));
	}

	@Test
	public void rulesDecideWhetherACommandIsOffered() throws Exception {
		// A1 without V_workingLCycleName and A2 with an empty one are false without asking the
		// server. A3 always asks IsWorkingStatusFinal and is true only when the answer is
		// isFinal=false; before any answer is set, and with isFinal=true, it is false.
		assertEquals("rule ActiveWorkingStatus A1 false\nrule ActiveWorkingStatus A2 false\n"
				+ "server IsWorkingStatusFinal object=A3 -> true\nrule ActiveWorkingStatus A3 false\n"
				+ "server IsWorkingStatusFinal object=A3 -> true\nrule ActiveWorkingStatus A3 false\n"
				+ "server IsWorkingStatusFinal object=A3 -> true\nrule ActiveWorkingStatus A3 true\n",
				run("object A1 WFActivity", "object A2 WFActivity V_workingLCycleName=", "object A3 WFActivity V_workingLCycleName=LC",
						"select A1 A2 A3", "rule ActiveWorkingStatus", "server IsWorkingStatusFinal isFinal=true",
						"select A3", "rule ActiveWorkingStatus", "server IsWorkingStatusFinal isFinal=false",
						"rule ActiveWorkingStatus"));
		// A process is judged by its ProcessResponsible participant: P1's ROLE gives true despite
		// a HUMAN performer, and P2's HUMAN gives false despite an ORG performer. An activity is
		// judged by its Performer: ORG, ORGANIZATION and ROLE give true, HUMAN false. A5, which
		// has only a ProcessResponsible link, is false.
		assertEquals("rule CanAssign P1 true\nrule CanAssign P2 false\nrule CanAssign A1 true\nrule CanAssign A2 true\n"
				+ "rule CanAssign A3 true\nrule CanAssign A4 false\nrule CanAssign A5 false\n",
				run("object R1 WFParticipant V_type=ORG", "object R2 WFParticipant V_type=ORGANIZATION",
						"object R3 WFParticipant V_type=ROLE", "object R4 WFParticipant V_type=HUMAN",
						"object P1 WFProcess", "object P2 WFProcess", "object A1 WFActivity", "object A2 WFManualActivity",
						"object A3 WFActivity", "object A4 WFActivity", "object A5 WFActivity",
						"link P1 ProcessResponsible R3", "link P1 Performer R4", "link P2 ProcessResponsible R4",
						"link P2 Performer R1", "link A1 Performer R1", "link A2 Performer R2", "link A3 Performer R3",
						"link A4 Performer R4", "link A5 ProcessResponsible R1", "select P1 P2 A1 A2 A3 A4 A5", "rule CanAssign"));
		// The rule is false with no setting and with VPMInteropActivate=true, and true only with
		// the value True.
		assertEquals("rule IsVpmInterop A1 false\nrule IsVpmInterop A1 false\nrule IsVpmInterop A1 true\n",
				run("object A1 WFActivity", "select A1", "rule IsVpmInterop", "setting VPMInteropAct VPMInteropActivate=true",
						"rule IsVpmInterop", "setting VPMInteropAct VPMInteropActivate=True", "rule IsVpmInterop"));
		// ProcessNotComplete is true for activities of a Suspended or Running process and false
		// for a Complete one. It is also false with no process (A4) and with two linked processes
		// (A5). ProcessSuspended is true only for A2, whose single process is Suspended.
		assertEquals("rule ProcessNotComplete A1 false\nrule ProcessNotComplete A2 true\nrule ProcessNotComplete A3 true\n"
				+ "rule ProcessNotComplete A4 false\nrule ProcessNotComplete A5 false\n"
				+ "rule ProcessSuspended A1 false\nrule ProcessSuspended A2 true\nrule ProcessSuspended A3 false\n"
				+ "rule ProcessSuspended A4 false\nrule ProcessSuspended A5 false\n",
				run("object P1 WFProcess V_status=Complete", "object P2 WFProcess V_status=Suspended",
						"object P3 WFProcess V_status=Running", "object A1 WFActivity", "object A2 WFActivity",
						"object A3 WFManualActivity", "object A4 WFActivity", "object A5 WFActivity",
						"link A1 Process P1", "link A2 Process P2", "link A3 Process P3", "link A5 Process P2 P3",
						"select A1 A2 A3 A4 A5", "rule ProcessNotComplete", "rule ProcessSuspended"));
		// Processes, plain activities and manual activities are true, and the approval activity is
		// false. Relevant data is true for the VPM document and model types and false for STRING.
		assertEquals("rule VpmRDOAttach P1 true\nrule VpmRDOAttach A1 true\nrule VpmRDOAttach A2 true\n"
				+ "rule VpmRDOAttach A3 false\nrule VpmRDOAttach R1 true\nrule VpmRDOAttach R2 true\nrule VpmRDOAttach R3 false\n",
				run("object P1 WFProcess", "object A1 WFManualActivity", "object A2 WFActivity",
						"object A3 WFApprovalActivity", "object R1 WFRelevantData V_type=ENOVIA_VPMDocument",
						"object R2 WFRelevantData V_type=ENOVIA_VPMModel", "object R3 WFRelevantData V_type=STRING",
						"select P1 A1 A2 A3 R1 R2 R3", "rule VpmRDOAttach"));
	}

	@Test
	public void designRelationsAreOfferedOnlyWhenSuspended() throws Exception {
		// A suspended process or activity is offered all the relations of its type's attach
		// setting. P2, which is Running, and A2, which has no status, keep only Participants or
		// Performer plus Attachments.
		String all = "relations P1 Activities RelevantData Applications Transitions Participants Attachments\n"
				+ "relations P2 Participants Attachments\n"
				+ "relations A1 Split Join Performer Attachments\n"
				+ "relations A2 Performer Attachments\n";
		// Attach and detach list the same relations, so the expected text is the same block twice.
		assertEquals(all + all, run("type WFProcess attach=Activities|RelevantData|Applications|Transitions|Participants|Attachments",
				"type WFActivity attach=Split|Join|Performer|Attachments", "object P1 WFProcess V_status=Suspended",
				"object P2 WFProcess V_status=Running", "object A1 WFActivity V_status=Suspended", "object A2 WFActivity",
				"select P1 P2 A1 A2", "relations attach", "relations detach"));
	}

	@Test
	public void xmlUtilitiesTransformRealFilesAndReaders() throws Exception {
		File xsl = tmp.newFile("s.xsl"), src = tmp.newFile("s.xml"), out = tmp.newFile("out.txt");
		// The stylesheet writes the literal text KEY= followed by the text of the root element a.
		String stylesheet = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
				+ "<xsl:output method='text'/><xsl:template match='/'>KEY=<xsl:value-of select='/a'/></xsl:template></xsl:stylesheet>";
		Files.writeString(xsl.toPath(), stylesheet);
		Files.writeString(src.toPath(), "<a>x</a>");
		// Each map swaps text before the transform: x becomes y in the source, and KEY becomes K
		// in the stylesheet.
		Hashtable<String, String> inSource = new Hashtable<>(), inStylesheet = new Hashtable<>();
		inSource.put("x", "y");
		inStylesheet.put("KEY", "K");

		// With no replacement maps, source <a>x</a> gives KEY=x.
		assertEquals("KEY=x", XmlUtilities.runInMemoryXslTransform(src, null, xsl, null, Locale.US).toString());
		// the files read are closed again, replacements given or not
		int openFiles = new File("/proc/self/fd").list().length;
		// Both maps apply: the source becomes <a>y</a> and the stylesheet writes K=, so the result
		// is K=y.
		assertEquals("K=y", XmlUtilities.runInMemoryXslTransform(src, inSource, xsl, inStylesheet, Locale.US).toString());
		// A Reader source with a stylesheet map writes the result to q.txt and returns it as text.
		assertEquals("K=q", XmlUtilities.runXslTransform(new File(tmp.getRoot(), "q.txt"), new StringReader("<a>q</a>"), xsl, inStylesheet, Locale.US));
		assertEquals(openFiles, new File("/proc/self/fd").list().length);
		// A null source file gives null.
		assertNull(XmlUtilities.runInMemoryXslTransform(null, null, xsl, null, Locale.US));

		// a missing source or a failed transform answers null and writes nothing over the source or the output
		File broken = tmp.newFile("broken.xsl");
		// The first 60 characters of the stylesheet are not a complete stylesheet, so any
		// transform with it fails.
		Files.writeString(broken.toPath(), stylesheet.substring(0, 60));
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// System.err is captured to check the error message, and it is restored in finally even if
		// the assertion fails.
		System.setErr(new PrintStream(errors, true));
		try {
			assertNull(XmlUtilities.runXslTransform(new File(tmp.getRoot(), "none.xml"), inSource, xsl, null, Locale.US));
		} finally {
			System.setErr(err);
		}
		// The error printed for a missing source names the file.
		assertTrue(errors.toString().contains("none.xml"));
		// an output that cannot be written answers null
		assertNull(XmlUtilities.runXslTransform(tmp.getRoot(), new StringReader("<a>z</a>"), xsl, null, Locale.US));
		assertNull(XmlUtilities.runXslTransform(src, inSource, broken, null, Locale.US));
		// The failed transform left the source file as it was.
		assertEquals("<a>x</a>", Files.readString(src.toPath()));
		assertNull(XmlUtilities.runXslTransform(out, new StringReader("<a>z</a>"), broken, null, Locale.US));
		assertEquals("", Files.readString(out.toPath()));

		assertEquals("K=z", XmlUtilities.runXslTransform(out, new StringReader("<a>z</a>"), xsl, inStylesheet, Locale.US));
		// The file gets the result plus the platform line separator, while the returned text has
		// none.
		assertEquals("K=z" + System.lineSeparator(), Files.readString(out.toPath()));
		// With a source file, the result is written back over that same file: after x becomes y in
		// the source, the file holds KEY=y. The file therefore cannot be used as the source again
		// in this test.
		assertEquals("KEY=y", XmlUtilities.runXslTransform(src, inSource, xsl, null, Locale.US));
		assertEquals("KEY=y" + System.lineSeparator(), Files.readString(src.toPath()));

		StringWriter writer = new StringWriter();
		// The Reader/Writer overload writes exactly the transform output, with no line separator
		// added.
		XmlUtilities.runXslTransform(new StringReader("<a>w</a>"), new StringReader(stylesheet), writer);
		assertEquals("KEY=w", writer.toString());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XmlUtilities.runXslTransform(new ByteArrayInputStream("<a>v</a>".getBytes()), new ByteArrayInputStream(stylesheet.getBytes()), bytes);
		assertEquals("KEY=v", bytes.toString());

		// Each <, > and & is escaped on its own, so && becomes two separate &amp; entities.
		assertEquals("a&lt;b&gt; &amp; c&amp;&amp;d", XmlUtilities.xmlCharReplacement("a<b> & c&&d"));
	}
}
