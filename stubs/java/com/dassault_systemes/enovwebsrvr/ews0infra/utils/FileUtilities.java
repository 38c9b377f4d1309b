/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: file
 * utilities.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public class FileUtilities {

	/** The document as text, without its DOCTYPE declaration. */
	public static String filterDTDDefinition(byte[] data) {
		return new String(data, StandardCharsets.UTF_8).replaceFirst("<!DOCTYPE[^\\[>]*(\\[[^\\]]*\\])?\\s*>", "");
	}

	/** The file's text with each key of the replacements replaced by its value. */
	public static CharArrayWriter runInMemoryReplacement(File file, Hashtable<?, ?> replacements, Locale locale) throws IOException {
		String text = Files.readString(file.toPath());
		for (Map.Entry<?, ?> r : replacements.entrySet())
			text = text.replace(String.valueOf(r.getKey()), String.valueOf(r.getValue()));
		CharArrayWriter out = new CharArrayWriter();
		out.write(text);
		return out;
	}
}
