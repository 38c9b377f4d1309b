/*
 * Opens the wfAddApplication dialog by calling the inherited stackSingleObjectDialog with false as
 * its last argument. An exception from that call is caught and written to the trace instead of
 * being rethrown. The finally block closes the trace on both paths.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfaddapplication;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFProcess extends LCABaseCommand 
{
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.addapplication";
    
    public void execute(CATSession catsession)
    {
        WSTrace wstrace = WSTraceMgr.startMethod(TRACE_NAME,"WFProcess.wfaddtransition::execute");

        try {
            stackSingleObjectDialog(catsession, "wfAddApplication", false);

            
        } catch (Exception exception)
        {
            wstrace.printError(exception);
        }

        finally
        {
            wstrace.endMethod();
        }
    }


}
