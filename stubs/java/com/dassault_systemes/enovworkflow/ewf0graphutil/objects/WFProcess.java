/*
 * Stand-in for the ENOVIA LCA workflow graph utilities (ewf0graphutil), not the real host: a workflow
 * process as a graph: its id, name and nodes (activities).
 */
package com.dassault_systemes.enovworkflow.ewf0graphutil.objects;

import java.util.ArrayList;
import java.util.List;

public class WFProcess {

	public final String id, name;
	/** Each node: its id and name. */
	public final List<String[]> nodes = new ArrayList<>();

	public WFProcess(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
