/*
 * Holds the filter values for an alarm-events query: batch, unit equipment, control modules and a
 * start and end time. Each setter stores its argument and returns this object, so calls can be
 * chained in any order before the object is passed on.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class GetDCSAlarmEventsParameter implements IGetDCSAlarmEventsParameter {

  private String batchID;
  private String unitEquipmentID;
  /**
   * Starts as an immutable empty list, so getControlModules returns an empty list rather than null
   * until a list is set, and callers cannot add to the default.
   */
  private List<String> controlModules = Collections.emptyList();
  private Calendar startTime;
  private Calendar endTime;

  @Override
  public IGetDCSAlarmEventsParameter setBatchID(String batchID) {
    this.batchID = batchID;
    return this;
  }

  @Override
  public String getBatchID() {
    return batchID;
  }

  @Override
  public String getUnitEquipmentID() {
    return unitEquipmentID;
  }

  @Override
  public IGetDCSAlarmEventsParameter setUnitEquipmentID(String unitEquipmentID) {
    this.unitEquipmentID = unitEquipmentID;
    return this;
  }

  @Override
  public Calendar getStartTime() {
    return startTime;
  }

  @Override
  public IGetDCSAlarmEventsParameter setStartTime(Calendar startTime) {
    this.startTime = startTime;
    return this;
  }

  @Override
  public Calendar getEndTime() {
    return endTime;
  }

  @Override
  public IGetDCSAlarmEventsParameter setEndTime(Calendar endTime) {
    this.endTime = endTime;
    return this;
  }

  @Override
  public List<String> getControlModules() {
    return controlModules;
  }

  @Override
  public IGetDCSAlarmEventsParameter setControlModules(List<String> controlModules) {
    this.controlModules = controlModules;
    return this;
  }

  /**
   * Lists batch, start and end time and unit equipment; control modules are left out of the text.
   */
  @Override
  public String toString() {
    StringBuilder str = new StringBuilder();

    DataHelper.appendField(str, "BatchID:           ", getBatchID());
    DataHelper.appendField(str, "startTime:         ", startTime);
    DataHelper.appendField(str, "endTime:           ", endTime);
    DataHelper.appendField(str, "unitEquipmentID:   ", unitEquipmentID);

    return str.toString();
  }
}
