/*
 * Declares a cache of configuration values keyed by string, with only setters and one per value
 * type: text, boolean, long, decimal, time, measured value, keyed object and list, where boolean
 * and long each have boxed and primitive overloads.
 */
package com.talvaria.mes.commons.base.ifc.configuration;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;

import java.math.BigDecimal;
import java.util.List;

public interface MESConfigurationCache
{
  void setString(String key, String value);
  
  void setBoolean(String key, Boolean value);
  
  void setBoolean(String key, boolean value);
  
  void setLong(String key, Long value);
  
  void setLong(String key, long value);
  
  void setDecimal(String key, BigDecimal value);
  
  void setDateTime(String key, Time value);
  
  void setMeasuredValue(String key, MeasuredValue value);
  
  void setKeyed(String key, Keyed value);
  
  void setList(String key, List value);
}
