package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.IStatusColumnValuesGenerator0100;
import com.talvaria.mes.shared.childgrid.StatusColumnValueS88GraphState0100;

import java.util.ArrayList;
import java.util.List;

///CLOVER:OFF

/**
 * Generates the values for the StatusGraphState column for the child grid. It uses only
 * the given purpose to retrieve the current graph state for.
 */
class StatusColumnValueS88GraphStateWithPurpose0200
        extends StatusColumnValueS88GraphState0100
        implements IStatusColumnValuesGenerator0100 {
    /**
     * Purpose used to select which graph state is shown in the column.
     */
    private IMESChoiceElement purpose;

    public StatusColumnValueS88GraphStateWithPurpose0200(
            IMESChoiceElement purpose) {
        this.purpose = purpose;
    }

    /**
     * State values are looked up only for the purpose given at construction, not for all purposes
     * of the equipment.
     */
    @Override
    protected List<String[]> getIdentifiedEquipmentPropertyStateValues(
            IMESS88Equipment equipment) {
        List<String[]> values = new ArrayList<String[]>();
        values.addAll(EqChildGridHelper0100.getS88GraphStateValues(equipment,
                purpose));

        return values;
    }
}
