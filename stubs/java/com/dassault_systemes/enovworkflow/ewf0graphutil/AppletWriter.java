/*
 * Stand-in for the ENOVIA LCA workflow graph utilities (ewf0graphutil), not the real host: writes the
 * applet tag that shows a process graph: its parameters, start node, subgraph flag and nodes.
 */
package com.dassault_systemes.enovworkflow.ewf0graphutil;

import com.dassault_systemes.enovworkflow.ewf0graphutil.objects.WFProcess;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppletWriter {

	private final WFProcess _process;
	private final String _codeBase;
	private final int _width, _height;
	private final Map<String, String> _parameters = new LinkedHashMap<>();

	public AppletWriter(WFProcess process, String codeBase, int width, int height) {
		_process = process;
		_codeBase = codeBase;
		_width = width;
		_height = height;
	}

	/** Sets a parameter of the applet; null removes it. */
	public void setParameter(String name, String value) {
		if (value == null)
			_parameters.remove(name);
		else
			_parameters.put(name, value);
	}

	public void writeAppletHtml(String start, Writer out, boolean subgraph) {
		StringBuilder html = new StringBuilder("<applet code=\"WFGraph\" codebase=\"" + _codeBase + "\" width=\"" + _width
				+ "\" height=\"" + _height + "\">");
		Map<String, String> parameters = new LinkedHashMap<>(_parameters);
		parameters.put("start", start);
		parameters.put("subgraph", String.valueOf(subgraph));
		StringBuilder nodes = new StringBuilder();
		for (String[] node : _process.nodes)
			nodes.append(nodes.length() > 0 ? ";" : "").append(node[0]).append(':').append(node[1]);
		parameters.put("nodes", nodes.toString());
		for (Map.Entry<String, String> p : parameters.entrySet())
			html.append("<param name=\"").append(p.getKey()).append("\" value=\"").append(p.getValue()).append("\">");
		try {
			out.write(html.append("</applet>").toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
