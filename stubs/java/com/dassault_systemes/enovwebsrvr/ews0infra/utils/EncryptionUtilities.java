/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: a one-way
 * digest (SHA-256) of a password.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class EncryptionUtilities {

	public static String encrypt(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
