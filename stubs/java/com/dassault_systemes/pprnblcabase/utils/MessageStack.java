/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: shows the
 * messages a server command left.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

import standin.ClientCommand;
import standin.Portal;

public class MessageStack {

	public static void pushMessages(ENOVIClientCommand command, CATSession session) {
		for (String message : ((ClientCommand) command).messages)
			Portal.message(2, message);
		((ClientCommand) command).messages.clear();
	}
}
