/*
 * Stand-in for the ENOVIA LCA application base module (lcajappbase), not the real host: a rule that
 * decides whether a command is offered for an object.
 */
package com.ds.lcajappbase.lcajappbase.rules;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;

public abstract class LCACommandRulePredicate {

	public abstract boolean evaluate(ENOVIDataObject obj, PPRRuleContext ruleContext, PPRObjectContext objectContext);
}
