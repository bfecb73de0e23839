/*
 * Domain object for a link row between a parameter spec and an instruction. It adds no state of
 * its own and only forwards each constructor to its generated parent; MESRtParamInstrLink
 * subclasses it to report the runtime ATDefinition.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLink;

/**Domain class for Link between ParameterSpec and Instruction.
 * @see com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLink */
public class MESParamInstrLink extends MESGeneratedParamInstrLink implements IMESParamInstructionLink {

    public MESParamInstrLink(long key) {
        super(key);
    }
    
    public MESParamInstrLink(MESParamInstrLink that) {
        super(that);
    }

    public MESParamInstrLink(ATRow baseATRow) {
        super(baseATRow);
    }
    
    public MESParamInstrLink() {
    }

    /**
     * Returns a fixed blank string; no attribute of the row goes into it.
     */
    public String getDataAsString() {
        return "";
    }

}
