/*
 * Declares an equipment property whose value type is Keyed; it adds no members of its own.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Keyed;

public abstract interface IMESObjectEquipmentProperty extends IMESEquipmentProperty<Keyed>
{
}
