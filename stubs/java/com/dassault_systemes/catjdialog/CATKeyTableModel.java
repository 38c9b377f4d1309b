/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: the model of
 * a table whose rows are identified by keys; the table reads it each time it is shown.
 */
package com.dassault_systemes.catjdialog;

public class CATKeyTableModel {

	public void getKeys(int start, String[] keys) {
		for (int i = 0; i < keys.length; i++)
			keys[i] = String.valueOf(start + i);
	}

	public String getColumnTitle(int col) {
		return "";
	}

	public int getColumnCount() {
		return 0;
	}

	public int getKeyCount() {
		return 0;
	}

	public String getCell(String key, int col) {
		return "";
	}

	/** Host side: the image of a cell, if any. */
	public String getImage(String key, int col) {
		return null;
	}

	public boolean isColumnSortable(int col) {
		return false;
	}

	/** The table shows the model's current content each time it is shown. */
	public void refreshContent() {
	}
}
