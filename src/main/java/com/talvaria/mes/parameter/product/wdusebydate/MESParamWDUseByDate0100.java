package com.talvaria.mes.parameter.product.wdusebydate;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Writeable class for object <code>RS_ParamWDUseByDate0100</code>. It represents a basic set of properties for 
 * expired by date recipe element <code>WDUseByDate0100</code>.
 */
public class MESParamWDUseByDate0100 extends MESGeneratedParamWDUseByDate0100 
											implements IMESProcessParameterData  {

	public MESParamWDUseByDate0100(long atRowId) {
		super(atRowId);
	}

	public MESParamWDUseByDate0100(MESParamWDUseByDate0100 obj) {
		super(obj);
	}
	
	public MESParamWDUseByDate0100(ATRow row) {
		super(row);
	}

	public MESParamWDUseByDate0100() {
	}
	
	@Override
	public String getDataAsString() {
		// Empty string when days is unset, otherwise decimal digits; for example, 30 gives "30"
		// and -5 gives "-5".
		return getDays() != null ? Long.toString(getDays()) : "";
	}
}
