package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Script-facing accessors for one lock history entry. Every getter and setter returns Response and
 * declares no checked exception, so values and failures are both read from the Response. Setters
 * return Response rather than void, so their outcome is reported there. Client type can be read
 * and set in three forms: the choice element, its display meaning, or its Long integer value.
 * These match the three accessor pairs in IMESGeneratedObjectLockHistory, and a new property needs
 * a getter and setter in both interfaces.
 */
@SuppressWarnings("all")
public interface IMESGeneratedObjectLockHistoryPNuts extends IMESATObjectPNuts {

  /**
   * Method getStation
   *
   * @return Response
   */
  public Response getStation();

  /**
   * Method getUser
   *
   * @return Response
   */
  public Response getUser();

  /**
   * Method getLockTimestamp
   *
   * @return Response with Time
   */
  public Response getLockTimestamp();

  /**
   * Method getClientType
   *
   * @return Response
   */
  public Response getClientType();

  /**
   * Method getClientTypeAsValue
   *
   * @return Response with Long containing integer value
   */
  public Response getClientTypeAsValue();

  /**
   * Method getObjectKey
   *
   * @return Response with Long
   */
  public Response getObjectKey();

  /**
   * Method getClientTypeAsMeaning
   *
   * @return Response with String
   */
  public Response getClientTypeAsMeaning();

  /**
   * Method getDeviceId
   *
   * @return Response with String
   */
  public Response getDeviceId();

  /**
   * Method getLocalizedObjectType
   *
   * @return Response with String
   */
  public Response getLocalizedObjectType();

  /**
   * Method getObjectDetails
   *
   * @return Response with String
   */
  public Response getObjectDetails();

  /**
   * Method getObjectName
   *
   * @return Response with String
   */
  public Response getObjectName();

  /**
   * Method getObjectType
   *
   * @return Response with String
   */
  public Response getObjectType();

  /**
   * Method getSessionId
   *
   * @return Response with String
   */
  public Response getSessionId();

  /**
   * Method setClientType
   *
   * @param clientType clientType
   * @return Response
   */
  public Response setClientType(final IMESChoiceElement clientType);

  /**
   * Method setClientTypeAsMeaning
   *
   * @param meaning meaning
   * @return Response
   */
  public Response setClientTypeAsMeaning(final String meaning);

  /**
   * Method setClientTypeAsValue
   *
   * @param value value
   * @return Response
   */
  public Response setClientTypeAsValue(final Long value);

  /**
   * Method setDeviceId
   *
   * @param deviceId deviceId
   * @return Response
   */
  public Response setDeviceId(final String deviceId);

  /**
   * Method setLocalizedObjectType
   *
   * @param localizedObjectType localizedObjectType
   * @return Response
   */
  public Response setLocalizedObjectType(final String localizedObjectType);

  /**
   * Method setLockTimestamp
   *
   * @param lockTimestamp lockTimestamp
   * @return Response
   */
  public Response setLockTimestamp(final Time lockTimestamp);

  /**
   * Method setObjectDetails
   *
   * @param objectDetails objectDetails
   * @return Response
   */
  public Response setObjectDetails(final String objectDetails);

  /**
   * Method setObjectKey
   *
   * @param objectKey objectKey
   * @return Response
   */
  public Response setObjectKey(final Long objectKey);

  /**
   * Method setObjectName
   *
   * @param objectName objectName
   * @return Response
   */
  public Response setObjectName(final String objectName);

  /**
   * Method setObjectType
   *
   * @param objectType objectType
   * @return Response
   */
  public Response setObjectType(final String objectType);

  /**
   * Method setSessionId
   *
   * @param sessionId sessionId
   * @return Response
   */
  public Response setSessionId(final String sessionId);

  /**
   * Method setStation
   *
   * @param station station
   * @return Response
   */
  public Response setStation(final Station station);

  /**
   * Method setUser
   *
   * @param user user
   * @return Response
   */
  public Response setUser(final User user);
}
