/*
 * Concrete parameter detail object that exposes its stored RS_Value string as process parameter
 * data.
 */
package com.talvaria.mes.commons.parameter.detailinfo;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Business object to hold parameter detail information.
 */
public class MESParamDetailInfo0100 extends MESGeneratedParamDetailInfo0100  implements IMESProcessParameterData {

	public MESParamDetailInfo0100(long rowATRowKey) {
		super(rowATRowKey);
	}

	public MESParamDetailInfo0100(MESParamDetailInfo0100 object) {
		super(object);
	}

	public MESParamDetailInfo0100(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESParamDetailInfo0100() {
		super();
	}

	@Override
	public String getDataAsString() {
		// A null or unset value becomes an empty string, so callers never get null; a stored
		// "12.5" is returned unchanged.
		String value = this.getValue();
		return value == null ? "" : value;
	}
}
