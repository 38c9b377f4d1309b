package com.ds.lcajworkflow.lcajwfcmds.command.lcasearch;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Searches workflow templates
 * 
 */
public class WFTemplate extends LCABaseCommand {
	
	/**
	 * runs the command
	 * 
	 * @param session the current CATIA session
	 */
	public void execute(CATSession session) {
		
		// Stack Workflow Template search dialog
	    stackEntityDialog(session,"wfTemplateSearch",null,false);
	}
}
