/*
 * Order change object whose four constructors each pass their argument (a key, another instance,
 * an ATRow, or nothing) unchanged to the generated superclass; this class adds no state or
 * behaviour of its own.
 */
package com.talvaria.mes.services.commons.impl.order;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChange;
import com.talvaria.mes.services.commons.impl.order.generated.MESGeneratedOrderChange;

/**
 * This Class contains the implementation for the creation of {@link IMESOrderChange} objects.
 *
 */
public class MESOrderChange extends MESGeneratedOrderChange implements IMESOrderChange {

  public MESOrderChange(final long ORDER_CHANGE_KEY) {
    super(ORDER_CHANGE_KEY);
  }

  public MESOrderChange(final MESOrderChange ORDER_CHANGE) {
    super(ORDER_CHANGE);
  }

  public MESOrderChange(final ATRow baseATRow) {
    super(baseATRow);
  }

  public MESOrderChange() {
    super();
  }
}
