/*
 * Wraps one AT row that references a single S88 equipment object and presents it as process
 * parameter data, turning that equipment into display text through the inherited
 * getEquipmentObject.
 */
package com.talvaria.mes.parameter.equipmentobject;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class MESParamEqObject0100 extends MESGeneratedParamEqObject0100 implements IMESProcessParameterData {

    public MESParamEqObject0100(long key) {
        super(key);
    }

    public MESParamEqObject0100(final MESParamEqObject0100 orig) {
        super(orig);
    }

    public MESParamEqObject0100(final ATRow atRow) {
        super(atRow);
    }

    public MESParamEqObject0100() {
        super();
    }

    /**
     * Returns identifier and description joined by " / ", so identifier X with description Y gives
     * "X / Y"; with no equipment referenced, the empty string is returned.
     */
    @Override
    public String getDataAsString() {
        String sData = "";
        final IMESS88Equipment eqObject = getEquipmentObject();
        if (eqObject != null) {
            sData = eqObject.getIdentifier() + " / " + eqObject.getDescription();
        }
        return sData;
    }

}
