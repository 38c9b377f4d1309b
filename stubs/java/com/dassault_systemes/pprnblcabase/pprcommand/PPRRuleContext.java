/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: the context of
 * a command rule (TOKEN: the logon token).
 */
package com.dassault_systemes.pprnblcabase.pprcommand;

import java.util.Hashtable;

public class PPRRuleContext extends Hashtable<String, Object> {
}
