package com.talvaria.mes.services.s88.ifc.recipe.equipment;

import com.datasweep.compatibility.client.ObjectState;
import com.talvaria.mes.services.s88equipment.ifc.IFSMEquipmentPropertyCommons;

/**
 * FSM Equivalent of equipmentPropertyReq with FSM BO State support.
 * 
 */
public interface IMESFSMEquipmentPropertyReq extends IFSMEquipmentPropertyCommons, IMESEquipmentPropertyReq<ObjectState>
{

}
