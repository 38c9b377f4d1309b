/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a label.
 */
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog {

	public String show() {
		return show("label", _title);
	}
}
