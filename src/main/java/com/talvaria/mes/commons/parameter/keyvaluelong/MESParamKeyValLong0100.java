/*
 * Concrete key/Long-value parameter that can be used wherever IMESProcessParameterData is
 * expected. Its only added behaviour is the text form of the key and value.
 */
package com.talvaria.mes.commons.parameter.keyvaluelong;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamKeyValLong0100 extends MESGeneratedParamKeyValLong0100 implements IMESProcessParameterData {	

	public MESParamKeyValLong0100(final long recordNumber) {
		super(recordNumber);
	}

	public MESParamKeyValLong0100(final MESParamKeyValLong0100 mesAtObject) {
		super(mesAtObject);
	}

	public MESParamKeyValLong0100(final ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESParamKeyValLong0100() {
		super();
	}

	// **** IMESProcessParameterData METHODS ****
	public String getDataAsString() {
		final StringBuilder result = new StringBuilder();
		final Long dataValue = getDataValue();
		
		// A null key or a null value becomes empty. Key "A" with value 5 gives "A; 5", key "A"
		// with no value gives "A; ", and neither gives "; ".
		result.append(StringUtils.defaultString(getDataKey())).append("; ").append((dataValue != null) ? dataValue.toString() : "");
		
		return result.toString();
	}
}
