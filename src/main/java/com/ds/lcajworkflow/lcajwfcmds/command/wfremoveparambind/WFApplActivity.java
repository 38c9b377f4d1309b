/*
 * Removes parameter bindings from the single selected object by sending a "RemoveBindingsCmd"
 * server command with that object's UUID, then shows the outcome as a status message. The method
 * stops quietly when no single object is selected or when the UUID does not resolve to a data
 * object in the session. Any exception during the request is traced and reported as a failure. The
 * trace opened at entry is closed in every case.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfremoveparambind;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

/**
 * WFApplActivity is an object oriented command for the bridge used to remove parameter bindings
 */

public class WFApplActivity extends LCABaseCommand
{
    private static final String TRACE_NAME = "LCAJWfCommon.LCAJWfCommonCmds.WFApplicationActivity.wfremoveparambind";
    private static final String MSG_FILE = "LCAJWfCommonMsgs";

    /**
     * Called by the command framework when the command should be processed.
     *
     * @param session
     *            The CATSession which is the CAT representation of the
     *            current users session.
     */
    public void execute(CATSession session)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFApplActivity.wfremoveparambind::execute"); //$NON-NLS-1$
        try
        {
            String uuid = getSingleObjectUUID(session);

            // A null UUID means no single object could be taken from the selection, so the method
            // returns without a status message; the finally block still closes the trace.
            if (null == uuid)
            {
                trace.println("No objects"); //$NON-NLS-1$
                return;
            }

            boolean success = false;

            ENOVIClientCommand remBindCmd = ENOVCommandFactory.createClientCommand("RemoveBindingsCmd", getLogonToken(session)); //$NON-NLS-1$

            // The UUID must also resolve to a data object in the session, or the command is never
            // executed.
            if (null == LCAJDialogUtils.getDataObject(session, uuid))
            {
                trace.println("No objects"); //$NON-NLS-1$
                return;
            }

            remBindCmd.setUUIDParameter("object", uuid); //$NON-NLS-1$

            success = remBindCmd.execute();
            // Messages gathered by the server command are pushed onto the session's message stack
            // whether the call succeeded or failed.
            MessageStack.pushMessages(remBindCmd, session);
            trace.println("WFApplActivity BInd Parameter Remove result = " + success); //$NON-NLS-1$

            showStatusMessage(session, success);
        }
        catch (Exception ex)
        {
            trace.println ("Error in WFApplActivity::wfremoveparambind::execute" + ex.toString()); //$NON-NLS-1$
            // Any exception, including one from creating or running the command, ends in a failure
            // status instead of propagating to the caller.
            showStatusMessage(session, false);
        }
        finally
        {
            trace.endMethod();
        }

    }

}
