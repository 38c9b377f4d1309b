/*
 * Stand-in for the ENOVIA LCA portal's front end (not the real host): reads a script of steps,
 * one a line (see README), runs the module's commands, dialogs, rules and logic classes as the
 * portal calls them, and prints one line per event. Traces go to standard error.
 */
package standin;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATNotificationList;
import com.dassault_systemes.catjdialog.CATRadioButton;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.PPRNBJdialog.component.HTMLWriter;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;
import com.ds.lcajwfcommon.lcajwfcmnservlets.DownloadXMLBase;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class Runner {

	private static final String MODULE = "com.ds.lcajworkflow.lcajwfcmds.";

	private final File _base;
	private List<String> _selection = new ArrayList<>();

	private Runner(File base) {
		_base = base;
	}

	public static void main(String[] args) throws Exception {
		File script = args.length > 0 ? new File(args[0]) : null;
		run(new BufferedReader(script == null ? new InputStreamReader(System.in) : new FileReader(script)),
				System.out, script == null ? null : script.getAbsoluteFile().getParentFile());
	}

	/** Runs a script given as text and returns what it printed. */
	public static String run(String script) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		run(new BufferedReader(new StringReader(script)), new PrintStream(bytes, true, "UTF-8"), null);
		return bytes.toString("UTF-8");
	}

	public static void run(BufferedReader in, PrintStream out, File base) throws Exception {
		Portal.reset(out, new File(Runner.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
		Runner runner = new Runner(base);
		for (String line; (line = in.readLine()) != null;) {
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty())
				continue;
			try {
				runner.step(line, line.split("\\s+"));
			} catch (InvocationTargetException e) {
				System.err.println("step '" + line + "' failed: " + e.getCause());
			} catch (Exception e) {
				System.err.println("step '" + line + "' failed: " + e);
			}
		}
		out.flush();
	}

	private void step(String line, String[] t) throws Exception {
		LCABaseController top = Portal.dialogs.peek();
		switch (t[0]) {
		case "object": {
			DataObject obj = new DataObject(t[1], t[2]);
			for (int i = 3; i < t.length; i++) {
				String[] kv = t[i].split("=", 2);
				obj.attributes.put(kv[0], kv[1].contains("|") ? kv[1].split("\\|") : kv[1]);
			}
			Portal.objects.put(t[1], obj);
			break;
		}
		case "link":
			Portal.objects.get(t[1]).relations.computeIfAbsent(t[2], r -> new ArrayList<>())
					.addAll(Arrays.asList(t).subList(3, t.length));
			break;
		case "type": {
			WebType type = Portal.types.computeIfAbsent(t[1], WebType::new);
			for (int i = 2; i < t.length; i++) {
				String[] kv = t[i].split("=", 2);
				if (kv[0].equals("alias"))
					type.alias = kv[1];
				else if (kv[0].equals("attach"))
					type.attach = kv[1].split("\\|");
				else if (kv[0].startsWith("cmd."))
					type.commands.put(kv[0].substring(4), kv[1]);
				else if (kv[0].startsWith("attachcmd."))
					type.attachCommands.put(kv[0].substring(10), kv[1]);
			}
			break;
		}
		case "file":
			Portal.files.put(t[1], new File(t[2]).isAbsolute() ? new File(t[2]) : new File(_base, t[2]));
			break;
		case "setting": {
			String[] kv = t[2].split("=", 2);
			Portal.settings.put(t[1] + "/" + kv[0], kv[1]);
			break;
		}
		case "env": {
			String[] kv = t[1].split("=", 2);
			Portal.env.put(kv[0], kv[1]);
			break;
		}
		case "user":
			Portal.password = t[2];
			break;
		case "server":
			if (t.length > 2 && t[2].equals("fail"))
				Portal.failures.put(t[1], t.length > 3 ? line.split("\\s+", 4)[3] : "refused");
			else
				for (int i = 2; i < t.length; i++) {
					String[] kv = t[i].split("=", 2);
					Portal.answers.computeIfAbsent(t[1], c -> new HashMap<>()).put(kv[0], kv[1]);
				}
			break;
		case "hookup":
			Portal.hookups.add(t[1]);
			break;
		case "select":
			_selection = new ArrayList<>(Arrays.asList(t).subList(1, t.length));
			break;
		case "run":
			run(t);
			break;
		case "rule": {
			LCACommandRulePredicate rule = (LCACommandRulePredicate) Class.forName(MODULE + "rule." + t[1])
					.getDeclaredConstructor().newInstance();
			PPRRuleContext context = new PPRRuleContext();
			context.put("TOKEN", Portal.token);
			for (String uuid : _selection)
				Portal.print("rule " + t[1] + " " + uuid + " "
						+ rule.evaluate(Portal.object(uuid), context, new PPRObjectContext()));
			break;
		}
		case "relations": {
			String kind = t[1].equals("detach") ? "Detach" : "Attach";
			for (String uuid : _selection) {
				DataObject obj = Portal.object(uuid);
				Class<?> logic;
				try {
					logic = Class.forName(MODULE + "controller.logic." + obj.getObjectType() + kind + "Logic");
				} catch (ClassNotFoundException e) {
					logic = Class.forName("com.ds.lcajappbase.lcajappcmds.controller.logic." + kind + "LogicBase");
				}
				Object instance = logic.getName().endsWith("Base") ? logic.getDeclaredConstructor().newInstance()
						: logic.getMethod("Create" + kind + "LogicIF").invoke(null);
				String[] names = (String[]) logic.getMethod("getRelationshipList", ENOVIDataObject.class)
						.invoke(instance, obj);
				Portal.print(("relations " + uuid + " " + String.join(" ", names)).trim());
			}
			break;
		}
		case "download":
			if (Portal.downloadURL != null) {
				String url = Portal.downloadURL;
				String servlet = url.substring(url.indexOf("/servlet/") + 9, url.indexOf('?'));
				DownloadXMLBase download = (DownloadXMLBase) Class.forName(servlet).getDeclaredConstructor().newInstance();
				Portal.print(download.serve(Portal.session, Portal.object(url.substring(url.indexOf("UUID=") + 5))).trim());
			}
			break;
		case "set": {
			CATDialog w = widget(top, t[1]);
			if (w == null || !w.isEditable()) {
				Portal.message(2, t[1] + " cannot be set");
				break;
			}
			if (w instanceof CATRadioButton)
				for (CATDialog r : top.widgets())
					if (r instanceof CATRadioButton)
						((CATRadioButton) r).setState(r == w);
			w.enter(t.length > 2 ? line.split("\\s+", 3)[2] : "");
			break;
		}
		case "pick":
			((CATTable) widget(top, CATTable.class)).pick(Arrays.copyOfRange(t, 1, t.length));
			break;
		case "sort":
			((CATTable) widget(top, CATTable.class)).sort(Integer.parseInt(t[1]), !"desc".equals(t[2]));
			showAgain(top);
			break;
		case "click": {
			CATNotificationList list = new CATNotificationList();
			for (CATDialog w : top.widgets())
				if (w instanceof CATFrame)
					for (CATDialog child : ((CATFrame) w).children())
						if (child instanceof HTMLWriter)
							((HTMLWriter) child).translateMessage(list, (HTMLWriter) child, line.split("\\s+", 2)[1], null);
			list.dispatch();
			showAgain(top);
			break;
		}
		case "ok":
			top.onOK(top.box(), new CATNotification("OK"), null);
			showAgain(top);
			break;
		case "cancel":
			top.onCancel(top.box(), new CATNotification("Cancel"), null);
			showAgain(top);
			break;
		default:
			System.err.println("unknown step: " + line);
		}
	}

	private void run(String[] t) throws Exception {
		int i = 2;
		String type = t.length > 2 && !t[2].contains("=") ? t[i++] : null;
		if (type == null && !_selection.isEmpty() && Portal.object(_selection.get(0)) != null)
			type = Portal.object(_selection.get(0)).getObjectType();
		Class<?> cls;
		try {
			cls = Class.forName(MODULE + "command." + t[1] + "." + type);
		} catch (ClassNotFoundException e) {
			cls = Object.class;
		}
		if (!LCABaseCommand.class.isAssignableFrom(cls)) {
			Portal.print("no command " + t[1] + " for " + type);
			return;
		}
		LCABaseCommand command = (LCABaseCommand) cls.getDeclaredConstructor().newInstance();
		command._parms.put("UUID", _selection.toArray(new String[0]));
		for (; i < t.length; i++)
			command._parms.put(t[i].split("=", 2)[0], t[i].split("=", 2)[1]);
		Portal.currentCommand = t[1];
		command.execute(Portal.session);
	}

	/** Shows the dialog again when the user's step left it on top. */
	private static void showAgain(LCABaseController c) {
		if (Portal.dialogs.peek() == c)
			Portal.show(c);
	}

	private static CATDialog widget(LCABaseController c, Object nameOrType) {
		for (CATDialog w : c.widgets())
			if (nameOrType.equals(w._name) || nameOrType.equals(w.getClass()))
				return w;
		return null;
	}
}
