package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.PPRNBJdialog.component.HTMLWriter;
import com.dassault_systemes.PPRNBJdialog.component.WidgetUtils;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATNotificationList;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovworkflow.ewf0graphutil.AppletWriter;

import java.io.Writer;

/**
 * responsible for writing the applet tag that displays the graph
 * wraps an AppletWriter
 */
public class JdgAppletWriter extends HTMLWriter {

    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.JdgAppletWriter";

    private AppletWriter _appWriter;
    private String _start;
    private boolean _subgraph;

    // notifications raised when a graph/node action is received by translateMessage()
    // instantiated by getXXXXNotification()
    private GraphActionNotification _openNodeNotif;
    private GraphActionNotification _closeGraphNotif;
    private GraphActionNotification _subGraphNotif;
    private GraphActionNotification _backNotif;

    /**
     * constructor
     * @param inOwningDialog the dialog owning this component
     * @param inWriter the embedded graphics applet writer
     */
    public JdgAppletWriter(CATDialog inOwningDialog, AppletWriter inWriter) {
        super(inOwningDialog);
        _appWriter = inWriter;
    }

    /**
     * sets the start node
     */
    public void setStart(String inSUID) {
        _start = inSUID;
    }

    /**
     * sets whether the graph is written as a subgraph
     */
    public void setSubgraph(boolean inSubgraph) {
        _subgraph = inSubgraph;
    }

    /**
     * writes the applet html for the graph.
     *
     *  @param iOut the Writer stream on which the html for the applet is written.
     */
    public void writeHTML(Writer iOut) {
        // Without an applet writer nothing is written.
        if (_appWriter == null) {
            return;
        }
        // Start node and subgraph flag are passed as they stand, null and false unless set
        // beforehand.
        _appWriter.writeAppletHtml(_start,  iOut, _subgraph);
    }

    /**
     * notification sent when the Open Node graph action is invoked.
     */
    public CATNotification getOpenNodeNotification() {
        // Created once and reused, so every caller gets the same instance that translateMessage
        // later fires.
        if (_openNodeNotif == null) {
            _openNodeNotif = new GraphActionNotification(GraphActionNotification.ACTION_OPEN);
        }
        return _openNodeNotif;
    }

    /**
     * notification sent when the Close Graph action is invoked.
     */
    public CATNotification getCloseGraphNotification() {
        if (_closeGraphNotif == null) {
            _closeGraphNotif = new GraphActionNotification(GraphActionNotification.ACTION_CLOSE);

        }
        return _closeGraphNotif;
    }

    /**
     * notification sent when the Open subgraph action is invoked.
     */
    public CATNotification getOpenSubGraphNotification() {
        if (_subGraphNotif == null) {
            _subGraphNotif = new GraphActionNotification(GraphActionNotification.ACTION_SUBGRAPH);

        }
        return _subGraphNotif;
    }

    /**
     * notification sent when the Back action is invoked.
     */
    public CATNotification getBackNotification() {
        if (_backNotif == null) {
            _backNotif = new GraphActionNotification(GraphActionNotification.ACTION_BACK);
        }
        return _backNotif;
    }
    /**
     * From HTMLWriter::translateMessage()
     * @param iNotifications list of notifications
     * @param iDialog the HTMLWriter
     * @param iMessage the message picked up in the caller (usually matching one of the GraphAction ACTION_*) */
    public void translateMessage(
        CATNotificationList iNotifications,
        HTMLWriter iDialog,
        String iMessage,
        String iMessageEx) {

        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "JdgAppletWriter::translateMessage");
        try {
            if (trace.isEnabled()) {
                trace.println("iNotifications = " + iNotifications);
                trace.println("iDialog = " + iDialog);
                trace.println("iMessage = " + iMessage);
                trace.println("iMessageEx = " + iMessageEx);
            }
            // the message value will be something like "Open;<NODE-UUID>"
            // we isolate the data part (if any) then forward the notification

            String action = iMessage;
            String data = null;
            // iMessage must not be null. Only a ';' after the first character splits it:
            // "Open;ABC" gives action "Open" and data "ABC". "Close" gives null data.
            int sep = iMessage.indexOf(";");
            if (sep > 0) {
                action = iMessage.substring(0, sep);
                data = iMessage.substring(sep + 1);
            }

            GraphActionNotification notif = null;
            if (GraphActionNotification.ACTION_OPEN.equals(action)) {
                notif = _openNodeNotif;
            } else if (GraphActionNotification.ACTION_CLOSE.equals(action)) {
                notif = _closeGraphNotif;
            } else if (GraphActionNotification.ACTION_SUBGRAPH.equals(action)) {
                notif = _subGraphNotif;
            } else if (GraphActionNotification.ACTION_BACK.equals(action)) {
                notif = _backNotif;
            }
            // An unknown action, or one whose getter was never called, leaves the field null and
            // adds nothing.
            if (notif != null) {
                // set the real param
                notif.setData(data);
                // The notification is attributed to iDialog, the writer passed in by the caller.
                iNotifications.add(iDialog, notif);
                return;
            }
        } finally {
            trace.endMethod();
        }
    }

    /*
     * The following are parameters that can be changed on the AppletWriter.
     * Those are named with the message sent to the caller, not the applet event attached to the UI object.
     */

    /**
     * Returns {@code true} when the open URL is specified
     */
    public boolean setOpenURL(String inOpenURL) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "JdgAppletWriter::setOpenURL");
        try {
            // Open and subgraph URLs end with the placeholder "{0}"; the text that replaces it
            // reaches translateMessage as the data after ';'.
            String url = createGraphActionURL(inOpenURL, GraphActionNotification.ACTION_OPEN + ";{0}");
            if (url != null) {
            	_appWriter.setParameter("openURL", url);
            	return true;
            }
            return false;
        } catch (Exception e)  {
        	// Any failure while building or setting the URL is traced and reported as false.
        	trace.printError(e);
            return false;
        } finally {
        	trace.endMethod();
        }
    }

    /**
     * Returns {@code true} when the close URL is specified
     */
    public boolean setCloseURL(String inCloseURL) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "JdgAppletWriter::setCloseURL");
        try{
            // Close and back carry no data, so their notifications receive null data.
            String url = createGraphActionURL(inCloseURL, GraphActionNotification.ACTION_CLOSE);
            if (url != null) {
            	_appWriter.setParameter("closeURL", url);
            	return true;
            }
            return false;
        } finally {
        	trace.endMethod();
        }
    }

    /**
     * Returns {@code true} when the subgraph URL is specified
     */
    public boolean setOpenSubGraphURL(String inOpenURL) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "JdgAppletWriter::setOpenSubGraphURL");
        try{
            String url = createGraphActionURL(inOpenURL, GraphActionNotification.ACTION_SUBGRAPH + ";{0}");
            if (url != null) {
            	_appWriter.setParameter("graphURL", url);
            	return true;
            }
            return false;
        } finally {
        	trace.endMethod();
        }
    }

    /**
     * Returns {@code true} when the back URL is specified
     */
    public boolean setBackURL(String inBackURL) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "JdgAppletWriter::setCloseURL");
        try{
            String url = createGraphActionURL(inBackURL, GraphActionNotification.ACTION_BACK);
            if (url != null) {
            	_appWriter.setParameter("backURL", url);
            	return true;
            }
            return false;
        } finally {
        	trace.endMethod();
        }
    }

    /**
     * clears the back URL
     */
    public void clearBackURL() {
        _appWriter.setParameter("backURL", null);
    }

    /**
     * builds an url for the GraphActionNotification
     */
    private String createGraphActionURL(String inURL, String inAction) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "JdgAppletWriter::createGraphActionURL");
        try {
            // Only emptiness of inURL matters. For null or "" the setter returns false and leaves
            // the applet parameter unchanged.
            if (inURL == null || inURL.length() == 0)
                return null;
            String msgURL = WidgetUtils.getMessageURL(this);
            trace.println("msgURL = " + msgURL);
            // Plain concatenation with no separator: message URL M gives M + "Open;{0}".
            return msgURL + inAction;

        } finally {
            trace.endMethod();
        }
    }
}
