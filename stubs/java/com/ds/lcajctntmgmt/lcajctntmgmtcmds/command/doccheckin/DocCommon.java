/*
 * Stand-in for the ENOVIA LCA content management module (lcajctntmgmt), not the real host: the document
 * check-in command, which opens the portal's check-in dialog with its URL option.
 */
package com.ds.lcajctntmgmt.lcajctntmgmtcmds.command.doccheckin;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class DocCommon extends LCABaseCommand {

	/** Whether the command also works on URL parameters, not only on the selection. */
	protected boolean urlOption() {
		return true;
	}

	public void execute(CATSession session) {
		stackSingleObjectDialog(session, "docCheckin", "urlOption=" + urlOption(), false);
	}
}
