/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: a stream on a
 * document file of the vault.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VaultDocInputStream extends FileInputStream {

	public VaultDocInputStream(File file) throws IOException {
		super(file);
	}
}
