package com.talvaria.mes.commons.parameter.matident.check.sublotcheckdef;

import com.datasweep.compatibility.client.ATRow;

/**
 * E/Verify Mat table object for AT of type RS_RtParSublotCheckDef0100
 */
 public class MESRtParamSublotCheckDef0100 extends MESParamSublotCheckDef0100{
	 protected static final String ATDEFINITION_NAME = "RS_RtParSublotCheckDef0100";
	 
	/**
	 * This override, not the shadowing field, makes the object use the runtime AT definition
	 * RS_RtParSublotCheckDef0100.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	 /**
	 * Constructor needed due to "Fetch by ATKey" concept to prevent from fetching new objects.
	 * 
	 * @param key
	 *            The key of a inventory data row
	 */
	public MESRtParamSublotCheckDef0100(long key) {
		super(key);
	}

	/** Copy constructor */
	public MESRtParamSublotCheckDef0100(MESParamSublotCheckDef0100 originalObject) {
		super(originalObject);
	}
	/** Default constructor needed within the serialization/deserialization process */
	public MESRtParamSublotCheckDef0100() {
		// The parent constructor applies the UNRESTRICTED default.
		super();
	}

	/**
	 * Constructor of {@link BaseIATObject} used from the filter for creating list of objects.
	 * 
	 * @param baseATRow
	 *            The new row for caching in the object
	 */
	public MESRtParamSublotCheckDef0100(ATRow baseATRow) {
		super(baseATRow);
	}

}
