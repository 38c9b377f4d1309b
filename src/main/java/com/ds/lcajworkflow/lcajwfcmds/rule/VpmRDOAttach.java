/*
 * Rule predicate that returns true for certain workflow objects, judged by their object type.
 * Processes, manual activities and activities always qualify. Relevant-data objects qualify only
 * when their V_type attribute is ENOVIA_VPMDocument or ENOVIA_VPMModel.
 */
package com.ds.lcajworkflow.lcajwfcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;

public class VpmRDOAttach extends LCACommandRulePredicate 
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.VpmRDOAttach";
	
	public boolean evaluate(  ENOVIDataObject taskObj,
							  PPRRuleContext ruleContext,
							  PPRObjectContext objectContext )
	{
		WSTrace trace =	WSTraceMgr.startMethod( TRACE_NAME, "VpmRDOAttach::evaluate" );
		
		// A null object, any type not tested below, or a caught exception leaves this false.
		boolean	isOldWay = false;
		
		try
		{
			if ( taskObj != null )
			{
				String objType = taskObj.getObjectType();
				trace.println( "objType = " + objType );
				
				if( "WFProcess".equals( objType ) )
				{
					isOldWay = true;
				}
				else if( "WFManualActivity".equals( objType ) || 
						 "WFActivity".equals( objType ) )
				{
					// Task or activity
					
					isOldWay = true;
				}
				else if( "WFRelevantData".equals( objType ) )
				{
					// V_type is read only for relevant-data objects. Example: V_type
					// ENOVIA_VPMModel gives true, while any other value, or null, gives false.
					String type = (String) taskObj.getAttrValue("V_type");
					
					// RDO 
					if( "ENOVIA_VPMDocument".equals( type ) ||
						"ENOVIA_VPMModel".equals( type ) )
					{
						 isOldWay = true;
					}
					else
					{
						 isOldWay = false;
					}
				}
			}
		}
		catch( Exception ex )
		{
			trace.printError( ex );
		}
		finally
		{
			// In finally so the trace is closed whether the type checks finish or throw.
			trace.endMethod();
		}	
		
		return isOldWay;
	}
}
