/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: the settings
 * files, as the run declares them.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import standin.Portal;

public class PropertyManager {

	public static String getStringValue(String file, String key) {
		return getStringValue(file, key, null);
	}

	public static String getStringValue(String file, String key, String defaultValue) {
		return Portal.settings.getOrDefault(file + "/" + key, defaultValue);
	}
}
