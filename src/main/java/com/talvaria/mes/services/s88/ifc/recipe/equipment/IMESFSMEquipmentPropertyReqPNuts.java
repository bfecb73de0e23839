package com.talvaria.mes.services.s88.ifc.recipe.equipment;

/**
 * FSM Equivalent of equipmentPropertyReq PNuts API with FSM BO State support.
 * 
 */
public interface IMESFSMEquipmentPropertyReqPNuts extends IMESEquipmentPropertyReqPNuts
{

}
