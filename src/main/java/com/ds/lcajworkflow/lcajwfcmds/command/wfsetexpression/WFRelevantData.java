package com.ds.lcajworkflow.lcajwfcmds.command.wfsetexpression;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * WFRelevantData is an object oriented command for the bridge used to set an expression on a Process Relevant Data object
 */

public class WFRelevantData extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFRelevantData.wfsetexpression";

    /**
     * Called by the command framework when the command should be processed.
     *
     * @param session
     *            The CATSession which is a CAT representation of the current
     *            users session.
     */
    public void execute(CATSession session)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFRelevantData.SetExpression::execute");
        try
        {
            // Uses the same wfSetExpression dialog as WFParticipant, so changes to that dialog
            // affect both commands.
            stackSingleObjectDialog(session, "wfSetExpression", false);
        }
        catch (Exception ex)
        {
            // Exceptions stop here after tracing. The caller and the user are not told of a
            // failure.
            trace.printError(ex);
        }
        finally
        {
            trace.endMethod();
        }
    }
}
