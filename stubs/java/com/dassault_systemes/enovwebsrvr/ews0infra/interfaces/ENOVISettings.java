/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: the server
 * settings.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVISettings {

	String getFullPath(String path);
}
