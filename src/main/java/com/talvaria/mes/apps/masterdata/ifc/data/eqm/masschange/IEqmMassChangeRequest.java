/*
 * A mass change request, which names its target equipment class.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IEqmMassChangeRequest {

    IMESS88EquipmentClass getEquipmentClass();
}
