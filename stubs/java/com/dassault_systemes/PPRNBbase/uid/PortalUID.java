/*
 * Stand-in for the ENOVIA LCA host's portal identifier of an object (PPRNBbase), not the real host.
 */
package com.dassault_systemes.PPRNBbase.uid;

public class PortalUID {

	private final String _uuid;

	public PortalUID(String uuid) {
		_uuid = uuid;
	}

	public String toString() {
		return _uuid;
	}
}
