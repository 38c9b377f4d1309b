package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

/**
 * Controller class that handles notifications for editing a relevant data object.
 */
public class WFRelevantDataEditController extends LCABaseDialogController {

	/** The name of the trace. */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFRelevantDataEditController";
	public CATLabel _typeLabel;
	public CATTextField _type;
	public CATLabel _valueLabel;
	public CATTextField _value;
	/**
	 * This is set in onDocumentChanged and used by onOK, so the save goes to the same object that
	 * was shown.
	 */
	private ENOVIDataObject _dataObj;
	
	/**
	 * A new document was set on the dialog.
	 * Populate the UI from the document.
	 * 
	 * @param iDialog - the dialog box that this notification came from
	 * @param iNotification - the notification
	 * @param iData - some data or null
	 */
	public void onDocumentChanged(CATDialog iDialog, CATNotification iNotification, Object iData) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFRelevantDataEditController::onDocumentChanged");
		
		try {
			// With no data object there is nothing to edit, so the dialog is closed at once.
			_dataObj = this.getDataObject(_document);
			if (_dataObj == null) {
				trace.printError("Failed to get data object from: " + _document);
				unstack();
				return;
			}
			
			// Show type
			ENOVIAttribute attr;
			// The label takes the attribute's alias, not its internal name.
			attr = _dataObj.getAttribute("V_type");
			_typeLabel.setTitle(attr.getAlias());
			_type.setText(_dataObj.getAttrString(attr));
			// The type is shown read-only; only the value field can be edited.
			_type.setEnable(false);
			
			// Show value
			attr = _dataObj.getAttribute("V_realName");
			// V_realName is the one editable field, and onOK sends its text back unchanged, empty
			// or not.
			_valueLabel.setTitle(attr.getAlias());
			_value.setText(_dataObj.getAttrString(attr));
		
		} finally {
			trace.endMethod();
		}
	}
	
	/**
	 * On OK, call the server command to set the "is valuated" flag on.
	 *
	 * @param iDialog - the dialog box that this notification came from
	 * @param iNotification - the notification
	 * @param iData - some data or null
	 */
	public void onOK(CATDialog iDialog, CATNotification iNotification, Object iData) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFRelevantDataEditController::onOK");

		try {
			String value = _value.getText();

			ENOVIClientCommand cmd;
			cmd = ENOVCommandFactory.createClientCommand("UpdateRelDataCommand", getLogonToken());
			cmd.setParameter("object", _dataObj, false);
			// C_isValuated is always sent as true, so every save from this dialog marks the data
			// as valuated, even if the value did not change.
			cmd.setParameter("C_isValuated", true);
			cmd.setParameter("V_realName", value);
			
			boolean ok = cmd.execute();
			MessageStack.pushMessages(cmd, _session);
			trace.println("UpdateRelDataCommand ok = " + ok);
			
			showStatusMessage(ok);
			// The update is raised while this dialog is still stacked, and it is closed
			// afterwards. On failure it stays open.
			if (ok) {
				raiseObjectUpdatedNotification(cmd.getObjectResult("object"));
				unstack();
			}
			
		} finally {
			trace.endMethod();
		}
	}

}
