package com.ds.lcajworkflow.lcajwfcmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Creates a new workflow template
 * 
 */
public class WFTemplate extends LCABaseCommand {
	
	/**
	 * runs the command
	 * 
	 * @param session the current CATIA session
	 */
	public void execute(CATSession session) {
		
		// Stack new Workflow Template dialog
	    stackEntityDialog(session,"wfTemplateCreate",null,false);
	}
}
