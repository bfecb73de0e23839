/*
 * Wraps the generated order definition change history type so it is exposed through the order
 * service interface; each constructor only forwards its argument (a key, a source object, an
 * ATRow, or nothing) to the generated superclass.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.order.impl.generated.MESGeneratedOrderDefChangeHistory;

public class MESOrderDefChangeHistory extends MESGeneratedOrderDefChangeHistory implements IMESOrderDefChangeHistory {
   
   public MESOrderDefChangeHistory(long key) {
      super(key);
   }
   
   public MESOrderDefChangeHistory(MESOrderDefChangeHistory source) {
      super(source);
   }
   
   public MESOrderDefChangeHistory(ATRow baseATRow) {
      super(baseATRow);
   }
   
   public MESOrderDefChangeHistory() {
      super();
   }
}
