/*
 * Stand-in for the ENOVIA LCA workflow graph utilities (ewf0graphutil), not the real host: reads the
 * processes and activities of an XPDL workflow template.
 */
package com.dassault_systemes.enovworkflow.ewf0graphutil;

import com.dassault_systemes.enovworkflow.ewf0graphutil.objects.WFProcess;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TemplateReader {

	private final List<WFProcess> _processes = new ArrayList<>();

	public TemplateReader(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		NodeList processes = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "WorkflowProcess");
		for (int i = 0; i < processes.getLength(); i++) {
			Element p = (Element) processes.item(i);
			WFProcess process = new WFProcess(p.getAttribute("Id"), p.getAttribute("Name"));
			NodeList activities = p.getElementsByTagNameNS("*", "Activity");
			for (int j = 0; j < activities.getLength(); j++) {
				Element a = (Element) activities.item(j);
				process.nodes.add(new String[] { a.getAttribute("Id"), a.getAttribute("Name") });
			}
			_processes.add(process);
		}
	}

	public TemplateReader(String path) throws Exception {
		this(new FileInputStream(path));
	}

	/** The template's package of processes. */
	public TemplateReader getPackage() {
		return this;
	}

	public WFProcess getProcess(int index) {
		return _processes.get(index);
	}
}
