/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: a dialog
 * controller on a document (the UUID of its object), with status and messages.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.Hashtable;
import java.util.Properties;

import standin.Portal;

public class LCABaseDialogController extends LCABaseController {

	protected String _document;

	public void bind(String name, Properties nls, Hashtable<String, Object> parms, CATSession session) throws ReflectiveOperationException {
		super.bind(name, nls, parms, session);
		_document = getObjectUUID();
	}

	public void showStatusMessage(boolean ok) {
		Portal.status(ok);
	}

	public void raiseObjectUpdatedNotification(ENOVIDataObject obj) {
		Portal.updated(obj);
	}

	public void pushErrorMessage(String key) {
		pushMessage(key, 2);
	}

	/** Shows the NLS text of the key at the level (0 info, 1 warning, 2 error). */
	public void pushMessage(String key, int level) {
		Portal.message(level, getStringValue(key, key));
	}
}
