/*
 * Runtime variant of the parameter-instruction link: same data and constructors, but it reports
 * the runtime ATDefinition name.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;

/**Runtime instance subclass of {@link MESParamInstrLink}*/
public class MESRtParamInstrLink extends MESParamInstrLink {

    /**Name of the ATDefinition.*/
    protected static final String ATDEFINITION_NAME = "X_RtParInstrLink";

    /**
     * This override is the only difference from the parent; its value equals the ATDefinition name
     * MESGeneratedRtParamInstrLinkFilter queries.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }
    
    public MESRtParamInstrLink(long key) {
        super(key);
    }

    /**
     * Accepts any MESParamInstrLink, so a non-runtime link can be passed in.
     */
    public MESRtParamInstrLink(MESParamInstrLink that) {
        super(that);
    }

    public MESRtParamInstrLink(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESRtParamInstrLink() {
    }

}
