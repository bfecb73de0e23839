/*
 * Filter for order definition change history records, built on the generated filter; both
 * constructors only forward to the superclass, one with a given Server and one without.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistoryFilter;
import com.talvaria.mes.services.order.impl.generated.MESGeneratedOrderDefChangeHistoryFilter;

public class MESOrderDefChangeHistoryFilter extends MESGeneratedOrderDefChangeHistoryFilter implements IMESOrderDefChangeHistoryFilter {
   
   /**
    * Fixed version number for Java serialization of the filter.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Constructor
    * 
    * @param aTClient the server
    */
   public MESOrderDefChangeHistoryFilter(Server aTClient) {
      super(aTClient);
   }
   
   /**
    * Constructor without parameters
    */
   public MESOrderDefChangeHistoryFilter() {
      super();
   }
}
