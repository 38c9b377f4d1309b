/*
 * Reuses the document creation controller to create workflow templates. It keeps all of the
 * parent's creation behavior and changes only two answers: allowsURL returns false, so URL input
 * is not allowed, and getDocumentType fixes the type to WorkflowTemplate. The constructor only
 * opens and closes a trace.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajctntmgmt.lcajctntmgmtcmds.controller.DocumentCreateController;

public class WFTemplateCreateController extends DocumentCreateController {
    
	/** The name of the trace. */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFTemplateCreateController";

	/**
	 * Constructor
	 */
	public WFTemplateCreateController() {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFTemplateCreateController::WFTemplateCreateController");
		trace.endMethod();
	}

	/**
	 * This command does not allow URLs.
	 */
	protected boolean allowsURL()
	{
		return false;
	}
	
	/**
	 * Define the document type.
	 */
	protected String getDocumentType()
	{
		return "WorkflowTemplate";
	}
	
}
