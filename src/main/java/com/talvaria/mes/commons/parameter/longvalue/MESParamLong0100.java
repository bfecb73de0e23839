/*
 * A concrete long-valued process parameter that gives its stored value as text for
 * IMESProcessParameterData.
 */
package com.talvaria.mes.commons.parameter.longvalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamLong0100 extends MESGeneratedParamLong0100 implements IMESProcessParameterData{

    public MESParamLong0100(long id) {
        super(id);
    }

    public MESParamLong0100(MESParamLong0100 other) {
        super(other);
    }

    public MESParamLong0100(ATRow row) {
        super(row);
    }

    public MESParamLong0100() {

    }

    public String getDataAsString() {
        // A missing value gives an empty string rather than "null"; a value of 42 gives "42".
        Long dataTemp = getValue();
        return dataTemp != null ? dataTemp.toString() : "";
    }

}
