/*
 * Routes the attach command for a workflow activity on its Relation parameter. ActivityInput and
 * ActivityOutput open the shared wfAddInputOutput dialog, whose command name tells it whether to
 * add an input or an output, and any other value falls back to the generic attach.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.lcaattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajappbase.lcajappcmds.command.lcaattach.Generic;

/**
 * Attach objects to a workflow activity
 * 
 */
public class WFActivity extends Generic {
	
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFActivity.lcaattach";
	
	public void execute(CATSession session) 
	{	
	   WSTrace mod = WSTraceMgr.startMethod(TRACE_NAME, 
		        "WFActivity.lcaattach::execute");
		try
		{
			String wfRelation = (String) getParameter("Relation");
			boolean isReserved = false;

			// The null check comes first, so a missing Relation parameter takes the generic attach
			// path instead of throwing.
			if ((wfRelation != null) && wfRelation.equals("ActivityInput"))
			{
				stackSingleObjectDialog(session, "wfAddInputOutput", "WFAddInOutCommandName=wfaddinput", isReserved);
			}
			else if ((wfRelation != null) && wfRelation.equals("ActivityOutput"))
			{
				stackSingleObjectDialog(session, "wfAddInputOutput", "WFAddInOutCommandName=wfaddoutput", isReserved);
			}
			else
			{
				super.execute(session);
			}
		
		} catch(Exception e) {
			// Exceptions are only traced, not rethrown, so the caller sees no failure.
			mod.printError(e);
		} finally {
			mod.endMethod();
		}
	}
}
