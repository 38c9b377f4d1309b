/*
 * Lets the user respond to an approval activity by stacking the "wfActivityRespond" dialog for the
 * single selected object.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfrespond;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFApprovalActivity extends LCABaseCommand
{  
	public void execute(CATSession catSession)
	{	
		stackSingleObjectDialog(catSession, "wfActivityRespond", false);
	}
}
