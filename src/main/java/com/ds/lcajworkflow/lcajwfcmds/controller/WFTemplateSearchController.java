package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.ds.lcajappbase.lcajappcmds.controller.SearchController;

/**
 * Controller class that is used for a search dialog box.
 */
public class WFTemplateSearchController extends SearchController {

	/**
	 *  Set the default type to WorkflowTemplate
	 *  
	 * @param iDialog - the dialog box that this notification came from
	 * @param iNotification - the notification
	 * @param iData - some data or null
	 */
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData) {
		// The base onCreate runs first so its search UI exists before WorkflowTemplate is added as
		// the default V_type criterion.
		super.onCreate(iDialog, iNotification, iData);
		super._searchUI.addDefaultCriteria("V_type", "WorkflowTemplate");
	}
}
