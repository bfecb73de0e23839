/*
 * The same choice-list parameter bound to the RS_RtParListOfChoices0100 definition; only the
 * definition name differs, so the choice items accessors are inherited unchanged.
 */
package com.talvaria.mes.parameter.listofchoices;

import com.datasweep.compatibility.client.ATRow;

//GENERATED CODE, DO NOT CHANGE

public class MESRtParamListOfChoices0100 extends MESParamListOfChoices0100

{
    protected static final String ATDEFINITION_NAME = "RS_RtParListOfChoices0100"; //$NON-NLS-1$
    
    @Override
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESRtParamListOfChoices0100(long key)
    {
        super(key);
    }

    /**
     * Takes any MESParamListOfChoices0100, so a non-runtime instance can be given as the source.
     */
    public MESRtParamListOfChoices0100(MESParamListOfChoices0100 other)
    {
        super(other);
    }

    public MESRtParamListOfChoices0100(ATRow dgtATRow)
    {
        super(dgtATRow);
    }

    public MESRtParamListOfChoices0100()
    {
        super();
    }


}
