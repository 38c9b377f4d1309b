/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: a dialog
 * that lists the repository's objects of the search types; OK runs the command on the rows picked.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.model.ENOVDataTableModel;

import java.util.Arrays;
import java.util.List;

import standin.Portal;

public class SearchWizardController extends LCASingleObjectDialogController {

	public CATDialogBox _dialogBox;
	public CATTable _results;
	private ENOVDataTableModel _model;

	protected String[] getSearchTypes() {
		return new String[0];
	}

	protected boolean canMultiSelectResults() {
		return true;
	}

	protected void runCommand(ENOVIDataObject[] objects) {
	}

	public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data) {
		super.onDocumentChanged(dialog, notification, data);
		List<String> types = Arrays.asList(getSearchTypes());
		ENOVIDataObject[] found = Portal.objects.values().stream().filter(o -> types.contains(o.getObjectType()))
				.toArray(ENOVIDataObject[]::new);
		_model = new ENOVDataTableModel(_dialog, null, found, getLogonToken());
		_results.setKeyModel(_model);
		_results.setMultipleSelection(canMultiSelectResults());
	}

	public void onOK(CATDialog dialog, CATNotification notification, Object data) {
		String[] keys = _results.getSelectedKeys();
		ENOVIDataObject[] picked = new ENOVIDataObject[keys.length];
		for (int i = 0; i < keys.length; i++)
			picked[i] = _model.getRowObject(Integer.parseInt(keys[i]));
		runCommand(picked);
	}

	public boolean noCurrentCommand() {
		return Portal.currentCommand == null;
	}

	public void setCurrentCommand(String objectType, String command) {
		Portal.currentCommand = command;
	}
}
