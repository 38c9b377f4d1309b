/*
 * Controller for the dialog that changes an object's workflow role and organisation.
 * onDocumentChanged resolves the command name for the "wftransfercontext" usage from the object's
 * web type and sets the title from the object type's alias. It then fills _table from the project,
 * org and role lists that the type-selection dialog placed in ContextData. onOK reads the role and
 * org from the single selected row and runs the resolved command. It then reports the status and
 * closes the dialog, raising an object-updated notification only on success.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajworkflow.lcajwfcmds.model.RscContextTableModel;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * <code>WFTransferContextController</code> class is a controller for the
 * workflow context transfer dialog.
 */
public class WFTransferContextController extends LCASingleObjectDialogController
{
    // Declare Trace Variable
    private static final String TRACE_NAME =
        "LCAJWorkflow.LCAJWfCmds.WFTransferContextController";

    public CATDialogBox _dialogBox;

    public CATTable _table;

    /**
     * Created in onDocumentChanged and read back in onOK to map the selected row key to its role
     * and org cells.
     */
    private RscContextTableModel _tableModel;

    /**
     * Resolved once in onDocumentChanged; onOK creates its client command from this name, so it is
     * only valid after a successful open.
     */
    private String _cmdName;

    /**
     * Default constructor.
     */
    public WFTransferContextController()
    {
        super();
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "WFTransferContextController::WFTransferContextController");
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
                                   "WFTransferContextController::onDocumentChanged");
        try
        {
            // The base class handles the notification first, and _dataObj is read only after that.
            super.onDocumentChanged(dialog, notification, argumentObject);

            if (_dataObj == null)
            {
                ws_trace.printError("Failed to get data object");
                unstack();
                return;
            }

            // When the object's web type has no command for this usage the dialog closes at once,
            // since onOK would have nothing to run.
            _cmdName = _dataObj.getWebType().getCommandName("wftransfercontext");
            ws_trace.println("_cmdName = " + _cmdName);
            if (_cmdName == null)
            {
                ws_trace.printError("Failed to get SIDL command for usage \"wftransfercontext\"");
                unstack();
                return;
            }

            //set the title
            String title = _dialogBox.getNLS("Title", "Transfer {0}");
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
            
            // This is the Hashtable that WFTransferTypeSelectController.getContextData built and
            // stored in the session under "ContextData". Its uuidList entry is not read here.
            Hashtable retHash = (Hashtable) getParameter("ContextData");

            String prj_list[] = (String[]) retHash.get("prjList");
            String org_list[] = (String[]) retHash.get("orgList");
            String role_list[] = (String[]) retHash.get("roleList");

            _tableModel =
                new RscContextTableModel(_dialogBox, prj_list, org_list,
                                         role_list);
            _table.setKeyModel(_tableModel);

            // Column-sort notifications from the table are routed to onColumnSort on the same
            // model that supplies the rows.
            _table.addCallback(_table.getColumnSortNotification(), _tableModel,
                               "onColumnSort", null);

            _table.setSelectionMode(1);
            _table.setMultipleSelection(false);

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
                                   "WFTransferContextController::onOK");
        try
        {
            // With no row selected, the handler returns and leaves the dialog open.
            String selected_rows[] = _table.getSelectedKeys();
            if (selected_rows == null || selected_rows.length < 1)
            {
                return;
            }

            //get the role/org
            String roleID =
                _tableModel.getCell(selected_rows[0], RscContextTableModel.ROLE_COL);
            ws_trace.println("selected role = [" + roleID + "]");

            String orgID =
                _tableModel.getCell(selected_rows[0], RscContextTableModel.ORG_COL);
            ws_trace.println("selected org = [" + orgID + "]");

            //change the context on the object
            ENOVIClientCommand command =
                ENOVCommandFactory.createClientCommand(_cmdName,
                                                       getLogonToken());

            command.setParameter("object", _dataObj);
            command.setParameter("roleID", roleID);
            command.setParameter("orgID", orgID);

            boolean bRet = command.execute();

            // Command messages are pushed to the session before the status message is shown,
            // whether the command succeeded or failed.
            MessageStack.pushMessages(command, _session);

            //display the status message and unstack this dialog box
            showStatusMessage(bRet);
            // The dialog closes after every execution, but the update notification with the
            // command's "object" result is raised only when execute returned true.
            unstack();

            //notify that the object was updated if the command succeeded
            if (bRet)
            {
                raiseObjectUpdatedNotification(command.getObjectResult("object"));
            }

        }
        finally
        {
            ws_trace.endMethod();
        }
    }

}
