/*
 * Concrete datetime parameter record that gives its stored timestamp as text to the
 * process-parameter interface.
 */
package com.talvaria.mes.commons.parameter.datetime;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamDatetime0100 extends MESGeneratedParamDatetime0100 implements IMESProcessParameterData {

	public MESParamDatetime0100(long key) {
		super(key);
	}

	public MESParamDatetime0100(MESParamDatetime0100 source) {
		super(source);
	}

	public MESParamDatetime0100(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESParamDatetime0100() {
	}

	@Override
	public String getDataAsString() {
		// A row with no timestamp yields an empty string, rather than null or the text "null".
		Time values = getTimestamp();
		return values != null ? values.toString() : "";
	}
}
