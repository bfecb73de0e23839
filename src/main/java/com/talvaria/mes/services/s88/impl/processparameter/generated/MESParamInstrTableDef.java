/*
 * Domain object for an instruction table definition used by process parameter specs. Only the
 * no-argument constructor applies defaults, so a newly built object starts with the single-column
 * layout, while the key, row and copy constructors keep whatever the parent sets up. The boolean
 * accessors turn an unset flag into false.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processparameter.EnumInstructionTableLayoutType;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableDefinition;

/**Domain class for Instruction definitions as used by ProcessParameterSpecs. @see com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableDefinition */
public class MESParamInstrTableDef extends MESGeneratedParamInstrTableDef implements  IMESParamInstructionTableDefinition {

    public MESParamInstrTableDef(long key) {
        super(key);
    }

    public MESParamInstrTableDef(MESParamInstrTableDef that) {
        super(that);
    }

    public MESParamInstrTableDef(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESParamInstrTableDef() {
        super();
        // Called after super() so the default overwrites whatever the parent constructor left;
        // MESRtParamInstrTableDef's no-argument constructor also reaches this.
        setDefaultValues();
    }

    public String getDataAsString() {
        return "";
    }

    /**sets the default values of attributes*/
    private void setDefaultValues(){
        // Stores the raw choice value of LAYOUT_SINGLE_COLUMN, not the enum constant itself.
        this.setTableLayoutType(EnumInstructionTableLayoutType.LAYOUT_SINGLE_COLUMN.getChoiceElement().getValue());
    }

    /**
     * A flag never set (null) reads as false, so callers need no null check: null gives false,
     * TRUE gives true.
     */
    public boolean isFirstColumnNarrow() {
        Boolean firstColumnNarrow = this.getFirstColumnNarrow();
        return (firstColumnNarrow != null && firstColumnNarrow);
    }

    /**
     * Same null-to-false rule as isFirstColumnNarrow.
     */
    public boolean isShowAllBorders() {
        Boolean showAllBorders = this.getShowAllBorders();
        return (showAllBorders != null && showAllBorders);
    }

}
