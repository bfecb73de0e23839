package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Script-facing form of the lock history filter. It has the same condition names and parameter
 * types as IMESGeneratedObjectLockHistoryFilter, one for one, so a change to either interface has
 * to be mirrored in the other. Every method returns Response instead of the filter and declares no
 * checked exception. A DatasweepException therefore cannot pass through these signatures, and a
 * failed condition has to be read from the returned Response rather than caught. Since a condition
 * does not return the filter, calls are made one by one on the same reference instead of being
 * chained. Client type is again matched by its Long integer value. Lock timestamp and object key
 * bounds are GreaterThanOrEqualTo, which is inclusive, and LessThan, which is exclusive. The
 * bounds 100 and 200 match object keys 100 through 199. getFilteredObjects returns a Response in
 * place of the typed list, so the result list is taken out of that Response.
 */
@SuppressWarnings("all")
public interface IMESGeneratedObjectLockHistoryFilterPNuts extends IMESATObjectFilterPNuts {

  /**
   * Method forClientTypeEqualTo
   *
   * @param rValue value
   */
  public Response forClientTypeEqualTo(final Long rValue);

  /**
   * Method forClientTypeGreaterThanOrEqualTo
   *
   * @param rValue value
   */
  public Response forClientTypeGreaterThanOrEqualTo(final Long rValue);

  /**
   * Method forClientTypeLessThan
   *
   * @param rValue value
   */
  public Response forClientTypeLessThan(final Long rValue);

  /**
   * Method forClientTypeNotEqualTo
   *
   * @param rValue value
   */
  public Response forClientTypeNotEqualTo(final Long rValue);

  /**
   * Method forDeviceIdContaining
   *
   * @param rValue value
   */
  public Response forDeviceIdContaining(final String rValue);

  /**
   * Method forDeviceIdEqualTo
   *
   * @param rValue value
   */
  public Response forDeviceIdEqualTo(final String rValue);

  /**
   * Method forDeviceIdNotEqualTo
   *
   * @param rValue value
   */
  public Response forDeviceIdNotEqualTo(final String rValue);

  /**
   * Method forDeviceIdStartingWith
   *
   * @param rValue value
   */
  public Response forDeviceIdStartingWith(final String rValue);

  /**
   * Method forLocalizedObjectTypeContaining
   *
   * @param rValue value
   */
  public Response forLocalizedObjectTypeContaining(final String rValue);

  /**
   * Method forLocalizedObjectTypeEqualTo
   *
   * @param rValue value
   */
  public Response forLocalizedObjectTypeEqualTo(final String rValue);

  /**
   * Method forLocalizedObjectTypeNotEqualTo
   *
   * @param rValue value
   */
  public Response forLocalizedObjectTypeNotEqualTo(final String rValue);

  /**
   * Method forLocalizedObjectTypeStartingWith
   *
   * @param rValue value
   */
  public Response forLocalizedObjectTypeStartingWith(final String rValue);

  /**
   * Method forLockTimestampEqualTo
   *
   * @param timestamp timestamp
   */
  public Response forLockTimestampEqualTo(final Time timestamp);

  /**
   * Method forLockTimestampGreaterThanOrEqualTo
   *
   * @param timestamp timestamp
   */
  public Response forLockTimestampGreaterThanOrEqualTo(final Time timestamp);

  /**
   * Method forLockTimestampLessThan
   *
   * @param timestamp timestamp
   */
  public Response forLockTimestampLessThan(final Time timestamp);

  /**
   * Method forLockTimestampNotEqualTo
   *
   * @param timestamp timestamp
   */
  public Response forLockTimestampNotEqualTo(final Time timestamp);

  /**
   * Method forObjectDetailsContaining
   *
   * @param rValue value
   */
  public Response forObjectDetailsContaining(final String rValue);

  /**
   * Method forObjectDetailsEqualTo
   *
   * @param rValue value
   */
  public Response forObjectDetailsEqualTo(final String rValue);

  /**
   * Method forObjectDetailsNotEqualTo
   *
   * @param rValue value
   */
  public Response forObjectDetailsNotEqualTo(final String rValue);

  /**
   * Method forObjectDetailsStartingWith
   *
   * @param rValue value
   */
  public Response forObjectDetailsStartingWith(final String rValue);

  /**
   * Method forObjectKeyEqualTo
   *
   * @param rValue value
   */
  public Response forObjectKeyEqualTo(final Long rValue);

  /**
   * Method forObjectKeyGreaterThanOrEqualTo
   *
   * @param rValue value
   */
  public Response forObjectKeyGreaterThanOrEqualTo(final Long rValue);

  /**
   * Method forObjectKeyLessThan
   *
   * @param rValue value
   */
  public Response forObjectKeyLessThan(final Long rValue);

  /**
   * Method forObjectKeyNotEqualTo
   *
   * @param rValue value
   */
  public Response forObjectKeyNotEqualTo(final Long rValue);

  /**
   * Method forObjectNameContaining
   *
   * @param rValue value
   */
  public Response forObjectNameContaining(final String rValue);

  /**
   * Method forObjectNameEqualTo
   *
   * @param rValue value
   */
  public Response forObjectNameEqualTo(final String rValue);

  /**
   * Method forObjectNameNotEqualTo
   *
   * @param rValue value
   */
  public Response forObjectNameNotEqualTo(final String rValue);

  /**
   * Method forObjectNameStartingWith
   *
   * @param rValue value
   */
  public Response forObjectNameStartingWith(final String rValue);

  /**
   * Method forObjectTypeContaining
   *
   * @param rValue value
   */
  public Response forObjectTypeContaining(final String rValue);

  /**
   * Method forObjectTypeEqualTo
   *
   * @param rValue value
   */
  public Response forObjectTypeEqualTo(final String rValue);

  /**
   * Method forObjectTypeNotEqualTo
   *
   * @param rValue value
   */
  public Response forObjectTypeNotEqualTo(final String rValue);

  /**
   * Method forObjectTypeStartingWith
   *
   * @param rValue value
   */
  public Response forObjectTypeStartingWith(final String rValue);

  /**
   * Method forSessionIdContaining
   *
   * @param rValue value
   */
  public Response forSessionIdContaining(final String rValue);

  /**
   * Method forSessionIdEqualTo
   *
   * @param rValue value
   */
  public Response forSessionIdEqualTo(final String rValue);

  /**
   * Method forSessionIdNotEqualTo
   *
   * @param rValue value
   */
  public Response forSessionIdNotEqualTo(final String rValue);

  /**
   * Method forSessionIdStartingWith
   *
   * @param rValue value
   */
  public Response forSessionIdStartingWith(final String rValue);

  /**
   * Method forStationEqualTo
   *
   * @param rValue value
   */
  public Response forStationEqualTo(final Station rValue);

  /**
   * Method forStationNotEqualTo
   *
   * @param rValue value
   */
  public Response forStationNotEqualTo(final Station rValue);

  /**
   * Method forUserEqualTo
   *
   * @param rValue value
   */
  public Response forUserEqualTo(final User rValue);

  /**
   * Method forUserNotEqualTo
   *
   * @param rValue value
   */
  public Response forUserNotEqualTo(final User rValue);

  /**
   * Method getFilteredObjects
   *
   * @return Response
   */
  @Override
  public Response getFilteredObjects();
}
