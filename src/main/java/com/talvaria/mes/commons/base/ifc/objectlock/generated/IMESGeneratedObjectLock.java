/*
 * Declares the generated ObjectLock entity contract on top of IMESATObject: string constants that
 * tie each of its ten properties to a property name and an SQL column, plus a getter and a setter
 * for each property. The constants name the AT definition and the table that hold the entity, so
 * queries and property lookups can use them instead of literals. Client type is the only property
 * reachable in three forms: as a choice element, as its meaning text and as its numeric value.
 * Station and user are typed as platform Station and User objects, and the rest as String or Long.
 */
package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 *  Base interface for entity class - ObjectLock.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedObjectLock extends IMESATObject
{

   /**
    * Name of the AT definition this entity belongs to; SQL_TABLE_NAME is the table for that
    * definition, which here is the same name with an AT_ prefix.
    */
   public static final String ATDEFINITION_NAME = "X_ObjectLock";
   public static final String SQL_TABLE_NAME = "AT_X_ObjectLock";

   // property names
   public static final String PROP_NAME_CLIENTTYPE = "clientType";
   public static final String PROP_NAME_DEVICEID = "deviceId";
   public static final String PROP_NAME_LOCALIZEDOBJECTTYPE = "localizedObjectType";
   public static final String PROP_NAME_OBJECTDETAILS = "objectDetails";
   public static final String PROP_NAME_OBJECTKEY = "objectKey";
   public static final String PROP_NAME_OBJECTNAME = "objectName";
   public static final String PROP_NAME_OBJECTTYPE = "objectType";
   public static final String PROP_NAME_SESSIONID = "sessionId";
   public static final String PROP_NAME_STATION = "station";
   public static final String PROP_NAME_USER = "user";

   // SQL column names
   public static final String SQL_COL_NAME_CLIENTTYPE = "X_clientType_I";
   public static final String SQL_COL_NAME_DEVICEID = "X_deviceId_S";
   public static final String SQL_COL_NAME_LOCALIZEDOBJECTTYPE = "X_localizedObjectType_S";
   public static final String SQL_COL_NAME_OBJECTDETAILS = "X_objectDetails_S";
   public static final String SQL_COL_NAME_OBJECTKEY = "X_objectKey_I";
   public static final String SQL_COL_NAME_OBJECTNAME = "X_objectName_S";
   public static final String SQL_COL_NAME_OBJECTTYPE = "X_objectType_S";
   public static final String SQL_COL_NAME_SESSIONID = "X_sessionId_S";
   public static final String SQL_COL_NAME_STATION = "X_station_38";
   public static final String SQL_COL_NAME_USER = "X_user_48";


   /**
    * Client type is held as a choice element; the AsMeaning and AsValue accessors below read and
    * write the same property through the element's meaning text or its Long value.
    */
   public IMESChoiceElement getClientType();

   public void setClientType( IMESChoiceElement clientType );

   public String getClientTypeAsMeaning();

   public Long getClientTypeAsValue();

   public void setClientTypeAsMeaning( String meaning );

   public void setClientTypeAsValue( Long choiceElement );

   public String getDeviceId();

   public void setDeviceId( String deviceId );

   public String getLocalizedObjectType();

   public void setLocalizedObjectType( String localizedObjectType );

   public String getObjectDetails();

   public void setObjectDetails( String objectDetails );

   public Long getObjectKey();

   public void setObjectKey( Long objectKey );

   public String getObjectName();

   public void setObjectName( String objectName );

   public String getObjectType();

   public void setObjectType( String objectType );

   public String getSessionId();

   public void setSessionId( String sessionId );

   public Station getStation();

   public void setStation( Station station );

   public User getUser();

   public void setUser( User user );

}
