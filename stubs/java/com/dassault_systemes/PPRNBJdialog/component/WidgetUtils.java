/*
 * Stand-in for the ENOVIA LCA host's widget utilities (PPRNBJdialog), not the real host.
 */
package com.dassault_systemes.PPRNBJdialog.component;

public class WidgetUtils {

	/** The URL that posts a message (appended to it) to the widget. */
	public static String getMessageURL(HTMLWriter widget) {
		return "/portal/message?widget=" + widget._name + "&msg=";
	}
}
