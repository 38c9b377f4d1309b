/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: the last
 * column sort the user asked of a table.
 */
package com.dassault_systemes.catjdialog;

public class CATColumnSort {

	public int _col;
	public boolean _ascending;

	public CATColumnSort(int col, boolean ascending) {
		_col = col;
		_ascending = ascending;
	}
}
