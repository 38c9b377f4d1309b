/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: resolution
 * of UUIDs to the repository's objects.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import standin.Portal;

public class ENOVDataResolutionFactory {

	public static ENOVDataResolutionFactory getDataResolutionEngine(ENOVILogonToken token) {
		return new ENOVDataResolutionFactory();
	}

	public ENOVIDataObject getObjectFromUUID(String uuid) {
		return Portal.object(uuid);
	}
}
