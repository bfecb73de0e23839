package com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue;

import com.datasweep.compatibility.client.ATRow;

/**
 * This class models the ATDefinition <code>RS_RtParKeyValMVal0100</code>.
 * <p>
 * Attribute (column) names of this ATDefinition:
 * <ul>
 * <li>RS_DataKey</li>
 * <li>RS_DataValue</li>
 * </ul>
 * </p>
 * 
 */
public class MESRtParamKeyValMVal0100 extends com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue.MESParamKeyValMVal0100 {

	/**
	 * The definition name of this ATObject.
	 */
	@Override
	public String getATDefinitionName() {
		// Required because the parent method returns the parent's static constant; without this
		// override the object would report RS_ParamKeyValMVal0100.
		return ATDEFINITION_NAME;
	}

	/**
	 * Hides the parent's field of the same name; only code in this class sees this value.
	 */
	protected static final String ATDEFINITION_NAME   = "RS_RtParKeyValMVal0100";

	// constructors
	/** 
	 * {@inheritDoc}
	 */
	public MESRtParamKeyValMVal0100(long oid) {
		super(oid);
	}

	/** 
	 * {@inheritDoc}
	 */
	public MESRtParamKeyValMVal0100(MESParamKeyValMVal0100 source) {
		// Accepts any MESParamKeyValMVal0100 as source, not only runtime instances.
		super(source);
	}

	/** 
	 * {@inheritDoc}
	 */
	public MESRtParamKeyValMVal0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/** 
	 * @exclude
	 * Default constructor, may only be called for object creation!
	 */
	public MESRtParamKeyValMVal0100() {
		super();
	}

}
