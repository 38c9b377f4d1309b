package com.ds.lcajworkflow.lcajwfcmds.command.wfvpmattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajappbase.lcajappcmds.command.lcaattach.Generic;

/**
 * Opens the wfVPMObjectAttach dialog for the first selected object, using fixed adapter,
 * environment, type and widget values.
 */
public class WFActivity extends Generic
{
	private static final String			TRACE_NAME	= "LCAJWorkflow.LCAJWfCmds.WFActivity.wfvpmattach";

	/**
	 * Command main method.  Is called when command is selected. 
	 * Builds an input string with the information required by the "wfVPMObjectAttach" dialog.
	 * The format of the string is "<name1>=<value1>/<name2>=<value2>/.. etc, .."
	 *
	 * @param session - CATSession An interface for accessing CATIA sessions.
	 */
	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"WFActivity.wfvpmattach::execute");
		try
		{
			ENOVIDataObject[] selectedObjs = getObjects(session);

			// An empty or null selection throws here; the catch traces it and no dialog opens.
			String objectUUID = selectedObjs[0].getObjectUUID();
			String objectType = selectedObjs[0].getObjectType();

			String dialogArgs = "Adapter=" + "Classic VPM1";
			dialogArgs = dialogArgs + ("/Environment=" + "VPMENV1");
			dialogArgs = dialogArgs + ("/Type=" + "PART_LIST");
			dialogArgs = dialogArgs + ("/SelectedWidget=" + "SimpleSearch");
			// Type and UUID are inserted unescaped, so the format holds only while they contain no
			// '/' or '='.
			dialogArgs = dialogArgs + ("/ObjectType=" + objectType);
			dialogArgs = dialogArgs + ("/ObjectUUID=" + objectUUID);

			stackDialog(session,"wfVPMObjectAttach",dialogArgs,false);
		}
		catch(Exception e)
		{
			trace.printError(e);
		}
		finally
		{
			trace.endMethod();
		}
	}
}
