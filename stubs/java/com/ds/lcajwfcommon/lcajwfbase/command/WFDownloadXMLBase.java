/*
 * Stand-in for the ENOVIA LCA workflow common module (lcajwfcommon), not the real host: the base of
 * commands that download an object as XML through the servlet named after the command class.
 */
package com.ds.lcajwfcommon.lcajwfbase.command;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

import standin.Portal;

public abstract class WFDownloadXMLBase extends LCABaseCommand {

	/** Shows the URL of the servlet beside this command, whose name extends the command's. */
	public void showDownloadURL(CATSession session, String uuid) {
		Portal.downloadURL = "/portal/servlet/" + getClass().getName() + "DownloadXML?UUID=" + uuid;
		Portal.print("download " + Portal.downloadURL);
	}
}
