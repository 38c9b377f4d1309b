/*
 * Opens the wfSetActivityPerformer dialog for the selected object. The call is wrapped in a trace
 * that is opened before the call and always closed in finally.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfsetperformer;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/** 
 * Command set perform manual activity
 */
public class WFManualActivity extends LCABaseCommand
{
	/**
	 * Trace help.
	 */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFManualActivity.wfsetperformer";

	/**
	 * Perform set manual activity performer.
	 * @param session Current session.
	 */
	public void execute (CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "WFD_ManualActivity.WFManualActivity::execute");

		try
			{
			// If stacking the dialog throws an Exception, it is printed to the trace rather than
			// propagated. execute therefore completes quietly either way.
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
