package com.talvaria.mes.parameter.equipmentpropertylist;

import com.datasweep.compatibility.client.ATRow;

/**
 * Wrapper implementation of the runtime version of MESParamEqPropertyList0100.
 * This class is generated. It is based on the design specification of the class: RS_RtParEqPropertyList0100.
 */
public class MESRtParamEqPropertyList0100 extends MESParamEqPropertyList0100 {

    /**
     * The only difference from the base class: rows are bound to this runtime definition, while
     * all field logic is inherited.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParEqPropertyList0100";

    /** {@inheritDoc} */
    @Override
    public String getATDefinitionName() {
        // Returning the constant here is what redirects every inherited read and write to the
        // runtime definition.
        return ATDEFINITION_NAME;
    }

    /**
     * Constructor, the submodule with the given key. It uses the ATDefinition
     * RS_RtParEqPropertyList0100 directly.
     *
     * @param key The key of the submodule row to be wrapped.
     */
    public MESRtParamEqPropertyList0100(long key) {
        super(key);
    }

    /**
     * Constructor from an existing instance of the base class
     * MESParamEqPropertyList0100.
     *
     * @param base The base instance for this runtime version.
     */
    public MESRtParamEqPropertyList0100(MESParamEqPropertyList0100 base) {
        super(base);
    }

    /**
     * Constructor from an existing at rows instance of the base class
     * MESParamEqPropertyList0100.
     *
     * @param baseATRow The base at row instance for this runtime version.
     */
    public MESRtParamEqPropertyList0100(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Constructor for creating a new empty instance.
     */
	public MESRtParamEqPropertyList0100() {
		// The inherited no-arg constructor still copies the last used equipment class as a
		// default.
		super();
	}
}
