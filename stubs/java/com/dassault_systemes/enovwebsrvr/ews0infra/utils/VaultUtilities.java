/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: the vault
 * holding the document files the run declares.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class VaultUtilities {

	public static byte[] getFileFromVault(String vaultDocUUID, ENOVILogonToken token) throws IOException {
		return DocumentUtilities.extractFileByUUID(vaultDocUUID, token);
	}

	/** Copies the vault file to the local path. */
	public static void getFileFromVault(String localPath, String vaultDocUUID, ENOVILogonToken token) throws IOException {
		Files.write(Paths.get(localPath), getFileFromVault(vaultDocUUID, token));
	}
}
