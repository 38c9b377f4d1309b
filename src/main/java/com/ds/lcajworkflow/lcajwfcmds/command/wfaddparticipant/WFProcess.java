/*
 * Passes "wfAddParticipant" and a false flag to the inherited stackSingleObjectDialog inside a
 * trace scope. Any exception is printed to the trace rather than propagated.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfaddparticipant;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFProcess extends LCABaseCommand{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.wfAddParticipant";
	
	public void execute(CATSession env){
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFD_Process.wfaddparticipant::execute");
		try{
			String sXMLFile = "wfAddParticipant";
			boolean bOnlyOne = false;
			// This is the three-argument overload, with no business filter.
			stackSingleObjectDialog(env, sXMLFile, bOnlyOne);
			
		}catch(Exception e){
			trace.printError(e);
		}finally{
			trace.endMethod();
		}
	}

}
