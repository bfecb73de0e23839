package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Implementation for MESRtPhaseOutputEqChangeStatus0100
 */
public class MESRtPhaseOutputEqChangeStatus0100 extends MESGeneratedRtPhaseOutputEqChangeStatus0100 implements IMESRtPhaseOutput {

    /**
     * Constructor
     * 
     * @param key the key of the object
     */
    public MESRtPhaseOutputEqChangeStatus0100(long key) {
        // Loads the output stored under this key.
        super(key);
    }
    
    /**
     * Copy Constructor
     *
     * @param copy copy
     */
    public MESRtPhaseOutputEqChangeStatus0100(MESRtPhaseOutputEqChangeStatus0100 copy) {
        // Copying is done entirely by the generated parent.
        super(copy);
    }

    /**
     * Constructor for query results
     * 
     * @param row row
     */
    public MESRtPhaseOutputEqChangeStatus0100(ATRow row) {
        // Used for rows returned by a query; the row goes straight to the generated parent.
        super(row);
    }
    
    /**
     * constructor
     */
    public MESRtPhaseOutputEqChangeStatus0100() {
        // No-argument form, left to the generated parent to initialise.
        super();
    }
}
