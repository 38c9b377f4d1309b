/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: a trace of
 * one method. Errors go to standard error; other lines too when WSTRACE is set.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace {

	static final boolean ENABLED = System.getenv("WSTRACE") != null;

	private final String _name;

	WSTrace(String name) {
		_name = name;
	}

	public void println(String line) {
		if (ENABLED)
			System.err.println(_name + ": " + line);
	}

	public void printError(String line) {
		System.err.println(_name + " error: " + line);
	}

	public void printError(Exception e) {
		printError(String.valueOf(e));
		if (ENABLED)
			e.printStackTrace();
	}

	public void endMethod() {
	}

	public boolean isEnabled() {
		return ENABLED;
	}
}
