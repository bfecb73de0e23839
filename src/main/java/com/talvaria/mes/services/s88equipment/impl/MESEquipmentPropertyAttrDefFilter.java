/*
 * A query filter for attribute-definition records that takes all its criteria from its generated
 * base. It adds only a constructor bound to a given Server and a no-argument constructor.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDefFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentPropertyAttrDefFilter;

public class MESEquipmentPropertyAttrDefFilter extends MESGeneratedEquipmentPropertyAttrDefFilter
      implements IMESEquipmentPropertyAttrDefFilter {
   private static final long serialVersionUID = 1L;

   public MESEquipmentPropertyAttrDefFilter(Server server) {
      super(server);
   }

   public MESEquipmentPropertyAttrDefFilter() {
      super();
   }

}
