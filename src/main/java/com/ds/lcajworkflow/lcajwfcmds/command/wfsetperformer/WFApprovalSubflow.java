/*
 * Opens the shared wfSetActivityPerformer dialog for the selected object. The call is bracketed by
 * a trace whose end is guaranteed by finally.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfsetperformer;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Command set approval subflow performer
 */
public class WFApprovalSubflow extends LCABaseCommand
{
	/**
	 * Trace help.
	 */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFApprovalSubflow.wfsetperformer";

	/**
	 * Perform set approval subflow performer.
	 * @param session Current session.
	 */
	public void execute (CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "WFApprovalSubflow.wfsetperformer::execute");

		try
			{
			// An Exception raised while stacking the dialog is printed to the trace and dropped.
			// The method then falls through to endMethod and returns without signalling the error.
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
