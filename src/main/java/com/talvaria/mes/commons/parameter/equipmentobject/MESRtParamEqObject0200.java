package com.talvaria.mes.commons.parameter.equipmentobject;

import com.datasweep.compatibility.client.ATRow;

/**
 * The POJO class for 'RS_RtParEqObject0200'.
 */
public class MESRtParamEqObject0200
            extends MESParamEqObject0200
{
    /**
     * This hides the parent's constant. Together with the override below, inherited code that
     * calls getATDefinitionName() targets RS_RtParEqObject0200.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParEqObject0200";
    
    @Override
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    /**
     * Instantiates a MESRtParamEqObject0200 by a given primary key.
     * 
     * @param key
     *            DataSweep Primary-Key of the AT for the represented
     *            MESRtParamEqObject0200.
     */
    public MESRtParamEqObject0200( long key )
    {
        super( key );
    }

    /**
     * Instantiates a MESRtParamEqObject0200 from an existing
     * MESParamEqObject0200 object.
     * 
     * @param mesParamEqObject0200
     *            The MESParamEqObject0200 to create the copy from.
     */
    public MESRtParamEqObject0200( MESParamEqObject0200 mesParamEqObject0200 )
    {
        // Accepts any MESParamEqObject0200 and carries over its cached equipment and pending flag
        // through the generated copy constructor.
        super( mesParamEqObject0200 );
    }

    /**
     * Instantiates a MESRtParamEqObject0200 by a given ATRow-Object.
     * 
     * @param atrow
     *            The ATRowProxy or ATRow which describes the parameter
     *            represented by MESRtParamEqObject0200.
     */
    public MESRtParamEqObject0200( ATRow atrow )
    {
        super( atrow );
    }

    /**
     * Instantiates a MESRtParamEqObject0200 representing an new object
     * initially representing an new AT object with all needed settings.
     */
    public MESRtParamEqObject0200()
    {
        super();
    }

}
