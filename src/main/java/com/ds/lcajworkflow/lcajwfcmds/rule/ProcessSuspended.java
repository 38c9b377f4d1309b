/*
 * Rule predicate that reports whether a task belongs to a suspended process. It follows the task's
 * "Process" relation and compares that process's V_status attribute with "Suspended". The whole
 * check runs inside a trace, and a null task, an ambiguous relation or any exception all produce
 * false.
 */
package com.ds.lcajworkflow.lcajwfcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;

public class ProcessSuspended extends LCACommandRulePredicate 
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.ProcessSuspended";
	

	public boolean evaluate(  ENOVIDataObject taskObj,
							  PPRRuleContext ruleContext,
							  PPRObjectContext objectContext )
	{
		WSTrace trace =	WSTraceMgr.startMethod( TRACE_NAME, "ProcessSuspended::evaluate" );
		
		// Stays false on every path except one: a single related process whose status is
		// Suspended.
		boolean	bReturn = false;
		
		try
		{
			if ( taskObj != null )
			{
				String	objType = taskObj.getObjectType();
				trace.println( "objType = " + objType );
				
				ENOVIDataObject[] processObjs = taskObj.getRelatedObjects( "Process" );
				
				// Zero related processes, or more than one, leave no single owner to check, so the
				// input is traced as invalid instead of picking one.
				if( processObjs != null && processObjs.length == 1 )
				{
					ENOVIDataObject process = processObjs[0];

					String status = (String) process.getAttrValue("V_status");
					trace.println( "status = " + status );
					
					// With the literal on the left, a null status simply compares unequal instead
					// of throwing; the match is case-sensitive.
					boolean	isSuspended = "Suspended".equals( status );
					trace.println( "isSuspended = " + isSuspended );
					
					bReturn = isSuspended;
				}
				else
				{
					trace.printError("Invalid input object");
				}
				
			}
		}
		catch( Exception ex )
		{
			trace.printError( ex );
		}
		finally
		{
			// In finally so the trace is closed even after a caught exception.
			trace.endMethod();
		}	
		
		return bReturn;
	}
}
