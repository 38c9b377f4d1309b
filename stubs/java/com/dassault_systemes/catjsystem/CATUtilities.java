/*
 * Stand-in for the ENOVIA LCA host's system utilities (catjsystem), not the real host.
 */
package com.dassault_systemes.catjsystem;

import java.io.File;

public class CATUtilities {

	/** The file at relPath under dir, or null when there is none. */
	public static File searchFile(String dir, String relPath) {
		File file = new File(dir, relPath);
		return file.isFile() ? file : null;
	}
}
