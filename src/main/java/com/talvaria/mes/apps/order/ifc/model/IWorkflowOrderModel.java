package com.talvaria.mes.apps.order.ifc.model;

/**
 * Order Atomic Type model interface used for workflow processing type orders.
 */
public interface IWorkflowOrderModel extends IOrderModel {

}
