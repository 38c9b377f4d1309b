/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a radio button.
 */
package com.dassault_systemes.catjdialog;

public class CATRadioButton extends CATDialog {

	private boolean _state;

	public void setState(boolean state) {
		_state = state;
	}

	public boolean getState() {
		return _state;
	}

	public String show() {
		return show("radio", _title + (_state ? " [on]" : " [off]"));
	}
}
