/*
 * Completes the selected workflow activities by running the server command WFActivityStateChange
 * with WFACTIVITY_STATE=Complete on every selected UUID. The command's messages go to the session
 * message stack, a status message reflects the boolean result, and an object-updated notification
 * is raised for the returned object. When the command succeeds and returns an object, the first
 * related Process gets a wfProcessGraph2 hookup notification, sent only if a hookup exists with a
 * callback for it. The trace opened at entry is closed in finally.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfcomplete;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFActivity extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFActivity.Complete";

	public void execute(CATSession session)
	{
		final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFActivity.Complete::execute"); 
		try
		{
			String[] uuids = getUUIDs(session);
			// A null or empty selection is only traced, and no server command is created.
			if (uuids == null || uuids.length == 0)
			{
				trace.println("No objects");
			} else
			{
				final ENOVIClientCommand complete = ENOVCommandFactory.createClientCommand("WFActivityStateChange", getLogonToken(session));
				complete.setUUIDParameter("objects", uuids);
				complete.setParameter("WFACTIVITY_STATE", "Complete");
				final boolean rc = complete.execute();
				MessageStack.pushMessages(complete, session);

				trace.println("WFActivityStateChange result = "+rc);

				showStatusMessage(session, rc);
				final ENOVIDataObject obj = complete.getObjectResult("object");
				// Raised whether or not rc is true, with the command's "object" result.
				raiseObjectUpdatedNotification(session, obj);
				
				//	notify process graph that something has changed
				if (rc && obj != null)
				{
					ENOVIDataObject[] proc = obj.getRelatedObjects("Process");
					// Only the first related process is notified, and a null or empty relation
					// skips the graph update.
					if (proc != null && proc.length > 0 && proc[0] != null)
					{
						LCAHookupNotification notification = new LCAHookupNotification(new PortalUID[]{LCAJPortalUtils.getPortalUID(session, proc[0])},
								"wfProcessGraph2");
						CATCallbackSource hookup = CATHookup.getHookup(session);
						if (hookup != null && hookup.hasCallback(notification))
						{
							hookup.sendNotification(notification);
						}
					}
				}
			}
		} finally
		{
			trace.endMethod();
		}
	}
}
