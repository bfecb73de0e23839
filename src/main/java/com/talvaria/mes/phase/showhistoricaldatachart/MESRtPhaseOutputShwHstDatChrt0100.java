package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * RtPhaseOutput class for the phase: ShwHstDatChrt0100
 *
 */

public class MESRtPhaseOutputShwHstDatChrt0100 extends MESGeneratedRtPhaseOutputShwHstDatChrt0100 implements IMESRtPhaseOutput
{

    /**
     * <p>Constructor for MESRtPhaseOutputShwHstDatChrt0100.</p>
     *
     * @param key  a long.
     */
    public MESRtPhaseOutputShwHstDatChrt0100(long key) {
        // This subclass only adds the IMESRtPhaseOutput interface. Every constructor passes its
        // argument through unchanged.
        super(key);
    }

    /**
     * Copy constructor for MESRtPhaseOutputShwHstDatChrt0100.
     *
     * @param original  the object to copy.
     */
    public MESRtPhaseOutputShwHstDatChrt0100(MESRtPhaseOutputShwHstDatChrt0100 original) {
        super(original);
    }

    /**
     * <p>ATObject.</p>
     *
     * @param row a {@link com.datasweep.compatibility.client.ATRow} object.
     */
    public MESRtPhaseOutputShwHstDatChrt0100(ATRow row) {
        super(row);
    }

    /**
     * <p>Constructor for MESRtPhaseOutputShwHstDatChrt0100.</p>
     */
    public  MESRtPhaseOutputShwHstDatChrt0100() {
        super();
    }
}
