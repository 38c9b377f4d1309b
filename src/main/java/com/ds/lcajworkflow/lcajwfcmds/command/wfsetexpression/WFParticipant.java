package com.ds.lcajworkflow.lcajwfcmds.command.wfsetexpression;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * WFParticipant is an object oriented command for the bridge used to set an expression on the Participant
 */

public class WFParticipant extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFD_RelevantData.wfsetexpression";

	/**
	 * Called by the command framework when the command should be processed.
	 * 
	 * @param session
	 *            The CATSession which is the CAT representation of the current
	 *            users session.
	 */
	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFParticipant..SetExpression::execute");
		try
		{
			// Uses the same wfSetExpression dialog as WFRelevantData; the dialog resolves the
			// single selected object itself.
			stackSingleObjectDialog(session, "wfSetExpression", false);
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
