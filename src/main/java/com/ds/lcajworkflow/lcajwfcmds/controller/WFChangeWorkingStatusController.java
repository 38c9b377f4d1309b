/*
 * Drives a dialog that moves an activity through its working-status transitions. onDocumentChanged
 * shows the object's V_workingStatus in a label and fills a combo box with the transition names
 * returned by GetActivityTransitionsCmd; with none, the dialog closes and reports
 * Message.NoTransitions. onOK sends the chosen transition to ApplyActivityTransitionCmd for the
 * same object UUID and, on success, raises an object-updated notification carrying the command's
 * returned object.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Arrays;

public class WFChangeWorkingStatusController extends LCASingleObjectDialogController
{
    private final static String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFChangeWorkingStatusController";


    public CATLabel _status;
    public CATComboBox _transitions;


    public WFChangeWorkingStatusController()
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
                                               "WFChangeWorkingStatusController::WFChangeWorkingStatusController");
        trace.endMethod();
    }


    public void onDocumentChanged(CATDialog dialog, CATNotification obj, Object ctx)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
                                               "WFChangeWorkingStatusController::onDocumentChanged");
        try
        {
            // A status that cannot be read is shown as n/a rather than closing the dialog; only
            // the transition list decides whether it stays open.
            String status = getCurrentStatus();
            if (status == null)
                status = "n/a";

            _status.setTitle(status);

            String[] transitions = getTransitions();
            // A failed command and a null result both arrive here as null, and an empty array is
            // handled the same way.
            if (transitions == null || transitions.length == 0)
            {
                trace.printError("No transitions");
                unstack();
                pushErrorMessage("Message.NoTransitions");
                showStatusMessage(false);
                return;
            }

            _transitions.setItems(transitions);
        }
        finally
        {
            trace.endMethod();
        }
    }


    /**
     * Reads V_workingStatus from the data object looked up by the dialog's object UUID, returning
     * null when that lookup fails.
     */
    private String getCurrentStatus()
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
                                               "WFChangeWorkingStatusController::getCurrentStatus");
        try
        {
            ENOVIDataObject data = getDataObject(getObjectUUID());
            if (data == null)
            {
                trace.printError("Failed to get data object");
                return null;
            }

            String status = data.getAttrString("V_workingStatus");
            trace.println("status = " + status);
            return status;
        }
        finally
        {
            trace.endMethod();
        }
    }


    /**
     * Runs GetActivityTransitionsCmd for the current object UUID and returns its transitions
     * string results.
     */
    private String[] getTransitions()
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
                                               "WFChangeWorkingStatusController::getTransitions");
        try
        {
            ENOVIClientCommand command = ENOVCommandFactory.createClientCommand("GetActivityTransitionsCmd", getLogonToken());

            command.setUUIDParameter("object", getObjectUUID());

            boolean ok = command.execute();
            trace.println("GetActivityTransitionsCmd command ok = " + ok);

            // Only a failed execution forwards the command's messages to the session; a successful
            // call that returns no transitions is just traced.
            if (!ok)
            {
                MessageStack.pushMessages(command, _session);
                return null;
            }

            String[] transitions = command.getStringResults("transitions");
            trace.println("transitions = " + Arrays.toString(transitions));

            if (transitions == null)
            {
                trace.printError("No results from GetActivityTransitionsCmd command");
                return null;
            }

            return transitions;
        }
        finally
        {
            trace.endMethod();
        }
    }


    public void onOK(CATDialog dialog, CATNotification obj, Object ctx)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFChangeWorkingStatusController::onOK");
        try
        {
            // The combo box's current selection is passed as is as the transition parameter.
            String transition = _transitions.getSelection();
            trace.println("transition = " + transition);

            ENOVIClientCommand command = ENOVCommandFactory.createClientCommand("ApplyActivityTransitionCmd", getLogonToken());

            command.setUUIDParameter("object", getObjectUUID());
            command.setParameter("transition", transition);

            boolean ok = command.execute();
            trace.println("ApplyActivityTransitionCmd command ok = " + ok);

            // Messages are pushed and the status shown before unstacking, and the notification
            // fires only after a successful apply.
            MessageStack.pushMessages(command, _session);
            showStatusMessage(ok);

            unstack();

            if (ok)
                raiseObjectUpdatedNotification(command.getObjectResult("object"));
        }
        finally
        {
            trace.endMethod();
        }
    }
}
