/*
 * Does the same activity-to-process redirect as the wfgraph activity command, but with guards on
 * the way. When the selection or its "Process" relation gives no usable object, execute returns
 * silently and no graph is shown.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfgraph2;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class WFActivity extends WFProcess
{
    public void execute(CATSession session)
    {
        // Show the graph of the process that owns this activity
        ENOVIDataObject[] obj = getObjects(session);
        // An empty selection, or a null first entry, ends the command before any relation is
        // queried.
        if (obj == null || obj.length <= 0 || obj[0] == null)
            return;
        ENOVIDataObject[] proc = obj[0].getRelatedObjects("Process");
        // An activity with no related process also ends quietly, so the parameters are left
        // unchanged.
        if (proc == null || proc.length <= 0 || proc[0] == null)
            return;
        String[] uuids = { proc[0].getObjectUUID() };
        replaceParmUUIDs(_parms, uuids);
        super.execute(session);
    }
}
