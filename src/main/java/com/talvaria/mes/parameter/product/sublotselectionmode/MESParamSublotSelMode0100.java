/*
 * Gives every instance a mode and maps it to the SublotSelectionMode0100 choice list. Each
 * constructor calls setDefaultValues after the superclass has loaded or copied the row, so a
 * stored mode is kept and only a null mode becomes AutomaticSelection.
 */
package com.talvaria.mes.parameter.product.sublotselectionmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamSublotSelMode0100 extends MESGeneratedParamSublotSelMode0100
	implements IMESProcessParameterData {
	
	public MESParamSublotSelMode0100(long objectId) {
		super(objectId);
		setDefaultValues();
	}
	
	public MESParamSublotSelMode0100(MESParamSublotSelMode0100 paramSublotSelMode0100) {
		super(paramSublotSelMode0100);
		setDefaultValues();
	}
	
	public MESParamSublotSelMode0100(ATRow atRow) {
		super(atRow);
		setDefaultValues();
	}
	
	public MESParamSublotSelMode0100() {
		setDefaultValues();
	}
	
	private void setDefaultValues() {
		// Only a null mode is replaced, so an existing ManualSelection row is not overwritten.
		if (getMode() == null) {
			setMode(Long.valueOf(SublotSelectionMode0100.AutomaticSelection.longValue()));
		}
	}


	@Override
	public String getDataAsString() {
		SublotSelectionMode0100 lSublotSelectionMode0100 = SublotSelectionMode0100.valueOf(this.getMode());
		// Returns an empty string instead of failing when valueOf yields null, for example after
		// setMode(null).
		return  lSublotSelectionMode0100!=null?lSublotSelectionMode0100.getChoiceElement().getLocalizedMessage():"";
	}
	
	public SublotSelectionMode0100 getSublotSelectionMode() {
		Long lSublotSelectionModeValue = getMode();
		if (lSublotSelectionModeValue == null) return null;
		return SublotSelectionMode0100.valueOf(lSublotSelectionModeValue);
	}

}
