/*
 * Output record of a weighing phase. Typed setters store enum constants by name and reduce a scale
 * wrapper to its S88 equipment. Every constructor sets the target-closed and return flags to false
 * when they are unset.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Class used across Weighing Phases to expose output values
 */
public class MESRtPhaseOutputWDWeigh0610 extends MESGeneratedRtPhaseOutputWDWeigh0610 implements IMESRtPhaseOutput {
	public MESRtPhaseOutputWDWeigh0610(long key) {
		super(key);
		setDefaultValues();
	}

	public MESRtPhaseOutputWDWeigh0610(final MESRtPhaseOutputWDWeigh0610 source)
	{
		super(source);
		setDefaultValues();
	}


	public MESRtPhaseOutputWDWeigh0610(final ATRow baseATRow)
	{
		super(baseATRow);
		setDefaultValues();
	}


	public MESRtPhaseOutputWDWeigh0610()
	{
		super();
		setDefaultValues();
	}


	public static enum WeighingResult {
		COMPLETED,
		NEXT_ITEM
	}


	public void setWeighingResult(final WeighingResult result){
		// Stores the constant's name, for example COMPLETED, through the generated string setter.
		super.setWeighingResult(result.toString());
	}


	public static enum MaterialRemoved {
		YES,
		NO,
		UNDETERMINED
	}


	public void setMaterialRemoved(final MaterialRemoved result){
		super.setMaterialRemoved(result.toString());
	}

	private void setDefaultValues() {
		// Runs after the super constructor, so values already on a copied or loaded row are kept
		// and only nulls become false.
		if(getTargetClosed()==null) {
			setTargetClosed(Boolean.FALSE);
		}
		if(getReturn()==null) {
			setReturn(Boolean.FALSE);
		}
	}

	public void setUsedScalesEquipment(IMESScaleEquipment scalesEquipment) {
		// A null scale clears the used scale instead of failing.
		setUsedScale(scalesEquipment != null ? scalesEquipment.getS88Equipment() : null);
	}
}
