/*
 * Stand-in for a client command of the ENOVIA LCA server (not the real host; no workflow engine):
 * it records its parameters, prints the call, refuses an object that the repository does not
 * hold or a command that the run declared to fail, and answers the results the run declared.
 */
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClientCommand implements ENOVIClientCommand {

	private final String _name;
	private final Map<String, Object> _parms = new LinkedHashMap<>();
	private final Set<String> _uuidParms = new HashSet<>();
	private boolean _done;
	public final List<String> messages = new ArrayList<>();

	public ClientCommand(String name) {
		_name = name;
	}

	public void setUUIDParameter(String name, String uuid) {
		_parms.put(name, uuid);
		_uuidParms.add(name);
	}

	public void setUUIDParameter(String name, String[] uuids) {
		_parms.put(name, uuids);
		_uuidParms.add(name);
	}

	public void setParameter(String name, String value) {
		_parms.put(name, value);
	}

	public void setParameter(String name, Object value) {
		_parms.put(name, value);
	}

	public void setParameter(String name, Object value, boolean isUUID) {
		_parms.put(name, value);
	}

	public void setParameter(String name, boolean value) {
		_parms.put(name, value);
	}

	public boolean execute() {
		String failure = Portal.failures.get(_name);
		StringBuilder line = new StringBuilder("server " + _name);
		for (Map.Entry<String, Object> p : _parms.entrySet()) {
			Object value = p.getValue();
			String[] uuids = value instanceof String[] ? (String[]) value : new String[] { show(value) };
			for (String uuid : uuids)
				if (failure == null && value != null && (_uuidParms.contains(p.getKey()) || value instanceof ENOVIDataObject)
						&& Portal.object(uuid) == null)
					failure = "No object " + uuid;
			line.append(' ').append(p.getKey()).append('=').append(String.join(",", uuids));
		}
		Portal.print(line + " -> " + (failure == null));
		if (failure != null)
			messages.add(failure);
		_done = failure == null;
		return _done;
	}

	private static String show(Object value) {
		return value instanceof ENOVIDataObject ? ((ENOVIDataObject) value).getObjectUUID() : String.valueOf(value);
	}

	private String result(String name) {
		return _done ? Portal.answers.getOrDefault(_name, Map.of()).get(name) : null;
	}

	public ENOVIDataObject getObjectResult(String name) {
		Object named = _parms.containsKey(name) ? _parms.get(name) : _parms.get(name + "s");
		if (named instanceof String[])
			named = ((String[]) named).length > 0 ? ((String[]) named)[0] : null;
		String declared = result(name);
		return !_done ? null : Portal.object(declared != null ? declared : show(named));
	}

	public String[] getStringResults(String name) {
		String value = result(name);
		return value == null ? null : value.split("\\|");
	}

	public Boolean getBooleanResult(String name) {
		String value = result(name);
		return value == null ? null : Boolean.valueOf(value);
	}
}
