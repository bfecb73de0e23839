/*
 * Runtime variant of the link definition; it keeps all parent constructors and behaviour and
 * differs only in the ATDefinition name it reports.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;

/**Runtime instance subclass of {@link MESParamInstrLinkDef}*/
public class MESRtParamInstrLinkDef extends MESParamInstrLinkDef {

    /**Name of the ATDefinition.*/
    protected static final String ATDEFINITION_NAME = "X_RtParInstrLinkDef";

    /**
     * Replaces the parent's ATDefinition name with the runtime one for every instance of this
     * class.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }
    
    public MESRtParamInstrLinkDef(long key) {
        super(key);
    }

    /**
     * Takes the base type, so a non-runtime definition can be passed in.
     */
    public MESRtParamInstrLinkDef(MESParamInstrLinkDef that) {
        super(that);
    }

    public MESRtParamInstrLinkDef(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESRtParamInstrLinkDef() {
    }

}
