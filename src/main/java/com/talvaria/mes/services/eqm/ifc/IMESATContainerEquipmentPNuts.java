/*
 * Adds no members to the generated container equipment interface it extends.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATContainerEquipmentPNuts;

public interface IMESATContainerEquipmentPNuts extends IMESGeneratedATContainerEquipmentPNuts {
}
