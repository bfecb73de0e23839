/*
 * Domain object for a link definition between a parameter spec and an instruction. Each
 * constructor only forwards to the generated parent, and MESRtParamInstrLinkDef subclasses it to
 * report the runtime ATDefinition name.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLinkDefinition;

/**Domain class for Link definition between ParameterSpec and Instruction.
 * @see com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLinkDefinition */
public class MESParamInstrLinkDef extends MESGeneratedParamInstrLinkDef implements IMESParamInstructionLinkDefinition {

    public MESParamInstrLinkDef(long key) {
        super(key);
    }
    
    public MESParamInstrLinkDef(MESParamInstrLinkDef that) {
        super(that);
    }

    public MESParamInstrLinkDef(ATRow baseATRow) {
        super(baseATRow);
    }
    
    public MESParamInstrLinkDef() {
    }
    
    /**
     * Returns a fixed blank string whatever the row holds, so callers get no row data from it.
     */
    public String getDataAsString() {
        return "";
    }

}
