/*
 * Runtime variant of MESParamExceptionDef0300 with the same columns and defaults, bound to the
 * definition RS_RtParExceptionDef0300 by overriding getATDefinitionName.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamExceptionDef0300 extends MESParamExceptionDef0300
{
    protected static final String ATDEFINITION_NAME = "RS_RtParExceptionDef0300";
    
    @Override
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESRtParamExceptionDef0300(long objectId)
    {
        super(objectId);
    }

    /**
     * Accepts any MESParamExceptionDef0300, so a design-time definition can be copied into a
     * runtime one.
     */
    public MESRtParamExceptionDef0300(MESParamExceptionDef0300 def)
    {
        super(def);
    }

    public MESRtParamExceptionDef0300(ATRow row)
    {
        super(row);
    }

    public MESRtParamExceptionDef0300()
    {
        super();
    }

}
