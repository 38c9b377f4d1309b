/*
 * Stand-in for a web type of the ENOVIA LCA portal (not the real host): its alias, the server
 * command of each usage and its attach relationships, as the runner's `type` lines declare them.
 * It serves as the type, the web type and the relationship descriptor of a data object.
 */
package standin;

import java.util.HashMap;
import java.util.Map;

public class WebType {

	String alias;
	String[] attach = {};
	final Map<String, String> commands = new HashMap<>(), attachCommands = new HashMap<>();

	WebType(String name) {
		alias = name;
	}

	public String getAlias() {
		return alias;
	}

	public String getCommandName(String usage) {
		return commands.get(usage);
	}

	public WebType getRels() {
		return this;
	}

	public String[] getAttachRelationships() {
		return attach;
	}

	public String getAttachServerCommand(String relation) {
		return attachCommands.get(relation);
	}
}
