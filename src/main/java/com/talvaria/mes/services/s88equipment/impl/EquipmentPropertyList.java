/*
 * A list of equipment properties that passes change events on to the owner's property change
 * support. An element counts as modified when its requiresSave reports true.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.Collection;

public class EquipmentPropertyList<E extends IMESEquipmentProperty> extends ATObjectListForwardingChangeEvents<E>
{
   public EquipmentPropertyList(IPropertyChangeSupport propertyChangeSupportOfOwner, String nameOfOwnerProperty,
         Collection<E> initialElements)
   {
      super(propertyChangeSupportOfOwner, nameOfOwnerProperty, initialElements);
   }

   @Override
   protected boolean isModified(E element)
   {
      return element.requiresSave();
   }
}
