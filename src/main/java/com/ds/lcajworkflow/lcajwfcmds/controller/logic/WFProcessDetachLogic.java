/*
 * Supplies the relationships a workflow process may be detached from, based on its type's attach
 * relationship list, through one shared instance from CreateDetachLogicIF. A suspended process
 * gets the whole list. In any other status, Activities, RelevantData, Applications and Transitions
 * are removed, so structural links stay in place.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajappbase.lcajappcmds.controller.logic.DetachLogicBase;

import java.util.Vector;

public class WFProcessDetachLogic extends DetachLogicBase {

    static private WFProcessDetachLogic _instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    static public WFProcessDetachLogic CreateDetachLogicIF() {
	if (null == _instance) {
	    _instance = new WFProcessDetachLogic();
	}
	return _instance;
    }

    public String[] getRelationshipList(ENOVIDataObject process) {
	String status = (String) process.getAttrValue("V_status");
	String[] relationshipList = process.getWebType().getRels()
	  .getAttachRelationships();
	// Only the exact status Suspended skips the filter; a null status is filtered like any other.
	if ("Suspended".equals(status)) {
	    return relationshipList;
	} else {

	    Vector vect = new Vector(relationshipList.length);
	    for (int i = 0; i < relationshipList.length; i++) {
		// Example: the list {RelevantData, Doc, Applications} yields {Doc}, with the order of the
		// kept entries unchanged.
		if (!"Activities".equals(relationshipList[i])
		  && !"RelevantData".equals(relationshipList[i])
		  && !"Applications".equals(relationshipList[i])
		  && !"Transitions".equals(relationshipList[i])) {
		    vect.addElement(relationshipList[i]);
		}
	    }
	    String[] targetList = new String[vect.size()];
	    vect.copyInto(targetList);
	    return targetList;

	}
    }
}
