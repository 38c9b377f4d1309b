/*
 * Stand-in for a data object of the ENOVIA LCA server (not the real host): an object of the
 * runner's repository with its attributes and its related objects, in the order declared.
 */
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataObject implements ENOVIDataObject, ENOVIDocument {

	private final String _uuid, _type;
	final Map<String, Object> attributes = new HashMap<>();
	final Map<String, List<String>> relations = new HashMap<>();

	public DataObject(String uuid, String type) {
		_uuid = uuid;
		_type = type;
	}

	public Object getAttrValue(String name) {
		return attributes.get(name);
	}

	public String getAttrString(String name) {
		Object value = attributes.get(name);
		return value instanceof String[] ? String.join("|", (String[]) value) : (String) value;
	}

	public String getAttrString(ENOVIAttribute attr) {
		return getAttrString(attr.getAlias());
	}

	public ENOVIAttribute getAttribute(String name) {
		return () -> name;
	}

	public String getObjectUUID() {
		return _uuid;
	}

	public String getObjectType() {
		return _type;
	}

	public String getObjectName() {
		return getAttrString("V_name");
	}

	public ENOVIDataObject[] getRelatedObjects(String relation) {
		List<ENOVIDataObject> related = new ArrayList<>();
		for (String uuid : relations.getOrDefault(relation, List.of()))
			related.add(Portal.object(uuid));
		return related.toArray(new ENOVIDataObject[0]);
	}

	public WebType getType() {
		return Portal.type(_type);
	}

	public WebType getWebType() {
		return Portal.type(_type);
	}

	public Object getInterface() {
		return this;
	}

	public String getVaultDocUUID() {
		return _uuid;
	}
}
