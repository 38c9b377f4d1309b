/*
 * Stand-in for the ENOVIA LCA application base module (lcajappbase), not the real host: the generic
 * edit command, which opens the portal's edit dialog on the object.
 */
package com.ds.lcajappbase.lcajappcmds.command.lcaedit;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class Generic extends LCABaseCommand {

	public void execute(CATSession session) {
		stackSingleObjectDialog(session, "lcaEdit", false);
	}
}
