/*
 * Opens the wfSetActivityPerformer dialog for the selected object, wrapped in a trace that is
 * started before the call and ended in finally.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfsetperformer;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/** 
 * Command set approval activity performer
 */
public class WFApprovalActivity extends LCABaseCommand
{
	/**
	 * Trace help.
	 */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFApprovalActivity.wfsetperformer";

	/**
	 * Perform set approval activity performer.
	 * @param session Current session.
	 */
	public void execute (CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "WFApprovalActivity.wfsetperformer::execute");

		try
			{
			// This is the same dialog name used by the subflow, loop and manual performer
			// commands. A failure is logged, not thrown, so the caller cannot tell it from
			// success.
			stackSingleObjectDialog (session, "wfSetActivityPerformer", false);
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
