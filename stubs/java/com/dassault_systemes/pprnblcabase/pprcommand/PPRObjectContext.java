/*
 * Stand-in for the ENOVIA LCA portal base (pprnblcabase), not the real host: the context of
 * the object a command rule is evaluated on.
 */
package com.dassault_systemes.pprnblcabase.pprcommand;

public class PPRObjectContext {
}
