/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: dialog utilities.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import standin.Portal;

public class LCAJDialogUtils {

	public static ENOVIDataObject getDataObject(CATSession session, String uuid) {
		return Portal.object(uuid);
	}

	public static ENOVILogonToken getLogonToken(CATSession session) {
		return Portal.token;
	}

	public static ENOVILogonToken getLogonToken(CATDialog dialog) {
		return Portal.token;
	}
}
