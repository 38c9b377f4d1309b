/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: the
 * notifications a widget raises from a message, sent once the message is translated.
 */
package com.dassault_systemes.catjdialog;

import java.util.ArrayList;
import java.util.List;

public class CATNotificationList {

	private final List<Object[]> _list = new ArrayList<>();

	public void add(CATDialog source, CATNotification notification) {
		_list.add(new Object[] { source, notification });
	}

	/** Host side: sends each notification from its source. */
	public void dispatch() {
		for (Object[] entry : _list)
			((CATDialog) entry[0]).sendNotification((CATNotification) entry[1]);
	}
}
