/*
 * Controller for the dialog that chooses how a workflow object is transferred. Two radio buttons
 * select the path, and onDocumentChanged preselects the first one and sets the title from the
 * object type. onOK always closes this dialog first, then stacks the follow-up dialog for the
 * selected button. The first button opens the "lcaTransfer" dialog. The second first fetches
 * project, org and role context strings through getContextData, stores them in the session, and
 * opens "wfTransferContext".
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATRadioButton;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * <code>WFTransferTypeSelectController</code> class is a controller for
 * selecting the kind of workflow transfer.
 */
public class WFTransferTypeSelectController extends LCASingleObjectDialogController
{
    // Declare Trace Variable
    private static final String TRACE_NAME =
        "LCAJWorkflow.LCAJWfCmds.WFTransferTypeSelectController";

    public CATDialogBox _dialogBox;
    /**
     * _btn1 selects the "lcaTransfer" path and _btn2 the context-transfer path; when neither is
     * set, onOK only closes this dialog.
     */
    public CATRadioButton _btn1, _btn2;

    /**
     * Default constructor.
     */
    public WFTransferTypeSelectController()
    {
        super();
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "WFTransferTypeSelectController::WFTransferTypeSelectController");
        ws_trace.endMethod();
    }

    /**
     * Dialog open notification callback.
     * 
     * @param dialog
     *            The current dialog.
     * @param notification
     *            The notification sent on document open.
     * @param argumentObject
     *            Passed on to the superclass.
     */
    public void onDocumentChanged(CATDialog dialog, CATNotification notification,
                                  Object argumentObject)
    {
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "WFTransferTypeSelectController::onDocumentChanged");
        try
        {
            super.onDocumentChanged(dialog, notification, argumentObject);

            //set the first button selected
            _btn1.setState(true);

            //set the title
            String title = _dialogBox.getNLS("Title", "Transfer {0}");
            // Only a title with the {0} placeholder is rewritten, with the object type's alias
            // filling in the placeholder.
            if (title.indexOf("{0}") != -1)
            {
                String objType =
                    _dataObj.getType().getAlias();
                title =
                    MessageFormat.format(title, new String[]
                    {
                        objType
                    });
                _dialogBox.setTitle(title);
            }
        }
        finally
        {
            ws_trace.endMethod();
        }
    }

    /**
     * OK button handler.
     */
    public void onOK(CATDialog dialog, CATNotification catnotification,
                     Object obj)
    {
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "WFTransferTypeSelectController::onOK");
        try
        {
            //close this dialog
            unstack();

            if (_btn1.getState())
            {
                //stack the transfer dialog
                String initStr =
                    "LCACommandObject;UUID=" + _dataObj.getObjectUUID();
                initStr += ";showPerson=true";
                initStr += ";showEmail=false";
                initStr += ";showComment=false";
                _session.setProperty("LCACommandObject", _lcaCmdObject);
                stack("lcaTransfer", initStr);
            }
            else if (_btn2.getState())
            {
                Hashtable contextData = getContextData();
                if (contextData == null)
                {
                    // getContextData has already pushed the command's messages when it fails, so
                    // returning here just ends the command.
                    return;
                }

                String initStr =
                    "LCACommandObject;UUID=" + _dataObj.getObjectUUID();
                // The bare ContextData token goes with the session property of the same name,
                // which WFTransferContextController reads back through
                // getParameter("ContextData").
                initStr += ";ContextData";
                _session.setProperty("LCACommandObject", _lcaCmdObject);
                _session.setProperty("ContextData", contextData);

                stack("wfTransferContext", initStr);
            }
            

        }
        finally
        {
            ws_trace.endMethod();
        }
    }

    /**
     * Runs GetRscContextStrings for the project held in the RscProject parameter, with an empty
     * Person value. It returns null after pushing the command messages on failure. On success it
     * returns a Hashtable holding the four result arrays under uuidList, prjList, orgList and
     * roleList.
     */
    private Hashtable getContextData()
    {
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "WFTransferTypeSelectController::getContextData");
        Hashtable dataHash = null;
        try
        {
            //retrieve RSCProject
            String prjName = (String) getParameter("RscProject");

            ENOVIClientCommand command =
                ENOVCommandFactory.createClientCommand("GetRscContextStrings",
                                                       getLogonToken());

            command.setParameter("Person", "");
            command.setParameter("Project", prjName);

            boolean bRet = command.execute();
            if (!bRet)
            {
                MessageStack.pushMessages(command, _session);
                return null;
            }

            //get out results from command
            String prj_list[] =
                command.getStringResults("projectIDs");
            String org_list[] =
                command.getStringResults("orgIDs");
            String role_list[] =
                command.getStringResults("roleIDs");
            String UUID_list[] =
                command.getStringResults("UUIDs");

            //store the parameters
            dataHash = new Hashtable();

            dataHash.put("uuidList", UUID_list);
            dataHash.put("prjList", prj_list);
            dataHash.put("orgList", org_list);
            dataHash.put("roleList", role_list);
        }
        finally
        {
            ws_trace.endMethod();
        }

        return dataHash;
    }

}
