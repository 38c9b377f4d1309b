package com.ds.lcajworkflow.lcajwfcmds.command.wfgraph;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFTemplate extends LCABaseCommand
{
    public WFTemplate()
    {
    }

    public void execute(CATSession session)
    {
        stackSingleObjectDialog(session, "wfTemplateGraph", "start=Start", false);
    }
}
