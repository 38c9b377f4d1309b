/*
 * Stand-in for the ENOVIA LCA workflow common module's XML writer (lcajwfcommon), not the real
 * host: writes a process object and its activities as an XPDL document.
 */
package com.dassault_systemes.lcajwfcommon.lcajwfgraphcmdimpl.graphutils;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovworkflow.ewf0graphutil.WFProcessReader;
import com.dassault_systemes.enovworkflow.ewf0graphutil.objects.WFProcess;

import java.util.Locale;

public class ENOVWFTemplateXMLWriter {

	private final WFProcess _process;

	public ENOVWFTemplateXMLWriter(ENOVIDataObject process, Locale locale) {
		_process = new WFProcessReader(process, locale).getProcess();
	}

	public String writeXML() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<Package xmlns=\"http://www.wfmc.org/2002/XPDL1.0\"").append(ids(_process.id, _process.name)).append(">\n");
		xml.append(" <WorkflowProcesses>\n  <WorkflowProcess").append(ids(_process.id, _process.name)).append(">\n   <Activities>\n");
		for (String[] node : _process.nodes)
			xml.append("    <Activity").append(ids(node[0], node[1])).append("/>\n");
		return xml.append("   </Activities>\n  </WorkflowProcess>\n </WorkflowProcesses>\n</Package>\n").toString();
	}

	private static String ids(String id, String name) {
		return " Id=\"" + escape(id) + "\" Name=\"" + escape(name) + "\"";
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
