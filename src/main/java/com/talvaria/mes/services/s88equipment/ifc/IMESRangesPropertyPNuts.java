/*
 * Gives the Response-returning form of the ranges property methods and extends the
 * change-history-creating property PNuts type. As in the typed interface, an int index selects one
 * range entry.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.scales.Range;

public abstract interface IMESRangesPropertyPNuts
  extends IChangeHistoryCreatingEquipmentPropertyPNuts
{
  public abstract com.datasweep.compatibility.client.Response getRangeHigh(int index);
  
  public abstract com.datasweep.compatibility.client.Response getRangeLow(int index);
  
  public abstract com.datasweep.compatibility.client.Response getRangeResolution(int index);
  
  public abstract com.datasweep.compatibility.client.Response getRanges();
  
  public abstract com.datasweep.compatibility.client.Response getRangeInfo();
  
  public abstract com.datasweep.compatibility.client.Response getRange(int index);
  
  public abstract com.datasweep.compatibility.client.Response getRangesArray();
  
  /**
   * setRange takes a whole Range for the given index, whereas the three bound setters below take a
   * single IMeasuredValue each.
   */
  public abstract com.datasweep.compatibility.client.Response setRange(int index, Range range);
  
  public abstract com.datasweep.compatibility.client.Response setRangeHigh(int index, IMeasuredValue value);
  
  public abstract com.datasweep.compatibility.client.Response setRangeLow(int index, IMeasuredValue value);
  
  public abstract com.datasweep.compatibility.client.Response setRangeResolution(int index, IMeasuredValue value);
  
  /**
   * setRangesArray takes the full array in one call rather than addressing one index.
   */
  public abstract com.datasweep.compatibility.client.Response setRangesArray(Range[] ranges);
}
