/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: portal utilities.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJPortalUtils {

	public static PortalUID getPortalUID(CATSession session, ENOVIDataObject obj) {
		return new PortalUID(obj.getObjectUUID());
	}
}
