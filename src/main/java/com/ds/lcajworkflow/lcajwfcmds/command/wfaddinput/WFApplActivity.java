/*
 * Opens the wfAddInputOutput dialog, the same dialog id used by the process, approval, manual and
 * subflow commands in this package, by calling the inherited stackSingleObjectDialog with false.
 * Exceptions are caught and printed to the trace rather than propagated, and the trace ends in the
 * finally block.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfaddinput;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFApplActivity extends LCABaseCommand
{
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFApplActivity.wfAddInput";

    public void execute(CATSession catsession)
    {
        WSTrace wstrace = WSTraceMgr.startMethod(TRACE_NAME,
                "WFApplActivity.wfAddInput::execute");

        try
        {
            stackSingleObjectDialog(catsession, "wfAddInputOutput",  false);
        }
        catch (Exception exception)
        {
            wstrace.printError(exception);
        }
        finally
        {
            wstrace.endMethod();
        }
    }


}
