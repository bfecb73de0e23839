/*
 * Declares the query side of ObjectLock: per-property condition methods that narrow a filter, and
 * getFilteredObjects, which returns the matching locks as IMESObjectLock instances. Each condition
 * method returns an IMESObjectLockFilter, so conditions can be chained in one expression before
 * the list is fetched, and each may fail with a DatasweepException. The operators offered depend
 * on the property type. Long properties get equality, inequality, at-least and less-than tests;
 * String properties get equality, inequality, substring and prefix tests; Station and User get
 * only equality and inequality.
 */
package com.talvaria.mes.commons.base.ifc.objectlock.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

/**
 *  Additional filter definitions for entity class - ObjectLock.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedObjectLockFilter extends IMESATObjectFilter
{

   /**
    * The result list is typed to IMESObjectLock, so callers get the full entity interface rather
    * than this generated base.
    */
   public List<IMESObjectLock>  getFilteredObjects();

   /**
    * Only at-least and less-than bounds are offered for Long properties, so a range must be
    * written as a half-open interval: forClientTypeGreaterThanOrEqualTo(2) together with
    * forClientTypeLessThan(5) selects the values 2 through 4 when both apply, and an inclusive
    * upper bound of 4 must be passed as 5.
    */
   public IMESObjectLockFilter forClientTypeEqualTo( Long clientType ) throws DatasweepException;
   public IMESObjectLockFilter forClientTypeGreaterThanOrEqualTo( Long clientType ) throws DatasweepException;
   public IMESObjectLockFilter forClientTypeLessThan( Long clientType ) throws DatasweepException;
   public IMESObjectLockFilter forClientTypeNotEqualTo( Long clientType ) throws DatasweepException;

   /**
    * String conditions come in four kinds: Containing matches a fragment anywhere in the value,
    * StartingWith only at its start, and EqualTo and NotEqualTo compare the whole value; the same
    * four exist for every String property below.
    */
   public IMESObjectLockFilter forDeviceIdContaining( String deviceId ) throws DatasweepException;
   public IMESObjectLockFilter forDeviceIdEqualTo( String deviceId ) throws DatasweepException;
   public IMESObjectLockFilter forDeviceIdNotEqualTo( String deviceId ) throws DatasweepException;
   public IMESObjectLockFilter forDeviceIdStartingWith( String deviceId ) throws DatasweepException;

   public IMESObjectLockFilter forLocalizedObjectTypeContaining( String localizedObjectType ) throws DatasweepException;
   public IMESObjectLockFilter forLocalizedObjectTypeEqualTo( String localizedObjectType ) throws DatasweepException;
   public IMESObjectLockFilter forLocalizedObjectTypeNotEqualTo( String localizedObjectType ) throws DatasweepException;
   public IMESObjectLockFilter forLocalizedObjectTypeStartingWith( String localizedObjectType ) throws DatasweepException;

   public IMESObjectLockFilter forObjectDetailsContaining( String objectDetails ) throws DatasweepException;
   public IMESObjectLockFilter forObjectDetailsEqualTo( String objectDetails ) throws DatasweepException;
   public IMESObjectLockFilter forObjectDetailsNotEqualTo( String objectDetails ) throws DatasweepException;
   public IMESObjectLockFilter forObjectDetailsStartingWith( String objectDetails ) throws DatasweepException;

   public IMESObjectLockFilter forObjectKeyEqualTo( Long objectKey ) throws DatasweepException;
   public IMESObjectLockFilter forObjectKeyGreaterThanOrEqualTo( Long objectKey ) throws DatasweepException;
   public IMESObjectLockFilter forObjectKeyLessThan( Long objectKey ) throws DatasweepException;
   public IMESObjectLockFilter forObjectKeyNotEqualTo( Long objectKey ) throws DatasweepException;

   public IMESObjectLockFilter forObjectNameContaining( String objectName ) throws DatasweepException;
   public IMESObjectLockFilter forObjectNameEqualTo( String objectName ) throws DatasweepException;
   public IMESObjectLockFilter forObjectNameNotEqualTo( String objectName ) throws DatasweepException;
   public IMESObjectLockFilter forObjectNameStartingWith( String objectName ) throws DatasweepException;

   public IMESObjectLockFilter forObjectTypeContaining( String objectType ) throws DatasweepException;
   public IMESObjectLockFilter forObjectTypeEqualTo( String objectType ) throws DatasweepException;
   public IMESObjectLockFilter forObjectTypeNotEqualTo( String objectType ) throws DatasweepException;
   public IMESObjectLockFilter forObjectTypeStartingWith( String objectType ) throws DatasweepException;

   public IMESObjectLockFilter forSessionIdContaining( String sessionId ) throws DatasweepException;
   public IMESObjectLockFilter forSessionIdEqualTo( String sessionId ) throws DatasweepException;
   public IMESObjectLockFilter forSessionIdNotEqualTo( String sessionId ) throws DatasweepException;
   public IMESObjectLockFilter forSessionIdStartingWith( String sessionId ) throws DatasweepException;

   /**
    * Station and User are compared as objects, so only equality and inequality are offered for
    * them.
    */
   public IMESObjectLockFilter forStationEqualTo( Station station ) throws DatasweepException;
   public IMESObjectLockFilter forStationNotEqualTo( Station station ) throws DatasweepException;

   public IMESObjectLockFilter forUserEqualTo( User user ) throws DatasweepException;
   public IMESObjectLockFilter forUserNotEqualTo( User user ) throws DatasweepException;

}
