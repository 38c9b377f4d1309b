package com.ds.lcajworkflow.lcajwfcmds.command.wfrscprjselect;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * WFProcess is an object oriented command for the bridge used to select a ProjectFolder when specifying a dynamic project or host object
 */

public class WFProcess extends LCABaseCommand
{
	/**
	 * Called by the command framework when the command should be processed.
	 *
	 * @param session The CATSession which is the CAT representation of the
	 * current users session.
	 */

    public void execute(CATSession session)
    {
        // Hands the whole command to the wfRscPrjSelect dialog for the single selected object. No
        // trace or exception handling wraps it.
        stackSingleObjectDialog(session, "wfRscPrjSelect", false);
    }
}
