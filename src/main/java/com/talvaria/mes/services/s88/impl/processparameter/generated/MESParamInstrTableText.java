/*
 * Domain object for one instruction table text row. Its constructors only forward to the generated
 * parent, and MESRtParamInstrTableText subclasses it for the runtime ATDefinition.
 * MESGeneratedParamInstrTableTextFilter selects rows of this type by their X_Column1 to X_Column5
 * cells.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableText;

/**Implementation of the InstructionTableText base class.
 * @see com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableText*/
public class MESParamInstrTableText extends MESGeneratedParamInstrTableText implements IMESParamInstructionTableText {

    public MESParamInstrTableText(long key) {
        super(key);
    }

    public MESParamInstrTableText(MESParamInstrTableText that) {
        super(that);
    }

    public MESParamInstrTableText(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESParamInstrTableText() {
        super();
    }

    /**
     * Always yields a blank constant; none of the column cells are included.
     */
    public String getDataAsString() {
        final String dataAsString = "";
        return dataAsString;
    }

}
