/*
 * Stand-in for the ENOVIA LCA application base module (lcajappbase), not the real host: the generic
 * attach command, which opens the portal's attach dialog on the object for the relation asked.
 */
package com.ds.lcajappbase.lcajappcmds.command.lcaattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class Generic extends LCABaseCommand {

	public void execute(CATSession session) {
		Object relation = getParameter("Relation");
		stackSingleObjectDialog(session, "lcaAttach", relation == null ? null : "Relation=" + relation, false);
	}
}
