/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a combo box;
 * its first item is chosen until the user chooses another.
 */
package com.dassault_systemes.catjdialog;

import java.util.Arrays;

public class CATComboBox extends CATDialog {

	private String[] _items = {};
	private String _selection;

	public void setItems(String[] items) {
		_items = items.clone();
		_selection = items.length > 0 ? items[0] : null;
	}

	public String getSelection() {
		return _selection;
	}

	public void enter(String text) {
		if (Arrays.asList(_items).contains(text))
			_selection = text;
	}

	public String show() {
		return show("combo", String.join("|", _items) + " choice=" + _selection);
	}
}
