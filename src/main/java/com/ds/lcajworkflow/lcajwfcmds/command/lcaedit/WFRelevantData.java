package com.ds.lcajworkflow.lcajwfcmds.command.lcaedit;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajappbase.lcajappcmds.command.lcaedit.Generic;

/**
 * Edit relevant data reference attributes.
 * 
 */
public class WFRelevantData extends Generic {

	/**
	 * routes wf relevant data edition depending on the process status
	 * 
	 * @param session the current CATIA session
	 */
	public void execute(CATSession session) {
	    boolean isReserved = false;

    	// get selected object
	    ENOVIDataObject[] sltArray = getObjects(session);

	    // Exactly one selected object is required; otherwise the command does nothing.
	    if ((sltArray == null) || (sltArray.length != 1))
		return;

	    ENOVIDataObject[] process = sltArray[0].getRelatedObjects("Process");

	    // The data must link to exactly one process; none or several ends the command silently.
	    if ((process == null) || (process.length != 1))
		return;

	    // suspended process: generic edit, otherwise the relevant data edit dialog
	    String state = (String) process[0].getAttrValue("V_status");
	    
	    // The constant comes first, so a null status takes the relevant data dialog.
	    if ("Suspended".equals(state))
	    {
		super.execute(session);
	    }
	    else
	    {
		stackSingleObjectDialog(session,"wfRelevantDataEdit",isReserved);
	    }	    
    	
	}
}
