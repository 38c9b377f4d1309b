/*
 * Rule predicate that allows assignment only when the object's first responsible entity is an
 * organization or a role. A WFProcess is checked through its ProcessResponsible relation and every
 * other type through Performer. A null object, no related objects or any exception gives false.
 */
package com.ds.lcajworkflow.lcajwfcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;

public class CanAssign extends LCACommandRulePredicate {

	private final static String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.CanAssign";

	public CanAssign() {
		super();
	}

	public boolean evaluate(ENOVIDataObject obj, PPRRuleContext rule_context,
			PPRObjectContext object_context) {

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"CanAssign::evaluate");

		try {
			if (obj != null) {

				String objType = obj.getObjectType();
				trace.println("objType = " + objType);

				ENOVIDataObject[] roles;
				// The type name must match WFProcess exactly; any other value, null included,
				// falls through to the Performer relation.
				if ("WFProcess".equals(objType)) {
					roles = obj
							.getRelatedObjects("ProcessResponsible");

				} else {
					roles = obj.getRelatedObjects("Performer");

				}

				if (roles != null && roles.length != 0) {

					// Only the first related object is examined, even when the relation returns
					// several.
					String objTypeRole = (String) roles[0]
							.getAttrValue("V_type");

					// Accepted values are ORG, ORGANIZATION and ROLE, matched exactly and
					// case-sensitively; a null type is rejected.
					if ("ORG".equals(objTypeRole)
							|| "ORGANIZATION".equals(objTypeRole)
							|| "ROLE".equals(objTypeRole)) {

						return true;
					} else {

						return false;
					}

				} else {
					return false;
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
