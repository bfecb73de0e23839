package com.talvaria.mes.commons.parameter.keyvaluestring;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamKeyValString0100 extends MESGeneratedParamKeyValString0100 implements IMESProcessParameterData
{

	public MESParamKeyValString0100(long key) {
		super(key);
	}

	public MESParamKeyValString0100(MESParamKeyValString0100 copy) {
		super(copy);
	}

	public MESParamKeyValString0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a new object of this AT definition. To actually store this object
	 * it is necessary to call Save() *and* CommitToDB().
	 * 
	 * @see BulkSaveable BulkSaveable
	 */
	public MESParamKeyValString0100() {
		super();
	}

	/**
	 * Gives "key; value", with a null part written as empty. For example, key "A" with a null
	 * value gives "A; ", and both null give "; ".
	 */
	public String getDataAsString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(StringUtils.defaultString(getDataKey())).append("; ").append(StringUtils.defaultString(getDataValue()));
		return builder.toString();
	}
}
