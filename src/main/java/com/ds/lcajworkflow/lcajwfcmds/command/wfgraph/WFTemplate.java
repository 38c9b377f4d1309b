/*
 * Opens the wfTemplateGraph dialog for the selected object with the argument start=Start, where
 * the process graph passes start=BEGIN instead.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfgraph;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFTemplate extends LCABaseCommand
{
    public void execute(CATSession session)
    {
        stackSingleObjectDialog(session, "wfTemplateGraph", "start=Start", false);
    }
}
