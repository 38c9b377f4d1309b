/*
 * Feeds a three-column table of project, organization and role from three parallel arrays, where
 * row i combines entry i of each array. Keys are row positions written as strings. A column sort
 * from the table builds a map from each displayed position to an array index, and getCell reads
 * through that map, so the arrays themselves never get reordered.
 */
package com.ds.lcajworkflow.lcajwfcmds.model;

import com.dassault_systemes.catjdialog.CATColumnSort;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;

import java.util.Hashtable;
import java.util.Vector;

public class RscContextTableModel extends CATKeyTableModel {

	public static final int PRJ_COL = 0;
	public static final int ORG_COL = 1;
	public static final int ROLE_COL = 2;

	private CATDialog _dialog;

	private String[] _prjList;
	private String[] _orgList;
	private String[] _roleList;

	/**
	 * Maps a displayed row position to an index in the arrays. It is null until a sort runs, and
	 * while it is null getCell reads the arrays in their stored order.
	 */
	private Hashtable _indexMap;

	public RscContextTableModel(CATDialog dialog, String[] prjList,
			String[] orgList, String[] roleList) {
		_dialog = dialog;
		_prjList = prjList;
		_orgList = orgList;
		_roleList = roleList;
	}

	/**
	 * Fills the caller's array with consecutive positions starting at ind; for example, ind 5 with
	 * three slots gives "5", "6", "7".
	 */
	public void getKeys(int ind, String[] keys) {
		for (int i = 0; i < keys.length; i++) {
			keys[i] = String.valueOf(i + ind);
		}
	}

	public String getColumnTitle(int col) {
		if (col == PRJ_COL) {
			return _dialog.getNLS("Project", "Project");
		} else if (col == ORG_COL) {
			return _dialog.getNLS("Organization", "Organization");
		} else if (col == ROLE_COL) {
			return _dialog.getNLS("Role", "Role");
		} else {
			return "";
		}
	}

	public int getColumnCount() {
		return 3;
	}

	public int getKeyCount() {
		// The row count comes from the project array alone, so the organization and role arrays
		// need at least as many entries.
		return _prjList.length;
	}

	public String getCell(String key, int col) {
		int ind = Integer.parseInt(key);
		if (_indexMap != null) {
			// A position missing from the map falls back to the unsorted index.
			Integer sortedIndex = (Integer) _indexMap.get(new Integer(ind));
			if (sortedIndex != null) {
				ind = sortedIndex;
			}
		}
		if (col == PRJ_COL) {
			return _prjList[ind];
		} else if (col == ORG_COL) {
			return _orgList[ind];
		} else if (col == ROLE_COL) {
			return _roleList[ind];
		} else {
			return "";
		}
	}

	public boolean isColumnSortable(int col) {
		return true;
	}

	public void onColumnSort(CATDialog source, CATNotification notification, Object data) {
		if (source instanceof CATTable) {
			CATColumnSort lastSort = ((CATTable) source).getLastSort();
			sort(lastSort._col, lastSort._ascending);
		}
	}

	private void sort(int col, boolean ascending) {

		// An unknown column leaves values null, so createSortMap returns null and the table goes
		// back to its stored order.
		_indexMap = null;
		String[] values = null;
		if (col == PRJ_COL) {
			values = _prjList;
		} else if (col == ORG_COL) {
			values = _orgList;
		} else if (col == ROLE_COL) {
			values = _roleList;
		}
		// The new map must be in place before refreshContent is called, so that reads of the cells
		// see the new order.
		_indexMap = createSortMap(values, ascending);
		refreshContent();
	}

	/**
	 * Insertion sort that tracks original indices alongside the values and returns a map from
	 * sorted position to original index, or null when there are no values. Ascending order inserts
	 * each value before the first stored value that is greater or equal, so the later of two equal
	 * values ends up first. Example: {b, a, c} ascending sorts to a(1), b(0), c(2), which gives
	 * the map 0→1, 1→0, 2→2.
	 */
	private static Hashtable createSortMap(String[] values, boolean ascending) {
		if ((values != null) && (values.length >= 1)) {

			Vector sortedValues = new Vector(values.length);
			Vector sortedInd = new Vector(values.length);

			sortedValues.addElement(values[0]);
			sortedInd.addElement(new Integer(0));

			for (int i = 1; i < values.length; i++) {
				int j = 0;
				int nbElem = sortedValues.size();
				boolean inserted = false;
				// The inserted flag ends the scan right after an insertion, because the insertion
				// shifts the later elements that the loop would otherwise visit.
				while ((j < nbElem) && !inserted) {
					int result = ((String) sortedValues.elementAt(j)).compareTo(values[i]);
					if (ascending && (result >= 0)) {
						sortedValues.insertElementAt(values[i], j);
						sortedInd.insertElementAt(new Integer(i), j);
						inserted = true;
					} else if (!ascending && (result <= 0)) {
						sortedValues.insertElementAt(values[i], j);
						sortedInd.insertElementAt(new Integer(i), j);
						inserted = true;
					}
					j++;
				}
				// No stored value qualified, so the new value goes at the end: it is the largest
				// for ascending order or the smallest for descending.
				if (!inserted) {
					sortedValues.addElement(values[i]);
					sortedInd.addElement(new Integer(i));
				}
			}

			Hashtable map = new Hashtable();
			for (int i = 0; i < values.length; i++) {
				Integer val = (Integer) sortedInd.elementAt(i);
				map.put(new Integer(i), val);
			}

			return map;
		} else {
			return null;
		}
	}

}
