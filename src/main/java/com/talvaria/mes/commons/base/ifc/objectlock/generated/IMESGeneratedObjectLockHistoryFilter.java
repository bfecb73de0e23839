package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistory;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistoryFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

@SuppressWarnings("all")
public interface IMESGeneratedObjectLockHistoryFilter extends IMESATObjectFilter {

  /**
   * Method forClientTypeEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forClientTypeEqualTo(final Long rValue) throws DatasweepException;

  /**
   * Method forClientTypeGreaterThanOrEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forClientTypeGreaterThanOrEqualTo(final Long rValue) throws DatasweepException;

  /**
   * Method forClientTypeLessThan
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forClientTypeLessThan(final Long rValue) throws DatasweepException;

  /**
   * Method forClientTypeNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forClientTypeNotEqualTo(final Long rValue) throws DatasweepException;

  /**
   * Method forDeviceIdContaining
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forDeviceIdContaining(final String rValue) throws DatasweepException;

  /**
   * Method forDeviceIdEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forDeviceIdEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forDeviceIdNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forDeviceIdNotEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forDeviceIdStartingWith
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forDeviceIdStartingWith(final String rValue) throws DatasweepException;

  /**
   * Method forLocalizedObjectTypeContaining
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forLocalizedObjectTypeContaining(final String rValue) throws DatasweepException;

  /**
   * Method forLocalizedObjectTypeEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forLocalizedObjectTypeEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forLocalizedObjectTypeNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forLocalizedObjectTypeNotEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forLocalizedObjectTypeStartingWith
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forLocalizedObjectTypeStartingWith(final String rValue) throws DatasweepException;

  /**
   * Method forLockTimestampEqualTo
   * 
   * @param timestamp date
   */
  public IMESObjectLockHistoryFilter forLockTimestampEqualTo(final Time timestamp) throws DatasweepException;

  /**
   * Method forLockTimestampGreaterThanOrEqualTo
   * 
   * @param timestamp date
   */
  public IMESObjectLockHistoryFilter forLockTimestampGreaterThanOrEqualTo(final Time timestamp) throws DatasweepException;

  /**
   * Method forLockTimestampLessThan
   * 
   * @param timestamp date
   */
  public IMESObjectLockHistoryFilter forLockTimestampLessThan(final Time timestamp) throws DatasweepException;

  /**
   * Method forLockTimestampNotEqualTo
   * 
   * @param timestamp date
   */
  public IMESObjectLockHistoryFilter forLockTimestampNotEqualTo(final Time timestamp) throws DatasweepException;

  /**
   * Method forObjectDetailsContaining
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectDetailsContaining(final String rValue) throws DatasweepException;

  /**
   * Method forObjectDetailsEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectDetailsEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forObjectDetailsNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectDetailsNotEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forObjectDetailsStartingWith
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectDetailsStartingWith(final String rValue) throws DatasweepException;

  /**
   * Method forObjectKeyEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectKeyEqualTo(final Long rValue) throws DatasweepException;

  /**
   * Method forObjectKeyGreaterThanOrEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectKeyGreaterThanOrEqualTo(final Long rValue) throws DatasweepException;

  /**
   * Method forObjectKeyLessThan
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectKeyLessThan(final Long rValue) throws DatasweepException;

  /**
   * Method forObjectKeyNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectKeyNotEqualTo(final Long rValue) throws DatasweepException;

  /**
   * Method forObjectNameContaining
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectNameContaining(final String rValue) throws DatasweepException;

  /**
   * Method forObjectNameEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectNameEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forObjectNameNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectNameNotEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forObjectNameStartingWith
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectNameStartingWith(final String rValue) throws DatasweepException;

  /**
   * Method forObjectTypeContaining
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectTypeContaining(final String rValue) throws DatasweepException;

  /**
   * Method forObjectTypeEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectTypeEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forObjectTypeNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectTypeNotEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forObjectTypeStartingWith
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forObjectTypeStartingWith(final String rValue) throws DatasweepException;

  /**
   * Method forSessionIdContaining
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forSessionIdContaining(final String rValue) throws DatasweepException;

  /**
   * Method forSessionIdEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forSessionIdEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forSessionIdNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forSessionIdNotEqualTo(final String rValue) throws DatasweepException;

  /**
   * Method forSessionIdStartingWith
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forSessionIdStartingWith(final String rValue) throws DatasweepException;

  /**
   * Method forStationEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forStationEqualTo(final Station rValue) throws DatasweepException;

  /**
   * Method forStationNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forStationNotEqualTo(final Station rValue) throws DatasweepException;

  /**
   * Method forUserEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forUserEqualTo(final User rValue) throws DatasweepException;

  /**
   * Method forUserNotEqualTo
   * 
   * @param rValue value
   */
  public IMESObjectLockHistoryFilter forUserNotEqualTo(final User rValue) throws DatasweepException;

  /**
   * Method getFilteredObjects
   * 
   * @return list of IMESObjectLockHistory objects
   */
  @Override
  public List<IMESObjectLockHistory> getFilteredObjects();
}
