/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: the hookup of
 * the session's connected client, which listens to the notifications the run declares.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import standin.Portal;

public class CATHookup implements CATCallbackSource<CATNotification> {

	public static CATCallbackSource getHookup(CATSession session) {
		return new CATHookup();
	}

	public void addCallback(CATNotification notification, Object target, String method, Object data) {
		Portal.hookups.add(notification.getName());
	}

	public boolean hasCallback(CATNotification notification) {
		return Portal.hookups.contains(notification.getName());
	}

	public void sendNotification(CATNotification notification) {
		Portal.print("notify " + notification);
	}
}
