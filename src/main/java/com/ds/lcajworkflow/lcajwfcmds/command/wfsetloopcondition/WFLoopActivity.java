/*
 * Opens the wfSetCondition dialog for the selected object. The call sits inside a trace: it is
 * opened first and closed in finally.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfsetloopcondition;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/** 
    * Command set loop condition
    */
public class WFLoopActivity extends LCABaseCommand
{
	/**
		* Trace help.
		*/
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFLoopActivity.wfSetLoopCondition";

	/**
		* Perform set Loop condition.
		* @param session Current session.
		*/
	public void execute (CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "WFD_Process.wfAddInput::execute");

		try
			{
			// Any Exception from stacking the dialog is logged through the trace and swallowed, so
			// execute returns normally; the false argument is passed through unchanged.
			stackSingleObjectDialog (session, "wfSetCondition", false);
			}
		catch (Exception e)
			{
			trace.printError (e);
			}
		finally
			{
			trace.endMethod ();
			}
	}
}
