/*
 * Adds no methods and only extends the equipment property PNuts interface under a new name.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public abstract interface IMESObjectEquipmentPropertyPNuts extends IMESEquipmentPropertyPNuts
{
}
