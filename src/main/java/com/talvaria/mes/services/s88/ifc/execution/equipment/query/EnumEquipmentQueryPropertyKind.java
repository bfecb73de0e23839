/*
 * Choice-list constants for equipment query property kinds; each constant's meaning string selects
 * its entry in the list named by CHOICE_LIST_NAME, and all choice-element and numeric lookups go
 * through a per-constant delegate.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.query;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

public enum EnumEquipmentQueryPropertyKind implements IMESChoiceListEnum<EnumEquipmentQueryPropertyKind> {
   UNDEFINED("Undefined"),
   EQUIPMENT_PROPERTY_TYPE("EquipmentPropertyType"),
   STATUS_GRAPH("StatusGraph");

   public static final String CHOICE_LIST_NAME = "EquipmentQueryPropertyKind";

   /**
    * @see IMESChoiceListEnum.ChoiceListEnumDelegate
    */
   private final IMESChoiceListEnum.ChoiceListEnumDelegate<EnumEquipmentQueryPropertyKind> enumDelegate;


   /**
    * The constructor can read CHOICE_LIST_NAME only because it is a compile-time constant; a
    * non-constant static field would be rejected here, since enum constructors run before other
    * static initialisation.
    */
   private EnumEquipmentQueryPropertyKind(final String meaning) {
      this.enumDelegate = new ChoiceListEnumDelegate<EnumEquipmentQueryPropertyKind>(CHOICE_LIST_NAME, meaning);
   }

   /**
    * @see IMESChoiceListEnum#getChoiceElement()
    */
   public IMESChoiceElement getChoiceElement() {
      return enumDelegate.getChoiceElement();
   }

   /**
    * @see IMESChoiceListEnum#longValue()
    */
   public long longValue() {
      return enumDelegate.longValue();
   }
}
