/*
 * Opens the wfaddParamBinding dialog through the inherited stackSingleObjectDialog, passing the
 * extra argument Entity=WFL and false as the last argument. Exceptions from the call are caught
 * and written to the trace, not rethrown, and the finally block ends the trace on every path.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfaddinparambind;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFApplActivity extends LCABaseCommand
{
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFApplActivity.wfaddinparambind";

    public void execute(CATSession catsession)
    {
        WSTrace wstrace = WSTraceMgr.startMethod(TRACE_NAME,
                "WFApplActivity.wfaddinparambind::execute");

        try
        {
            stackSingleObjectDialog(catsession, "wfaddParamBinding", "Entity=WFL", false);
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
