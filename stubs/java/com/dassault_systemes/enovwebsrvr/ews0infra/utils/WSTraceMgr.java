/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: the trace
 * manager.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr {

	private static final WSTrace GLOBAL = new WSTrace("trace");

	public static WSTrace startMethod(String traceName, String methodName) {
		return new WSTrace(traceName + " " + methodName);
	}

	public static void printError(String line) {
		GLOBAL.printError(line);
	}

	public static void printError(Exception e) {
		GLOBAL.printError(e);
	}

	public static void println(String line) {
		GLOBAL.println(line);
	}
}
