/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: the factory
 * of server commands.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import standin.ClientCommand;

public class ENOVCommandFactory {

	public static ENOVIClientCommand createClientCommand(String name, ENOVILogonToken token) {
		return new ClientCommand(name);
	}
}
