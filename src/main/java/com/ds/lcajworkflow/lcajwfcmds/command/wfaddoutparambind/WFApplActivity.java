/*
 * Runs one dialog-stacking step inside a trace scope: execute passes the name "wfaddParamBinding",
 * the filter "Entity=WFL" and a false flag to the inherited stackSingleObjectDialog. Any exception
 * is logged, not rethrown.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfaddoutparambind;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFApplActivity extends LCABaseCommand{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFApplActivity.wfaddoutparambind";
	
	public void execute(CATSession env){
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFApplActivity.wfaddoutparambind::execute");
		try{
			//Stack the dialog
			String sXMLFile = "wfaddParamBinding";
			String sBusinessFilter = "Entity=WFL";
			boolean bOnlyOne = false;
			
			// This is the four-argument overload. The filter string is the only thing that sets it
			// apart from the three-argument calls in the other commands here.
			stackSingleObjectDialog(env, sXMLFile, sBusinessFilter, bOnlyOne);
			
		}catch(Exception e){
			trace.printError(e);
		}finally{
			// Runs on both the normal and the error path, so every startMethod is paired with an
			// endMethod.
			trace.endMethod();
		}
	}

}
