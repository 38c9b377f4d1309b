/*
 * Opens the wfVPMObjectAttach dialog for the command's object. execute takes the UUID and type of
 * the first element from getObjects and appends them to a fixed slash-separated key=value
 * configuration string. It then stacks the dialog with that string and ends its trace in a finally
 * block, even when a step throws.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfvpmconfhandlerattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class WFProcess extends LCABaseCommand{
    private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.command.wfvpmattach";
    public void execute(CATSession iSession) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcess.wfvpmattach::execute");
        try {
            ENOVIDataObject [] obj = getObjects(iSession);
            String  objectUUID = obj[0].getObjectUUID();
            String objectType = obj[0].getObjectType();
            // Type T and UUID U yield a string ending in /ObjectType=T/ObjectUUID=U.
            String config = "Adapter=Classic VPM1/Environment=VPMENV1/Type=CONFIG_HANDLER/SelectedWidget=SimpleSearch"
                        + "/ObjectType="+objectType+
                        "/ObjectUUID="+objectUUID;
            stackDialog(iSession, "wfVPMObjectAttach", config, false);
        } finally {
            trace.endMethod();
        }
    }
}
