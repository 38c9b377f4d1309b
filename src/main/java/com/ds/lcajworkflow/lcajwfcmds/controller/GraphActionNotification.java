package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATNotification;

/**
 * notification raised when a graph action (open, close, subgraph, back) is invoked
 */
public class GraphActionNotification extends CATNotification {

	/**
	 * translateMessage matches these names exactly and case-sensitively against the text before
	 * ';' in the applet message.
	 */
	public static final String ACTION_OPEN = "Open";
	public static final String ACTION_CLOSE = "Close";
	public static final String ACTION_SUBGRAPH = "SubGraph";
	public static final String ACTION_BACK = "Back";

	private String _data;
	private String _action;

	/**
	 * additional user data, such as a node UUID
	 */
	public void setData(String inSUID) {
		_data = inSUID;
	}

	public String getData() {
		return _data;
	}

	public String getAction() {
		return _action;
	}

	public GraphActionNotification(String inAction) {
		// The notification name is derived from the action, e.g. "GraphActionNotification::Open".
		super("GraphActionNotification::" + inAction);
		_action = inAction;
	}

}
