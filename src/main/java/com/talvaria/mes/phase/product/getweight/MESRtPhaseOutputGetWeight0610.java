/*
 * Concrete output class for the get-weight phase. It adds only an enum overload of setResult,
 * which stores the enum's meaning string through the inherited String setter.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Output data class for the 'GetWeight' phase, version '0610'. Contains the 'tare', 'weight' and 'result' outputs.
 */
public class MESRtPhaseOutputGetWeight0610 extends MESGeneratedRtPhaseOutputGetWeight0610 implements IMESRtPhaseOutput
{
    public MESRtPhaseOutputGetWeight0610(long key)
    {
        super(key);
    }

    /** Used when copying. */
    public MESRtPhaseOutputGetWeight0610(MESRtPhaseOutputGetWeight0610 source)
    {
        super(source);
    }

    public MESRtPhaseOutputGetWeight0610(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESRtPhaseOutputGetWeight0610()
    {
        super();
    }


    /**
     * A null enum clears the result. The cast keeps the conditional's type String, so the call
     * binds to the inherited String setter rather than back to this overload.
     */
    public void setResult(GetWeightResultEnum0610 enumObject)
    {
        setResult(enumObject != null ? enumObject.getMeaning() : (String)null);
    }

}
