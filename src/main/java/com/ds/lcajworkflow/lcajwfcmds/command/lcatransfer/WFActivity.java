/*
 * Starts the transfer of a workflow activity by finding its resource project and passing it as the
 * RscProject parameter to the wfTransferTypeSelect dialog. The project comes from the first
 * Performer related to the selected activity. When that gives nothing usable, it comes from the
 * activity's Process instead. The process transfer command overrides getResourceProject, so both
 * commands share execute.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.lcatransfer;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Transfer an activity
 * 
 */
public class WFActivity extends LCABaseCommand {

	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFActivity.Transfer";
	
	/**
	 * runs the command
	 * 
	 * @param session the current CATIA session
	 */
	public void execute(CATSession session) {

		String projectID = getResourceProject(session);

		// A null or empty project stops the command before any dialog is stacked.
		if ((projectID == null) || (projectID.length() == 0))
		{
			WSTraceMgr.printError("Failed to get resource project id");
			return;
		}

		// Stack new Workflow Transfer Type Select dialog
		StringBuffer parameter = (new StringBuffer()).append("RscProject=").append(projectID);

		stackSingleObjectDialog(session,"wfTransferTypeSelect",parameter.toString());

	}


    	/**
    	* return the resource project id of the selected activity
    	*/
   	protected String getResourceProject(CATSession session)
    	{
      	   WSTrace mod = WSTraceMgr.startMethod(TRACE_NAME, "WFActivity::getResourceProject");

	   try
	   {
	      ENOVIDataObject activityObj = getSingleObject(session);

	      if (activityObj == null)
	      {
	         mod.printError("Failed to get activity object");
	         return null;
	      }
	      String rscProject = null;
	      ENOVIDataObject[] relatedActor = activityObj.getRelatedObjects("Performer");

	      // Only the first Performer is read; with none, the project stays null and the process is
	      // consulted.
	      if ((relatedActor != null) && (relatedActor.length > 0))
	         rscProject = (String)relatedActor[0].getAttrValue("V_resourceCtxt");
	      mod.println("activity project = " + rscProject);

	      // A blank value such as spaces also counts as missing, so the process context is used
	      // instead.
	      if ((rscProject == null) || (rscProject.trim().length() == 0))
	      {
	      	// look at process
	      	ENOVIDataObject[] processList = activityObj.getRelatedObjects("Process");

	      	rscProject = (String) processList[0].getAttrValue("V_resourceCtxt");
	      	mod.println("process project " + rscProject);
	      }
	      
	      return rscProject;
	   }
		finally
		{
	   	mod.endMethod();
	   } 
   	}
}
