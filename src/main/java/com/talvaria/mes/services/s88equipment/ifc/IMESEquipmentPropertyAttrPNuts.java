/*
 * Declares value access and refresh for an attribute, each returning a Response instead of the
 * Object or boolean of the plain attribute interface.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrPNuts;

public interface IMESEquipmentPropertyAttrPNuts extends IMESGeneratedEquipmentPropertyAttrPNuts {

	Response getValue();

	Response refresh();

	Response setValue(Object value);
}
