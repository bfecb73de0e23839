/*
 * Supplies the class, identifier, attribute and kind that EquipmentQueryColumnDefinition copies
 * into a new, unnumbered and unsorted column.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.query;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IEquipmentPropertyListItemDescriptor {

   /**
    * Returns property class of this item.
    * 
    * @return property class
    */
   public IMESS88EquipmentClass getPropertyClass();

   public String getPropertyIdentifier();
   
   /**
    * May return null, since column definitions accept a null attribute.
    */
   public String getPropertyAttribute();

   public EquipmentQueryPropertyKind getEquipmentQueryPropertyKind();
}
