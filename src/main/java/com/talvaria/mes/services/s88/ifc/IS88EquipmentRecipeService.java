/*
 * Declares factories for equipment property requirements: a generic requirement, one built from an
 * ATRow, an FSM variant and a filter. It also declares a conversion that turns an
 * ObjectState-typed requirement into an FSM one.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ObjectState;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESFSMEquipmentPropertyReq;

public interface IS88EquipmentRecipeService extends IMESService
{
	<T> IMESEquipmentPropertyReq<T> createEquipmentPropertyRequirement();


	/**
	 * Returns the raw type, so building from a row does not fix the requirement's value type.
	 */
	IMESEquipmentPropertyReq createEquipmentPropertyRequirement(ATRow aRow);


	IMESFSMEquipmentPropertyReq createFSMEquipmentPropertyRequirement();


	IMESEquipmentPropertyReqFilter createEquipmentPropertyReqFilter();
	/**
	 * convert old PropertyReq to new and create FSMEquipmentPropertReq
	 * @param oldPropertyReq
	 * @return fsmPropertyReq, which also contains the old one.
	 */
	IMESEquipmentPropertyReq newFSMEquipmentPropertyRequirement(IMESEquipmentPropertyReq<ObjectState> oldPropertyReq);

}
