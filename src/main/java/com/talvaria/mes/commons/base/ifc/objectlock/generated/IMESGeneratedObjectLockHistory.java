package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * <pre>
 * AT definition X_ObjectLockHistory|AT_X_ObjectLockHistory
 * </pre>
 * 
 * <pre>
 * (EN) simple entity to log locking of objects
 * </pre>
 * 
 */
@SuppressWarnings("all")
public interface IMESGeneratedObjectLockHistory extends IMESATObject {

  /**
   * name of the AT definition
   */
  public final static String ATDEFINITION_NAME = "X_ObjectLockHistory";

  /**
   * name of table containing instances of this type in the database
   */
  public final static String SQL_TABLE_NAME = "AT_X_ObjectLockHistory";

  /**
   * Name of property [clientType] for get...(), set...() etc.
   */
  public final static String PROP_NAME_CLIENTTYPE = "clientType";

  /**
   * Name of SQL column for property [clientType]
   */
  public final static String SQL_COL_NAME_CLIENTTYPE = "X_clientType_I";

  /**
   * Name of column [clientType] for get/set methodology
   */
  public final static String COL_NAME_CLIENTTYPE = "X_clientType";

  /**
   * Name of property [deviceId] for get...(), set...() etc.
   */
  public final static String PROP_NAME_DEVICEID = "deviceId";

  /**
   * Name of SQL column for property [deviceId]
   */
  public final static String SQL_COL_NAME_DEVICEID = "X_deviceId_S";

  /**
   * Name of column [deviceId] for get/set methodology
   */
  public final static String COL_NAME_DEVICEID = "X_deviceId";

  /**
   * Name of property [localizedObjectType] for get...(), set...() etc.
   */
  public final static String PROP_NAME_LOCALIZEDOBJECTTYPE = "localizedObjectType";

  /**
   * Name of SQL column for property [localizedObjectType]
   */
  public final static String SQL_COL_NAME_LOCALIZEDOBJECTTYPE = "X_localizedObjectType_S";

  /**
   * Name of column [localizedObjectType] for get/set methodology
   */
  public final static String COL_NAME_LOCALIZEDOBJECTTYPE = "X_localizedObjectType";

  /**
   * Name of property [lockTimestamp] for get...(), set...() etc.
   */
  public final static String PROP_NAME_LOCKTIMESTAMP = "lockTimestamp";

  /**
   * Name of SQL column for property [lockTimestamp]
   */
  public final static String SQL_COL_NAME_LOCKTIMESTAMP_UTC = "X_lockTimestamp_u";

  /**
   * Name of column [lockTimestamp] for get/set methodology
   */
  public final static String COL_NAME_LOCKTIMESTAMP = "X_lockTimestamp";

  /**
   * Name of property [objectDetails] for get...(), set...() etc.
   */
  public final static String PROP_NAME_OBJECTDETAILS = "objectDetails";

  /**
   * Name of SQL column for property [objectDetails]
   */
  public final static String SQL_COL_NAME_OBJECTDETAILS = "X_objectDetails_S";

  /**
   * Name of column [objectDetails] for get/set methodology
   */
  public final static String COL_NAME_OBJECTDETAILS = "X_objectDetails";

  /**
   * Name of property [objectKey] for get...(), set...() etc.
   */
  public final static String PROP_NAME_OBJECTKEY = "objectKey";

  /**
   * Name of SQL column for property [objectKey]
   */
  public final static String SQL_COL_NAME_OBJECTKEY = "X_objectKey_I";

  /**
   * Name of column [objectKey] for get/set methodology
   */
  public final static String COL_NAME_OBJECTKEY = "X_objectKey";

  /**
   * Name of property [objectName] for get...(), set...() etc.
   */
  public final static String PROP_NAME_OBJECTNAME = "objectName";

  /**
   * Name of SQL column for property [objectName]
   */
  public final static String SQL_COL_NAME_OBJECTNAME = "X_objectName_S";

  /**
   * Name of column [objectName] for get/set methodology
   */
  public final static String COL_NAME_OBJECTNAME = "X_objectName";

  /**
   * Name of property [objectType] for get...(), set...() etc.
   */
  public final static String PROP_NAME_OBJECTTYPE = "objectType";

  /**
   * Name of SQL column for property [objectType]
   */
  public final static String SQL_COL_NAME_OBJECTTYPE = "X_objectType_S";

  /**
   * Name of column [objectType] for get/set methodology
   */
  public final static String COL_NAME_OBJECTTYPE = "X_objectType";

  /**
   * Name of property [sessionId] for get...(), set...() etc.
   */
  public final static String PROP_NAME_SESSIONID = "sessionId";

  /**
   * Name of SQL column for property [sessionId]
   */
  public final static String SQL_COL_NAME_SESSIONID = "X_sessionId_S";

  /**
   * Name of column [sessionId] for get/set methodology
   */
  public final static String COL_NAME_SESSIONID = "X_sessionId";

  /**
   * Name of property [station] for get...(), set...() etc.
   */
  public final static String PROP_NAME_STATION = "station";

  /**
   * Name of SQL column for property [station]
   */
  public final static String SQL_COL_NAME_STATION = "X_station_38";

  /**
   * Name of column [station] for get/set methodology
   */
  public final static String COL_NAME_STATION = "X_station";

  /**
   * Name of property [user] for get...(), set...() etc.
   */
  public final static String PROP_NAME_USER = "user";

  /**
   * Name of SQL column for property [user]
   */
  public final static String SQL_COL_NAME_USER = "X_user_48";

  /**
   * Name of column [user] for get/set methodology
   */
  public final static String COL_NAME_USER = "X_user";

  /**
   * Method to get value from SystemElement property [clientType]
   *
   * @return IMESChoiceElement
   */
  public IMESChoiceElement getClientType();

  /**
   * Method to get display string of SystemElement [clientType]
   *
   * @return String
   */
  public String getClientTypeAsMeaning();

  /**
   * Method to get integer value of SystemElement [clientType]
   *
   * @return Long containing the integer value
   */
  public Long getClientTypeAsValue();

  /**
   * Method to set a value to SystemElement property [clientType]
   *
   * @param rValue Property value
   */
  public void setClientType(final IMESChoiceElement rValue);

  /**
   * Method to set a display string to SystemElement [clientType]
   *
   * @param meaning the display string
   */
  public void setClientTypeAsMeaning(final String meaning);

  /**
   * Method to set an integer value to SystemElement [clientType]
   *
   * @param value the integer
   */
  public void setClientTypeAsValue(final Long value);

  /**
   * Method to get value from Text property [deviceId]
   *
   * @return String
   */
  public String getDeviceId();

  /**
   * Method to set a value to Text property [deviceId]
   *
   * @param pValue Property value
   */
  public void setDeviceId(final String pValue);

  /**
   * Method to get value from Text property [localizedObjectType]
   *
   * @return String
   */
  public String getLocalizedObjectType();

  /**
   * Method to set a value to Text property [localizedObjectType]
   *
   * @param pValue Property value
   */
  public void setLocalizedObjectType(final String pValue);

  /**
   * Method to get value from Time property [lockTimestamp]
   *
   * @return Time
   */
  public Time getLockTimestamp();

  /**
   * Method to set a value to Time property [lockTimestamp]
   *
   * @param pValue Property value
   */
  public void setLockTimestamp(final Time pValue);

  /**
   * Method to get value from Text property [objectDetails]
   *
   * @return String
   */
  public String getObjectDetails();

  /**
   * Method to set a value to Text property [objectDetails]
   *
   * @param pValue Property value
   */
  public void setObjectDetails(final String pValue);

  /**
   * Method to get value from Long property [objectKey]
   *
   * @return Long
   */
  public Long getObjectKey();

  /**
   * Method to set a value to Long property [objectKey]
   *
   * @param pValue Property value
   */
  public void setObjectKey(final Long pValue);

  /**
   * Method to get value from Text property [objectName]
   *
   * @return String
   */
  public String getObjectName();

  /**
   * Method to set a value to Text property [objectName]
   *
   * @param pValue Property value
   */
  public void setObjectName(final String pValue);

  /**
   * Method to get value from Text property [objectType]
   *
   * @return String
   */
  public String getObjectType();

  /**
   * Method to set a value to Text property [objectType]
   *
   * @param pValue Property value
   */
  public void setObjectType(final String pValue);

  /**
   * Method to get value from Text property [sessionId]
   *
   * @return String
   */
  public String getSessionId();

  /**
   * Method to set a value to Text property [sessionId]
   *
   * @param pValue Property value
   */
  public void setSessionId(final String pValue);

  /**
   * Method to get value from Station property [station]
   *
   * @return Station
   */
  public Station getStation();

  /**
   * Method to set a value to Station property [station]
   *
   * @param pValue Property value
   */
  public void setStation(final Station pValue);

  /**
   * Method to get value from User property [user]
   *
   * @return User
   */
  public User getUser();

  /**
   * Method to set a value to User property [user]
   *
   * @param pValue Property value
   */
  public void setUser(final User pValue);
}
