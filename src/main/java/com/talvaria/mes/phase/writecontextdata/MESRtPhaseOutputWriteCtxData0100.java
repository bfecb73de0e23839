package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * business object class for MESRtPhaseOutputWriteCtxData0100
 */
public class MESRtPhaseOutputWriteCtxData0100 extends MESGeneratedRtPhaseOutputWriteCtxData0100 implements
        IMESRtPhaseOutput
{
    /**
     * Standard constructor
     * 
     * @param theBaseATRowKey key of the ATRow that will be used for storing entry in MES DB
     */
    public MESRtPhaseOutputWriteCtxData0100(long theBaseATRowKey)
    {
        // Loads the row with this key through the generated base class.
        super(theBaseATRowKey);
    }    

    /**
     * Copy constructor
     * 
     * @param theOther          original object to create copy from
     */
    public MESRtPhaseOutputWriteCtxData0100(MESRtPhaseOutputWriteCtxData0100 theOther)
    {
        // Copies from another instance via the base copy constructor.
        super(theOther);
    }
    
    /**
     * Standard constructor
     * 
     * @param theBaseATRow ATRow that will be used for storing entry in MES DB
     */    
    public MESRtPhaseOutputWriteCtxData0100(ATRow theBaseATRow)
    {
        // Wraps an existing row.
        super(theBaseATRow);
    }
    
    /**
     * Default constructor
     */
    public MESRtPhaseOutputWriteCtxData0100()
    {
        // Creates an object without an existing row.
        super();
    }
}
