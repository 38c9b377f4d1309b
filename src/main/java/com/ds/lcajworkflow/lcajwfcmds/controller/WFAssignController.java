/*
 * Drives a single-object dialog that reassigns a workflow item to one person. On a document change
 * it follows the item's performer to that performer's participant, then lists the participant's
 * members or assignments in a single-selection table and fills the dialog title. On OK it sends
 * the selected person's V_id and the object's UUID to a command chosen by the object's web type.
 * The table model built on document change must exist before onOK reads rows from it.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataTableModel;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.text.MessageFormat;

public class WFAssignController extends LCASingleObjectDialogController
{
    private final static String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFAssignController";

    //Bean Element
    public CATDialogBox _dialogBox;
    public CATTable _table;


    //Model
    protected ENOVDataTableModel _model;


    public WFAssignController()
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFAssignController::WFAssignController");
        trace.endMethod();
    }


    public void onDocumentChanged(CATDialog  dialog, CATNotification obj, Object ctx)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFAssignController::onDocumentChanged");
        try
        {
            // The superclass handler runs first, and _dataObj is inherited and only checked here;
            // a null closes the dialog through unstack without a user message.
            super.onDocumentChanged(dialog, obj, ctx);

            if (_dataObj == null)
            {
                trace.printError("Failed to get data object");
                unstack();
                return;
            }

            // A missing performer closes the dialog silently, while a missing participant also
            // reports Message.InvalidContext.
            ENOVIDataObject performer = getPerformer();
            if (performer == null)
            {
                trace.printError("Failed to get performer for activity");
                unstack();
                return;
            }

            ENOVIDataObject member = getParticipant(performer);
            if (member == null)
            {
                trace.printError("Failed to get participant object from performer");
                unstack();
                pushErrorMessage("Message.InvalidContext");
                showStatusMessage(false);
                return;
            }

            ENOVIDataObject[] people = null;

            // V_type is compared case-insensitively: ORG or ORGANIZATION reads Members, ROLE reads
            // Assignments, and any other value reports Message.NoPersons.
            String type = (String)performer.getAttrValue("V_type");
            if (type.equalsIgnoreCase("ORG") || type.equalsIgnoreCase("ORGANIZATION"))
                people = member.getRelatedObjects("Members");
            else if (type.equalsIgnoreCase("ROLE"))
                people = member.getRelatedObjects("Assignments");
            else
            {
                trace.printError("Invalid type: " + type);
                unstack();
                pushErrorMessage("Message.NoPersons");
                showStatusMessage(false);
                return;
            }

            if (people == null || people.length == 0)
            {
                trace.printError("No people");
                unstack();
                return;
            }

            // The column layout follows the first person's object type, so the list is expected to
            // hold objects of one type.
            _model = new ENOVDataTableModel(_dialog, 
                                            people[0].getObjectType(), 
                                            people, 
                                            getLogonToken());
            // onOK parses the first selected key as a row index into this model, and multiple
            // selection is off so only one person can be chosen.
            _table.setKeyModel(_model);
            _table.setMultipleSelection(false);
            _table.addCallback(_table.getColumnSortNotification(),
                               _model, "onColumnSort", null);

            // Only a title with a 0 after its first character is formatted; with the default
            // pattern, {0} becomes the object's type alias and {1} its name.
            String title = _dialogBox.getNLS("Title", "Assign {0} {1}");
            if (title.indexOf("0") > 0)
            {
                String typeAlias = _dataObj.getType().getAlias();
                String name = _dataObj.getObjectName();

                String[] args = new String[]
                {
                    typeAlias,
                    name
                };
                String str = MessageFormat.format(title, args);

                _dialogBox.setTitle(str);
            }
        }
        finally
        {
            trace.endMethod();
        }
    }

    
    /**
     * Returns the first object reached through the relation named by the PerformerRel parameter,
     * or null; any further related objects are ignored.
     */
    protected ENOVIDataObject getPerformer()
    {
        String rel = (String)getParameter("PerformerRel");

        ENOVIDataObject[] performers = _dataObj.getRelatedObjects(rel);

        if (performers != null && performers.length > 0)
            return performers[0];

        return null;
    }


    /**
     * Returns the first Participant of the performer, or null when the relation yields nothing.
     */
    protected ENOVIDataObject getParticipant(ENOVIDataObject performer)
    {
        ENOVIDataObject[] members = performer.getRelatedObjects("Participant");

        if (members != null && members.length > 0)
            return members[0];

        return null;
    }


    public void onOK(CATDialog dialog, CATNotification obj, Object ctx)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFAssignController::onOK");
        try
        {
            // An empty selection keeps the dialog open and shows Message.EmptySelection.
            String[] userIDs = _table.getSelectedKeys();
            if (userIDs == null || userIDs.length == 0)
            {
                pushErrorMessage("Message.EmptySelection");
                showStatusMessage(false);
                return;
            }
            // The key is a row index, so key "2" reads the third row of _model.
            ENOVIDataObject sel = _model.getRowObject(Integer.parseInt(userIDs[0]));
            String userID = (String)sel.getAttrValue("V_id");
            trace.println("userID = " + userID);

            ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(getCommandName(), getLogonToken());

            command.setUUIDParameter("object", _dataObj.getObjectUUID());
            command.setParameter("User", userID);

            boolean ok = command.execute();
            // Messages are pushed whether or not the command succeeded, and the dialog is
            // unstacked before the update notification fires.
            MessageStack.pushMessages(command, _session);

            trace.println(getCommandName() + " ok = " + ok);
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


    /**
     * The wfassign command name is looked up on the object's web type, so the executed command
     * varies with the object's type.
     */
    protected String getCommandName()
    {
        return _dataObj.getWebType().getCommandName("wfassign");
    }
}
