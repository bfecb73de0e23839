/*
 * Mirrors IS88EquipmentRecipeService, except that each factory returns a Response instead of a
 * typed requirement or filter.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

public interface IS88EquipmentRecipeServicePNuts extends IMESServicePNuts
{
	Response createEquipmentPropertyRequirement();
	Response createEquipmentPropertyRequirement(ATRow aRow);
	/**
	 * Accepts a raw requirement, whereas the typed service requires an ObjectState-typed one.
	 */
	Response newFSMEquipmentPropertyRequirement(IMESEquipmentPropertyReq oldPropertyReq);
	Response createEquipmentPropertyReqFilter();
	Response createFSMEquipmentPropertyRequirement();
		
}
