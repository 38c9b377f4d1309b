/*
 * Rule predicate that allows a working status to be selected only when the object has a non-blank
 * working life cycle name and that status is not final. The final check runs the
 * IsWorkingStatusFinal client command with the logon token taken from the rule context. A null
 * object, a missing or null result, or any exception gives false.
 */
package com.ds.lcajworkflow.lcajwfcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;

public class ActiveWorkingStatus extends LCACommandRulePredicate {

	private final static String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.ActiveWorkingStatus";

	public ActiveWorkingStatus() {
		super();
	}

	public boolean evaluate(ENOVIDataObject obj, PPRRuleContext rule_context,
			PPRObjectContext object_context) {

		WSTrace trace = WSTraceMgr
				.startMethod(TRACE_NAME, "ActiveWorkingStatus::evaluate");

		try {
			if (obj != null) {

				String lcName = (String) obj
						.getAttrValue("V_workingLCycleName");
				trace.println("V_workingLCycleName = " + lcName);

				// no life cycle attached, not allowed to select working status
				if (lcName == null) {
					return false;
				}

				if (lcName.trim().length() == 0) {
					return false;
				}

				// check if the current status is a final status

				ENOVIClientCommand command = ENOVCommandFactory
						.createClientCommand("IsWorkingStatusFinal",
								(ENOVILogonToken) rule_context
										.get("TOKEN"));

				command.setParameter("object", obj);

				// The result of execute is only traced; whether the rule passes depends on the
				// isFinal result alone.
				boolean ok = command.execute();
				trace.println("IsWorkingStatusFinal execute = " + ok);

				Boolean isFinal = command.getBooleanResult("isFinal");

				// A missing result is treated like a final status and blocks the selection; only
				// an explicit false allows it.
				if (isFinal == null) {
					return false;
				} else {
					if (isFinal.booleanValue()) {

						return false;

					} else {

						return true;
					}
				}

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
