/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: the logon
 * token of the user.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.Locale;

public interface ENOVILogonToken {

	Locale getLocale();

	Object getEncryptedPassword();

	ENOVISettings getSettings();
}
