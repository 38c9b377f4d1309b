/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: a query on
 * the objects of a type.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;

public interface ENOVIQuery {

	void initialize(String type);

	void setCaseSensitive(boolean caseSensitive);

	void addCriteria(String attribute, String value);

	int runQuery() throws ENOVWebException;
}
