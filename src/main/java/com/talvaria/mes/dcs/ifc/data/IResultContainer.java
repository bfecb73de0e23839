package com.talvaria.mes.dcs.ifc.data;

import java.util.Map;

/**
 * A result container is build around a request (operation) result (reply) and
 * provides also additionally information like trace-, correlation-informations,
 * to map the TCS-ID to the DCS-ID side.
 * 
 *
 */
public interface IResultContainer<T> extends IBeanInterface {
  /**
   * Gets a map of other infos.
   * 
   * @return other informations.
   */
  Map<String, Object> getOtherInformations();

  /**
   * Puts an additional information into the other informations.
   * 
   * @param key Key of the other information.
   * @param value Value of the other information.
   */
  void putOtherInformation(String key, Object value);

}
