/*
 * Concrete filter over RS_ParamEqObject0100 rows; its inherited getFilteredObjects wraps each
 * matching row as a MESParamEqObject0100.
 */
package com.talvaria.mes.parameter.equipmentobject;

import com.datasweep.compatibility.client.Server;

public class MESParamEqObject0100Filter extends MESGeneratedParamEqObject0100Filter {

    private static final long serialVersionUID = 1L;

    public MESParamEqObject0100Filter(final Server server) {
        super(server);
    }

    public MESParamEqObject0100Filter() {
        super();
    }

}
