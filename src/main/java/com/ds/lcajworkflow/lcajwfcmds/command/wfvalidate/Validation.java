/*
 * Checks whether the entities named in a stored workflow document exist on the server. validate
 * extracts the document bytes and runs an XSL stylesheet that reduces them to a string of
 * entity:type pairs separated by ';'. Each pair is routed to a server query or command for its
 * type. The outcome is recorded as a Boolean per entity name in the public tables, which the
 * caller reads afterwards. The tables are never cleared, so repeated validate calls on one
 * instance accumulate results. getValidationFields supplies five labels, one for each of the five
 * public tables.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfvalidate;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVDataResolutionFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVISettings;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.DocumentUtilities;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.FileUtilities;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Validation
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.Validation";

	/**
	 * VALID only means validation ran to the end; entities that were not found show up as FALSE
	 * entries in the tables.
	 */
	public final static int VALID = 0;

	public final static int INVALID_DOCUMENT = 1; 

	public final static String VALIDATION_XSL_NAME = "validation.xsl"; 
	private static final String VALIDATION_XSLT = "/WFTemplate/xsl/" + VALIDATION_XSL_NAME; 
	private final static String PAIR_DELIMITER = ";"; 
	private final static String VALUE_DELIMITER = ":"; 

	/**
	 * The five public tables map an entity name to TRUE if it was found and FALSE if it was not.
	 */
	public Hashtable subflowEntities = new Hashtable ();

	public Hashtable organizationEntities = new Hashtable ();

	public Hashtable personEntities = new Hashtable ();

	public Hashtable documentationEntities = new Hashtable ();

	public Hashtable typeEntities = new Hashtable ();

	/**
	 * Maps a parameter name to its declared type, for example "amount~real" stores amount to real.
	 * The second pass in validate reads this map.
	 */
	private Hashtable basicTypes = new Hashtable ();

	/**
	 * Names of lifecycle operation parameters, collected in the first pass and resolved only after
	 * every pair has been read.
	 */
	private Vector lcAppParms = new Vector ();

	private File _xsl;
	/**
	 * A stylesheet given here takes precedence; otherwise validate derives one from the settings
	 * and caches it in _xsl.
	 */
	public void setXSL (File xsl)
	{
		_xsl = xsl;
	}

	/**
	 * Checks the entities referenced by the document with the given UUID.
	 * @return VALID, INVALID_DOCUMENT if the document has no content, or -1 on error.
	 */
	public int validate (String uuid, ENOVILogonToken token)
	{
		ENOVISettings mySettings;

		WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "Validation::validate");

		try
			{
			// A null result means the document has no content, which is reported as
			// INVALID_DOCUMENT before settings are consulted.
			byte[] data = DocumentUtilities.extractFileByUUID (uuid, token);
			if (data == null)
				return INVALID_DOCUMENT;

			mySettings = token.getSettings ();
			if (mySettings == null)
				throw new RuntimeException ("ENOVISettings not implemented");
			if (_xsl == null)
				{
				_xsl = new File (mySettings.getFullPath (VALIDATION_XSLT));
				}

			// If the transform fails, applyXSLT returns null, the tokenizer below throws
			// NullPointerException, and the method returns -1.
			String entityTokens = applyXSLT (data, _xsl);
			trace.println ("entityTokens = " + entityTokens);

			// For example, "user1:HUMAN;Sales:ORGANIZATIONAL_UNIT" yields two pairs. Empty
			// segments between ';' are skipped by StringTokenizer.
			StringTokenizer pairParser = new StringTokenizer (entityTokens, PAIR_DELIMITER);
			while (pairParser.hasMoreTokens ())
				{
				String pair = pairParser.nextToken ();
				trace.println ("entityPair = " + pair);
				StringTokenizer valueParser = new StringTokenizer (pair, VALUE_DELIMITER);

				String entity = valueParser.nextToken ();
				trace.println ("entity = " + entity);

				// A pair without ':' gets an empty type. That matches no branch and only triggers
				// the trace message at the end.
				String type = (valueParser.hasMoreTokens () ? valueParser.nextToken () : ""); 
				trace.println ("type = " + type); 

				if (type.equals ("HUMAN")) 
					{
					if (personExists (token, entity))
						personEntities.put (entity, Boolean.TRUE);
					else
						personEntities.put (entity, Boolean.FALSE);
					}
				else if (type.equals ("ORGANIZATIONAL_UNIT")) 
					{
					if (organizationExists (token, entity))
						organizationEntities.put (entity, Boolean.TRUE);
					else
						organizationEntities.put (entity, Boolean.FALSE);
					}
				else if (type.equals ("SUBFLOW")) 
					{
					if (subflowExists (token, entity))
						subflowEntities.put (entity, Boolean.TRUE);
					else
						subflowEntities.put (entity, Boolean.FALSE);
					}

				else if (type.equals ("DOCUMENTATION")) 
					{
					if (documentationExists (token, entity))
						documentationEntities.put (entity, Boolean.TRUE);
					else
						documentationEntities.put (entity, Boolean.FALSE);
					}
				else if (type.equals ("DECLAREDTYPE")) 
					{
					if (typeExists (token, entity))
						typeEntities.put (entity, Boolean.TRUE);
					else
						typeEntities.put (entity, Boolean.FALSE);
					}
				else if (type.equals ("BASICTYPE")) 
					{
					// The text before the first '~' is the key and the rest is the value. With no
					// '~' or a leading '~', i is -1 or 0 and the entry is ignored.
					int i = entity.indexOf ("~");
					if (i > 0)
						{
						String key = entity.substring (0, i);
						String value = entity.substring (i + 1);
						WSTraceMgr.println ("basic type: [" + key + "] = [" + value + "]");
						basicTypes.put (key, value);
						}
					}
				else if (type.equals ("LIFECYCLE_APPL_PARMS")) 
					{
					// The entity looks like "RDOLifecycleOperation~p1~p2": the first token selects
					// the tool, and only this tool's parameters p1 and p2 are kept.
					StringTokenizer parmParser = new StringTokenizer (entity, "~");
					String toolID = parmParser.nextToken ();
					trace.println ("toolID = [" + toolID + "]");
					if (toolID.equals ("RDOLifecycleOperation")) 
						{
						while (parmParser.hasMoreTokens ())
							{
							String parm = parmParser.nextToken ();
							trace.println ("   parm = [" + parm + "]");
							lcAppParms.addElement (parm);
							}
						}
					}
				else
					{
					WSTraceMgr.println ("Validation not available for this object type!"); 
					}
				}

			String parmName;
			String parmType;
			// This runs after all pairs are read, so a parameter resolves whether its BASICTYPE
			// pair came before or after it. Parameters with no basic type get no entry.
			for (Enumeration e = lcAppParms.elements (); e.hasMoreElements (); /*empty*/)
				{
				parmName = (String) e.nextElement ();
				parmType = (String) basicTypes.get (parmName);
				if (parmType != null)
					{
					// The check uses the parameter's type, but the result is stored in
					// typeEntities under the parameter's name.
					if (lcOperationExists (token, parmType))
						typeEntities.put (parmName, Boolean.TRUE);
					else
						typeEntities.put (parmName, Boolean.FALSE);
					}
				}

			}
		catch (Exception e)
			{
			// Any Exception from extraction, the missing-settings check, parsing or server calls
			// ends validation with -1. Tables may already be partly filled at that point.
			trace.printError (e);
			return -1;
			}
		finally
			{
			trace.endMethod ();
			}

		return VALID;
	}

	/**
	 * Runs the validation stylesheet on the document and strips line breaks from the result.
	 */
	protected String applyXSLT (byte[] inputData, File validationXSL)
	{
		try
			{
			String inDoc = FileUtilities.filterDTDDefinition (inputData);
			// The DTD declaration is filtered out of the document first, and the transform then
			// runs in memory.
			String trimmedDoc = XmlUtilities.runInMemoryXslTransform (new StringReader (inDoc), new FileReader (validationXSL)).toString ();

			char[] trimmedChars = trimmedDoc.toCharArray ();
			StringBuffer fixedBuffer = new StringBuffer (trimmedChars.length);
			// Every '\n' and '\r' is dropped, so the pairs form one line and tokens carry no line
			// breaks.
			for (int i = 0; i < trimmedChars.length; i++)
				{
				if (! (trimmedChars[ i] == '\n' || trimmedChars[ i] == '\r'))
					fixedBuffer.append (trimmedChars[ i]);
				}
			return fixedBuffer.toString ();
			}
		catch (Exception e)
			{
			WSTraceMgr.printError (e);
			return null;
			}
	}

	private boolean personExists (ENOVILogonToken token, String name)
	{
		try
			{
			ENOVIQuery querier = ENOVQueryFactory.getQueryEngine (token);
			querier.initialize ("RscPerson");
			querier.setCaseSensitive (true);
			// The name is uppercased but the query is case-sensitive, so "user1" is matched only
			// as "USER1" in V_id. A count of zero or less means the person is absent.
			querier.addCriteria ("V_id", name.toUpperCase ());
			int ret = querier.runQuery ();
			return ret > 0;
			}
		catch (ENOVWebException e)
			{
			WSTraceMgr.printError (e);
			return false;
			}
	}


	/**
	 * Only ENOVWebException is caught in the other checks; this method has none, so any exception
	 * from the command reaches validate.
	 */
	private boolean typeExists (ENOVILogonToken token, String declaredType)
	{
		// These three VPM types are accepted locally; any other type is checked by a
		// WFTemplateValidate server command.
		if (isVPMType (declaredType))
		return true;
		ENOVIClientCommand cmdValidate = 
		ENOVCommandFactory.createClientCommand ("WFTemplateValidate", token); 
		cmdValidate.setParameter ("declaredType", declaredType); 
		boolean execValidate = cmdValidate.execute ();
		return execValidate;
	}


	private boolean isVPMType (String vpmType)
	{
		if (vpmType.compareTo ("VPM_VPMModel") == 0 
		|| vpmType.compareTo ("VPM_VPMDocument") == 0 
		|| vpmType.compareTo ("VPM_VPMFeature") == 0)
		{
		return true;
		}
		return false;
	}


	/**
	 * Uses the same server command as typeExists, but passes the value as "lcOperation". The
	 * result of execute is the answer.
	 */
	private boolean lcOperationExists (ENOVILogonToken token, String declaredType)
	{
		ENOVIClientCommand cmdValidate = 
		ENOVCommandFactory.createClientCommand ("WFTemplateValidate", token); 
		cmdValidate.setParameter ("lcOperation", declaredType); 
		boolean execValidate = cmdValidate.execute ();
		return execValidate;
	}

	private boolean organizationExists (ENOVILogonToken token, String name)
	{
		try
			{
			ENOVIQuery querier = ENOVQueryFactory.getQueryEngine (token);
			querier.initialize ("RscOrg");
			querier.setCaseSensitive (true);
			// The lookup mirrors personExists: the name is uppercased, the query is
			// case-sensitive, and a count above zero means the organization exists.
			querier.addCriteria ("V_id", name.toUpperCase ());
			int ret = querier.runQuery ();
			return ret > 0;
			}
		catch (ENOVWebException e)
			{
			WSTraceMgr.printError (e);
			return false;
			}
	}

	private boolean subflowExists (ENOVILogonToken token, String documentID)
	{
		try
			{
			ENOVIQuery querier = ENOVQueryFactory.getQueryEngine (token);
			querier.initialize ("Document");
			querier.setCaseSensitive (true);
			// Unlike the person and organization lookups, the ID is not uppercased, and the
			// attribute is spelled V_ID.
			querier.addCriteria ("V_ID", documentID);
			int ret = querier.runQuery ();
			return ret > 0;
			}
		catch (ENOVWebException e)
			{
			WSTraceMgr.printError (e);
			return false;
			}
	}

	private boolean documentationExists (ENOVILogonToken token, String documentID)
	{
		try
			{
			// A null ID or one that is exactly "\n" counts as missing, and no query is run.
			if (documentID != null && !documentID.equals ("\n"))
				{
				ENOVIQuery querier = ENOVQueryFactory.getQueryEngine (token);
				querier.initialize ("Document");
				querier.setCaseSensitive (true);
				querier.addCriteria ("V_ID", documentID);
				int ret = querier.runQuery ();
				return ret > 0;
				}
			else
				{
				return false;
				}
			}
		catch (ENOVWebException e)
			{
			WSTraceMgr.printError (e);
			return false;
			}
	}

	/**
	 * Resolves the UUID to its object and returns that object's V_ID attribute.
	 */
	public String getDocumentID (ENOVILogonToken token, String uuid)
	{
		return ENOVDataResolutionFactory.getDataResolutionEngine (
			token).getObjectFromUUID (uuid).getAttrString ("V_ID");
	}


	/**
	 * Returns a new array each call, listing one label for each of the five public result tables.
	 */
	public String[] getValidationFields ()
	{
		return new String[] 
			{ 
				"Organization", 
				"Person", 
				"Subflow", 
				"Documentation", 
				"Type" }; 
	}

}
