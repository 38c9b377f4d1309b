/*
 * Drives a dialog where the recipient of a workflow task picks one of the task's allowed responses
 * and writes a comment. When the AuthenticatedApprovals option is true, the recipient must also
 * re-enter a password. onDocumentChanged fills the response combo and prepares the password fields
 * and counter key, and onOK runs checkPassword before sending a WFActivityRespond command. Wrong
 * passwords are counted in a session property keyed by the task UUID, which is cleared on a
 * correct password, on the third failure and when the dialog is destroyed.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.EncryptionUtilities;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.PropertyManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class WFActivityRespondController extends LCASingleObjectDialogController {

    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFActivityRespondController";

    public WFActivityRespondController(){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                "WFActivityRespondController::WFActivityRespondController");
        trace.endMethod();
    }

    /**
     * Filled from the task's V_allowedResps values; its selection is sent as CommentType.
     */
    public CATComboBox _responses;

    /**
     * Must be non-empty after trimming before a response is sent.
     */
    public CATTextField _comment;

    public CATLabel _pwdLabel;
    public CATTextField _password;

    /**
     * Indicates whether the approval workflow task requires the recipient to enter his/her password
     */
    private boolean _checkPwd;

    /**
     * Session key for the number of approval failures
     */
    private String _counterKey;

    /**
     * Must run before onOK, because it sets _checkPwd and _counterKey, which checkPassword and the
     * counter helpers read.
     */
    @Override
    public void onDocumentChanged(CATDialog iDialog, CATNotification iNotification,
            Object iClientData) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                "WFActivityRespondController::onDocumentChanged");
        try{
            // update the expected format of the text fields
            _password.setExpectedFormat(".");
            _comment.setExpectedFormat(".");

            // Without a loaded task there is nothing to show, so the dialog is removed at once.
            if(super._dataObj == null){
                // should never occur
                trace.printError("object is null");
                unstack();
                return;
            }
            // With a null or empty list of allowed responses, the dialog is unstacked and an error
            // is shown instead of an empty choice list.
            String[] responses = (String[])super._dataObj.getAttrValue("V_allowedResps");
            if(responses==null || responses.length==0){
                unstack();
                pushErrorMessage("Message.NoResponses");
                showStatusMessage(false);
                return;
            }
            _responses.setItems(responses);

            // password check required by the approval preference
            _checkPwd = "true".equalsIgnoreCase(
                    PropertyManager.getStringValue("ENOVWebOptionWFApproval", "AuthenticatedApprovals"));
            // One key per task UUID: task U uses ApprovalFailures followed by U, so failures on
            // different tasks in the same session are counted apart.
            _counterKey = "ApprovalFailures" + getObjectUUID();
            _pwdLabel.setVisibility(_checkPwd);
            _password.setVisibility(_checkPwd);

            // reset the failure counter when the dialog is destroyed
            _comment.addCallback(_comment.getDestroyNotification(), this, "onDestroy", null);
        }finally{
            trace.endMethod();
        }
    }

    public void onOK(CATDialog iDialog, CATNotification iNotification,
            Object iClientData) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                "WFActivityRespondController::onOK");
        try{
            // checkPassword pushes its own message, so only the status needs showing here.
            if(!checkPassword()){
                showStatusMessage(false);
                return;
            }
            // The trimmed text is both what is checked for emptiness and what gets sent.
            String comment = _comment.getText().trim();
            if(comment.length()==0){
                pushMessage("Message.EmptyComment", 2);
                showStatusMessage(false);
                return;
            }
            String type = _responses.getSelection();

            // Sends the chosen response and comment for the task, authenticated with the session's
            // logon token.
            ENOVIClientCommand command = ENOVCommandFactory.createClientCommand("WFActivityRespond", getLogonToken());
            command.setUUIDParameter("object",getObjectUUID());  // the task object
            command.setParameter("Operation","nls_authresponse");
            command.setParameter("CommentType",type);
            command.setParameter("Comment",comment);

            boolean ok = command.execute();
            // Server messages are pushed whatever the outcome; only on success is the dialog
            // unstacked and the returned object reported as updated.
            MessageStack.pushMessages(command, _session);
            trace.println("WFActivityRespond ok = " + ok);
            showStatusMessage(ok);
            if(ok){
                unstack();
                raiseObjectUpdatedNotification(command.getObjectResult("object"));
            }
        }finally{
            trace.endMethod();
        }
    }

    /**
     * Dialog destroyed, reset the failure counter
     */
    public void onDestroy(CATDialog iDialog, CATNotification iNotification, Object iClientData) {
        // Clearing here means a new dialog on the same task starts counting from zero.
        clearCounter();
    }

    /**
     * Ensures the signer has entered a valid password.  If not, will set a warning message
     * and return false.
     */
    private boolean checkPassword() {
        // When passwords are not required, every response passes without touching the counter.
        if (!_checkPwd) {
            return true;
        }
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                "WFActivityRespondController::checkPassword");
        try {
            String pwd = _password.getText();
            // The field is emptied on every check, right or wrong, so each retry needs a fresh
            // entry.
            _password.setText("");  // reset the password field
            if (pwd.length() == 0) {
                trace.println("missing required password");
                pushMessage("Message.EmptyPassword", 2);
                return false;
            }
            // Compares in encrypted form: the entered text is encrypted and matched against the
            // logon token's encrypted password.
            boolean same = EncryptionUtilities.encrypt(pwd).equals(getLogonToken().getEncryptedPassword());
            trace.println("password validation ok = " + same);
            if (same) {
                clearCounter();
                // Validation succeeded.
                return true;
            } else {
                pushMessage("Message.WrongPassword", 2);
                incrementCounter();

                // Log pwd failure.
                ENOVIClientCommand command = ENOVCommandFactory.createClientCommand("WFActivityComment", getLogonToken());
                // Each failure is also recorded on the task as a comment; that command's result is
                // only traced and does not change the return value.
                command.setUUIDParameter("object", getObjectUUID());  // the task object
                command.setParameter("Operation", "nls_authresponsefailed");
                command.setParameter("Comment", getStringValue("Password.PasswordFailure", "Password Validation Failed"));
                command.setParameter("CommentType", "nlsnocfg");
                boolean ok = command.execute();
                trace.println("WFActivityComment ok = " + ok);

                // If more than 2 failures, unstack.
                int numberAttempts = getCounter();
                trace.println("numberAttempts = " + numberAttempts);
                // Successive failures store 1, 2, then 3; at the third (3 > 2) the counter is
                // reset and the dialog closed.
                if (numberAttempts > 2) {
                    clearCounter();
                    unstack();
                }
                return false;
            }
        } catch (Exception e ) {
            // Any exception during the check counts as a failed check.
            trace.printError(e);
            return false; 
        } finally {
            trace.endMethod();
        }
    }

    private void clearCounter() {
        _session.removeProperty(_counterKey);
    }

    private void incrementCounter() {
        // Count approver password failures.
        Integer current = (Integer)_session.getProperty(_counterKey);
        Integer numberAttempts;
        // No stored property means no earlier failure, so the first failure stores 1; otherwise
        // the stored value is raised by one.
        if (current == null) {
            numberAttempts = new Integer(1);
        } else {
            numberAttempts = new Integer(current.intValue() + 1);
        }
        _session.setProperty(_counterKey, numberAttempts);
    }

    /**
     * Returns 0 when no failure has been recorded under this task's key.
     */
    private int getCounter() {
        Integer current = (Integer)_session.getProperty(_counterKey);
        if (current == null) {
            return 0;
        } else {
            return current.intValue();
        }
    }
}
