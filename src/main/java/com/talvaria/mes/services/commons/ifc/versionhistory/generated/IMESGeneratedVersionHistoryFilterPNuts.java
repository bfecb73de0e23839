package com.talvaria.mes.services.commons.ifc.versionhistory.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

/**
 *  This interface defines the filter operations of VersionHistory.
 *
 */
public interface IMESGeneratedVersionHistoryFilterPNuts extends IMESATObjectFilterPNuts
{
   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public Response forActiveDBDatabaseNameContaining( String pValue ) ;

   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public Response forActiveDBDatabaseNameEqualTo( String pValue ) ;

   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public Response forActiveDBDatabaseNameNotEqualTo( String pValue ) ;

   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public Response forActiveDBDatabaseNameStartingWith( String pValue ) ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public Response forActiveDBDatabaseUrlContaining( String pValue ) ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public Response forActiveDBDatabaseUrlEqualTo( String pValue ) ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public Response forActiveDBDatabaseUrlNotEqualTo( String pValue ) ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public Response forActiveDBDatabaseUrlStartingWith( String pValue ) ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public Response forActiveDBSiteIdContaining( String pValue ) ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public Response forActiveDBSiteIdEqualTo( String pValue ) ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public Response forActiveDBSiteIdNotEqualTo( String pValue ) ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public Response forActiveDBSiteIdStartingWith( String pValue ) ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public Response forApprovedByContaining( String pValue ) ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public Response forApprovedByEqualTo( String pValue ) ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public Response forApprovedByNotEqualTo( String pValue ) ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public Response forApprovedByStartingWith( String pValue ) ;

   /** Value of AttributeAssignedSignature, for filter purposes.  */
   public Response forAssignedSignatureEqualTo( IMESSignature pValue ) ;

   /** Value of AttributeAssignedSignature, for filter purposes.  */
   public Response forAssignedSignatureNotEqualTo( IMESSignature pValue ) ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public Response forEffectivityEndEqualTo( Time pValue ) ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public Response forEffectivityEndGreaterThanOrEqualTo( Time pValue ) ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public Response forEffectivityEndLessThan( Time pValue ) ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public Response forEffectivityEndNotEqualTo( Time pValue ) ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public Response forEffectivityStartEqualTo( Time pValue ) ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public Response forEffectivityStartGreaterThanOrEqualTo( Time pValue ) ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public Response forEffectivityStartLessThan( Time pValue ) ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public Response forEffectivityStartNotEqualTo( Time pValue ) ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public Response forFromStatusContaining( String pValue ) ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public Response forFromStatusEqualTo( String pValue ) ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public Response forFromStatusNameContaining( String pValue ) ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public Response forFromStatusNameEqualTo( String pValue ) ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public Response forFromStatusNameNotEqualTo( String pValue ) ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public Response forFromStatusNameStartingWith( String pValue ) ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public Response forFromStatusNotEqualTo( String pValue ) ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public Response forFromStatusStartingWith( String pValue ) ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public Response forFromVersionContaining( String pValue ) ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public Response forFromVersionEqualTo( String pValue ) ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public Response forFromVersionNotEqualTo( String pValue ) ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public Response forFromVersionStartingWith( String pValue ) ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public Response forHttpUrlContaining( String pValue ) ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public Response forHttpUrlEqualTo( String pValue ) ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public Response forHttpUrlNotEqualTo( String pValue ) ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public Response forHttpUrlStartingWith( String pValue ) ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public Response forIiopUrlContaining( String pValue ) ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public Response forIiopUrlEqualTo( String pValue ) ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public Response forIiopUrlNotEqualTo( String pValue ) ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public Response forIiopUrlStartingWith( String pValue ) ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public Response forRefKeyEqualTo( Long pValue ) ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public Response forRefKeyGreaterThanOrEqualTo( Long pValue ) ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public Response forRefKeyLessThan( Long pValue ) ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public Response forRefKeyNotEqualTo( Long pValue ) ;

   /** Value of AttributeRefType, for filter purposes.  */
   public Response forRefTypeContaining( String pValue ) ;

   /** Value of AttributeRefType, for filter purposes.  */
   public Response forRefTypeEqualTo( String pValue ) ;

   /** Value of AttributeRefType, for filter purposes.  */
   public Response forRefTypeNotEqualTo( String pValue ) ;

   /** Value of AttributeRefType, for filter purposes.  */
   public Response forRefTypeStartingWith( String pValue ) ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public Response forTimestampEqualTo( Time pValue ) ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public Response forTimestampGreaterThanOrEqualTo( Time pValue ) ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public Response forTimestampLessThan( Time pValue ) ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public Response forTimestampNotEqualTo( Time pValue ) ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public Response forToStatusContaining( String pValue ) ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public Response forToStatusEqualTo( String pValue ) ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public Response forToStatusNameContaining( String pValue ) ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public Response forToStatusNameEqualTo( String pValue ) ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public Response forToStatusNameNotEqualTo( String pValue ) ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public Response forToStatusNameStartingWith( String pValue ) ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public Response forToStatusNotEqualTo( String pValue ) ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public Response forToStatusStartingWith( String pValue ) ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public Response forToVersionContaining( String pValue ) ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public Response forToVersionEqualTo( String pValue ) ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public Response forToVersionNotEqualTo( String pValue ) ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public Response forToVersionStartingWith( String pValue ) ;

   /** Value of AttributeTransition, for filter purposes.  */
   public Response forTransitionContaining( String pValue ) ;

   /** Value of AttributeTransition, for filter purposes.  */
   public Response forTransitionEqualTo( String pValue ) ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public Response forTransitionInstanceContaining( String pValue ) ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public Response forTransitionInstanceEqualTo( String pValue ) ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public Response forTransitionInstanceNotEqualTo( String pValue ) ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public Response forTransitionInstanceStartingWith( String pValue ) ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public Response forTransitionNameContaining( String pValue ) ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public Response forTransitionNameEqualTo( String pValue ) ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public Response forTransitionNameNotEqualTo( String pValue ) ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public Response forTransitionNameStartingWith( String pValue ) ;

   /** Value of AttributeTransition, for filter purposes.  */
   public Response forTransitionNotEqualTo( String pValue ) ;

   /** Value of AttributeTransition, for filter purposes.  */
   public Response forTransitionStartingWith( String pValue ) ;

   /**
    * Gets a list of all filtered objects.<br>
    * <br>
    * @return A response containing the filtered objects.
    */
   public Response getFilteredObjects() ;

   /** select attribute CreationTime, for sort purposes.  */
   public Response addOrderByCreationTime( short direction ) ;

}
