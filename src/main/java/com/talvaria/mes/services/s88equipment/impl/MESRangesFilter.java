package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedRangesFilter;

/**
 * Each createFilter call builds a new filter with the no-argument constructor, so criteria never
 * carry over between callers.
 */
public class MESRangesFilter extends MESGeneratedRangesFilter implements IMESRangesFilter {
   private static final long serialVersionUID = 1L;

   /**
    * Instantiates a new mESRanges filter.
    *
    * @param server the server
    */
   public MESRangesFilter(Server server) {
      super(server);
   }

   /**
    * Instantiates a new mESRanges filter.
    */
   public MESRangesFilter() {
      super();
   }

   /**
    * create MESRangesFilter.
    *
    * @return the filter
    */
   public static IMESRangesFilter createFilter() {
      return new MESRangesFilter();
   }
}
