/*
 * Supplies the relationships a workflow activity may be detached from, using the type's attach
 * relationship list and one shared instance from CreateDetachLogicIF. A suspended activity gets
 * the whole list; in any other status the Split and Join relationships are left out.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajappbase.lcajappcmds.controller.logic.DetachLogicBase;

import java.util.Vector;

public class WFActivityDetachLogic extends DetachLogicBase {

    static private WFActivityDetachLogic _instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    static public WFActivityDetachLogic CreateDetachLogicIF() {
	if (null == _instance) {
	    _instance = new WFActivityDetachLogic();
	}
	return _instance;
    }

    public String[] getRelationshipList(ENOVIDataObject activity) {
	String status = (String) activity.getAttrValue("V_status");
	String[] relationshipList = activity.getWebType().getRels()
	  .getAttachRelationships();
	// Only the exact status Suspended keeps the full list, so a null or other status takes the
	// filtering branch.
	if ("Suspended".equals(status)) {
	    return relationshipList;
	} else {
	    Vector vect = new Vector(relationshipList.length);
	    for (int i = 0; i < relationshipList.length; i++) {
		// Example: the list {Join, Note, Split} yields {Note}, with the order of the kept entries
		// unchanged.
		if (!"Split".equals(relationshipList[i])
		  && !"Join".equals(relationshipList[i])) {
		    vect.addElement(relationshipList[i]);
		}
	    }
	    String[] targetList = new String[vect.size()];
	    vect.copyInto(targetList);
	    return targetList;
	}
    }
}
