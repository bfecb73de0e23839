/*
 * Gives the generated output record a concrete type that implements IMESRtPhaseOutput. It adds a
 * setter that takes scale equipment and stores its S88 equipment as the used scale.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputOWWeigh0610 extends MESGeneratedRtPhaseOutputOWWeigh0610 implements IMESRtPhaseOutput
{

	public MESRtPhaseOutputOWWeigh0610(long key)
	{
		super(key);
	}

	public MESRtPhaseOutputOWWeigh0610(
			MESRtPhaseOutputOWWeigh0610 source)
	{
		super(source);
	}

	public MESRtPhaseOutputOWWeigh0610(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESRtPhaseOutputOWWeigh0610()
	{
	}

	public void setUsedScalesEquipment(final IMESScaleEquipment scalesEquipment)
	{
		// A null scale clears the used scale instead of throwing.
		setUsedScale(scalesEquipment != null ? scalesEquipment.getS88Equipment() : null);
	}

}
