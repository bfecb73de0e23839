package com.talvaria.mes.apps.order.ifc.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Bean model for process orders used for appended orders.
 */
@SuppressFBWarnings(
    value = "EQ_DOESNT_OVERRIDE_EQUALS",
    justification = "poiKey is unique")
public class AppendedProcessOrderFastBeanModel extends ProcessOrderWithOneRtUPFastBeanModel{

  /**
   * Alias for the RtUnitProcedure table where the order is appended.
   */
  private static final String RT_UP_OF_APPEND_ALIAS = "rtUPAppend";

  /**
   * Key of juncture (AT_X_OrderToRtUnitProcedure) between appended order and RtUnitProcedure where order is appended.
   */
  private Long orderToRtUnitProcedureKey;

  /**
   * Reference key for RtUnitProcedure at which order is appended (at.X_RtUnitProcedure).
   */
  private Long rtUPKeyWhereOrderIsAppended;
  
  /**
   * Reference key for OrderStep at which order is appended (OrderStep.ORDER_STEP).
   */
  private Long orderStepKeyWhereOrderIsAppended;
  
  
  /**
   * Key of juncture (AT_X_OrderToRtUnitProcedure) between appended order and RtUnitProcedure where order is appended.
   * @return Value in column atr_key of juncture (AT_X_OrderToRtUnitProcedure) between appended order and 
   * RtUnitProcedure where order is appended.
   */
  @Column(name = "atr_key", alias = "orderToRtUnitProcedureKey")
  @JoinTable(name = "AT_X_OrderToRtUnitProcedure")
  @JoinCondition(column = "order_item_key", joinColumn = "X_appendedOrder_112", table = "PROCESS_ORDER_ITEM")
  public Long getOrderToRtUnitProcedureKey() {
    // Join chain: PROCESS_ORDER_ITEM is joined to AT_X_OrderToRtUnitProcedure through the
    // appended-order reference, then to AT_X_RtUnitProcedure (alias rtUPAppend), then to
    // ORDER_STEP (alias osAppend). None of these joins sets leftOuterJoin.
    return orderToRtUnitProcedureKey;
  }
  
  /**
   * Key of juncture (AT_X_OrderToRtUnitProcedure) between appended order and RtUnitProcedure where order is appended.
   * @param orderToRtUnitProcedureKey Value in column atr_key of juncture (AT_X_OrderToRtUnitProcedure) between 
   * appended order and RtUnitProcedure where order is appended.
   */
  public void setOrderToRtUnitProcedureKey(final Long orderToRtUnitProcedureKey) {
    this.orderToRtUnitProcedureKey = orderToRtUnitProcedureKey;
  }
  
  /**
   * Reference key for RtUnitProcedure at which order is appended (at.X_RtUnitProcedure).
   * @return Value in column atr_key of AT_X_RtUnitProcedure.
   */
  @Column(name = "atr_key", alias = "rtUPKeyWhereOrderIsAppended")
  @JoinTable(name = "AT_X_RtUnitProcedure", alias = RT_UP_OF_APPEND_ALIAS)
  @JoinCondition(column = "X_rtUnitProcedure_64", joinColumn = "atr_key", table = "AT_X_OrderToRtUnitProcedure")
  public Long getRtUPKeyWhereOrderIsAppended() {
    // The alias keeps this join of AT_X_RtUnitProcedure apart from any other join of the same
    // table in the query. The ORDER_STEP join below refers to it by that alias, so both must be
    // renamed together.
    return rtUPKeyWhereOrderIsAppended;
  }
  
  /**
   * Reference key for RtUnitProcedure at which order is appended (at.X_RtUnitProcedure).
   * @param rtUPKeyWhereOrderIsAppended Value in column atr_key of AT_X_RtUnitProcedure.
   */
  public void setRtUPKeyWhereOrderIsAppended(final Long rtUPKeyWhereOrderIsAppended) {
    this.rtUPKeyWhereOrderIsAppended = rtUPKeyWhereOrderIsAppended;
  }
  
  
  /**
   * Reference key for OrderStep at which order is appended (OrderStep.ORDER_STEP).
   * @return Value in column order_step_key of OrderStep.ORDER_STEP.
   */
  @Column(name = "order_step_key", alias = "osKeyWhereOrderIsAppended")
  @JoinTable(name = "ORDER_STEP", alias = "osAppend")
  @JoinCondition(joinColumn = "order_step_key", column = "X_orderStep_114", table = RT_UP_OF_APPEND_ALIAS)
  public Long getOrderStepKeyWhereOrderIsAppended() {
    // ORDER_STEP is reached through X_orderStep_114 of the aliased unit procedure. The column
    // alias osKeyWhereOrderIsAppended differs from the property name.
    return orderStepKeyWhereOrderIsAppended;
  }

  /**
   * Reference key for OrderStep at which order is appended (OrderStep.ORDER_STEP).
   * @param orderStepKeyWhereOrderIsAppended Value in column order_step_key of OrderStep.ORDER_STEP.
   */
  public void setOrderStepKeyWhereOrderIsAppended(final Long orderStepKeyWhereOrderIsAppended) {
    this.orderStepKeyWhereOrderIsAppended = orderStepKeyWhereOrderIsAppended;
  }

}
