/*
 * Routes the attach command for a workflow process on its Relation parameter. ProcessInput and
 * ProcessOutput open the wfAddInputOutput dialog with a wfaddinput or wfaddoutput command name,
 * Participants opens the wfAddParticipant dialog, and anything else, including a missing
 * parameter, goes to the generic attach.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.lcaattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajappbase.lcajappcmds.command.lcaattach.Generic;

/**
 * Attach objects to a workflow process
 * 
 */
public class WFProcess extends Generic {
	
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.lcaattach";
	
	public void execute(CATSession session) 
	{	
	   WSTrace mod = WSTraceMgr.startMethod(TRACE_NAME, 
		        "WFProcess.lcaattach::execute");
		try
		{
			String wfRelation = (String) getParameter("Relation");
			boolean isReserved = false;

			if ((wfRelation != null) && wfRelation.equals("ProcessInput"))
			{
				stackSingleObjectDialog(session, "wfAddInputOutput", "WFAddInOutCommandName=wfaddinput", isReserved);
			}
			else if ((wfRelation != null) && wfRelation.equals("ProcessOutput"))
			{
				stackSingleObjectDialog(session, "wfAddInputOutput", "WFAddInOutCommandName=wfaddoutput", isReserved);
			}
			else if ((wfRelation != null) && wfRelation.equals("Participants"))
			{
				// Unlike the input and output cases, no command name parameter is passed here.
				stackSingleObjectDialog(session, "wfAddParticipant", isReserved);
			}
			else
			{
				super.execute(session);
			}
		
		} catch(Exception e) {
			// Failures are only traced, not rethrown.
			mod.printError(e);
		} finally {
			mod.endMethod();
		}
	}
}
