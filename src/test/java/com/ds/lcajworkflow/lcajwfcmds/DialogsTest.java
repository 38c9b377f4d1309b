/*
 * Tests drive the workflow dialogs by scripts handed to the run helper of StateChangeCommandsTest,
 * which returns the printed transcript. Each script first declares objects, links, type settings
 * and server answers. It then selects objects, runs a command and works the dialog with pick, set,
 * sort, ok or cancel steps. Tests either compare the whole transcript or check fragments of it
 * with has. The expected text fixes the order of dialog opening, widgets shown, server calls with
 * their arguments and results, status, close and update lines.
 */
package com.ds.lcajworkflow.lcajwfcmds;

import static com.ds.lcajworkflow.lcajwfcmds.StateChangeCommandsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The module's dialogs (assign, working status, respond, relevant data, project, template create, search and check-in), run through the portal stand-in. */
public class DialogsTest {

	/** Fails unless the output holds each of the lines. */
	private static void has(String out, String... lines) {
		// Each fragment is a plain substring check, so a fragment may span several transcript
		// lines; the order of fragments against each other is not checked.
		for (String line : lines)
			assertTrue("missing '" + line + "' in:\n" + out, out.contains(line));
	}

	// assign a performer

	/** An activity whose performer is an organization participant with one member and one assignment. */
	private static final String ACTIVITY_OF_ORG = String.join("\n",
			"object A1 WFActivity V_name=Review",
			"object W1 WFParticipant V_type=ORG",
			"object O1 RscOrg",
			"object U1 RscPerson V_id=JDOE V_name=John",
			"object U2 RscPerson V_id=ASMITH V_name=Ann",
			"link A1 Performer W1",
			"link W1 Participant O1",
			"link O1 Members U1",
			"link O1 Assignments U2",
			"type WFActivity alias=Task cmd.wfassign=WFActivityAssign");

	/**
	 * Only the Members of the organization are listed: U2, linked by Assignments, never appears.
	 * The picked row's V_id becomes the User argument, and the title joins the type alias Task
	 * with the V_name Review.
	 */
	@Test
	public void assignsAnActivityToAMemberOfItsOrganization() throws Exception {
		assertEquals("dialog wfAssign on A1 PerformerRel=Performer\n"
				+ "  title Assign Task Review\n"
				+ "  table _table: UUID | V_id | V_name\n"
				+ "    0: U1 | JDOE | John\n"
				+ "server WFActivityAssign object=A1 User=JDOE -> true\n"
				+ "status succeeded\n"
				+ "closed wfAssign\n"
				+ "updated A1\n",
				run(ACTIVITY_OF_ORG, "select A1", "run wfassign", "pick 0", "ok"));
	}

	@Test
	public void assignsAProcessToAMemberOfItsResponsibleOrganization() throws Exception {
		// V_type=ORGANIZATION is handled like ORG, and for a process the performer is found
		// through ProcessResponsible, as the dialog line's PerformerRel shows.
		String out = run("object P1 WFProcess V_name=ECO",
				"object W1 WFParticipant V_type=ORGANIZATION",
				"object O1 RscOrg",
				"object U1 RscPerson V_id=JDOE",
				"link P1 ProcessResponsible W1",
				"link W1 Participant O1",
				"link O1 Members U1",
				"type WFProcess alias=Process cmd.wfassign=WFProcessAssign",
				"select P1", "run wfassign", "pick 0", "ok");
		has(out, "dialog wfAssign on P1 PerformerRel=ProcessResponsible\n  title Assign Process ECO\n",
				"    0: U1 | JDOE",
				"server WFProcessAssign object=P1 User=JDOE -> true\nstatus succeeded\nclosed wfAssign\nupdated P1\n");
	}

	@Test
	public void roleListsItsAssignmentsAndTheSortedRowShownIsAssigned() throws Exception {
		// For a ROLE participant the table lists the Assignments, U1 then U2, and leaves out the
		// Members (U3).
		String out = run("object A1 WFActivity V_name=Review",
				"object W1 WFParticipant V_type=ROLE",
				"object R1 RscRole",
				"object U1 RscPerson V_id=ZED V_name=Zed",
				"object U2 RscPerson V_id=ANN V_name=Ann",
				"object U3 RscPerson V_id=MEMBER V_name=Member",
				"link A1 Performer W1",
				"link W1 Participant R1",
				"link R1 Assignments U1 U2",
				"link R1 Members U3",
				"type WFActivity cmd.wfassign=WFActivityAssign",
				"select A1", "run wfassign", "sort 2 asc", "pick 0", "ok");
		// The first fragment is the table as opened, the second the same table after sorting
		// ascending. Pick 0 then takes the displayed first row, U2, so ANN is sent rather than
		// ZED.
		has(out, "    0: U1 | ZED | Zed\n    1: U2 | ANN | Ann\n",
				"    0: U2 | ANN | Ann\n    1: U1 | ZED | Zed\n",
				"server WFActivityAssign object=A1 User=ANN -> true\n");
		assertFalse(out, out.contains("MEMBER"));
	}

	@Test
	public void refusesAPerformerWithoutParticipantOrPersons() throws Exception {
		// A1's participant has no linked participant object, and A2's is of type PERSON. In both
		// cases the dialog opens and is closed before the error and the failed status are printed.
		// The script still goes on to the second command after the first failure.
		assertEquals("dialog wfAssign on A1 PerformerRel=Performer\n"
				+ "closed wfAssign\n"
				+ "message error The performer has no participant.\n"
				+ "status failed\n"
				+ "dialog wfAssign on A2 PerformerRel=Performer\n"
				+ "closed wfAssign\n"
				+ "message error The performer is neither an organization nor a role.\n"
				+ "status failed\n",
				run("object A1 WFActivity",
						"object W1 WFParticipant V_type=ORG",
						"link A1 Performer W1",
						"object A2 WFActivity",
						"object W2 WFParticipant V_type=PERSON",
						"object O2 RscOrg",
						"link A2 Performer W2",
						"link W2 Participant O2",
						"select A1", "run wfassign",
						"select A2", "run wfassign"));
	}

	@Test
	public void okWithNobodyPickedAsksForAPersonAndKeepsTheDialog() throws Exception {
		// OK without a picked row prints an error and a failed status, then redraws the dialog
		// starting from its title.
		String out = run(ACTIVITY_OF_ORG, "select A1", "run wfassign", "ok");
		has(out, "message error Please select a person.\nstatus failed\n  title Assign Task Review\n");
		// Nothing is sent to the server and the dialog stays open.
		assertFalse(out, out.contains("server") || out.contains("closed"));
	}

	// change working status

	@Test
	public void appliesTheChosenWorkingStatusTransition() throws Exception {
		// The transitions are fetched from the server before the dialog is drawn. The combo starts
		// on the first transition, Start, so only the set step makes Hold the transition sent.
		assertEquals("dialog wfChangeWorkingStatus on M1\n"
				+ "server GetActivityTransitionsCmd object=M1 -> true\n"
				+ "  title Change Working Status\n"
				+ "  label _status: Draft\n"
				+ "  combo _transitions: Start|Hold choice=Start\n"
				+ "server ApplyActivityTransitionCmd object=M1 transition=Hold -> true\n"
				+ "status succeeded\n"
				+ "closed wfChangeWorkingStatus\n"
				+ "updated M1\n",
				run("object M1 WFManualActivity V_workingStatus=Draft",
						"server GetActivityTransitionsCmd transitions=Start|Hold",
						"select M1", "run wfchangewstatus", "set _transitions Hold", "ok"));
	}

	@Test
	public void showsNaWithoutAWorkingStatus() throws Exception {
		// With no V_workingStatus attribute, the status label shows n/a.
		has(run("object M1 WFManualActivity", "server GetActivityTransitionsCmd transitions=Start",
				"select M1", "run wfchangewstatus"), "  label _status: n/a\n");
	}

	@Test
	public void noTransitionsClosesTheDialog() throws Exception {
		// The script configures no transitions for GetActivityTransitionsCmd. The call succeeds
		// but yields none, so the dialog closes before showing anything and the command fails.
		assertEquals("dialog wfChangeWorkingStatus on M1\n"
				+ "server GetActivityTransitionsCmd object=M1 -> true\n"
				+ "closed wfChangeWorkingStatus\n"
				+ "message error No transition is available from the current working status.\n"
				+ "status failed\n",
				run("object M1 WFManualActivity V_workingStatus=Draft", "select M1", "run wfchangewstatus"));
	}

	// respond to an approval

	private static final String APPROVAL = "object A2 WFApprovalActivity V_allowedResps=Approve|Reject\nuser jdoe secret";
	/**
	 * With this setting the password label and field are shown, and a response needs the password
	 * given on the user line of APPROVAL.
	 */
	private static final String AUTHENTICATED = "setting ENOVWebOptionWFApproval AuthenticatedApprovals=true";

	@Test
	public void respondsWithTheChosenResponseAndComment() throws Exception {
		// Without authenticated approvals the call still carries Operation=nls_authresponse. The
		// chosen response goes out as CommentType and the comment text as Comment.
		String out = run(APPROVAL, "select A2", "run wfrespond", "set _responses Reject", "set _comment Looks good", "ok");
		// The password widgets are drawn but hidden when authenticated approvals are off.
		has(out, "  combo _responses: Approve|Reject choice=Approve\n",
				"  label _pwdLabel (hidden): Password\n  text _password (hidden): \n",
				"server WFActivityRespond object=A2 Operation=nls_authresponse CommentType=Reject Comment=Looks good -> true\n"
						+ "status succeeded\nclosed wfActivityRespond\nupdated A2\n");
	}

	@Test
	public void noAllowedResponses() throws Exception {
		// An approval activity without V_allowedResps closes its dialog at once with an error.
		assertEquals("dialog wfActivityRespond on A2\n"
				+ "closed wfActivityRespond\n"
				+ "message error No response is allowed for this activity.\n"
				+ "status failed\n",
				run("object A2 WFApprovalActivity", "select A2", "run wfrespond"));
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		// A comment of only spaces is treated as empty: an error, a failed status and a redrawn
		// dialog, with no server call and no close.
		String out = run(APPROVAL, "select A2", "run wfrespond", "set _comment   ", "ok");
		has(out, "message error Please enter a comment.\nstatus failed\n  title Respond\n");
		assertFalse(out, out.contains("server") || out.contains("closed"));
	}

	@Test
	public void authenticatedApprovalNeedsTheUsersPassword() throws Exception {
		// The first ok has no password and is refused. The second supplies the user's password,
		// and the response goes out with the default choice Approve.
		String out = run(APPROVAL, AUTHENTICATED, "select A2", "run wfrespond", "set _comment ok", "ok",
				"set _password secret", "ok");
		has(out, "  label _pwdLabel: Password\n  text _password: \n",
				"message error Please enter your password.\nstatus failed\n",
				"server WFActivityRespond object=A2 Operation=nls_authresponse CommentType=Approve Comment=ok -> true\n"
						+ "status succeeded\nclosed wfActivityRespond\n");
		// A successful password attempt logs no failure comment.
		assertFalse(out, out.contains("WFActivityComment"));
	}

	@Test
	public void wrongPasswordIsLoggedAndTheThirdClosesTheDialog() throws Exception {
		// One attempt spans three script lines joined by newlines; run passes the embedded
		// newlines through unchanged.
		String wrong = "set _password bad\nset _comment ok\nok";
		String out = run(APPROVAL, AUTHENTICATED, "select A2", "run wfrespond", wrong, wrong, wrong);
		String logged = "message error The password is not valid.\nserver WFActivityComment object=A2"
				+ " Operation=nls_authresponsefailed Comment=Password Validation Failed CommentType=nlsnocfg -> true\n";
		// Splitting with limit -1 keeps trailing empty parts, so the number of pieces minus one
		// counts occurrences: one logged failure comment per wrong attempt, three in all.
		assertEquals(3, out.split("WFActivityComment", -1).length - 1);
		// Each failure prints the error and then logs a WFActivityComment. After the third failure
		// the dialog is closed before the failed status.
		assertTrue(out, out.endsWith(logged + "closed wfActivityRespond\nstatus failed\n"));
		// No response ever reaches the server.
		assertFalse(out, out.contains("WFActivityRespond "));
	}

	@Test
	public void closingTheDialogClearsTheFailureCount() throws Exception {
		String wrong = "set _password bad\nset _comment ok\nok";
		// Two failures, a cancel, then one more failure after reopening the dialog.
		String out = run(APPROVAL, AUTHENTICATED, "select A2", "run wfrespond", wrong, wrong, "cancel",
				"run wfrespond", wrong);
		// Only the cancel closes the dialog. The failure after reopening counts as the first
		// again, so it does not close it.
		assertEquals(1, out.split("closed wfActivityRespond", -1).length - 1);
		// The transcript ends on the redrawn dialog, whose comment field still holds ok.
		assertTrue(out, out.endsWith("status failed\n  title Respond\n  combo _responses: Approve|Reject choice=Approve\n"
				+ "  text _comment: ok\n  label _pwdLabel: Password\n  text _password: \n"));
	}

	// attach relevant data

	private static final String CANDIDATES = "object X1 Part V_id=PX\nobject D1 Document V_id=DD\nobject Z1 Widget V_id=ZZ";

	@Test
	public void attachesAnObjectOfTheWebTypesMappedFromVType() throws Exception {
		// V_type ENOVIA_Part matches the alias of type Part, so only the Part X1 is offered, not
		// the Document or the Widget. The picked row's UUID is sent as AttachList.
		assertEquals("dialog wfRelevantDataAttach on R1\n"
				+ "  title Attach Relevant Data\n"
				+ "  table _results: UUID | V_id | V_name\n"
				+ "    0: X1 | PX | \n"
				+ "server WFAttachRelevantData object=R1 AttachList=X1 -> true\n"
				+ "status succeeded\n"
				+ "closed wfRelevantDataAttach\n"
				+ "updated R1\n",
				run("object R1 WFRelevantData V_type=ENOVIA_Part", CANDIDATES, "type Part alias=ENOVIA_Part",
						"select R1", "run lcaattach", "pick 0", "ok"));
	}

	@Test
	public void unmappedVTypeSearchesTheDefaultTypesForOneObject() throws Exception {
		// Drawing matches no alias, so Part and Document objects are listed and the Widget is not.
		String out = run("object R1 WFRelevantData V_type=Drawing", CANDIDATES,
				"select R1", "run lcaattach", "pick 0 1");
		// Picking two rows is refused with an error, so this table takes a single selection.
		has(out, "    0: X1 | PX | \n    1: D1 | DD | \n", "message error cannot select 0 1 in _results\n");
		assertFalse(out, out.contains("Z1"));
	}

	@Test
	public void usesTheTypesAttachCommandForRelevantObject() throws Exception {
		// R1 has no V_type, and the attachcmd.RelevantObject setting of its type names the server
		// command used. Row 1 is D1, so AttachList=D1.
		has(run("object R1 WFRelevantData", CANDIDATES, "type WFRelevantData attachcmd.RelevantObject=AttachRelObj",
				"select R1", "run lcaattach", "pick 1", "ok"),
				"server AttachRelObj object=R1 AttachList=D1 -> true\nstatus succeeded\n");
	}

	// edit relevant data

	@Test
	public void editsTheRealNameOfRelevantDataOfARunningProcess() throws Exception {
		// Because the linked process is Running, the relevant-data editor opens with the type
		// shown read-only and V_realName as the editable value. The call sends C_isValuated=true
		// with the new value. Here the update line comes before the close, the reverse of the
		// assign dialog.
		assertEquals("dialog wfRelevantDataEdit on R1\n"
				+ "  title Edit Relevant Data\n"
				+ "  label _typeLabel: V_type\n"
				+ "  text _type (disabled): Document\n"
				+ "  label _valueLabel: V_realName\n"
				+ "  text _value: old\n"
				+ "server UpdateRelDataCommand object=R1 C_isValuated=true V_realName=new name -> true\n"
				+ "status succeeded\n"
				+ "updated R1\n"
				+ "closed wfRelevantDataEdit\n",
				run("object R1 WFRelevantData V_type=Document V_realName=old",
						"object P1 WFProcess V_status=Running", "link R1 Process P1",
						"select R1", "run lcaedit", "set _value new name", "ok"));
	}

	@Test
	public void suspendedProcessUsesTheGenericEdit() throws Exception {
		// With the process Suspended, only the generic lcaEdit dialog opens.
		assertEquals("dialog lcaEdit on R1\n", run("object R1 WFRelevantData V_type=Document",
				"object P1 WFProcess V_status=Suspended", "link R1 Process P1", "select R1", "run lcaedit"));
	}

	// resource project, template create, search and check-in

	@Test
	public void setsTheProcessResourceProject() throws Exception {
		// Only RscProject objects are listed, so the RscOrg O1 is not. The picked row's V_id,
		// PRJ2, is sent as Context.
		assertEquals("dialog wfRscPrjSelect on P1\n"
				+ "  title Select Resource Project\n"
				+ "  table _results: UUID | V_id | V_name\n"
				+ "    0: J1 | PRJ1 | \n"
				+ "    1: J2 | PRJ2 | \n"
				+ "server WFProcessSetContext object=P1 Context=PRJ2 -> true\n"
				+ "status succeeded\n"
				+ "updated P1\n"
				+ "closed wfRscPrjSelect\n",
				run("object P1 WFProcess", "object J1 RscProject V_id=PRJ1", "object J2 RscProject V_id=PRJ2",
						"object O1 RscOrg V_id=ENG", "select P1", "run wfrscprjselect", "pick 1", "ok"));
	}

	@Test
	public void createsAWorkflowTemplateWithoutURL() throws Exception {
		// With nothing selected, the dialog line names no object. The URL field is hidden and
		// setting it is refused with an error, yet the script continues. CreateDocument gets
		// V_type=WorkflowTemplate and the entered name.
		assertEquals("dialog wfTemplateCreate\n"
				+ "  title New Workflow Template\n"
				+ "  text _name: \n"
				+ "  text _url (hidden): \n"
				+ "message error _url cannot be set\n"
				+ "server CreateDocument V_type=WorkflowTemplate V_name=Review flow -> true\n"
				+ "status succeeded\n"
				+ "closed wfTemplateCreate\n",
				run("run lcacreate WFTemplate", "set _url http://host/t.xpdl", "set _name Review flow", "ok"));
	}

	@Test
	public void searchesWorkflowTemplatesByDefault() throws Exception {
		// The search matches V_type=WorkflowTemplate whatever the object's type. T1 and the
		// Document D1 are listed, while the WFTemplate T2 with another V_type is not.
		String out = run("object T1 WFTemplate V_type=WorkflowTemplate", "object T2 WFTemplate V_type=Other",
				"object D1 Document V_type=WorkflowTemplate", "run lcasearch WFTemplate", "ok");
		// The trailing spaces stop a fragment from matching a longer id that begins the same way.
		has(out, "dialog wfTemplateSearch\n  title Search Workflow Templates\n", "    0: T1 ", "    1: D1 ");
		assertFalse(out, out.contains("T2"));
	}

	@Test
	public void checksInATemplateWithoutURLOption() throws Exception {
		// Check-in of a workflow template opens the generic check-in dialog with urlOption=false.
		assertEquals("dialog docCheckin on T1 urlOption=false\n",
				run("object T1 WFTemplate V_type=WorkflowTemplate", "select T1", "run doccheckin"));
	}
}
