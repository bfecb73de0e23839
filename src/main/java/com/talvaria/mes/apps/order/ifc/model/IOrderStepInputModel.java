package com.talvaria.mes.apps.order.ifc.model;

import com.datasweep.compatibility.client.OrderStepInput;

/**
 * A special workaround for OrderStepInput which only the order step tree supports
 */
public interface IOrderStepInputModel {
  /**
   * @return Order step input
   */
  OrderStepInput getOsi();
}
