package com.talvaria.mes.commons.base.ifc.objects;

import com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDeviceFilter;

/**
 * Adds ordering by device identifier to the generated device filter.
 */
public interface IMESDeviceFilter extends IMESGeneratedDeviceFilter {

  /**
   * Sorts (orders) the resulting collection by the device identifier.
   */
  void sortByDeviceIdentifier();

}
