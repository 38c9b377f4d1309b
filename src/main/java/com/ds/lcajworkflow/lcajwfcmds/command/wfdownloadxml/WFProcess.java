/*
 * Validates one workflow process with ProcessValidateCmd and, only if validation returns true,
 * shows the download URL for its XML through the inherited showDownloadURL. A selection of zero or
 * several UUIDs, a null command, or a UUID that LCAJDialogUtils.getDataObject cannot resolve ends
 * the method early. Any exception is only traced, and the trace is closed in finally.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfdownloadxml;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajwfcommon.lcajwfbase.command.WFDownloadXMLBase;

public class WFProcess extends WFDownloadXMLBase
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.DownloadXML";
	
	@Override
	public void execute(CATSession session)
	{
		final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcess.DownloadXML::execute");
		try
		{
			final String[] uuids = getUUIDs(session);
			
			//Process can be downloaded only one XML at a time
			if (uuids == null || uuids.length != 1)
			{
				trace.printError("bad uuid list: "+uuids);
				return;
			}
			
			final String uuid = uuids[0];
			
			//	First see if this process is valid
			final ENOVIClientCommand validate = ENOVCommandFactory.createClientCommand("ProcessValidateCmd", getLogonToken(session));
			if (null == validate)
			{
				return;
			}
			// Checked before the parameter is set, so a UUID with no data object never reaches the
			// validation command.
			if(null  == LCAJDialogUtils.getDataObject(session,uuid))
			{
			    trace.println("No objects");
			    return;
			}
			validate.setUUIDParameter("object", uuid);
			final boolean rc = validate.execute();
			// Messages and the status line are shown whether validation passes or fails; only a
			// true result leads on to the download.
			MessageStack.pushMessages(validate, session);
			showStatusMessage(session, rc);
			// if process is valided, then download the XML
			if (rc)
			{
				showDownloadURL(session, uuid);
			}
		}catch(Exception e){
			trace.printError(e);

		} finally
		{
			trace.endMethod();
		}
	}
}
