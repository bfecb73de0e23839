/*
 * A query filter for part-to-template link records. It adds only a static factory to its generated
 * base.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplateFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedPartS88EquipmentTemplateFilter;

public class MESPartS88EquipmentTemplateFilter extends
      MESGeneratedPartS88EquipmentTemplateFilter implements
      IMESPartS88EquipmentTemplateFilter {
   private static final long serialVersionUID = 1L;

   public MESPartS88EquipmentTemplateFilter(Server server) {
      super(server);
   }

   public MESPartS88EquipmentTemplateFilter() {
      super();
   }

   /**
    * create PartS88EquipmentTemplateFilter.
    *
    * @return the filter
    */
   public static IMESPartS88EquipmentTemplateFilter createFilter() {
      // The factory uses the no-argument constructor instead of binding a given Server. Callers
      // that need a specific Server use the other constructor.
      return new MESPartS88EquipmentTemplateFilter();
   }
}
