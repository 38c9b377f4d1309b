/*
 * Opens the wfProcessGraph dialog for the selected object through the base class's single-object
 * stacking helper, passing start=BEGIN as the dialog argument.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfgraph;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFProcess extends LCABaseCommand
{
    public void execute(CATSession session)
    {
        stackSingleObjectDialog(session, "wfProcessGraph", "start=BEGIN", false);
    }
}
