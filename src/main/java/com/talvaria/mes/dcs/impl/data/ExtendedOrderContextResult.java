/*
 * Carries only extra information for an order-context call; the Void result slot can hold nothing
 * but null.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IExtendedOrderContextResult;

import java.util.Map;

public class ExtendedOrderContextResult extends ResultContainer<Void> implements IExtendedOrderContextResult {

  public ExtendedOrderContextResult(Void result, Map<String, Object> otherInformations) {
    super(result, otherInformations);
  }

}
