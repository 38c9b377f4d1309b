/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a text field.
 */
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog {

	private String _text = "";

	/** The stand-in accepts any text the user enters. */
	public void setExpectedFormat(String format) {
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text == null ? "" : text;
	}

	public void enter(String text) {
		setText(text);
	}

	public String show() {
		return show("text", _text);
	}
}
