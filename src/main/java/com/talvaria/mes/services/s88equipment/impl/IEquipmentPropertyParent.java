/*
 * Parent of equipment properties that also exposes an identifier.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;

public interface IEquipmentPropertyParent extends IMESATObject, IEquipmentPropertyHolder
{
   String getIdentifier();
}
