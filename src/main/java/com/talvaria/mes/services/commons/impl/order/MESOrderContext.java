/*
 * Order context object whose four constructors each pass their argument (a key, another instance,
 * an ATRow, or nothing) unchanged to the generated superclass; this class adds no state or
 * behaviour of its own.
 */
package com.talvaria.mes.services.commons.impl.order;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.commons.impl.order.generated.MESGeneratedOrderContext;

/**
 * This Class contains the implementation for the creation of {@link IMESOrderContext} objects.
 *
 */
public class MESOrderContext extends MESGeneratedOrderContext implements IMESOrderContext {

  public MESOrderContext(final long ORDER_CONTEXT_KEY) {
    super(ORDER_CONTEXT_KEY);
  }

  public MESOrderContext(final MESOrderContext ORDER_CONTEXT) {
    super(ORDER_CONTEXT);
  }

  public MESOrderContext(final ATRow baseATRow) {
    super(baseATRow);
  }

  public MESOrderContext() {
    super();
  }
}
