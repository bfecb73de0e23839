/*
 * Exposes the ObjectLock properties to PNuts scripts with one method for each getter and setter of
 * the Java entity interface, each returning a Response. Even the setters, which are void in the
 * Java interface, hand a result back to the script. The getters are listed in a different order
 * from the Java interface, with station, user and client type first.
 */
package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 *  Base interface (PNuts) for entity class - ObjectLock.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedObjectLockPNuts extends IMESATObjectPNuts
{

   public Response getStation();

   public Response getUser();

   public Response getClientType();

   public Response getClientTypeAsValue();

   public Response getObjectKey();

   public Response getClientTypeAsMeaning();

   public Response getDeviceId();

   public Response getLocalizedObjectType();

   public Response getObjectDetails();

   public Response getObjectName();

   public Response getObjectType();

   public Response getSessionId();

   /**
    * Client type can be set through the choice element, its meaning text or its Long value,
    * matching the three forms the Java interface offers.
    */
   public Response setClientType( IMESChoiceElement clientType );

   public Response setClientTypeAsMeaning( String meaning );

   public Response setClientTypeAsValue( Long choiceElement );

   public Response setDeviceId( String deviceId );

   public Response setLocalizedObjectType( String localizedObjectType );

   public Response setObjectDetails( String objectDetails );

   public Response setObjectKey( Long objectKey );

   public Response setObjectName( String objectName );

   public Response setObjectType( String objectType );

   public Response setSessionId( String sessionId );

   public Response setStation( Station station );

   public Response setUser( User user );

}
