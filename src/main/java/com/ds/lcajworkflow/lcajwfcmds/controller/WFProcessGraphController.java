package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovworkflow.ewf0graphutil.WFProcessReader;
import com.dassault_systemes.enovworkflow.ewf0graphutil.objects.WFProcess;

/**
 * Graph controller for a workflow process read from the current data object. Unlike the template
 * graph, its nodes can be opened to show an ID card.
 */
public class WFProcessGraphController extends WFGraphBaseController {

	/** The name of the trace. */
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcessGraphController";
	
	/** The name of the XML dialog file. */
	private static final String PGRAPH_XMLDLG = "wfProcessGraph";

	/**
	 * Class constructor.
	 */
	public WFProcessGraphController() {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcessGraphController::WFProcessGraphController");

		trace.endMethod();
	}

	 /**
	   * Returns the name of the XML dialog file.
	   *
	   * @return The name of the XML dialog file.
	   */
	protected String getCommandName()
	{
		return PGRAPH_XMLDLG;
	}

	/**
  	 * Gets the workflow process to display.
  	 * 
  	 * @return the workflow process to display. 
  	 */
  	protected WFProcess getWFProcess()
  	{
    	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcessGraphController::getWFProcess");
      
      	try
      	{
      		// A new reader is built on each call, so the process is read from _dataObj again every
      		// time, using the logon locale.
      		WFProcessReader reader = new WFProcessReader(_dataObj, getLogonToken().getLocale());
      		
       		return reader.getProcess();
      	}
      	finally
      	{
      		// This runs on both return and exception, so the traced method is always closed.
      		trace.endMethod();
      	}
  	}

  	/**
  	 * Indicates whether the object represented by a node
  	 * is a sub graph.
  	 * 
  	 * @param nodeType The type of workflow object the node represents.
  	 * @return True if the node is a sub graph, otherwise false.
  	 */
	protected boolean isSubGraph(String nodeType)
	{
		// The BEGIN node is the only node that is not a sub graph.
		return !"BEGIN".equals(nodeType);
	}

	/**
	  * Indicates whether this controller allows a node to be opened.
	  *
	  * @return True if this controller allows a node to be opened.
	  */
	protected boolean supportOpen()
	{
		// This enables node opening; requests then arrive in onOpenNode.
		return true;
	}

	/**
	 * Opens an ID card for the specified node.
	 * 
	 * @param iDialog The dialog that defines the object to edit.
	 * @param iNotification - the node opened 
	 * @param iData The objects that are loaded in the dialog.  This may be null.
	 */
	public void onOpenNode(CATDialog iDialog, CATNotification iNotification, Object iData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcessGraphController::onOpenNode");
		
		try
		{
			trace.println("iDialog = " + iDialog);
			trace.println("iNotification = " + iNotification);
			trace.println("iData = " + iData);
			
			// Other notification types are ignored, because only a graph action carries the node's
			// definition UUID.
			if (iNotification instanceof GraphActionNotification)
			{
				GraphActionNotification graphAction = (GraphActionNotification) iNotification;
				String definitionUUID = graphAction.getData();
				
				trace.println("graphAction data = " + definitionUUID);
				
				// A null or empty UUID opens nothing and leaves the graph dialog in place.
				if (definitionUUID != null && definitionUUID.length() > 0)
				{
					// The graph dialog is unstacked before the ID card is stacked, so the card
					// replaces it rather than opening on top of it.
					unstack();
					stack("lcaIDCardOpen", definitionUUID);
				}
			}
		}
		finally
		{
			trace.endMethod();
		}	
	}
	
}
