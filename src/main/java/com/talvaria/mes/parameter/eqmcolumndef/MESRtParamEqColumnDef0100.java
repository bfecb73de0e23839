/*
 * A runtime variant of the column definition that inherits all of its behaviour and differs only
 * in the AT definition it is stored under. Its constructors pass through unchanged.
 */
package com.talvaria.mes.parameter.eqmcolumndef;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamEqColumnDef0100 extends MESParamEqColumnDef0100
{
	protected static final String ATDEFINITION_NAME = "RS_RtParEqColumnDef0100";

	/**
	 * Overrides the definition name so rows of this subclass go to the runtime table.
	 */
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

    public MESRtParamEqColumnDef0100(long uid)
    {
        super(uid);
    }

    public MESRtParamEqColumnDef0100(MESParamEqColumnDef0100 source)
    {
        super(source);
    } // copy constructor

    public MESRtParamEqColumnDef0100(ATRow row)
    {
        super(row);
    }

    public MESRtParamEqColumnDef0100()
    {
    	super();
    }
}
