/*
 * Stand-in for the ENOVIA LCA host's session (catjsystem), not the real host: the properties
 * that commands and dialogs keep for the user's session.
 */
package com.dassault_systemes.catjsystem;

import java.util.HashMap;
import java.util.Map;

public class CATSession {

	private final Map<String, Object> _properties = new HashMap<>(), _volatile = new HashMap<>();

	public void setProperty(String name, Object value) {
		_properties.put(name, value);
	}

	public Object getProperty(String name) {
		return _properties.containsKey(name) ? _properties.get(name) : _volatile.get(name);
	}

	public void removeProperty(String name) {
		_properties.remove(name);
	}

	/** A property kept for the next request only. */
	public void setVolatileProperty(String name, Object value) {
		_volatile.put(name, value);
	}
}
