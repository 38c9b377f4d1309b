/*
 * Checks, by comparing the printed trace of scripted portal runs, how lcatransfer picks a project
 * and walks from the transfer-type choice to the person or context dialog, and how wfgraph and
 * wfgraph2 show and navigate process and template graphs. Each test passes script lines to
 * StateChangeCommandsTest.run and compares the whole text it returns, so the order of dialogs,
 * server calls and closes is part of what is checked. The static strings rebuild the expected
 * dialog lines for the shared scripts.
 */
package com.ds.lcajworkflow.lcajwfcmds;

import static com.ds.lcajworkflow.lcajwfcmds.StateChangeCommandsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Transfer and the process and template graphs, run through the portal stand-in. */
public class TransferAndGraphTest {

	// ---- transfer ----

	/** An activity whose first performer has no project, with a process that has one. */
	static final String ACTIVITY = "object A1 WFManualActivity V_name=Check\nobject U1 Person\n"
			+ "object U2 Person V_resourceCtxt=PRJU\nobject P1 WFProcess V_name=ECO V_resourceCtxt=PRJP\n"
			+ "link A1 Performer U1 U2\nlink A1 Process P1\ntype WFManualActivity alias=Task\n";

	/**
	 * The type-select dialog for ACTIVITY: the title uses the type alias Task and the project is
	 * PRJP, taken from the process because the first performer U1 has no context.
	 */
	static final String TYPE_SELECT = "dialog wfTransferTypeSelect on A1 RscProject=PRJP\n  title Transfer Task\n"
			+ "  radio _btn1: Transfer to a person [on]\n  radio _btn2: Transfer to a context [off]\n"
			+ "closed wfTransferTypeSelect\n";

	@Test
	public void transfersToAPersonThroughLcaTransfer() throws Exception {
		// U1 is the first performer and has PRJU, so the process's PRJP is not used; the alias
		// Step gives the title, and ok with the person button on opens lcaTransfer.
		assertEquals("dialog wfTransferTypeSelect on A1 RscProject=PRJU\n  title Transfer Step\n"
				+ "  radio _btn1: Transfer to a person [on]\n  radio _btn2: Transfer to a context [off]\n"
				+ "closed wfTransferTypeSelect\n"
				+ "dialog lcaTransfer on A1 LCACommandObject showPerson=true showEmail=false showComment=false\n",
				run("object A1 WFActivity\nobject U1 Person V_resourceCtxt=PRJU\nobject U2 Person V_resourceCtxt=PRJX",
						"object P1 WFProcess V_resourceCtxt=PRJP\nlink A1 Performer U1 U2\nlink A1 Process P1",
						"type WFActivity alias=Step", "select A1", "run lcatransfer", "ok"));
	}

	@Test
	public void takesTheProjectOfTheFirstPerformerElseOfTheProcessAndOpensNothingWithout() throws Exception {
		// Without an ok the type-select dialog stays open, so the expected text is TYPE_SELECT cut
		// just before its closed line; U2's PRJU is ignored because only the first performer is
		// looked at.
		assertEquals(TYPE_SELECT.substring(0, TYPE_SELECT.indexOf("closed")),
				run(ACTIVITY, "select A1", "run lcatransfer WFActivity"));
		// A process selected directly gives its own context.
		assertTrue(run("object P1 WFProcess V_resourceCtxt=PRJQ", "select P1", "run lcatransfer")
				.startsWith("dialog wfTransferTypeSelect on P1 RscProject=PRJQ\n"));
		// With no context on the first performer or on the process, nothing is printed at all.
		assertEquals("", run("object A1 WFActivity\nobject U1 Person\nobject P1 WFProcess",
				"link A1 Performer U1\nlink A1 Process P1", "select A1", "run lcatransfer"));
	}

	@Test
	public void contextChoiceShowsTheTableAndRunsTheTypesCommandOnTheRowPickedAfterASort() throws Exception {
		// The table first shows rows in the server's order; sorting column 1 (Organization)
		// descending orders oc, ob, oa and renumbers the keys, so pick 0 is the pa | oc | rb row
		// and SetCtx gets roleID=rb orgID=oc.
		assertEquals(TYPE_SELECT + "server GetRscContextStrings Person= Project=PRJP -> true\n"
				+ "dialog wfTransferContext on A1 LCACommandObject ContextData\n  title Transfer Task\n"
				+ "  table _table: Project | Organization | Role\n"
				+ "    0: pb | ob | rc\n    1: pc | oa | ra\n    2: pa | oc | rb\n"
				+ "  title Transfer Task\n  table _table: Project | Organization | Role\n"
				+ "    0: pa | oc | rb\n    1: pb | ob | rc\n    2: pc | oa | ra\n"
				+ "server SetCtx object=A1 roleID=rb orgID=oc -> true\nstatus succeeded\nclosed wfTransferContext\nupdated A1\n",
				run(ACTIVITY, "type WFManualActivity cmd.wftransfercontext=SetCtx",
						"server GetRscContextStrings projectIDs=pb|pc|pa orgIDs=ob|oa|oc roleIDs=rc|ra|rb UUIDs=u1|u2|u3",
						"select A1", "run lcatransfer WFActivity", "set _btn2 x", "ok", "sort 1 desc", "pick 0", "ok"));
	}

	@Test
	public void contextChoiceRefusedShowsTheServersMessageAndOpensNothing() throws Exception {
		// A refused GetRscContextStrings prints the server's text as an error message and no
		// context dialog follows.
		assertEquals(TYPE_SELECT + "server GetRscContextStrings Person= Project=PRJP -> false\n"
				+ "message error No context for PRJP\n",
				run(ACTIVITY, "type WFManualActivity cmd.wftransfercontext=SetCtx",
						"server GetRscContextStrings fail No context for PRJP",
						"select A1", "run lcatransfer WFActivity", "set _btn2 x", "ok"));
	}

	@Test
	public void contextDialogClosesWhenTheTypeHasNoTransferContextCommand() throws Exception {
		// The command is declared on WFActivity while A1 is a WFManualActivity, so the context
		// dialog closes right after opening, with no table shown.
		assertEquals(TYPE_SELECT + "server GetRscContextStrings Person= Project=PRJP -> true\n"
				+ "dialog wfTransferContext on A1 LCACommandObject ContextData\nclosed wfTransferContext\n",
				run(ACTIVITY, "type WFActivity cmd.wftransfercontext=SetCtx",
						"server GetRscContextStrings projectIDs=pa orgIDs=oa roleIDs=ra UUIDs=u1",
						"select A1", "run lcatransfer WFActivity", "set _btn2 x", "ok"));
	}

	// ---- graphs ----

	static final String PROCESS = "object P1 WFProcess V_name=ECO\nobject A1 WFActivity V_name=Check\n"
			+ "object A2 WFActivity V_name=Sign\nlink P1 Activities A1 A2\nlink A1 Process P1\n";

	/**
	 * The message URL for the widget named _frame, as WidgetUtils.getMessageURL builds it; the
	 * applet appends the message text.
	 */
	static final String URL = "/portal/message?widget=_frame&msg=";

	/** The graph dialog's lines as shown: its title, frame and the applet HTML. */
	static String shown(String title, String params) {
		// The applet parameters are fixed at 600 by 400 with en/US; the caller's params are
		// inserted before the closing applet tag.
		return "  title " + title + "\n  frame _frame: \n  html _frame: <applet code=\"WFGraph\" "
				+ "codebase=\"/portal/file/docs/java/\" width=\"600\" height=\"400\"><param name=\"jdg\" value=\"true\">"
				+ "<param name=\"language\" value=\"en\"><param name=\"country\" value=\"US\">" + params + "</applet>\n";
	}

	static String processGraph(String start, boolean back) {
		// subgraph is true for any start other than BEGIN, and backURL is present only when back
		// is true; the nodes are the process's activities as id:name.
		return shown("Process Graph", "<param name=\"openURL\" value=\"" + URL + "Open;{0}\">"
				+ "<param name=\"closeURL\" value=\"" + URL + "Close\"><param name=\"graphURL\" value=\"" + URL + "SubGraph;{0}\">"
				+ (back ? "<param name=\"backURL\" value=\"" + URL + "Back\">" : "")
				+ "<param name=\"start\" value=\"" + start + "\"><param name=\"subgraph\" value=\"" + !"BEGIN".equals(start)
				+ "\"><param name=\"nodes\" value=\"A1:Check;A2:Sign\">");
	}

	/** Runs a graph script; the applet's debug parameter (set when WSTRACE is on) is left out. */
	static String graph(String... lines) throws Exception {
		// Removing the debug parameter keeps the expected strings the same whether tracing is on
		// or not.
		return run(lines).replace("<param name=\"debug\" value=\"true\">", "");
	}

	/**
	 * The first display after run wfgraph on P1: starts at BEGIN with no back link.
	 */
	static final String OPENED = "dialog wfProcessGraph on P1 start=BEGIN\n" + processGraph("BEGIN", false);

	@Test
	public void processGraphShowsTheProcessActivitiesFromBeginAlsoForAnActivity() throws Exception {
		assertEquals(OPENED, graph(PROCESS, "select P1", "run wfgraph"));
		// An activity opens the graph of its linked process P1, not a graph of its own.
		assertEquals(OPENED, graph(PROCESS, "select A1", "run wfgraph"));
	}

	@Test
	public void subGraphRedrawsFromTheNodeAndBackReturnsClearingTheBackURLAtTheFirst() throws Exception {
		// Back pops one level: A1, A2, back to A1 with a back link, then back to BEGIN, where the
		// back link disappears.
		assertEquals(OPENED + processGraph("A1", true) + processGraph("A2", true) + processGraph("A1", true)
				+ processGraph("BEGIN", false),
				graph(PROCESS, "select P1", "run wfgraph", "click SubGraph;A1", "click SubGraph;A2", "click Back", "click Back"));
	}

	@Test
	public void openAndCloseLeaveTheGraphForAnIDCardAndOtherMessagesDoNothing() throws Exception {
		// Zoom;A1 is not handled, so the graph is only redrawn unchanged; Open;A2 closes the graph
		// and opens the ID card of A2.
		assertEquals(OPENED + processGraph("BEGIN", false) + "closed wfProcessGraph\ndialog lcaIDCardOpen on A2\n",
				graph(PROCESS, "select P1", "run wfgraph", "click Zoom;A1", "click Open;A2"));
		// Close opens the ID card of the object the graph was opened on.
		assertEquals(OPENED + "closed wfProcessGraph\ndialog lcaIDCardOpen on P1\n",
				graph(PROCESS, "select P1", "run wfgraph", "click Close"));
	}

	@Test
	public void templateGraphShowsTheFirstProcessOfTheFileFromStartWithoutOpen() throws Exception {
		// A template graph has neither openURL nor backURL and starts at Start; nodes come from
		// the first process in the template file.
		String template = shown("Template Graph", "<param name=\"closeURL\" value=\"" + URL + "Close\">"
				+ "<param name=\"graphURL\" value=\"" + URL + "SubGraph;{0}\"><param name=\"start\" value=\"Start\">"
				+ "<param name=\"subgraph\" value=\"false\"><param name=\"nodes\" value=\"Start:Start;check:Check;sign:Sign off\">");
		// Open;check only redraws the template graph because a template graph has no Open
		// handling, hence the template appears twice.
		assertEquals("dialog wfTemplateGraph on T1 start=Start\n" + template + template,
				graph("object T1 WFTemplate V_name=Review", "file T1 examples/template.xpdl", "select T1", "run wfgraph",
						"click Open;check"));
	}

	/**
	 * Runs wfgraph2 on a process, a template and an activity linked to P1, in that order.
	 */
	static final String CLIENT = "object P1 WFProcess\nobject T1 WFTemplate\nobject A1 WFActivity\nlink A1 Process P1\n"
			+ "select P1\nrun wfgraph2\nselect T1\nrun wfgraph2\nselect A1\nrun wfgraph2\n";

	@Test
	public void graphInTheClientNotifiesTheListeningClientOnTheProcessOrTemplate() throws Exception {
		// With a listener hooked up, each run only notifies it; the activity is reported as its
		// process P1.
		assertEquals("notify wfProcessGraph2 P1\nnotify wfProcessGraph2 T1\nnotify wfProcessGraph2 P1\n",
				run("hookup wfProcessGraph2", CLIENT));
	}

	@Test
	public void graphInTheClientOpensTheOtherModulesDialogWithoutAListener() throws Exception {
		// Without a listener, each run opens the dialog instead, again on P1 for the activity.
		assertEquals("dialog wfProcessGraph2 on P1\ndialog wfProcessGraph2 on T1\ndialog wfProcessGraph2 on P1\n",
				run(CLIENT));
	}
}
