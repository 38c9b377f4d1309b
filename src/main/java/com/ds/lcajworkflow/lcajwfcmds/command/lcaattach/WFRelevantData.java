package com.ds.lcajworkflow.lcajwfcmds.command.lcaattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Attach relevant data to workflow process
 * 
 */
public class WFRelevantData extends LCABaseCommand {

	/**
	 * routes wf relevant data addition depending on type passed
	 * 
	 * @param session the current CATIA session
	 */
	public void execute(CATSession session) {
	
		boolean isReserved = false;

		// get selected objects
		ENOVIDataObject[] sltArray = getObjects(session);
		// Only the first selected object decides the route, even when several are selected.
		if (sltArray[0] != null)
		{
	   	  String type = (String) sltArray[0].getAttrValue("V_type");
		  boolean isVPM = true;

    	  // Documents
		  if (VPMDOCUMENT.equals(type))
		  {
			// Maps the VPM type to the value passed as Type= in the dialog parameters.
			type = "DOCUMENT";
    	  }
		  // CATIA models
		  else if(VPMMODEL.equals(type))
		  {
			type = "CATIA_MODEL";
		  }
		  else
		  {
			isVPM = false;
		  }

		  // only VPM documents and models use the VPM attach dialog
		  if (isVPM)
		  {
			String docID = sltArray[0].getObjectUUID();
			// For a document this gives Adapter=Classic
			// VPM1/Environment=VPMENV1/Type=DOCUMENT/SelectedWidget=SimpleSearch/ObjectType=WFRelevantData/ObjectUUID=
			// followed by its UUID.
			StringBuffer parameters = (new StringBuffer()).append("Adapter=").append(ADAPTER).append("/Environment=").append(ENV).append("/Type=").append(type).append("/SelectedWidget=").append(SEARCHWIDGET).append("/ObjectType=").append(EXTENSION).append("/ObjectUUID=").append(docID);
			stackDialog(session,"wfVPMObjectAttach",parameters.toString(),isReserved);
			// Return so the generic relevant data dialog below is not also stacked.
			return;
		  }

		}

		// Reached for any non-VPM type, or when the first entry is null.
		stackSingleObjectDialog(session,"wfRelevantDataAttach",isReserved);
	}

	private static final String ADAPTER = "Classic VPM1";
	private static final String ENV = "VPMENV1";
	private static final String SEARCHWIDGET = "SimpleSearch";
	private static final String VPMDOCUMENT = "ENOVIA_VPMDocument";
	private static final String VPMMODEL = "ENOVIA_VPMModel";
	private static final String EXTENSION = "WFRelevantData";

}
