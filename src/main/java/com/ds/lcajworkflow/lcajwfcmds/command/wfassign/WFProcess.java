/*
 * Opens the same wfAssign single-object dialog as the activity assign command, with the same false
 * flag, differing only in the PerformerRel option, which here is ProcessResponsible instead of
 * Performer.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfassign;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFProcess extends LCABaseCommand
{
	public void execute(CATSession session)
	{
		final String displayType = "wfAssign";
		final String optionsString = "PerformerRel=ProcessResponsible";
		
		stackSingleObjectDialog(session, displayType, optionsString, false);
	}
}
