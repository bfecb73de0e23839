/*
 * Maps an order step's UDA row for the fast bean reader. The annotations on each getter name the
 * column that fills the matching field. Two chained left outer joins reach from the UDA table
 * through UDA_VALUE_LIST to WORK_CENTER, so a row without a work center still loads, with those
 * fields left null.
 */
package com.talvaria.mes.services.order.impl;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 * OrderStep UDA table mapped to java.
 */
@Table(name = OrderStepUDAModel.TABLE_NAME_UDA_ORDER_STEP)
public final class OrderStepUDAModel implements IKeyedFastBeanModel {
  public static final String TABLE_NAME_UDA_ORDER_STEP = "UDA_OrderStep";
  public static final String COLUMN_NAME_ORDER_STEP_KEY = "key";

  private long key;
  private Long workCenter;
  private String workCenterName;
  private String comment;

  @Id
  @Column(name = "object_key")
  public long getKey() {
    return key;
  }

  public void setKey(long keyValue) {
    this.key = keyValue;
  }

  @Column(name = "X_comment_S")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  /**
   * This reads object_key of the joined UDA_VALUE_LIST row, not the order step's own key; it is a
   * Long rather than a long so that a missing list entry can hold null.
   */
  @Column(name = "object_key")
  @JoinTable(name = "UDA_VALUE_LIST")
  @JoinCondition(column = "list_key", table = TABLE_NAME_UDA_ORDER_STEP, joinColumn = "list_key",
      leftOuterJoin = true)
  public Long getWorkCenter() {
    return workCenter;
  }

  public void setWorkCenter(Long workCenterValue) {
    this.workCenter = workCenterValue;
  }

  /**
   * The value depends on the UDA_VALUE_LIST row from the previous join, so it stays null when that
   * row is missing.
   */
  @Column(name = "wc_name")
  @JoinTable(name = "WORK_CENTER")
  @JoinCondition(column = "object_key", table = "UDA_VALUE_LIST", joinColumn = "wc_key",
      leftOuterJoin = true)
  public String getWorkCenterName() {
    return workCenterName;
  }

  public void setWorkCenterName(String workCenterValue) {
    this.workCenterName = workCenterValue;
  }
}
