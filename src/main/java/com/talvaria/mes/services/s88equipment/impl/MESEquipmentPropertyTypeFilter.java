/*
 * A query filter for equipment property types that adds a lookup by primary key to its generated
 * base.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentPropertyTypeFilter;

public class MESEquipmentPropertyTypeFilter extends MESGeneratedEquipmentPropertyTypeFilter
      implements IMESEquipmentPropertyTypeFilter {
   private static final long serialVersionUID = 1L;

   public MESEquipmentPropertyTypeFilter(Server server) {
      super(server);
   }

   public MESEquipmentPropertyTypeFilter() {
      super();
   }

   @Override
   public void forKeyEqualTo(long key) {
      // The key is added as a single criterion through the inherited addSearchBy. The two short
      // arguments are fixed codes for that call.
      addSearchBy((short) 2,
            (short) 1,
            key);
   }

}
