package com.ds.lcajworkflow.lcajwfcmds.command.wfsetcondition;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * WFProcess is an object oriented command for the bridge used to choose a condition on a Process
 */

public class WFProcess extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.wfSetCondition";
	
	/**
	 * Called by the command framework when the command should be processed.
	 * 
	 * @param session
	 *            The CATSession which is a CAT representation of the current
	 *            users session.
	 */
	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFD_Process.wfsetcondition::execute");
		try
		{
			// Uses the same wfChooseCondition dialog as the activity command in this package.
			stackSingleObjectDialog(session, "wfChooseCondition", false);
		}
		catch (Exception ex)
		{
		    // Exceptions are traced and swallowed; nothing is shown to the user.
		    trace.printError(ex);
		}
		finally
		{
		    trace.endMethod();
		}
	}
}
