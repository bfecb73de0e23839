package com.talvaria.mes.parameter.ipcprocessvaluerangedefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant of the range definition, stored in AT definition RS_RtParIPCMVRangeDef0100.
 */

public class MESRtParamIPCMVRangeDef0100 extends MESParamIPCMVRangeDef0100
{
    /**
     * This hides the parent's constant. getATDefinitionName is overridden below because inherited
     * code that reads the field directly still sees the base name.
     */
    @SuppressWarnings("hiding")
    protected static final String ATDEFINITION_NAME = "RS_RtParIPCMVRangeDef0100";

    @Override
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESRtParamIPCMVRangeDef0100(long key)
    {
        super(key);
        // nothing further to do
    }

    public MESRtParamIPCMVRangeDef0100(MESParamIPCMVRangeDef0100 source)
    {
        super(source);
        // nothing further to do
    }

    public MESRtParamIPCMVRangeDef0100(ATRow baseATRow)
    {
        super(baseATRow);
        // nothing further to do
    }

    public MESRtParamIPCMVRangeDef0100()
    {
        super();
        // nothing further to do
    }

}
