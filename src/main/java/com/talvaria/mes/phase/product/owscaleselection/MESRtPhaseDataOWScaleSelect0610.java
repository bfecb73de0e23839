/*
 * Gives the scale-selection phase its concrete data class by adding IMESRtPhaseOSOData to the
 * generated ATRow-backed accessors, and each constructor only forwards to the generated
 * superclass.
 */
package com.talvaria.mes.phase.product.owscaleselection;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;

public class MESRtPhaseDataOWScaleSelect0610 extends MESGeneratedRtPhaseDataOWScaleSelect0610 implements IMESRtPhaseOSOData
{
	public MESRtPhaseDataOWScaleSelect0610(long objectKey)
	{
		super(objectKey);
	}

	public MESRtPhaseDataOWScaleSelect0610(MESRtPhaseDataOWScaleSelect0610 source)
	{
		super(source);
	}

	public MESRtPhaseDataOWScaleSelect0610(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESRtPhaseDataOWScaleSelect0610()
	{
		super();
	}
}
