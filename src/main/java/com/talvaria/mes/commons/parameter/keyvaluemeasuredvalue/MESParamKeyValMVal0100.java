package com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * This class models the ATDefinition <code>RS_ParamKeyValMVal0100</code>.
 * <p>
 * Attribute (column) names of this ATDefinition:
 * <ul>
 * <li>RS_DataKey</li>
 * <li>RS_DataValue</li>
 * </ul>
 * </p>
 * 
 */
public class MESParamKeyValMVal0100 extends MESGeneratedParamKeyValMVal0100 implements IMESProcessParameterData {

	/** 
	 * {@inheritDoc}
	 */
	public MESParamKeyValMVal0100(long oid) {
		super(oid);
	}

	/** 
	 * {@inheritDoc}
	 */
	public MESParamKeyValMVal0100(MESParamKeyValMVal0100 source) {
		super(source);
	}

	/** 
	 * {@inheritDoc}
	 */
	public MESParamKeyValMVal0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/** 
	 * @exclude
	 * Default constructor, may only be called for object creation!
	 */
	public MESParamKeyValMVal0100() {
		super();
	}
	
	@Override
	public String getDataAsString() {
		// Never returns null. Key "T1" with no value gives "T1; ", and a missing key with a value
		// gives "; " followed by the value's text.
		final StringBuilder sb = new StringBuilder();
		MeasuredValue value = getDataValue();
		// The separator is appended even when both key and value are missing, giving "; ".
		sb.append(StringUtils.defaultString(getDataKey())).append("; ");
		sb.append((value != null) ? value.toString() : "");
		return sb.toString();
	}
	
}
