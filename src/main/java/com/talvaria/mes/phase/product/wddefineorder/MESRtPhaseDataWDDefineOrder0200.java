package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * Concrete class returned by the phase data filter. The copy constructor accepts only this type,
 * not the generated superclass.
 */
public class MESRtPhaseDataWDDefineOrder0200 extends MESGeneratedRtPhaseDataWDDefineOrder0200
    implements IMESRtPhaseData {

    /**
     * Regular constructor. Passes the parameter to the super constructor.
     */
    public MESRtPhaseDataWDDefineOrder0200(long key) {
        super(key);
    }

    /**
     * Copy constructor. Passes the parameter to the super constructor.
     *
     * @param phaseData phase data to copy from.
     */
    public MESRtPhaseDataWDDefineOrder0200(
        MESRtPhaseDataWDDefineOrder0200 phaseData) {
        super(phaseData);
    }

    /**
     * Constructor for ATRow objects. Passes the parameter to the super constructor.
     *
     * @param aRow the underlying ATRow object.
     */
    public MESRtPhaseDataWDDefineOrder0200(ATRow aRow) {
        super(aRow);
    }

    /**
     * Empty constructor.
     */
    public MESRtPhaseDataWDDefineOrder0200() {
        super();
    }

}
