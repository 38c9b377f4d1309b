/*
 * Makes the shared "wfAddInputOutput" call with a false flag to the inherited
 * stackSingleObjectDialog. Errors are caught and printed to the trace, not thrown to the caller.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfaddoutput;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFManualActivity extends LCABaseCommand{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFManualActivity.wfAddOut";
	
	public void execute(CATSession env){
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFManualActivity.wfAddInput::execute");
		try{
			String sXMLFile = "wfAddInputOutput";
			boolean bOnlyOne = false;
			// No filter is passed, so this uses the three-argument overload, as the other
			// "wfAddInputOutput" commands do.
			stackSingleObjectDialog(env, sXMLFile, bOnlyOne);
			
		}catch(Exception e){
			trace.printError(e);
		}finally{
			trace.endMethod();
		}
	}

}
