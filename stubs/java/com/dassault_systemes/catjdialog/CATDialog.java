/*
 * Stand-in for the ENOVIA LCA host's dialog framework (catjdialog), not the real host: the base
 * of dialogs and widgets: NLS texts of the dialog, title, visibility, callbacks dispatched by
 * reflection on the registered method name.
 */
package com.dassault_systemes.catjdialog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class CATDialog implements CATCallbackSource<CATNotification> {

	public String _name = "";
	public Properties _nls = new Properties();
	protected String _title = "";
	protected boolean _visible = true, _enabled = true;
	private final List<Object[]> _callbacks = new ArrayList<>();
	private final CATNotification _destroy = new CATNotification("Destroy");

	public String getNLS(String key, String defaultText) {
		return _nls.getProperty(key, defaultText);
	}

	public void setTitle(String title) {
		_title = title;
	}

	public void setVisibility(boolean visible) {
		_visible = visible;
	}

	public void setEnable(boolean enabled) {
		_enabled = enabled;
	}

	public CATNotification getDestroyNotification() {
		return _destroy;
	}

	public void addCallback(CATNotification notification, Object target, String method, Object data) {
		_callbacks.add(new Object[] { notification, target, method, data });
	}

	public boolean hasCallback(CATNotification notification) {
		for (Object[] c : _callbacks)
			if (c[0] == notification)
				return true;
		return false;
	}

	public void sendNotification(CATNotification notification) {
		for (Object[] c : new ArrayList<>(_callbacks))
			if (c[0] == notification)
				try {
					c[1].getClass().getMethod((String) c[2], CATDialog.class, CATNotification.class, Object.class)
							.invoke(c[1], this, notification, c[3]);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
							: new IllegalStateException(e.getCause());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
	}

	/** Host side: whether the user can enter a value. */
	public boolean isEditable() {
		return _visible && _enabled;
	}

	/** Host side: the user enters a value. */
	public void enter(String text) {
	}

	/** Host side: the widget as the portal shows it. */
	public String show() {
		return _title;
	}

	protected String show(String kind, String content) {
		return kind + " " + _name + (_visible ? "" : " (hidden)") + (_enabled ? "" : " (disabled)") + ": " + content;
	}
}
