package com.talvaria.mes.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant stored under RS_RtParCompletionMode0100. It inherits the mode property, the
 * MANUAL_COMPLETE default and the display text unchanged.
 */
public class MESRtParamCompletionMode0100 extends MESParamCompletionMode0100
{
    /**
     * This hides the parent constant rather than replacing it. Code that reads ATDEFINITION_NAME
     * directly gets the value of the declared type, so use getATDefinitionName.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParCompletionMode0100";

    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;        
    }
    
    /**
     * Standard constructor.
     * This constructor sets the objectID of the wrapper to the given valid objectID.
     * 
     * @param objectID the objectID
     */
    public MESRtParamCompletionMode0100(long objectID)
    {
        super(objectID);
    }

    /**
     * Copy constructor.
     * This constructor creates a new unsaved MESRtParamCompletionMode0100 with the same properties as the given
     * ParamCompletionMode0100.
     * 
     * @param other the ParamCompletionMode0100
     */
    public MESRtParamCompletionMode0100(MESParamCompletionMode0100 other)
    {
        // Accepts any MESParamCompletionMode0100, so a non-runtime parameter can be copied into a
        // runtime one.
        super(other);
    }

    /**
     * Standard constructor.
     * This constructor sets the ATRow of the wrapper to the given ATRow.
     * 
     * @param row = the ATRow
     */
    public MESRtParamCompletionMode0100(ATRow row)
    {
        super(row);
    }

    /**
     *  Standard constructor. The AT row of this RS_RtParCompletionMode0100 will be set to
     *  the unsaved one.  The unsaved AT row needs to be set to the valid one after a save operation.
     */
    public MESRtParamCompletionMode0100()
    {
        super();
    }
    
}
