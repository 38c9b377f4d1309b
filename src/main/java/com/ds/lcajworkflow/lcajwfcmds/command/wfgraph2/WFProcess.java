/*
 * Shows the wfProcessGraph2 view for the current selection. The selection is resolved to portal
 * UIDs and stored as a volatile session property, and a notification is built from them. If the
 * session hookup has a callback for that notification, the notification is sent to it. Otherwise
 * the dialog is activated directly. With no hookup, nothing is shown. Exceptions are recorded in
 * the trace instead of being thrown.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfgraph2;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class WFProcess extends LCABaseCommand {

	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds." + "WFProcess" + ".graph2";

    public void execute(CATSession session)
    {
    	WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "WFD_Process.Graph2::execute");
    	PortalUID[] portalUIDs = null;

    	try {
	    	portalUIDs = this.getPortalUIDs(session);
	        // Stored before the hookup check, so it is already set whichever branch handles the
	        // request.
	        session.setVolatileProperty("PortalUIDs",portalUIDs);

			LCAHookupNotification notif = new LCAHookupNotification(portalUIDs, "wfProcessGraph2");

			CATCallbackSource<LCAHookupNotification> hookup = 
				(CATCallbackSource<LCAHookupNotification>)CATHookup.getHookup(session);

			if (hookup != null) {
				if (hookup.hasCallback(notif)) {
					hookup.sendNotification(notif);
				}
				else {
					// The dialog gets null as its argument, so only the session property carries
					// the selection here.
					this.activateMultiObjectDialog(session, "wfProcessGraph2", null, false);
				}
			}

    	} catch (Exception exc) {
    		t.printError(exc);
    	} finally {
    		// Runs on success and on a caught exception, so every startMethod is paired with an
    		// endMethod.
    		t.endMethod();
    	}
    }
}
