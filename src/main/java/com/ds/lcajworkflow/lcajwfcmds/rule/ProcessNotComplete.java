/*
 * Rule predicate that passes while the workflow process the object belongs to has not completed.
 * The process is reached through the object's Process relation, and its V_status decides the
 * result. A null object, a relation that does not give exactly one process, or any exception gives
 * false.
 */
package com.ds.lcajworkflow.lcajwfcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;

public class ProcessNotComplete extends LCACommandRulePredicate {

	private final static String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.ProcessNotComplete";

	public ProcessNotComplete() {
		super();
	}

	public boolean evaluate(ENOVIDataObject obj, PPRRuleContext rule_context,
			PPRObjectContext object_context) {

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"ProcessNotComplete::evaluate");

		try {
			if (obj != null) {

				String objType = obj.getObjectType();
				trace.println("objType = " + objType);

				ENOVIDataObject[] processes = obj
						.getRelatedObjects("Process");

				// Zero processes or several processes both count as invalid input, so the rule
				// never chooses among several.
				if (processes == null || processes.length != 1) {
					trace.printError("Invalid input object");
					return false;
				}

				String status = (String) processes[0]
						.getAttrValue("V_status");
				trace.println("status = " + status);

				// Only the exact status Complete counts as complete. A null status therefore makes
				// the rule pass, and so does a status such as Running.
				boolean isComplete = "Complete".equals(status);
				trace.println("isComplete = " + isComplete);

				return !isComplete;

			} else {
				return false;
			}
		} catch (Exception e) {
			trace.printError(e);
			return false;
		} finally {
			trace.endMethod();
		}
	}

}
