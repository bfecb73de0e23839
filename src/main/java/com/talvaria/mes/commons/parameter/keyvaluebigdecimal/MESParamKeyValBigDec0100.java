package com.talvaria.mes.commons.parameter.keyvaluebigdecimal;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * Class MESParamKeyValBigDec0100<br>
 * <br>
 *
 * @createdFrom RS_ParamKeyValBigDec0100<br>
 * @see com.talvaria.mes.commons.parameter.keyvaluebigdecimal.MESGeneratedParamKeyValBigDec0100
 */
public class MESParamKeyValBigDec0100 extends MESGeneratedParamKeyValBigDec0100 implements IMESProcessParameterData
{
	/**
	 * Constructor for object creation by key.
	 *
	 * @param key the identifying key of the object to get
	 */
	public MESParamKeyValBigDec0100(long key)
	{
		super(key);
	}

	/**
	 * "Copy Constructor" Constructor to init the cached properties from a given object.
	 *
	 * @param sourceObj the source object
	 * @see com.talvaria.mes.commons.parameter.keyvaluebigdecimal.MESGeneratedParamKeyValBigDec0100#MESGeneratedParamKeyValBigDec0100(MESGeneratedParamKeyValBigDec0100)
	 */
	public MESParamKeyValBigDec0100(MESParamKeyValBigDec0100 sourceObj)
	{
		super(sourceObj);
	}

	public MESParamKeyValBigDec0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Constructor to create a new, empty object.
	 */
	public MESParamKeyValBigDec0100()
	{
		super();
	}

	/**
	 * Builds "key; value". A null key or a null value becomes empty text, so the separator is
	 * always present. For example, key "a" with no value gives "a; ", and no key with no value
	 * gives "; ". The value's text comes from BigDecimalUtilities.toStringAsDecimal.
	 */
	public String getDataAsString()
	{
		StringBuilder result = new StringBuilder();
		BigDecimal keyValueStrBigDec0100DataValue = getDataValue();
		result.append(StringUtils.defaultString(getDataKey())).append("; ").append(keyValueStrBigDec0100DataValue != null ? BigDecimalUtilities.toStringAsDecimal(keyValueStrBigDec0100DataValue) : "");
		return result.toString();
	}
}
