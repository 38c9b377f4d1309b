/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: the base of
 * menu commands. Its parameters hold the selection (UUID) and the options of the menu entry.
 */
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.Hashtable;

import standin.Portal;

public abstract class LCABaseCommand {

	public Hashtable<String, Object> _parms = new Hashtable<>();

	public abstract void execute(CATSession session);

	public Object getParameter(String name) {
		return _parms.get(name);
	}

	public ENOVILogonToken getLogonToken(CATSession session) {
		return Portal.token;
	}

	public String[] getUUIDs(CATSession session) {
		return (String[]) _parms.getOrDefault("UUID", new String[0]);
	}

	public ENOVIDataObject[] getObjects(CATSession session) {
		String[] uuids = getUUIDs(session);
		ENOVIDataObject[] objects = new ENOVIDataObject[uuids.length];
		for (int i = 0; i < uuids.length; i++)
			objects[i] = Portal.object(uuids[i]);
		return objects;
	}

	public ENOVIDataObject getSingleObject(CATSession session) {
		return Portal.object(getSingleObjectUUID(session));
	}

	/** The first selected object's UUID, or null when nothing is selected. */
	public String getSingleObjectUUID(CATSession session) {
		String[] uuids = getUUIDs(session);
		return uuids.length > 0 ? uuids[0] : null;
	}

	public PortalUID[] getPortalUIDs(CATSession session) {
		String[] uuids = getUUIDs(session);
		PortalUID[] uids = new PortalUID[uuids.length];
		for (int i = 0; i < uuids.length; i++)
			uids[i] = new PortalUID(uuids[i]);
		return uids;
	}

	public void replaceParmUUIDs(Hashtable<String, Object> parms, String[] uuids) {
		parms.put("UUID", uuids);
	}

	public void showStatusMessage(CATSession session, boolean ok) {
		Portal.status(ok);
	}

	public void raiseObjectUpdatedNotification(CATSession session, ENOVIDataObject obj) {
		Portal.updated(obj);
	}

	public void stackSingleObjectDialog(CATSession session, String dialog, boolean reserved) {
		stackSingleObjectDialog(session, dialog, null, reserved);
	}

	public void stackSingleObjectDialog(CATSession session, String dialog, String options) {
		stackSingleObjectDialog(session, dialog, options, false);
	}

	public void stackSingleObjectDialog(CATSession session, String dialog, String options, boolean reserved) {
		String uuid = getSingleObjectUUID(session);
		stackDialog(session, dialog, (uuid == null ? "" : "UUID=" + uuid + ";") + (options == null ? "" : options), reserved);
	}

	public void stackDialog(CATSession session, String dialog, String options, boolean reserved) {
		Portal.stack(dialog, options, this);
	}

	public void stackEntityDialog(CATSession session, String dialog, Object entity, boolean reserved) {
		stackDialog(session, dialog, null, reserved);
	}

	public void activateMultiObjectDialog(CATSession session, String dialog, Object options, boolean reserved) {
		String[] uuids = getUUIDs(session);
		stackDialog(session, dialog, uuids.length == 0 ? null : "UUID=" + String.join(";UUID=", uuids), reserved);
	}
}
