/*
 * Declares the key equality condition of the property type filter, returning a Response instead of
 * void.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyTypeFilterPNuts;

public interface IMESEquipmentPropertyTypeFilterPNuts extends IMESGeneratedEquipmentPropertyTypeFilterPNuts {

	Response forKeyEqualTo(long keyEqualTo);

}
