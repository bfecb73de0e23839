package com.talvaria.mes.parameter.contextidentifier;

import com.datasweep.compatibility.client.ATRow;

/**
 * Process parameter class with only a string as data.
 */
public class MESRtParamContextId0100 extends MESParamContextId0100 {

    /**
     * AT definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParContextId0100";


    /**
     * This override points the inherited context identifier accessors at the real time definition.
     * The static constant only hides the parent's constant, so this method has to be overridden
     * for the new name to apply.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Create an object for the given ATRow key.
     *
     * @param atRowKey ATRow key.
     */
    public MESRtParamContextId0100(long atRowKey) {
        super(atRowKey);
    }

    /**
     * Create a new object from an existing ATObject.
     *
     * @param other object to copy.
     */
    public MESRtParamContextId0100(MESParamContextId0100 other) {
        super(other);
    }

    /**
     * Create an object based on an existing ATRow.
     *
     * @param baseATRow base ATRow
     */
    public MESRtParamContextId0100(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Create a new empty object.
     */
    public MESRtParamContextId0100() {
        super();
    }
}
