/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a text field.
 */
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog {

	private String _text = "", _format;

	public void setExpectedFormat(String format) {
		_format = format;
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
