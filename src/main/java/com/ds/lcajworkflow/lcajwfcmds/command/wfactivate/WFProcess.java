/*
 * Activates workflow processes and then asks the client to show the activated process in a graph
 * view. execute sends the UUIDs from getUUIDs in one WFProcessStateChange command, with objects as
 * its only parameter, pushes its messages and shows a status. On success it raises an update
 * notification for the returned object. It then wraps that object's portal UID in a hookup
 * notification aimed at wfProcessGraph2 and sends it only when a hookup exists and has a callback
 * for it. The trace is closed in the finally block.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfactivate;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFProcess extends LCABaseCommand
{
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.Activate";


    public void execute(CATSession session)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcess.Activate::execute");
        try
        {
            String[] selObjs = getUUIDs(session);
            // A null or empty array returns early, with no server call.
            if (null == selObjs || 0 == selObjs.length)
            {
                trace.println("No objects");
                return;
            }

            // Create command
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("WFProcessStateChange",
                    getLogonToken(session));
            cmd.setUUIDParameter("objects", selObjs);
            // execute command
            boolean bResult = cmd.execute();
            MessageStack.pushMessages(cmd, session);

            trace.println("WFProcessStateChange result = " + bResult);
            showStatusMessage(session, bResult);

            if (bResult)
            {
                
                ENOVIDataObject dataObject = cmd.getObjectResult("object");    
                raiseObjectUpdatedNotification(session, dataObject);
               
                // Ask the hookup to show the activated process in its graph view
                if (dataObject != null) {

                    // The notification carries a one-element array holding the portal UID of the
                    // returned object.
                    PortalUID[] coInputObjects = new PortalUID[] { LCAJPortalUtils.getPortalUID(session,
                            dataObject) };


                    LCAHookupNotification oNotification = new LCAHookupNotification(
                            coInputObjects, "wfProcessGraph2");

                    CATCallbackSource oHookup = CATHookup.getHookup(session);
                    
                    // With no hookup, or no callback registered for this notification, the
                    // notification is skipped without error.
                    if (null != oHookup 
                            && oHookup.hasCallback(oNotification))
                    {
                        oHookup.sendNotification(oNotification);
                    }
                }
               
                
            }

        }
        finally
        {
            trace.endMethod();
        }
    }


}
