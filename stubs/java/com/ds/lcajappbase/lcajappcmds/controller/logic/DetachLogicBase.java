/*
 * Stand-in for the ENOVIA LCA application base module (lcajappbase), not the real host: the logic
 * that gives the relationships the generic detach offers for an object: all of its web type's.
 */
package com.ds.lcajappbase.lcajappcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class DetachLogicBase {

	public String[] getRelationshipList(ENOVIDataObject obj) {
		return obj.getWebType().getRels().getAttachRelationships();
	}
}
