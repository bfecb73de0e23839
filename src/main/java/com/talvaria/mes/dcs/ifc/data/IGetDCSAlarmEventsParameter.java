package com.talvaria.mes.dcs.ifc.data;

import java.util.Calendar;
import java.util.List;

/**
 * This data type describes the parameters required for requesting an alarm for
 * a specification from a DCS system.
 * 
 *
 */
// BUSINESS INTERFACE (ENTITY / CONSTRUCTION (METHOD))
public interface IGetDCSAlarmEventsParameter extends IBeanInterface {
  /**
   * Each setter returns this parameter, so the batch, unit, time range and control modules can be
   * set in one chained call.
   */
  IGetDCSAlarmEventsParameter setBatchID(String value);

  String getBatchID();

  String getUnitEquipmentID();

  IGetDCSAlarmEventsParameter setUnitEquipmentID(String value);

  /**
   * The start and end times are separate Calendar values, and this interface does not tie them
   * together.
   */
  Calendar getStartTime();

  IGetDCSAlarmEventsParameter setStartTime(Calendar value);

  Calendar getEndTime();

  IGetDCSAlarmEventsParameter setEndTime(Calendar value);

  /**
   * List of ControlModules to specify control modules from the DCS system
   * 
   * @param controlModuleList
   */
  IGetDCSAlarmEventsParameter setControlModules(List<String> controlModuleList);

  /**
   * list of ControlModules to specify control modules from the DCS system
   * 
   * @return the control modules
   */
  List<String> getControlModules();

}
