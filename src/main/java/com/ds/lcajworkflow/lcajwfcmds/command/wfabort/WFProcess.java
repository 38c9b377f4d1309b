/*
 * Aborts workflow processes through the server. execute reads the UUIDs returned by getUUIDs,
 * sends all of them in one WFProcessStateChange client command with WFPROCESS_STATE set to Abort,
 * pushes the command's messages to the session and shows a status. Only when execute returns true
 * does it raise an update notification for the object result named object. The trace opens on
 * entry and closes in the finally block.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfabort;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFProcess extends LCABaseCommand
{
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.Abort";


    public void execute(CATSession session)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcess.Abort::execute");
        try
        {
            String[] selObjs = getUUIDs(session);
            // A null or empty array ends the command before any server call; the finally block
            // still closes the trace.
            if (null == selObjs || 0 == selObjs.length)
            {
                trace.println("No objects");
                return;
            }

            // Create command
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("WFProcessStateChange",
                    getLogonToken(session));
            cmd.setUUIDParameter("objects", selObjs);
            cmd.setParameter("WFPROCESS_STATE", "Abort");
            boolean bResult = cmd.execute();
            // Runs whether or not execute succeeded, so the messages of a failed call are pushed
            // too.
            MessageStack.pushMessages(cmd, session);

            trace.println("WFProcessStateChange result = " + bResult);
            showStatusMessage(session, bResult);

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
