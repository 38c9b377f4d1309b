/*
 * Opens the wfChangeWorkingStatus single-object dialog through the stackSingleObjectDialog
 * overload that takes no options string.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfchangewstatus;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFManualActivity extends LCABaseCommand
{
	public void execute(CATSession session)
	{
		stackSingleObjectDialog(session, "wfChangeWorkingStatus", false);
	}

}
