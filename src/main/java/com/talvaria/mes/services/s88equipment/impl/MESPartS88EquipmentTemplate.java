/*
 * A link record between a part and an S88 equipment template that keeps a copy of the template's
 * identifier next to the reference. setS88EquipmentTemplate updates both at once. Passing null
 * clears the reference and the copied identifier together.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplate;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedPartS88EquipmentTemplate;

public class MESPartS88EquipmentTemplate extends MESGeneratedPartS88EquipmentTemplate implements
      IMESPartS88EquipmentTemplate {

   public MESPartS88EquipmentTemplate(long key) {
      super(key);
   }

   public MESPartS88EquipmentTemplate(MESPartS88EquipmentTemplate aMESPartS88EquipmentTemplate) {
      super(aMESPartS88EquipmentTemplate);
   }

   public MESPartS88EquipmentTemplate(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESPartS88EquipmentTemplate() {
      super();
   }

   @Override
   public void setS88EquipmentTemplate(IMESS88Equipment value) {
      super.setS88EquipmentTemplate(value);
      // The identifier is copied when the reference is set, so a later change to the equipment's
      // identifier does not appear here until this setter is called again.
      setS88EQMTemplateIdent(value != null ? value.getIdentifier() : null);
   }
}
