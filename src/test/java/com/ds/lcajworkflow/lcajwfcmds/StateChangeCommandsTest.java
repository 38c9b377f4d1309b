package com.ds.lcajworkflow.lcajwfcmds;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import standin.Runner;

/** Jobs A1-A13: state changes and the other server commands, run through the portal stand-in. */
public class StateChangeCommandsTest {

	static final String PROCESS = "object P1 WFProcess V_name=ECO\n";

	/** What the runner prints for the script. */
	static String run(String... lines) throws Exception {
		return Runner.run(String.join("\n", lines) + "\n");
	}

	@Test
	public void abortsTheSelectedProcess() throws Exception {
		assertEquals("server WFProcessStateChange objects=P1 WFPROCESS_STATE=Abort -> true\nstatus succeeded\nupdated P1\n",
				run(PROCESS, "select P1", "run wfabort"));
	}
}
