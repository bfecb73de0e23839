/*
 * Runtime variant of a table text row; it only changes the reported ATDefinition name, keeping the
 * parent's constructors and data.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;

/**Runtime instance subclass of {@link MESParamInstrTableText}*/
public class MESRtParamInstrTableText extends MESParamInstrTableText {
    
    /**Name of the ATDefinition.*/
    protected static final String ATDEFINITION_NAME = "X_RtParInstrTableText";

    /**
     * Returns the runtime ATDefinition name for every instance of this class.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESRtParamInstrTableText(long key) {
        super(key);
    }

    /**
     * Accepts the base type, so a non-runtime table text can be passed in.
     */
    public MESRtParamInstrTableText(MESParamInstrTableText that) {
        super(that);
    }

    public MESRtParamInstrTableText(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESRtParamInstrTableText() {
    }

}
