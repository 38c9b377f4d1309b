/*
 * Tests check the state-change and other single-call server commands by comparing transcripts.
 * They also hold the run helper the other test classes in this package import. A successful
 * command prints its server call with the selected objects, a succeeded status and the updated
 * object. A notify line follows only when the script hooks up the process graph client. Further
 * tests cover commands that open a new process, the XML download after validation, an empty
 * selection and server refusals.
 */
package com.ds.lcajworkflow.lcajwfcmds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.Runner;

/** State changes and the other server commands, run through the portal stand-in. */
public class StateChangeCommandsTest {

	static final String PROCESS = "object P1 WFProcess V_name=ECO\n";
	/** An activity of process P1. */
	static final String ACTIVITY = PROCESS + "object A1 WFActivity V_name=Review\nlink A1 Process P1\n";
	/**
	 * Hooking up this client makes commands that change a process or activity print a notify line
	 * naming the process.
	 */
	static final String LISTENER = "hookup wfProcessGraph2";

	/** What the runner prints for the script. */
	static String run(String... lines) throws Exception {
		// Joins the lines and ends the script with a newline. An argument may already hold several
		// newline-terminated lines, as PROCESS does.
		return Runner.run(String.join("\n", lines) + "\n");
	}

	@Test
	public void abortsTheSelectedProcess() throws Exception {
		// Abort sends the single selected process with WFPROCESS_STATE=Abort.
		assertEquals("server WFProcessStateChange objects=P1 WFPROCESS_STATE=Abort -> true\nstatus succeeded\nupdated P1\n",
				run(PROCESS, "select P1", "run wfabort"));
	}

	@Test
	public void activatesSeveralProcessesInOneCallAndNotifiesOnlyAListeningClient() throws Exception {
		// Both selected processes go out in one call as a comma list with no state argument. Only
		// the first, P1, is reported as updated, and without a listener no notify line follows.
		assertEquals("server WFProcessStateChange objects=P1,P2 -> true\nstatus succeeded\nupdated P1\n",
				run(PROCESS, "object P2 WFProcess", "select P1 P2", "run wfactivate"));
		assertEquals("server WFProcessStateChange objects=P1 -> true\nstatus succeeded\nupdated P1\n"
				+ "notify wfProcessGraph2 P1\n", run(PROCESS, LISTENER, "select P1", "run wfactivate"));
	}

	@Test
	public void activatesAnActivityOfASubtype() throws Exception {
		// Naming WFActivity in the run step picks the activity variant of the command, which
		// accepts M1 of the WFManualActivity type.
		assertEquals("server WFActivityStateChange objects=M1 -> true\nstatus succeeded\nupdated M1\n",
				run("object M1 WFManualActivity", "select M1", "run wfactivate WFActivity"));
	}

	@Test
	public void suspendsTheProcessAndNotifiesOnlyAListeningClient() throws Exception {
		String done = "server WFProcessStateChange objects=P1 WFPROCESS_STATE=Suspend -> true\nstatus succeeded\nupdated P1\n";
		assertEquals(done, run(PROCESS, "select P1", "run wfsuspend"));
		assertEquals(done + "notify wfProcessGraph2 P1\n", run(PROCESS, LISTENER, "select P1", "run wfsuspend"));
	}

	@Test
	public void completesTheActivityAndNotifiesItsProcessOnlyToAListeningClient() throws Exception {
		String done = "server WFActivityStateChange objects=A1 WFACTIVITY_STATE=Complete -> true\nstatus succeeded\nupdated A1\n";
		assertEquals(done, run(ACTIVITY, "select A1", "run wfcomplete"));
		// The notify line names the activity's process P1, not the completed activity itself.
		assertEquals(done + "notify wfProcessGraph2 P1\n", run(ACTIVITY, LISTENER, "select A1", "run wfcomplete"));
	}

	@Test
	public void startsEarlyWorkOnAManualActivity() throws Exception {
		assertEquals("server WFActivityEarlyWork objects=M1 -> true\nstatus succeeded\nupdated M1\n",
				run("object M1 WFManualActivity", "select M1", "run wfearlywork"));
	}

	@Test
	public void restartsTheActivity() throws Exception {
		assertEquals("server WFActivityRestart objects=A1 -> true\nstatus succeeded\nupdated A1\n",
				run(ACTIVITY, "select A1", "run wfrestart"));
	}

	@Test
	public void removesTheActivityFromItsProcess() throws Exception {
		assertEquals("server RemoveWFActivityCmd object=A1 ParentProcess=P1 -> true\nstatus succeeded\nupdated A1\n",
				run(ACTIVITY, "select A1", "run wfremoveactivity"));
	}

	@Test
	public void instantiatesTheTemplateAndOpensTheNewProcess() throws Exception {
		// The server line makes the instantiate call answer P9. That new process is then opened in
		// an ID card, and no update line is printed for the template.
		assertEquals("server WFL_InstantiateWorkflow objects=T1 -> true\nstatus succeeded\ndialog lcaIDCardOpen on P9\n",
				run("object T1 WFTemplate", "object P9 WFProcess", "server WFL_InstantiateWorkflow object=P9",
						"select T1", "run wfinstantiate"));
	}

	@Test
	public void instantiatesTheDefinitionAndOpensTheNewProcess() throws Exception {
		assertEquals("server InstantiateWorkflowDef objects=T1 -> true\nstatus succeeded\ndialog lcaIDCardOpen on P8\n",
				run("object T1 WFTemplate", "object P8 WFProcess", "server InstantiateWorkflowDef object=P8",
						"select T1", "run wfinstantiatedef"));
	}

	@Test
	public void removesTheParameterBindings() throws Exception {
		// No update line follows for this command.
		assertEquals("server RemoveBindingsCmd object=B1 -> true\nstatus succeeded\n",
				run("object B1 WFApplActivity", "select B1", "run wfremoveparambind"));
	}

	@Test
	public void validatesTheProcess() throws Exception {
		assertEquals("server ProcessValidateCmd object=P1 -> true\nstatus succeeded\n",
				run(PROCESS, "select P1", "run wfvalidate"));
	}

	@Test
	public void downloadsAValidProcessAsXpdlWithItsActivities() throws Exception {
		// The activities are linked to P1 in the order A1 then A2, and the XML lists them in that
		// order.
		String out = run(PROCESS, "object A1 WFManualActivity V_name=Review", "object A2 WFApprovalActivity V_name=Approve",
				"link P1 Activities A1 A2", "select P1", "run wfdownloadxml", "download");
		// The download first validates the process, then fetches the XML from the servlet URL
		// carrying the process UUID.
		assertTrue(out, out.startsWith("server ProcessValidateCmd object=P1 -> true\nstatus succeeded\n"
				+ "download /portal/servlet/com.ds.lcajworkflow.lcajwfcmds.command.wfdownloadxml.WFProcessDownloadXML?UUID=P1\n"
				+ "<?xml"));
		assertTrue(out, out.contains("<WorkflowProcess Id=\"P1\" Name=\"ECO\">\n   <Activities>\n"
				+ "    <Activity Id=\"A1\" Name=\"Review\"/>\n    <Activity Id=\"A2\" Name=\"Approve\"/>\n   </Activities>"));
	}

	@Test
	public void showsNoDownloadWhenTheProcessIsInvalid() throws Exception {
		// With validation refused, the error and the failed status are printed, and the later
		// download step prints nothing.
		assertEquals("server ProcessValidateCmd object=P1 -> false\nmessage error invalid\nstatus failed\n",
				run(PROCESS, "server ProcessValidateCmd fail invalid", "select P1", "run wfdownloadxml", "download"));
	}

	@Test
	public void anEmptySelectionSendsNothing() throws Exception {
		// With nothing selected, each command is named with its type. No server call, status or
		// update line is printed for any of them.
		assertEquals("", run("select", "run wfabort WFProcess", "run wfactivate WFProcess", "run wfactivate WFActivity",
				"run wfsuspend WFProcess", "run wfcomplete WFActivity", "run wfearlywork WFManualActivity",
				"run wfrestart WFActivity", "run wfremoveactivity WFActivity", "run wfinstantiate WFTemplate",
				"run wfinstantiatedef WFTemplate", "run wfremoveparambind WFApplActivity", "run wfvalidate WFProcess",
				"run wfdownloadxml WFProcess"));
	}

	/** Each refused command prints its call, the message and the failed status, and nothing else. */
	@Test
	public void aRefusalShowsItsMessageAndUpdatesNothing() throws Exception {
		// The activity, the listener and one object per command kind are declared. Every server
		// command is then set to fail with the message locked.
		StringBuilder script = new StringBuilder(ACTIVITY + LISTENER
				+ "\nobject M1 WFManualActivity\nobject T1 WFTemplate\nobject B1 WFApplActivity\n");
		for (String cmd : new String[] { "WFProcessStateChange", "WFActivityStateChange", "WFActivityEarlyWork",
				"WFActivityRestart", "RemoveWFActivityCmd", "WFL_InstantiateWorkflow", "InstantiateWorkflowDef",
				"RemoveBindingsCmd", "ProcessValidateCmd" })
			script.append("server ").append(cmd).append(" fail locked\n");
		// Twelve commands are run, all of which fail, over P1, A1, M1, T1 and B1.
		String out = run(script.toString(), "select P1", "run wfabort", "run wfactivate", "run wfsuspend", "run wfvalidate",
				"select A1", "run wfactivate", "run wfcomplete", "run wfrestart", "run wfremoveactivity",
				"select M1", "run wfearlywork", "select T1", "run wfinstantiate", "run wfinstantiatedef",
				"select B1", "run wfremoveparambind");
		// One refusal block: a failed server call with any arguments, the error message and the
		// failed status.
		String refused = "server \\S+ [^\n]* -> false\nmessage error locked\nstatus failed\n";
		// Split with limit -1 counts the refusal blocks: there must be exactly twelve, one per
		// command run.
		assertEquals(out, 12, out.split(refused, -1).length - 1);
		// Once all refusal blocks are removed nothing is left, so no update or notify line
		// appears, even with the listener hooked up.
		assertEquals(out, "", out.replaceAll(refused, ""));
	}
}
