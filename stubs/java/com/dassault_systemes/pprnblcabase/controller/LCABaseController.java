/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: the base of
 * dialog controllers. The dialog framework binds it to its dialog (definition, parameters,
 * session, widgets named after its public widget fields) before onCreate and onDocumentChanged.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import standin.Portal;

public class LCABaseController {

	protected CATSession _session;
	protected CATDialog _dialog;
	private String _name;
	private Properties _nls;
	private Hashtable<String, Object> _parms;
	private final CATDialogBox _box = new CATDialogBox();
	private final List<CATDialog> _widgets = new ArrayList<>();

	/** Host side: binds the controller to its dialog. */
	public void bind(String name, Properties nls, Hashtable<String, Object> parms, CATSession session) throws ReflectiveOperationException {
		_name = name;
		_nls = nls;
		_parms = parms;
		_session = session;
		_dialog = _box;
		_box._nls = nls;
		_box.setTitle(nls.getProperty("Title", name));
		for (Field f : getClass().getFields())
			if (CATDialog.class.isAssignableFrom(f.getType())) {
				CATDialog w = f.getType() == CATDialogBox.class ? _box : (CATDialog) f.getType().getDeclaredConstructor().newInstance();
				if (w != _box) {
					w._name = f.getName();
					w._nls = nls;
					w.setTitle(nls.getProperty(f.getName(), ""));
					_widgets.add(w);
				}
				f.set(this, w);
			}
	}

	/** Host side: the dialog's name, box and widgets. */
	public String name() {
		return _name;
	}

	public CATDialogBox box() {
		return _box;
	}

	public List<CATDialog> widgets() {
		return _widgets;
	}

	/** The framework has bound the controller before the dialog calls it. */
	public void init(CATDialog dialog, CATNotification notification, Object data) {
	}

	public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
	}

	public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data) {
	}

	public void onOK(CATDialog dialog, CATNotification notification, Object data) {
		unstack();
	}

	public void onCancel(CATDialog dialog, CATNotification notification, Object data) {
		unstack();
	}

	public Object getParameter(String name) {
		return _parms.get(name);
	}

	public ENOVIDataObject getDataObject(String uuid) {
		return Portal.object(uuid);
	}

	public void unstack() {
		Portal.unstack(this);
	}

	public void stack(String dialog, String init) {
		Portal.stack(dialog, init, null);
	}

	public ENOVILogonToken getLogonToken() {
		return Portal.token;
	}

	public String getObjectUUID() {
		return (String) _parms.get("UUID");
	}

	public String getEnvValue(String name, String defaultValue) {
		return Portal.env.getOrDefault(name, defaultValue);
	}

	protected String getStringValue(String key, String defaultValue) {
		return _nls.getProperty(key, defaultValue);
	}
}
