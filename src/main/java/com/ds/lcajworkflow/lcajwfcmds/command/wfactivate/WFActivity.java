/*
 * Activates workflow activities through the server. execute collects the UUIDs from getUUIDs,
 * sends all of them in one WFActivityStateChange client command, pushes its messages to the
 * session and shows a status. Only when execute returns true does it raise an update notification
 * for the object result named object. The objects parameter is the only one set on this command.
 * Tracing starts on entry and ends in the finally block on every exit path.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfactivate;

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
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFActivity.Activate";


    public void execute(CATSession session)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFActivity.Activate::execute");
        try
        {
            String[] selObjs = getUUIDs(session);
            // A null or empty array means nothing is sent to the server.
            if (null == selObjs || 0 == selObjs.length)
            {
                trace.println("No objects");
                return;
            }

            // Create command
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("WFActivityStateChange",
                    getLogonToken(session));
            cmd.setUUIDParameter("objects", selObjs);
            // execute command
            boolean bResult = cmd.execute();
            MessageStack.pushMessages(cmd, session);

            trace.println("WFActivityStateChange result = " + bResult);
            showStatusMessage(session, bResult);

            // On failure no notification is raised; the status message is the only report.
            if (bResult)
            {
                ENOVIDataObject dataObject = cmd.getObjectResult("object");
                raiseObjectUpdatedNotification(session, dataObject);
            }

        }
        finally
        {
            trace.endMethod();
        }
    }


}
