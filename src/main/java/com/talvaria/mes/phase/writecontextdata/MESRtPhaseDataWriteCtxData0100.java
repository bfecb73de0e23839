package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * business object class for MESRtPhaseDataWriteCtxData0100
 */
public class MESRtPhaseDataWriteCtxData0100 extends MESGeneratedRtPhaseDataWriteCtxData0100 implements IMESRtPhaseData
{
    /**
     * Standard constructor
     * 
     * @param theBaseATRowKey ATRow key to base for this bundle data
     */
    public MESRtPhaseDataWriteCtxData0100(long theBaseATRowKey)
    {
        // Loads the row with this key through the generated base class.
        super(theBaseATRowKey);
    }

    /**
     * Copy constructor
     * 
     * @param theOther bundle data which should be copied
     */
    public MESRtPhaseDataWriteCtxData0100(MESRtPhaseDataWriteCtxData0100 theOther)
    {
        // Copies from another instance via the base copy constructor.
        super(theOther);
    }

    /**
     * Standard constructor
     * 
     * @param theBaseATRow ATRow to base for this bundle data
     */
    public MESRtPhaseDataWriteCtxData0100(ATRow theBaseATRow)
    {
        // Wraps an existing row.
        super(theBaseATRow);
    }

    /**
     * Default constructor
     */
    public MESRtPhaseDataWriteCtxData0100()
    {
        // Creates an object without an existing row.
        super();
    }

}
