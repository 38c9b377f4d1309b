/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: a table model
 * by row index, whose keys are the row numbers.
 */
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATKeyTableModel;

public abstract class TableModelBase extends CATKeyTableModel {

	public abstract int getRowCount();

	public abstract int getType(int row, int col);

	public abstract String getCell(int row, int col);

	public abstract String getImage(int row, int col);

	public int getKeyCount() {
		return getRowCount();
	}

	public String getCell(String key, int col) {
		return getCell(Integer.parseInt(key), col);
	}

	public String getImage(String key, int col) {
		return getImage(Integer.parseInt(key), col);
	}
}
