/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: a table on a
 * key model: selection of rows by key, column sort, display of titles, cells and images.
 */
package com.dassault_systemes.catjdialog;

import java.util.Arrays;

import standin.Portal;

public class CATTable extends CATDialog {

	private CATKeyTableModel _model = new CATKeyTableModel();
	private boolean _multiple = true;
	private int _selectionMode = 1;
	private String[] _selected = {};
	private CATColumnSort _lastSort;
	private final CATNotification _sortNotification = new CATNotification("ColumnSort");

	public void setKeyModel(CATKeyTableModel model) {
		_model = model;
		_selected = new String[0];
	}

	public void setMultipleSelection(boolean multiple) {
		_multiple = multiple;
	}

	/** 0: rows cannot be selected, 1: they can. */
	public void setSelectionMode(int mode) {
		_selectionMode = mode;
	}

	public CATNotification getColumnSortNotification() {
		return _sortNotification;
	}

	public String[] getSelectedKeys() {
		return _selected.clone();
	}

	public CATColumnSort getLastSort() {
		return _lastSort;
	}

	private String[] keys() {
		String[] keys = new String[_model.getKeyCount()];
		_model.getKeys(0, keys);
		return keys;
	}

	/** Host side: the user selects rows. */
	public void pick(String[] keys) {
		if (_selectionMode == 0 || keys.length > 1 && !_multiple || !Arrays.asList(keys()).containsAll(Arrays.asList(keys)))
			Portal.message(2, "cannot select " + String.join(" ", keys) + " in " + _name);
		else
			_selected = keys.clone();
	}

	/** Host side: the user sorts a column. */
	public void sort(int col, boolean ascending) {
		if (_model.isColumnSortable(col)) {
			_lastSort = new CATColumnSort(col, ascending);
			sendNotification(_sortNotification);
		}
	}

	public String show() {
		String[] titles = new String[_model.getColumnCount()];
		for (int c = 0; c < titles.length; c++)
			titles[c] = _model.getColumnTitle(c);
		StringBuilder b = new StringBuilder(show("table", String.join(" | ", titles)));
		for (String key : keys()) {
			b.append("\n  ").append(Arrays.asList(_selected).contains(key) ? "* " : "").append(key).append(':');
			for (int c = 0; c < titles.length; c++) {
				String image = _model.getImage(key, c);
				b.append(c == 0 ? " " : " | ").append(_model.getCell(key, c)).append(image == null ? "" : "[" + image + "]");
			}
		}
		return b.toString();
	}
}
