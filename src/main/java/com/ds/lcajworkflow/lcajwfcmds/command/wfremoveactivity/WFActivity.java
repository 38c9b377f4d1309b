/*
 * Removes an activity from its workflow through the server command RemoveWFActivityCmd. The first
 * selected object gives the activity UUID, and its "Process" relation gives the parent process
 * UUID. The command's messages and status are reported to the session. On success, an
 * object-updated notification is raised for the command's "object" result.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfremoveactivity;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFActivity extends LCABaseCommand
{

    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds." + "WFActivity" + ".wfremoveactivity";

    public void execute(CATSession session)
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "WFActivity.wfremoveactivity::execute");
        try
        {
            boolean result;
            ENOVIDataObject parms[] = getObjects(session);
            if(parms == null || parms.length == 0)
            {
                t.println("No objects");
                return;
            }
            // Only the first selected object is removed. Any further selections are ignored.
            ENOVIDataObject obj = parms[0];
            String uuid = obj.getObjectUUID();
            // Stays null when the activity has no related process. In that case the null is still
            // passed as the ParentProcess parameter below.
            String parentUUID = null;
            ENOVIDataObject proc[] = obj.getRelatedObjects("Process");
            if(proc != null && proc.length > 0)
                parentUUID = proc[0].getObjectUUID();
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("RemoveWFActivityCmd", getLogonToken(session));
            cmd.setUUIDParameter("object", uuid);
            cmd.setUUIDParameter("ParentProcess", parentUUID);
            // Returns false on failure. No exception is expected here, so the finally block only
            // closes the trace.
            result = cmd.execute();
            MessageStack.pushMessages(cmd, session);
            t.println("RemoveWFActivityCmd result = " + result);
            showStatusMessage(session, result);
            // Listeners are told about the object the server returns, not the removed activity,
            // and only after the removal succeeds.
            if(result)
                raiseObjectUpdatedNotification(session, cmd.getObjectResult("object"));
        }
        finally
        {
            t.endMethod();
        }
    }
}
