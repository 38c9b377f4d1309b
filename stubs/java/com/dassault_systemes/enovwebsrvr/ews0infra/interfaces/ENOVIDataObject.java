/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: a data
 * object of the server, with its attributes, related objects and web type.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import standin.WebType;

public interface ENOVIDataObject {

	Object getAttrValue(String name);

	String getAttrString(String name);

	String getAttrString(ENOVIAttribute attr);

	ENOVIAttribute getAttribute(String name);

	String getObjectUUID();

	String getObjectType();

	String getObjectName();

	ENOVIDataObject[] getRelatedObjects(String relation);

	WebType getType();

	WebType getWebType();

	Object getInterface();
}
