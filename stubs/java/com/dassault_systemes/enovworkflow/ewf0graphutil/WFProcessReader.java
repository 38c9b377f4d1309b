/*
 * Stand-in for the ENOVIA LCA workflow graph utilities (ewf0graphutil), not the real host: reads a
 * process object and its activities (relation Activities) as a graph.
 */
package com.dassault_systemes.enovworkflow.ewf0graphutil;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovworkflow.ewf0graphutil.objects.WFProcess;

import java.util.Locale;

public class WFProcessReader {

	private final WFProcess _process;

	public WFProcessReader(ENOVIDataObject process, Locale locale) {
		_process = new WFProcess(process.getObjectUUID(), process.getObjectName());
		for (ENOVIDataObject activity : process.getRelatedObjects("Activities"))
			_process.nodes.add(new String[] { activity.getObjectUUID(), activity.getObjectName() });
	}

	public WFProcess getProcess() {
		return _process;
	}
}
