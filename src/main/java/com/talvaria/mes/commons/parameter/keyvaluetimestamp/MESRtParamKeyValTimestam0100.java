/*
 * Runtime counterpart of the key/timestamp parameter, stored under RS_RtParKeyValTimestam0100 with
 * the same columns and behaviour.
 */
package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamKeyValTimestam0100 extends MESParamKeyValTimestam0100
{
    protected final static String ATDEFINITION_NAME = "RS_RtParKeyValTimestam0100";
    /**
     * This override is needed because the inherited method reads the parent's constant, and the
     * field above only hides that constant.
     */
    @Override
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESRtParamKeyValTimestam0100(long key)
    {
        super(key);
    }

    public MESRtParamKeyValTimestam0100(MESParamKeyValTimestam0100 source)
    {
        super(source);
    }

    public MESRtParamKeyValTimestam0100(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESRtParamKeyValTimestam0100()
    {
        super();
    }
    
}
