/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: an object
 * on which callbacks are registered by notification and method name.
 */
package com.dassault_systemes.catjdialog;

public interface CATCallbackSource<T> {

	void addCallback(CATNotification notification, Object target, String method, Object data);

	boolean hasCallback(T notification);

	void sendNotification(T notification);
}
