/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: an attribute
 * of a data object.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIAttribute {

	String getAlias();
}
