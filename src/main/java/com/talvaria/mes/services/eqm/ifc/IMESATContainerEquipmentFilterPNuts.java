/*
 * Adds no members to the generated container equipment filter interface it extends.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATContainerEquipmentFilterPNuts;

public interface IMESATContainerEquipmentFilterPNuts extends IMESGeneratedATContainerEquipmentFilterPNuts {
}
