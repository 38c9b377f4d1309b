package com.ds.lcajworkflow.lcajwfcmds.command.doccheckin;

import com.ds.lcajctntmgmt.lcajctntmgmtcmds.command.doccheckin.DocCommon;

/**
 * Workflow template Check-in command.
 *
 */
public class WFTemplate extends DocCommon {

    /**
     * defines command behavior in regard with Selection or URL parameters (all by default)
     */
    protected boolean urlOption() {
        // Overrides the DocCommon default; returning false is the only change this class makes.
        return false;
    }
    
}
