/*
 * Stand-in for the ENOVIA LCA web server infrastructure (ews0infra), not the real host: queries that
 * count the repository's objects of a type whose attributes equal the criteria.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;

import java.util.HashMap;
import java.util.Map;

import standin.Portal;

public class ENOVQueryFactory {

	public static ENOVIQuery getQueryEngine(ENOVILogonToken token) throws ENOVWebException {
		return new Query();
	}

	private static class Query implements ENOVIQuery {

		private String _type;
		private boolean _caseSensitive;
		private final Map<String, String> _criteria = new HashMap<>();

		public void initialize(String type) {
			_type = type;
			_criteria.clear();
		}

		public void setCaseSensitive(boolean caseSensitive) {
			_caseSensitive = caseSensitive;
		}

		public void addCriteria(String attribute, String value) {
			_criteria.put(attribute, value);
		}

		public int runQuery() throws ENOVWebException {
			if (_type == null)
				throw new ENOVWebException("query not initialized");
			int count = 0;
			for (ENOVIDataObject obj : Portal.objects.values()) {
				boolean match = _type.equals(obj.getObjectType());
				for (Map.Entry<String, String> c : _criteria.entrySet()) {
					String value = obj.getAttrString(c.getKey());
					match &= value != null && (_caseSensitive ? value.equals(c.getValue()) : value.equalsIgnoreCase(c.getValue()));
				}
				if (match)
					count++;
			}
			return count;
		}
	}
}
