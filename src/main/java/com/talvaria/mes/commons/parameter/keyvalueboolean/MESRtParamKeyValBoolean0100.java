/*
 * Runtime variant of the key/boolean parameter: it keeps the inherited accessors and display text,
 * and changes only the AT definition it is bound to.
 */
package com.talvaria.mes.commons.parameter.keyvalueboolean;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamKeyValBoolean0100 extends MESParamKeyValBoolean0100

    {
    protected static final String ATDEFINITION_NAME = "RS_RtParKeyValBoolean0100";

    @Override
    public String getATDefinitionName()
        {
        // This override makes rows read and saved through this class use
        // RS_RtParKeyValBoolean0100.
        return ATDEFINITION_NAME;
        }

    public MESRtParamKeyValBoolean0100(long key)
        {
        super(key);
        }

    /**
     * Accepts any MESParamKeyValBoolean0100 as its source, so the source can also be a non-runtime
     * instance.
     */
    public MESRtParamKeyValBoolean0100(MESParamKeyValBoolean0100 source)
        {
        super(source);
        }

    public MESRtParamKeyValBoolean0100(ATRow baseATRow)
        {
        super(baseATRow);
        }

    public MESRtParamKeyValBoolean0100()
        {
        }

}
//******************************************************************************
// end of file
//******************************************************************************
