/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: a notification
 * to the connected client's hookup, on objects.
 */
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATNotification;

import java.util.Arrays;

public class LCAHookupNotification extends CATNotification {

	private final PortalUID[] _uids;

	public LCAHookupNotification(PortalUID[] uids, String name) {
		super(name);
		_uids = uids.clone();
	}

	public String toString() {
		StringBuilder b = new StringBuilder(getName());
		Arrays.stream(_uids).forEach(uid -> b.append(' ').append(uid));
		return b.toString();
	}
}
