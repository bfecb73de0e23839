/*
 * Adds a single-line text form of the three columns to the generated row object, as required by
 * IMESProcessParameterData.
 */
package com.talvaria.mes.commons.parameter.instruction;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("serial")
public class MESParamInstruction0300 extends MESGeneratedParamInstruction0300 implements IMESProcessParameterData {

	public MESParamInstruction0300(long id) {
		super(id);
	}

	public MESParamInstruction0300(MESParamInstruction0300 source) {
		super(source);
	}

	public MESParamInstruction0300(ATRow atRow) {
		super(atRow);
	}

	public MESParamInstruction0300() {
		super();
	}

	public String getDataAsString() {
		String separator = "; ";
		// A null column becomes an empty string, so the two separators are always present. For
		// example, "A", null and "C" give "A; ; C".
		return StringUtils.defaultString(getColumn1()) + separator + StringUtils.defaultString(getColumn2())
				+ separator + StringUtils.defaultString(getColumn3());

	}
}
