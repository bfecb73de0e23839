package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

/**
 * Interface of the Order Append Service, PNuts
 */
public interface IS88OrderAppendServicePNuts extends IMESServicePNuts {

  /**
   * Checks if the order is appended to another order.
   *
   * @param orderExtension extension of the order that will be checked
   */
  Response isOrderAppended(ProcessOrderItem orderExtension);

  /**
   * This method chooses the responsible supervisor for the end of the operations from the orders which should be
   * assigned to an order step, moves the operations to their end, if possible and not already done and
   * notifies the supervisor about the recipe order step assignment. If one of the chosen orders or an
   * appended order is already assigned to this or a other order step, the method returns true without changing
   * anything.
   * 
   * @param orders List of orders which should be assigned
   * @param appendedOrders List of appended orders
   * @param order The order step which should get the order
   */
  Response updateOrdersAppendedToOrderStepBySupervisor(List orders, List appendedOrders, OrderStep order);

  /**
   * Returns the identifiers of all orders to which the given order is appended. Moved orders will direct appended to the order to which
   * the order is moved.
   *
   * @param order order whose appended to orders will be returned
   */
  Response getIdentifiersOfAllOrdersWhereOrderIsAppended(ProcessOrderItem order);

  /**
   * Returns an order to procedure filter
   */
  Response createOrderToRtUnitprocedureFilter();

  /**
   * Returns all orders to which the given order is appended. Moved orders will direct appended to the order to which
   * the order is moved.
   *
   * @param order order whose appended to orders will be returned
   * @return all orders to which the given order is appended.
   */
  Response getAllAppendedOrders(ProcessOrderItem order);

  /**
   * @param rtUnitProcedure rt up with references to the orders
   * @return a list with all orders to which the orders which has assignments to the rt up are appended to.
   */
  Response getAllAppendedOrders(IMESRtUnitProcedure rtUnitProcedure);

  /**
   * Returns all rtUP Assignments with a rtUP on which the given order will be appended. These assignments will be
   * needed to get all informations about orders to which the given order is appended.
   *
   * @param order order whose list of rtUP Assignments will be returned
   */
  Response getAllRtUPAssignmentsWhereOrderIsAppended(ProcessOrderItem order);

  /**
   * appends the order to the given rt unit procedures
   *
   * @param order to append
   * @param rtUnitProcedure with which the order will be appended to
   */
  Response appendOrderToRtUnitProcedure(ProcessOrderItem order, IMESRtUnitProcedure rtUnitProcedure);

  /**
   * Defines if an Order is appended. We consider an order as appended if the order is not moved to the rtUP.
   *
   * @param orderExtension extension of the order that will be appended
   * @param rtUnitProcedure If this rtUnitProcedure was not null we just notify orders to this rtUnitProcedure.
   *                        Otherwise we will notify all appendend orders.
   * @param isAppend defines whether the order is appended to the given rt unit procedure or not
   */
  Response notifyOrderAppend(ProcessOrderItem orderExtension, IMESRtUnitProcedure rtUnitProcedure, boolean isAppend);

  /**
   * This method looks if the appended orders will have order step assignments to an equipment module with the requested
   * functionality and check if these are enough. It does not change any data.
   *
   * @param appendingOrder The order which wants to be appended
   * @param lowestPossibleElement The runtime recipe element to which the order wants to be appended
   */
  Response simulateAppendOrderToRtUnitProcedure(ProcessOrderItem appendingOrder, IMESRtUnitProcedure lowestPossibleElement);

  /**
   * unappend an order from the given rt unit procedure
   * 
   * @param order order to be unappended
   * @param rtUnitProcedure rt up from which the order will not be reachable from any function module which become
   *        an equipment module assigned to the given order
   */
  Response unappendOrderFromRtUnitProcedure(ProcessOrderItem order, IMESRtUnitProcedure rtUnitProcedure);

}
