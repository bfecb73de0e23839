/*
 * Mirrors the ObjectLock filter for PNuts script callers, with the same property conditions and
 * the same getFilteredObjects entry point. Every method returns a Response, and none declares a
 * checked exception. Because a condition call hands back a Response rather than a filter,
 * conditions here cannot be chained in one expression the way the Java filter allows; each call is
 * made separately on the same filter object.
 */
package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 *  Additional filter definitions (PNuts interface) for entity class - ObjectLock.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedObjectLockFilterPNuts extends IMESATObjectFilterPNuts
{

   /**
    * Returns the matching locks wrapped in a Response instead of the List that the Java filter
    * returns.
    */
   public Response getFilteredObjects();

   /**
    * As in the Java filter, Long properties offer only at-least and less-than bounds, so an
    * inclusive upper limit n is written as forClientTypeLessThan(n + 1).
    */
   public Response forClientTypeEqualTo( Long clientType );
   public Response forClientTypeGreaterThanOrEqualTo( Long clientType );
   public Response forClientTypeLessThan( Long clientType );
   public Response forClientTypeNotEqualTo( Long clientType );

   public Response forDeviceIdContaining( String deviceId );
   public Response forDeviceIdEqualTo( String deviceId );
   public Response forDeviceIdNotEqualTo( String deviceId );
   public Response forDeviceIdStartingWith( String deviceId );

   public Response forLocalizedObjectTypeContaining( String localizedObjectType );
   public Response forLocalizedObjectTypeEqualTo( String localizedObjectType );
   public Response forLocalizedObjectTypeNotEqualTo( String localizedObjectType );
   public Response forLocalizedObjectTypeStartingWith( String localizedObjectType );

   public Response forObjectDetailsContaining( String objectDetails );
   public Response forObjectDetailsEqualTo( String objectDetails );
   public Response forObjectDetailsNotEqualTo( String objectDetails );
   public Response forObjectDetailsStartingWith( String objectDetails );

   public Response forObjectKeyEqualTo( Long objectKey );
   public Response forObjectKeyGreaterThanOrEqualTo( Long objectKey );
   public Response forObjectKeyLessThan( Long objectKey );
   public Response forObjectKeyNotEqualTo( Long objectKey );

   public Response forObjectNameContaining( String objectName );
   public Response forObjectNameEqualTo( String objectName );
   public Response forObjectNameNotEqualTo( String objectName );
   public Response forObjectNameStartingWith( String objectName );

   public Response forObjectTypeContaining( String objectType );
   public Response forObjectTypeEqualTo( String objectType );
   public Response forObjectTypeNotEqualTo( String objectType );
   public Response forObjectTypeStartingWith( String objectType );

   public Response forSessionIdContaining( String sessionId );
   public Response forSessionIdEqualTo( String sessionId );
   public Response forSessionIdNotEqualTo( String sessionId );
   public Response forSessionIdStartingWith( String sessionId );

   /**
    * Station and User again have only equality and inequality conditions.
    */
   public Response forStationEqualTo( Station station );
   public Response forStationNotEqualTo( Station station );

   public Response forUserEqualTo( User user );
   public Response forUserNotEqualTo( User user );

}
