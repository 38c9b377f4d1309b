/*
 * Writes a process's XML to the response: it builds the document with ENOVWFTemplateXMLWriter from
 * the inherited _dataObj, using the locale of the session's logon token, traces it, and writes it
 * to the writer from getWriter.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfdownloadxml;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.lcajwfcommon.lcajwfgraphcmdimpl.graphutils.ENOVWFTemplateXMLWriter;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajwfcommon.lcajwfcmnservlets.DownloadXMLBase;

import java.io.PrintWriter;
import java.util.Locale;

public class WFProcessDownloadXML extends DownloadXMLBase
{
	private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFProcess.DownloadXML";

	@Override
	public void writeXML()
	{
		
		final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcessDownloadXML::writeXML");
		try
		{
			final Locale locale = LCAJDialogUtils.getLogonToken(_session).getLocale();
			final ENOVWFTemplateXMLWriter util = new ENOVWFTemplateXMLWriter(_dataObj, locale);
			final String xmlFile = util.writeXML();
			trace.println("xmlFile = ["+xmlFile+"]");
			final PrintWriter pw = getWriter();
			pw.write(xmlFile);
			pw.flush();
		} catch (Exception e)
		{
			// An exception at any step is only traced, so the writer may receive no XML at all.
			trace.printError(e);
		} finally
		{
			trace.endMethod();
		}
	}
}
