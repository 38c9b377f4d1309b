/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: a table model
 * of data objects (UUID, V_id, V_name), keyed by row index, sorted by the table's last sort.
 */
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATColumnSort;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

public class ENOVDataTableModel extends CATKeyTableModel {

	private static final String[] COLUMNS = { "UUID", "V_id", "V_name" };

	private final ENOVIDataObject[] _rows;

	public ENOVDataTableModel(CATDialog dialog, String objectType, ENOVIDataObject[] rows, ENOVILogonToken token) {
		_rows = rows.clone();
	}

	public ENOVIDataObject getRowObject(int row) {
		return _rows[row];
	}

	public int getKeyCount() {
		return _rows.length;
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnTitle(int col) {
		return COLUMNS[col];
	}

	public String getCell(String key, int col) {
		return cell(_rows[Integer.parseInt(key)], col);
	}

	public boolean isColumnSortable(int col) {
		return true;
	}

	public void onColumnSort(CATDialog source, CATNotification notification, Object data) {
		CATColumnSort sort = ((CATTable) source).getLastSort();
		Comparator<ENOVIDataObject> order = Comparator.comparing(o -> cell(o, sort._col));
		Arrays.sort(_rows, sort._ascending ? order : order.reversed());
	}

	private static String cell(ENOVIDataObject obj, int col) {
		return col == 0 ? obj.getObjectUUID() : Objects.toString(obj.getAttrString(COLUMNS[col]), "");
	}
}
