/*
 * Stand-in for the ENOVIA LCA host's servlet manager (catjsystem), not the real host: the
 * portal-relative URI of one of its servlets.
 */
package com.dassault_systemes.catjsystem;

public class CATServletManager {

	public static String getURI(CATSession session, String servlet) {
		return "/portal/" + servlet;
	}
}
