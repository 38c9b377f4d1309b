/*
 * Transfers a workflow process by reusing the activity transfer command's execute and overriding
 * only how the resource project is found. The project is read straight from the selected process's
 * V_resourceCtxt attribute, with no performer lookup.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.lcatransfer;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

/**
 * Transfer a process
 * 
 */
public class WFProcess extends WFActivity {

	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.Transfer";
	
   	/**
   	* return the resource project id of the selected process
   	*/
   	protected String getResourceProject(CATSession session)
   	{
   	   WSTrace mod = WSTraceMgr.startMethod(TRACE_NAME, "WFProcess::getResourceProject");

	   try
	   {
	      ENOVIDataObject processObj = getSingleObject(session);

	      if (processObj == null)
	      {
	         mod.printError("Failed to get process object");
	         return null;
	      }
	      // Unlike the activity case, a blank value is returned as is; execute then rejects it
	      // only if it is null or empty.
	      String rscProject = (String)processObj.getAttrValue("V_resourceCtxt");
	      mod.println("process project " + rscProject);

	      return rscProject;
	   }
	   finally
	   {
	      mod.endMethod();
	   }
   	}

}
