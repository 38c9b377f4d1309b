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

	private Hashtable _indexMap;

	public RscContextTableModel(CATDialog dialog, String[] prjList,
			String[] orgList, String[] roleList) {
		_dialog = dialog;
		_prjList = prjList;
		_orgList = orgList;
		_roleList = roleList;
	}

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
		return _prjList.length;
	}

	public String getCell(String key, int col) {
		int ind = Integer.parseInt(key);
		if (_indexMap != null) {
			Integer inti = (Integer) _indexMap.get(new Integer(ind));
			if (inti != null) {
				ind = inti;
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

	public void onColumnSort(CATDialog source, CATNotification nd, Object cmp) {
		if (source instanceof CATTable) {
			CATColumnSort cs = ((CATTable) source).getLastSort();
			sort(cs._col, cs._ascending);
		}
	}

	private void sort(int col, boolean ascending) {

		_indexMap = null;
		String[] ta = null;
		if (col == PRJ_COL) {
			ta = _prjList;
		} else if (col == ORG_COL) {
			ta = _orgList;
		} else if (col == ROLE_COL) {
			ta = _roleList;
		}
		_indexMap = createSortMap(ta, ascending);
		refreshContent();
	}

	private static Hashtable createSortMap(String[] ta, boolean ascending) {
		if ((ta != null) && (ta.length >= 1)) {

			Vector sortedval = new Vector(ta.length);
			Vector sortedInd = new Vector(ta.length);

			sortedval.addElement(ta[0]);
			sortedInd.addElement(new Integer(0));

			for (int i = 1; i < ta.length; i++) {
				int j = 0;
				int nbElem = sortedval.size();
				boolean alreadyTested = false;
				while ((j < nbElem) && !alreadyTested) {
					int result = ((String) sortedval.elementAt(j)).compareTo(ta[i]);
					if (ascending && (result >= 0)) {
						sortedval.insertElementAt(ta[i], j);
						sortedInd.insertElementAt(new Integer(i), j);
						alreadyTested = true;
					} else if (!ascending && (result <= 0)) {
						sortedval.insertElementAt(ta[i], j);
						sortedInd.insertElementAt(new Integer(i), j);
						alreadyTested = true;
					}
					j++;
				}
				if (!alreadyTested) {
					sortedval.addElement(ta[i]);
					sortedInd.addElement(new Integer(i));
				}
			}

			Hashtable map = new Hashtable();
			for (int i = 0; i < ta.length; i++) {
				Integer val = (Integer) sortedInd.elementAt(i);
				map.put(new Integer(i), val);
			}

			return map;
		} else {
			return null;
		}
	}

}
