/*
 * Instantiates a workflow from the selected templates by running the server command
 * WFL_InstantiateWorkflow with all selected UUIDs. Its messages go to the session's message stack,
 * and a status message reports the boolean result. On success, the ID card dialog is stacked for
 * the command's "object" result.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfinstantiate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFTemplate extends LCABaseCommand
{

    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds." + "WFTemplate" + ".Instantiate";

    public void execute(CATSession session)
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "WFTemplate.Instantiate::execute");
        try
        {
            boolean result;
            String objs[] = getUUIDs(session);
            // A null or empty selection is only traced. No server command is created, and the user
            // gets no status message.
            if(objs == null || objs.length == 0)
            {
                t.println("No objects");
                return;
            }
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("WFL_InstantiateWorkflow", getLogonToken(session));
            cmd.setUUIDParameter("objects", objs);
            result = cmd.execute();
            // Messages are pushed whether the command succeeded or failed, so server-side errors
            // reach the user before the status is shown.
            MessageStack.pushMessages(cmd, session);
            t.println("WFL_InstantiateWorkflow result = " + result);
            showStatusMessage(session, result);
            // The "object" result is read only after success. On failure, no dialog opens.
            if(result)
                stackDialog(session, "lcaIDCardOpen", cmd.getObjectResult("object").getObjectUUID(), false);
        }
        finally
        {
            t.endMethod();
        }
    }
}
