/*
 * Suspends the selected workflow processes by sending one WFProcessStateChange server command for
 * all their UUIDs. It then reports messages and status to the user. On success, it tells listeners
 * that the returned object changed and asks any registered "wfProcessGraph2" callback to refresh.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfsuspend;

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

/** 
 * Command Class to Suspend a workflow process
 */
public class WFProcess extends LCABaseCommand
{
	/**
	 * Trace help.
	 */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.Suspend";

	/**
	 * There is no catch block, so any exception reaches the caller after endMethod has run in
	 * finally.
	 */
	public void execute (CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "WFProcess.Suspend::execute");

		try
			{
			ENOVIClientCommand cmd;
			ENOVIDataObject process;
			String uuids[] = getUUIDs (session);

			// With nothing selected, the method returns early and no server command is created.
			if (uuids == null || uuids.length == 0)
				{
				trace.println ("No objects");
				return;
				}
			cmd = ENOVCommandFactory.createClientCommand ("WFProcessStateChange", getLogonToken (session));
			cmd.setUUIDParameter ("objects", uuids);
			// Every UUID in the array is sent in this single call with the target state "Suspend".
			cmd.setParameter ("WFPROCESS_STATE", "Suspend");
			boolean success = cmd.execute ();
			// Server messages are pushed before the status is shown, whether the command succeeded
			// or not.
			MessageStack.pushMessages (cmd, session);
			trace.println ("WFProcessStateChange result = " + success);
			showStatusMessage (session, success);

			if (success)
				{
				process = cmd.getObjectResult ("object");
				// The updated-object notification is raised before the null check below. Only the
				// graph refresh depends on a non-null result.
				raiseObjectUpdatedNotification (session, process);

				if (process != null)
					{
					PortalUID myUIDs[] = new PortalUID[ 1];
					myUIDs[ 0] = LCAJPortalUtils.getPortalUID (session, process);
					LCAHookupNotification notification = new LCAHookupNotification (myUIDs, "wfProcessGraph2");
					CATCallbackSource hookup = CATHookup.getHookup (session);

					// The graph notification is sent only when the session has a hookup and that
					// hookup has a callback for it. Otherwise the refresh is skipped.
					if (hookup != null && hookup.hasCallback (notification))
						{
						hookup.sendNotification (notification);
						}
					}
				}
			}
		finally
			{
			trace.endMethod ();
			}
	}
}
