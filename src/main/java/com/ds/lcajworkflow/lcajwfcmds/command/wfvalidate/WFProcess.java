/*
 * Validates the single selected workflow process by sending its UUID to the "ProcessValidateCmd"
 * server command under the session's logon token. It then pushes the command's messages to the
 * session and shows a status message for the boolean result. When nothing is selected, or the
 * selected object's data object cannot be fetched, it only writes a trace line.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfvalidate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFProcess extends LCABaseCommand
{
	private static final String TRACE_NAME					= "LCAJWfCommon.LCAJWfCommonCmds.WFProcess.Validate";
	
	private static final String MSG_FILE					= "LCAJWfCommonMsgs";

	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"WFProcess.Validate::execute");
		try
		{
			String objectUUID = getSingleObjectUUID(session);

			if(null == objectUUID)
			{
				// No object selected
				trace.println("No objects");
			}
			else
			{
				// The client command is created before the data object check, so it is built even
				// when that check ends the command.
				ENOVIClientCommand client = ENOVCommandFactory.createClientCommand("ProcessValidateCmd", getLogonToken(session));
				Object dataobject = LCAJDialogUtils.getDataObject(session, objectUUID);
				
				if(null == dataobject)
				{
					// Selected object could not be retrieved
					trace.println("No objects");
				}
				else
				{
					client.setUUIDParameter("object", objectUUID);

					boolean result = client.execute();
					// Messages are pushed before the status message is shown, whatever the result.
					MessageStack.pushMessages(client, session);
					trace.println("WFProcess validation result = " + result);

					showStatusMessage(session,result);
				}
			}

		}

		catch (Exception exception)
		{
			// Any exception is reduced to a trace line and is neither shown to the user nor
			// rethrown.
			trace.println("Error in WFProcess::execute"+exception.toString());
		}
	}
}
