/*
 * Stand-in for the ENOVIA LCA portal and its server (not the real host): the state of one run
 * of the runner (object repository, web types, document files, settings, environment, user,
 * declared server answers, client hookups, session, stacked dialogs) and the lines it prints.
 */
package standin;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVISettings;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.EncryptionUtilities;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class Portal {

	private static final String[] LEVELS = { "info", "warning", "error" };

	public static PrintStream out = System.out;
	public static final Map<String, DataObject> objects = new LinkedHashMap<>();
	public static final Map<String, WebType> types = new LinkedHashMap<>();
	public static final Map<String, File> files = new HashMap<>();
	public static final Map<String, String> settings = new HashMap<>();
	public static final Map<String, String> env = new HashMap<>();
	public static final Map<String, Map<String, String>> answers = new HashMap<>();
	public static final Map<String, String> failures = new HashMap<>();
	public static final Set<String> hookups = new HashSet<>();
	public static final Deque<LCABaseController> dialogs = new ArrayDeque<>();
	public static CATSession session = new CATSession();
	public static String password, downloadURL, currentCommand;

	/** The logged-on user's token. */
	public static final ENOVILogonToken token = new ENOVILogonToken() {
		public Locale getLocale() {
			return Locale.US;
		}

		public Object getEncryptedPassword() {
			return password == null ? null : EncryptionUtilities.encrypt(password);
		}

		public ENOVISettings getSettings() {
			return path -> new File(env.get("CATInstallPath"), path).getPath();
		}
	};

	private Portal() {
	}

	/** Starts a new run printing on the given stream. */
	public static void reset(PrintStream stream, String installPath) {
		out = stream;
		objects.clear();
		types.clear();
		files.clear();
		settings.clear();
		env.clear();
		answers.clear();
		failures.clear();
		hookups.clear();
		dialogs.clear();
		session = new CATSession();
		password = downloadURL = currentCommand = null;
		env.put("CATInstallPath", installPath);
	}

	public static void print(String line) {
		out.println(line);
	}

	public static DataObject object(String uuid) {
		return uuid == null ? null : objects.get(uuid);
	}

	public static WebType type(String name) {
		WebType type = types.get(name);
		return type != null ? type : new WebType(name);
	}

	public static void status(boolean ok) {
		print("status " + (ok ? "succeeded" : "failed"));
	}

	public static void updated(ENOVIDataObject obj) {
		if (obj != null)
			print("updated " + obj.getObjectUUID());
	}

	public static void message(int level, String text) {
		print("message " + LEVELS[Math.max(0, Math.min(level, 2))] + " " + text);
	}

	/**
	 * Stacks a dialog. The init string holds ';'-separated tokens: UUID=x or a bare uuid names the
	 * object(s), key=value gives a parameter, a bare key takes the session property of that name.
	 * A dialog defined in dialogs/NAME.properties gets its controller; any other is only printed.
	 */
	public static void stack(String name, String init, Object commandObject) {
		Hashtable<String, Object> parms = new Hashtable<>();
		StringBuilder on = new StringBuilder(), opts = new StringBuilder();
		for (String tok : init == null ? new String[0] : init.split(";")) {
			int eq = tok.indexOf('=');
			Object prop = eq < 0 ? session.getProperty(tok) : null;
			if (tok.isEmpty())
				continue;
			if (eq > 0 && !tok.startsWith("UUID=") || prop != null) {
				parms.put(eq > 0 ? tok.substring(0, eq) : tok, prop != null ? prop : tok.substring(eq + 1));
				opts.append(' ').append(tok);
			} else {
				parms.putIfAbsent("UUID", tok.substring(eq + 1));
				on.append(' ').append(tok.substring(eq + 1));
			}
		}
		if (commandObject != null)
			parms.putIfAbsent("LCACommandObject", commandObject);
		print("dialog " + name + (on.length() > 0 ? " on" + on : "") + opts);
		try (InputStream in = Portal.class.getResourceAsStream("/dialogs/" + name + ".properties")) {
			if (in == null)
				return;
			Properties definition = new Properties();
			definition.load(in);
			LCABaseController c = (LCABaseController) Class.forName(definition.getProperty("controller"))
					.getDeclaredConstructor().newInstance();
			c.bind(name, definition, parms, session);
			dialogs.push(c);
			c.onCreate(c.box(), null, null);
			if (dialogs.contains(c))
				c.onDocumentChanged(c.box(), null, null);
			if (dialogs.contains(c))
				show(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("dialog " + name, e);
		}
	}

	public static void unstack(LCABaseController c) {
		if (dialogs.remove(c)) {
			print("closed " + c.name());
			for (CATDialog w : c.widgets())
				w.sendNotification(w.getDestroyNotification());
		}
	}

	/** Prints the dialog's title and widgets, one indented line each. */
	public static void show(LCABaseController c) {
		print("  title " + c.box().show());
		for (CATDialog w : c.widgets())
			for (String line : w.show().split("\n"))
				print("  " + line);
	}
}
