/*
 * Opens the wfSetCondition dialog, the same one the loop-condition command uses, for the selected
 * object. The call is wrapped in a trace that finally always ends.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfsettransitioncondition;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/** 
    * Command set transition condition
    */
public class WFLTransition extends LCABaseCommand
{
	/**
		* Trace help.
	*/
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFLTransition.wfsettransitioncondition";

	/**
		* Perform set condition on transition.
		* @param session Current session.
		*/
	public void execute (CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "WFLTransition.wfsettransitioncondition::execute");

		try
			{
			// Any Exception here is logged through the trace and swallowed. endMethod in finally
			// still runs, so the trace started above is always closed.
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
