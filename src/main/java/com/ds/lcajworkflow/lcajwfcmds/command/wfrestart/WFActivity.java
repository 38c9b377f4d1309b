/*
 * Restarts every selected activity with one "WFActivityRestart" server command, which receives all
 * selected UUIDs under the "objects" parameter. The result is shown as a status message, and the
 * command's messages are pushed to the session. On success, an object-updated notification is
 * raised for the object the server returns. Exceptions are not caught here, so they reach the
 * caller once the trace has been closed.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfrestart;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

/**
 * WFActivity is an object oriented command for the bridge used to restart an Activity
 */

public class WFActivity extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFActivity.Restart";
	
	/** 
	 * Restarts the selected activities.
	 */
	public void execute(CATSession catSession)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFActivity.Restart::execute");
		
		try
		{
			String[] uuids = getUUIDs(catSession);
			// Null and empty selections are both treated as having nothing to restart, and no
			// status message is shown.
			if (null == uuids || 0 == uuids.length)
			{
				trace.println("No objects");
				return;
			}
			ENOVIClientCommand restart = ENOVCommandFactory.createClientCommand("WFActivityRestart", getLogonToken(catSession));
			
			
			restart.setUUIDParameter("objects", uuids);
			boolean success = restart.execute();
			MessageStack.pushMessages(restart, catSession);
			trace.println("WFActivityRestart result = " + success);
			showStatusMessage(catSession, success);
			// The server's "object" result is read for the notification only after a successful
			// run.
			if (success)
			{
				// Notify that the object was updated
				raiseObjectUpdatedNotification(catSession, restart.getObjectResult("object"));
			}
		}
		finally
		{
			trace.endMethod();
		}
	}
}
