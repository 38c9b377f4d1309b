/*
 * Stand-in for the ENOVIA LCA host's HTML component (PPRNBJdialog), not the real host: a widget
 * that writes its own HTML and translates the messages posted to it into notifications.
 */
package com.dassault_systemes.PPRNBJdialog.component;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotificationList;

import java.io.StringWriter;
import java.io.Writer;

public class HTMLWriter extends CATDialog {

	public HTMLWriter(CATDialog owner) {
		_name = owner._name;
		_nls = owner._nls;
	}

	public void writeHTML(Writer out) {
	}

	public void translateMessage(CATNotificationList notifications, HTMLWriter source, String message, String messageEx) {
	}

	public String show() {
		StringWriter html = new StringWriter();
		writeHTML(html);
		return show("html", html.toString());
	}
}
