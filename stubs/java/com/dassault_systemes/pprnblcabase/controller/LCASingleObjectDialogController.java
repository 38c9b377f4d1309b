/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: a dialog
 * controller on one object, loaded before the dialog is created and when its document changes.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.Hashtable;
import java.util.Properties;

public class LCASingleObjectDialogController extends LCABaseDialogController {

	protected ENOVIDataObject _dataObj;
	/** The command that stacked the dialog. */
	protected Object _lcaCmdObject;

	public void bind(String name, Properties nls, Hashtable<String, Object> parms, CATSession session) throws ReflectiveOperationException {
		super.bind(name, nls, parms, session);
		_lcaCmdObject = getParameter("LCACommandObject");
		_dataObj = getDataObject(getObjectUUID());
	}

	public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data) {
		_dataObj = getDataObject(getObjectUUID());
	}
}
