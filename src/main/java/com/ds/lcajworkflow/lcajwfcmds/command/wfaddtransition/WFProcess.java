/*
 * Checks for a single selected object before stacking the "wfAddTransition" dialog through the
 * inherited stackSingleObjectDialog. With no selection it logs "No objects" and returns early. The
 * trace scope is still closed in that case.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfaddtransition;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFProcess extends LCABaseCommand{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.addtransition";
	public void execute(CATSession env){
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcess.wfaddtransition::execute");
		try{
			// Only whether this is null is used: the UUID itself is not passed to the dialog call
			// below.
			String sObjSelected = getSingleObjectUUID(env);
			if(null == sObjSelected){
				trace.println("No objects");
				// Returning inside try still runs the finally block, so endMethod is called on
				// this path too.
				return;
			}
			String sXMLFile = "wfAddTransition";
			boolean bOnlyOne = false;
			// An explicit null filter selects the four-argument overload.
			stackSingleObjectDialog(env, sXMLFile, null, bOnlyOne);
		}catch(Exception e){
			trace.printError(e);
		}finally{
			trace.endMethod();
		}
	}

}
