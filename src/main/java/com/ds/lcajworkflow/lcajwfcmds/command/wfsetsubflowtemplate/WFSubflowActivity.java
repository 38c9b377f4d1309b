/*
 * Opens the wfSetSubflowTemplate dialog for the selected object, with the call enclosed in a trace
 * that finally always closes.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfsetsubflowtemplate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/** 
 * Command class to set subflow template
 */
public class WFSubflowActivity extends LCABaseCommand 
{

	/**
	 * Trace help.
	 */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFSubflowActivity.wfsetsubflowtemplate";

	/**
	 * Perform set subflow template.
	 * @param session Current session.
	 */
	public void execute (CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "WFD_Process.wfsetsubflowtemplate::execute");

		try
			{
			// A failure while stacking the dialog is printed through the trace and not rethrown.
			// The caller therefore sees a normal return whether or not the dialog was stacked.
			stackSingleObjectDialog (session, "wfSetSubflowTemplate", false);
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
