/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: the document
 * file of an object, as the run declares it.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.Portal;

public class DocumentUtilities {

	/** The content of the object's file, or null when it has none. */
	public static byte[] extractFileByUUID(String uuid, ENOVILogonToken token) throws IOException {
		File file = Portal.files.get(uuid);
		return file == null ? null : Files.readAllBytes(file.toPath());
	}

	/** A stream on the object's file, or null when it has none. */
	public static VaultDocInputStream getVaultDocInputStream(ENOVIDataObject obj, ENOVILogonToken token) throws IOException {
		File file = Portal.files.get(obj.getObjectUUID());
		return file == null ? null : new VaultDocInputStream(file);
	}
}
