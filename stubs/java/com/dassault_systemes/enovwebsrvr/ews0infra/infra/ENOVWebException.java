/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: an error of
 * the server.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVWebException extends Exception {

	public ENOVWebException(String message) {
		super(message);
	}
}
