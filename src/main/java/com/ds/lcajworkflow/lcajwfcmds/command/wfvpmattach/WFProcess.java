/*
 * Opens the "wfVPMObjectAttach" dialog for the first selected object. The dialog receives one
 * slash-separated string of name=value pairs: fixed adapter, environment, type and search-widget
 * values, then the object's type and UUID.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfvpmattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFProcess extends LCABaseCommand
{
	private static final String TRACE_NAME					= "LCAJWorkflow.LCAJWfCmds.command.wfvpmattach";

	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"WFProcess.wfvpmattach::execute");
		try
		{
			ENOVIDataObject[] selectedObjs = getObjects(session);

			// Only the first selected object is used.
			String objectUUID = selectedObjs[0].getObjectUUID();
			String objectType = selectedObjs[0].getObjectType();

			// The finished string reads "Adapter=Classic
			// VPM1/Environment=VPMENV1/Type=PART_LIST/SelectedWidget=SimpleSearch/ObjectType=<type>/ObjectUUID=<uuid>".
			String dialogArgs = "Adapter=" + "Classic VPM1";
			dialogArgs = dialogArgs + ("/Environment=" + "VPMENV1");
			dialogArgs = dialogArgs + ("/Type=" + "PART_LIST");
			dialogArgs = dialogArgs + ("/SelectedWidget=" + "SimpleSearch");
			dialogArgs = dialogArgs + ("/ObjectType=" + objectType);
			dialogArgs = dialogArgs + ("/ObjectUUID=" + objectUUID);

			stackDialog(session,"wfVPMObjectAttach",dialogArgs,false);
		}
		finally
		{
			// With no catch block, any exception propagates to the caller after the trace is ended
			// here.
			trace.endMethod();
		}
	}
}
