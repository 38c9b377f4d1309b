/*
 * Stand-in for the ENOVIA LCA content management module (lcajctntmgmt), not the real host: the document
 * create dialog: a name, a URL when allowed; OK creates a document of the controller's type.
 */
package com.ds.lcajctntmgmt.lcajctntmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class DocumentCreateController extends LCABaseDialogController {

	public CATTextField _name, _url;

	protected boolean allowsURL() {
		return true;
	}

	protected String getDocumentType() {
		return "Document";
	}

	public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data) {
		_url.setVisibility(allowsURL());
	}

	public void onOK(CATDialog dialog, CATNotification notification, Object data) {
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("CreateDocument", getLogonToken());
		cmd.setParameter("V_type", getDocumentType());
		cmd.setParameter("V_name", _name.getText());
		if (allowsURL())
			cmd.setParameter("URL", _url.getText());
		boolean ok = cmd.execute();
		MessageStack.pushMessages(cmd, _session);
		showStatusMessage(ok);
		if (ok)
			unstack();
	}
}
