/*
 * A query filter for stored attribute-value rows. MESFlexibleAttributeEquipmentProperty creates
 * one with the no-argument constructor and restricts it to a single parent property when it loads
 * its attributes.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentPropertyAttrFilter;

public class MESEquipmentPropertyAttrFilter extends MESGeneratedEquipmentPropertyAttrFilter
      implements IMESEquipmentPropertyAttrFilter {
   private static final long serialVersionUID = 1L;

   public MESEquipmentPropertyAttrFilter(Server server) {
      super(server);
   }

   public MESEquipmentPropertyAttrFilter() {
      super();
   }

}
