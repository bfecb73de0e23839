package com.talvaria.mes.services.commons.ifc.versionhistory.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;

import java.util.List;

/**
 *  This interface defines the filter operations of VersionHistory.
 *
 */
public interface IMESGeneratedVersionHistoryFilter extends IMESATObjectFilter
{
   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseNameContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseNameEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseNameNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBDatabaseName, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseNameStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseUrlContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseUrlEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseUrlNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBDatabaseUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBDatabaseUrlStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBSiteIdContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBSiteIdEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBSiteIdNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeActiveDBSiteId, for filter purposes.  */
   public IMESVersionHistoryFilter forActiveDBSiteIdStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public IMESVersionHistoryFilter forApprovedByContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public IMESVersionHistoryFilter forApprovedByEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public IMESVersionHistoryFilter forApprovedByNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeApprovedBy, for filter purposes.  */
   public IMESVersionHistoryFilter forApprovedByStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeAssignedSignature, for filter purposes.  */
   public IMESVersionHistoryFilter forAssignedSignatureEqualTo( IMESSignature pValue ) throws DatasweepException ;

   /** Value of AttributeAssignedSignature, for filter purposes.  */
   public IMESVersionHistoryFilter forAssignedSignatureNotEqualTo( IMESSignature pValue ) throws DatasweepException ;

   /** select attribute CreationTime, for sort purposes.  */
   public void addOrderByCreationTime( short direction ) ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityEndEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityEndGreaterThanOrEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityEndLessThan( Time pValue ) throws DatasweepException ;

   /** Value of AttributeEffectivityEnd, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityEndNotEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityStartEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityStartGreaterThanOrEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityStartLessThan( Time pValue ) throws DatasweepException ;

   /** Value of AttributeEffectivityStart, for filter purposes.  */
   public IMESVersionHistoryFilter forEffectivityStartNotEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusNameContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusNameEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusNameNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forFromStatusNameStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forFromVersionContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forFromVersionEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forFromVersionNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeFromVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forFromVersionStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forHttpUrlContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forHttpUrlEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forHttpUrlNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeHttpUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forHttpUrlStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forIiopUrlContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forIiopUrlEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forIiopUrlNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeIiopUrl, for filter purposes.  */
   public IMESVersionHistoryFilter forIiopUrlStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public IMESVersionHistoryFilter forRefKeyEqualTo( Long pValue ) throws DatasweepException ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public IMESVersionHistoryFilter forRefKeyGreaterThanOrEqualTo( Long pValue ) throws DatasweepException ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public IMESVersionHistoryFilter forRefKeyLessThan( Long pValue ) throws DatasweepException ;

   /** Value of AttributeRefKey, for filter purposes.  */
   public IMESVersionHistoryFilter forRefKeyNotEqualTo( Long pValue ) throws DatasweepException ;

   /** Value of AttributeRefType, for filter purposes.  */
   public IMESVersionHistoryFilter forRefTypeContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeRefType, for filter purposes.  */
   public IMESVersionHistoryFilter forRefTypeEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeRefType, for filter purposes.  */
   public IMESVersionHistoryFilter forRefTypeNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeRefType, for filter purposes.  */
   public IMESVersionHistoryFilter forRefTypeStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public IMESVersionHistoryFilter forTimestampEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public IMESVersionHistoryFilter forTimestampGreaterThanOrEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public IMESVersionHistoryFilter forTimestampLessThan( Time pValue ) throws DatasweepException ;

   /** Value of AttributeTimestamp, for filter purposes.  */
   public IMESVersionHistoryFilter forTimestampNotEqualTo( Time pValue ) throws DatasweepException ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeToStatus, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusNameContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusNameEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusNameNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeToStatusName, for filter purposes.  */
   public IMESVersionHistoryFilter forToStatusNameStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forToVersionContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forToVersionEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forToVersionNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeToVersion, for filter purposes.  */
   public IMESVersionHistoryFilter forToVersionStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransition, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransition, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransition, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransition, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionInstanceContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionInstanceEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionInstanceNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionInstance, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionInstanceStartingWith( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionNameContaining( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionNameEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionNameNotEqualTo( String pValue ) throws DatasweepException ;

   /** Value of AttributeTransitionName, for filter purposes.  */
   public IMESVersionHistoryFilter forTransitionNameStartingWith( String pValue ) throws DatasweepException ;

   /**
    * Gets a list of all filtered objects.<br>
    * <br>
    * @return A collection of the VersionHistory objects of the filter.
    */
   public List< IMESVersionHistory > getFilteredObjects() ;

}
