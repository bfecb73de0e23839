/*
 * Declares a change-history-creating equipment property that holds an IMESRanges value. It gives
 * access to single Range entries by int index and to the whole array at once. Low, high and
 * resolution each have their own per-index getter and setter. The getters return MeasuredValue,
 * while the setters accept IMeasuredValue.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.scales.Range;

public abstract interface IMESRangesProperty
  extends IChangeHistoryCreatingEquipmentProperty<IMESRanges>
{
  public abstract Range getRange(int index);
  
  public abstract Range[] getRangesArray();
  
  public abstract IRangeInfo getRangeInfo();
  
  public abstract MeasuredValue getRangeLow(int index);
  
  public abstract void setRangeLow(int index, IMeasuredValue value);
  
  public abstract MeasuredValue getRangeHigh(int index);
  
  public abstract void setRangeHigh(int index, IMeasuredValue value);
  
  public abstract MeasuredValue getRangeResolution(int index);
  
  public abstract void setRangeResolution(int index, IMeasuredValue value);
  
  public abstract void setRange(int index, Range range);
  
  public abstract void setRangesArray(Range[] ranges);
  
  public abstract IMESRanges getRanges();
}
