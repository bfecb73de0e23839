/*
 * A concrete attribute-definition record that adds nothing to its generated base class. Each of
 * its four constructors (by key, by copy, from an ATRow, or empty) passes straight to the matching
 * base constructor.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentPropertyAttrDef;

public class MESEquipmentPropertyAttrDef extends MESGeneratedEquipmentPropertyAttrDef implements
      IMESEquipmentPropertyAttrDef {

   public MESEquipmentPropertyAttrDef(long key) {
      super(key);
   }

   public MESEquipmentPropertyAttrDef(MESEquipmentPropertyAttrDef aMESEquipmentPropertyAttrDef) {
      super(aMESEquipmentPropertyAttrDef);
   }

   public MESEquipmentPropertyAttrDef(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESEquipmentPropertyAttrDef() {
      super();
   }

}
