package com.ds.lcajworkflow.lcajwfcmds.command.wfsetappltoactivity;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * WFApplActivity is an object oriented command for the bridge used to set an Application object to a Activity Node
 */

public class WFApplActivity extends LCABaseCommand
{
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFApplActivity.wfsetappltoactivity";
    
    /**
     * Called by the command framework when the command should be processed.
     *
     * @param session
     *            The CATSession which is the CAT representation of the current
     *            users session.
     */
    public void execute(CATSession session)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFApplActivity.wfsetApplToActivity::execute");
        try
        {
            // The dialog does the work; this command only opens it for the single selected object.
            stackSingleObjectDialog(session, "wfSetApplToActivity", false);
        }
        catch (Exception ex)
        {
            // Exceptions are only traced. The user sees no status message, unlike commands that
            // report failure through showStatusMessage.
            trace.printError(ex);
        }
        finally
        {
            trace.endMethod();
        }
    }
}
