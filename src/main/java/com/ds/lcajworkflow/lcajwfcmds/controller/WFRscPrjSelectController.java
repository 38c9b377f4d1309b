/*
 * Lets the user pick one resource project from a search and sets it as the context of the current
 * object with the server command WFProcessSetContext. runCommand takes the chosen result, reads
 * its V_id and passes it to setResourceProject. That method runs the command, pushes its messages
 * to the session and shows the status. On success it raises an object-updated notification and
 * closes the dialog.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFRscPrjSelectController extends SearchWizardController {

    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFRscPrjSelectController";

    public WFRscPrjSelectController() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFRscPrjSelectController::WFRscPrjSelectController");
        trace.endMethod();
    }

    /**
     * The search is limited to the RscProject type.
     */
    protected String[] getSearchTypes() {
        return new String[] { "RscProject" };
    }

    /**
     * With single selection, runCommand only looks at the first element of the results.
     */
    protected boolean canMultiSelectResults() {
        return false;
    }

    public void runCommand(ENOVIDataObject[] iObjects) {

        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFRscPrjSelectController::runCommand");
        try {
            // Only the first selected object is used. An empty array makes this index throw, and
            // the catch below logs it, so no command runs.
            String prjID = iObjects[0].getAttrString("V_id");
            setResourceProject(prjID);
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
    }

    private void setResourceProject(String iRscPrjID) {

        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFRscPrjSelectController::setResourceProject");
        try {
            trace.println("iRscPrjID = " + iRscPrjID);
            ENOVIClientCommand cmd;
            // The command targets the object from getObjectUUID() and receives the project's V_id
            // string as its Context parameter.
            cmd = ENOVCommandFactory.createClientCommand("WFProcessSetContext", getLogonToken());
            cmd.setUUIDParameter("object", getObjectUUID());
            cmd.setParameter("Context", iRscPrjID);
            boolean ok = cmd.execute();
            MessageStack.pushMessages(cmd, _session);
            trace.println("WFProcessSetContext" + " ok = " + ok);
            // This registers wfrscprjselect for the object's type only when no command is current,
            // so an existing current command is left unchanged.
            if (noCurrentCommand()) {
                setCurrentCommand(super._dataObj.getObjectType(), "wfrscprjselect");
            }
            showStatusMessage(ok);
            // On failure the dialog stays open after the status message.
            if (ok) {
                raiseObjectUpdatedNotification(cmd.getObjectResult("object"));
                unstack();
            }
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
    }
}
