/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a named
 * notification that widgets send to the callbacks registered for it.
 */
package com.dassault_systemes.catjdialog;

public class CATNotification {

	private final String _name;

	public CATNotification(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public String toString() {
		return _name;
	}
}
