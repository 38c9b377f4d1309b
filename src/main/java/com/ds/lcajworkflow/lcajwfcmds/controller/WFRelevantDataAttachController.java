package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebTypeMapper;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

/**
 * Controller to handle a search command from a dialog.  The command is used to
 * attach a search result to a relevant data object.
 */
public class WFRelevantDataAttachController extends SearchWizardController {
	
	/** The name of the trace. */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFRelevantDataEditController";

	/**
	 * If there is a V_type attribute, then use the attribute value for search criteria.
	 */
	protected String[] getSearchTypes() {
		// Null means no type list has been found yet; the default list below fills that case.
		String[] result = null;
		
		/*
		   If there is a V_type value, then use it to constrain the search.
		   If not, use default types.
		*/
		String type = (String) super._dataObj.getAttrValue("V_type");
		
		// Without a V_type value the mapper is not called and the default list applies.
		if (type != null) {
			result = ENOVWebTypeMapper.getWebTypes(type, LCAJDialogUtils.getLogonToken(_dialogBox));
		}
		
		// This also catches a V_type that the mapper cannot map, so the search always has types.
		if (result == null) {
			 result = new String[] {
			 		"WFActivity",
					"WFManualActivity",
					"WFApprovalActivity",
					"WFProcess",
					"WFTemplate",
					"RscProject",
					"Action",
					"ECO",
					"ECR",
					"Document",
					"DocRevision",
					"Folder",
					"TOCFolder",
					"RscOrg",
					"RscRole",
					"RscPerson",
					"Part",
					"PartInstance",
					"ProductClass",
					"ProductComponent",
					"ProductInstance",
					"ProductRootClass",
					"ProductSpecification"
			};
		}
		
		return result;
	}
	
	/**
	 * Disables multi-select results.
	 */
	protected boolean canMultiSelectResults()	{
		// Only one object is attached per run, because runCommand uses only the first selection.
		return false;
	}

	/**
	 * This runs the associated server command after the type selection.
	 * 
	 * @param iObjects - the selected objects.
	 */
	protected void runCommand(ENOVIDataObject[] iObjects) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFRelevantDataEditController::runCommand");
		
		try {
			trace.println("iObjects.length = " + iObjects.length);
			// An empty selection attaches nothing and leaves the dialog open.
			if (iObjects.length < 1) return;

			ENOVIClientCommand cmd;
			String cmdName = "WFAttachRelevantData";

			// Get server command
			String serverCommand = super._dataObj.getWebType().getRels().getAttachServerCommand("RelevantObject");

			if (serverCommand != null) {
				cmdName = serverCommand;
			}
			
			cmd = ENOVCommandFactory.createClientCommand(cmdName, getLogonToken());	
			cmd.setUUIDParameter("object", super._dataObj.getObjectUUID());
			cmd.setUUIDParameter("AttachList", new String[] {iObjects[0].getObjectUUID()});
			
			boolean ok = cmd.execute();
			// Server messages are pushed whether or not the command succeeded.
			MessageStack.pushMessages(cmd, _session);
			trace.println(cmdName + " ok = " + ok);
			
			showStatusMessage(ok);
			
			// On failure the dialog stays stacked so the user can pick again.
			if (ok) {
				// The dialog is unstacked before the update is announced with the object returned
				// by the server.
				unstack();
				raiseObjectUpdatedNotification(cmd.getObjectResult("object"));
			}

		} finally {
			trace.endMethod();
		}
	}

}
