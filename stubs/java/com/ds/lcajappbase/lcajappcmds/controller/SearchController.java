/*
 * Stand-in for the ENOVIA LCA application base module (lcajappbase), not the real host: a search
 * dialog: OK lists the repository's objects whose attributes equal the search criteria.
 */
package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataTableModel;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Portal;

public class SearchController extends LCABaseController {

	public CATTable _results;
	protected SearchUI _searchUI;

	public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
		_searchUI = new SearchUI();
	}

	public void onOK(CATDialog dialog, CATNotification notification, Object data) {
		_results.setKeyModel(new ENOVDataTableModel(_dialog, null, Portal.objects.values().stream()
				.filter(_searchUI::matches).toArray(ENOVIDataObject[]::new), getLogonToken()));
	}

	/** The search criteria of the dialog. */
	public static class SearchUI {

		private final Map<String, String> _criteria = new LinkedHashMap<>();

		public void addDefaultCriteria(String attribute, String value) {
			_criteria.put(attribute, value);
		}

		boolean matches(ENOVIDataObject obj) {
			return _criteria.entrySet().stream().allMatch(c -> c.getValue().equals(obj.getAttrString(c.getKey())));
		}
	}
}
