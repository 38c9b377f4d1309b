/*
 * Rule predicate that reports whether interoperability is switched on, read from the
 * VPMInteropActivate entry of the VPMInteropAct properties. The object and both contexts are
 * ignored, so every object gets the same answer.
 */
package com.ds.lcajworkflow.lcajwfcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.PropertyManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;

public class IsVpmInterop extends LCACommandRulePredicate {

	private final static String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.IsVpmInterop";

	public IsVpmInterop() {
		super();
	}

	public boolean evaluate(ENOVIDataObject obj, PPRRuleContext rule_context,
			PPRObjectContext object_context) {

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"IsVpmInterop::evaluate");

		try {
			String isActive = PropertyManager.getStringValue(
					"VPMInteropAct",
					"VPMInteropActivate", null);

			// Only the exact, case-sensitive string True enables the rule; values such as true or
			// TRUE give false.
			if (isActive.equals("True")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any exception is traced and turns into false, so a failed lookup leaves the rule
			// disabled.
			trace.printError(e);
			return false;
		} finally {
			trace.endMethod();
		}

	}

}
