/*
 * Asks the server to start early work on the selected manual activities by running
 * WFActivityEarlyWork on every selected UUID. The command's messages are pushed to the session, a
 * status message reflects the boolean result, and an object-updated notification is raised for the
 * object it returns. Unlike the complete command, it sets no state parameter and sends no
 * process-graph notification.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfearlywork;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFManualActivity extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFManualActivity.EarlyWork";
	private static final String MSG_FILE = "wfActivityEarlyWork";
	
	public void execute(CATSession session)
	{
		final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFManualActivity.EarlyWork::execute");
		try
		{
			String[] uuids = getUUIDs(session);
			// A null or empty selection is only traced, and no command is created.
			if (uuids == null || uuids.length == 0)
			{
				trace.println("No objects");
			} else
			{
				final ENOVIClientCommand earlyWork = ENOVCommandFactory.createClientCommand("WFActivityEarlyWork", getLogonToken(session));
				earlyWork.setUUIDParameter("objects", uuids);
				
				//	execute command
				final boolean rc = earlyWork.execute();
				MessageStack.pushMessages(earlyWork, session);

				trace.println("WFActivityEarlyWork result = "+rc);

				showStatusMessage(session, rc);
				// Raised regardless of rc, using the command's "object" result.
				raiseObjectUpdatedNotification(session, earlyWork.getObjectResult("object"));
			}
		} finally
		{
			trace.endMethod();
		}
	}
}
