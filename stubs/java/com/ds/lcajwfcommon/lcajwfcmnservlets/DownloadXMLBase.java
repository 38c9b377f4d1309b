/*
 * Stand-in for the ENOVIA LCA workflow common module (lcajwfcommon), not the real host: the base of
 * servlets that serve an object as XML.
 */
package com.ds.lcajwfcommon.lcajwfcmnservlets;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class DownloadXMLBase {

	protected CATSession _session;
	protected ENOVIDataObject _dataObj;
	private PrintWriter _writer;

	public abstract void writeXML();

	public PrintWriter getWriter() {
		return _writer;
	}

	/** Host side: serves the object and returns what the servlet wrote. */
	public String serve(CATSession session, ENOVIDataObject obj) {
		StringWriter text = new StringWriter();
		_writer = new PrintWriter(text);
		_session = session;
		_dataObj = obj;
		writeXML();
		return text.toString();
	}
}
