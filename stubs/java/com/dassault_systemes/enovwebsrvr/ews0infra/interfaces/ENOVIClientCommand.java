/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: a command
 * run on the server.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIClientCommand {

	void setUUIDParameter(String name, String uuid);

	void setUUIDParameter(String name, String[] uuids);

	void setParameter(String name, String value);

	void setParameter(String name, Object value);

	void setParameter(String name, Object value, boolean isUUID);

	void setParameter(String name, boolean value);

	boolean execute();

	ENOVIDataObject getObjectResult(String name);

	String[] getStringResults(String name);

	Boolean getBooleanResult(String name);
}
