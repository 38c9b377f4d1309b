/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: maps a
 * server type to the web types declared with that name or alias.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Portal;
import standin.WebType;

public class ENOVWebTypeMapper {

	/** The web types of the server type, or null when none is declared. */
	public static String[] getWebTypes(String type, ENOVILogonToken token) {
		List<String> webTypes = new ArrayList<>();
		for (Map.Entry<String, WebType> t : Portal.types.entrySet())
			if (t.getKey().equals(type) || t.getValue().getAlias().equals(type))
				webTypes.add(t.getKey());
		return webTypes.isEmpty() ? null : webTypes.toArray(new String[0]);
	}
}
