package com.talvaria.mes.services.commons.ifc.versionhistory.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

/**
 *  This interface defines VersionHistory.
 *
 */
public interface IMESGeneratedVersionHistoryPNuts extends IMESATObjectPNuts
{
   /** Gets the EffectivityEnd attribute of the VersionHistory.  */
   public Response getEffectivityEnd() ;

   /** Gets the EffectivityStart attribute of the VersionHistory.  */
   public Response getEffectivityStart() ;

   /** Gets the Timestamp attribute of the VersionHistory.  */
   public Response getTimestamp() ;

   /** Gets the AssignedSignature attribute of the VersionHistory.  */
   public Response getAssignedSignature() ;

   /** Gets the RefKey attribute of the VersionHistory.  */
   public Response getRefKey() ;

   /** Gets the ActiveDBDatabaseName attribute of the VersionHistory.  */
   public Response getActiveDBDatabaseName() ;

   /** Gets the ActiveDBDatabaseUrl attribute of the VersionHistory.  */
   public Response getActiveDBDatabaseUrl() ;

   /** Gets the ActiveDBSiteId attribute of the VersionHistory.  */
   public Response getActiveDBSiteId() ;

   /** Gets the ApprovedBy attribute of the VersionHistory.  */
   public Response getApprovedBy() ;

   /** Gets the FromStatus attribute of the VersionHistory.  */
   public Response getFromStatus() ;

   /** Gets the FromStatusName attribute of the VersionHistory.  */
   public Response getFromStatusName() ;

   /** Gets the FromVersion attribute of the VersionHistory.  */
   public Response getFromVersion() ;

   /** Gets the HttpUrl attribute of the VersionHistory.  */
   public Response getHttpUrl() ;

   /** Gets the IiopUrl attribute of the VersionHistory.  */
   public Response getIiopUrl() ;

   /** Gets the RefType attribute of the VersionHistory.  */
   public Response getRefType() ;

   /** Gets the ToStatus attribute of the VersionHistory.  */
   public Response getToStatus() ;

   /** Gets the ToStatusName attribute of the VersionHistory.  */
   public Response getToStatusName() ;

   /** Gets the ToVersion attribute of the VersionHistory.  */
   public Response getToVersion() ;

   /** Gets the Transition attribute of the VersionHistory.  */
   public Response getTransition() ;

   /** Gets the TransitionInstance attribute of the VersionHistory.  */
   public Response getTransitionInstance() ;

   /** Gets the TransitionName attribute of the VersionHistory.  */
   public Response getTransitionName() ;

   /** Sets the ActiveDBDatabaseName attribute of the VersionHistory.  */
   public Response setActiveDBDatabaseName( String value ) ;

   /** Sets the ActiveDBDatabaseUrl attribute of the VersionHistory.  */
   public Response setActiveDBDatabaseUrl( String value ) ;

   /** Sets the ActiveDBSiteId attribute of the VersionHistory.  */
   public Response setActiveDBSiteId( String value ) ;

   /** Sets the ApprovedBy attribute of the VersionHistory.  */
   public Response setApprovedBy( String value ) ;

   /** Sets the AssignedSignature attribute of the VersionHistory.  */
   public Response setAssignedSignature( IMESSignature value ) ;

   /** Sets the EffectivityEnd attribute of the VersionHistory.  */
   public Response setEffectivityEnd( Time value ) ;

   /** Sets the EffectivityStart attribute of the VersionHistory.  */
   public Response setEffectivityStart( Time value ) ;

   /** Sets the FromStatus attribute of the VersionHistory.  */
   public Response setFromStatus( String value ) ;

   /** Sets the FromStatusName attribute of the VersionHistory.  */
   public Response setFromStatusName( String value ) ;

   /** Sets the FromVersion attribute of the VersionHistory.  */
   public Response setFromVersion( String value ) ;

   /** Sets the HttpUrl attribute of the VersionHistory.  */
   public Response setHttpUrl( String value ) ;

   /** Sets the IiopUrl attribute of the VersionHistory.  */
   public Response setIiopUrl( String value ) ;

   /** Sets the RefKey attribute of the VersionHistory.  */
   public Response setRefKey( Long value ) ;

   /** Sets the RefType attribute of the VersionHistory.  */
   public Response setRefType( String value ) ;

   /** Sets the Timestamp attribute of the VersionHistory.  */
   public Response setTimestamp( Time value ) ;

   /** Sets the ToStatus attribute of the VersionHistory.  */
   public Response setToStatus( String value ) ;

   /** Sets the ToStatusName attribute of the VersionHistory.  */
   public Response setToStatusName( String value ) ;

   /** Sets the ToVersion attribute of the VersionHistory.  */
   public Response setToVersion( String value ) ;

   /** Sets the Transition attribute of the VersionHistory.  */
   public Response setTransition( String value ) ;

   /** Sets the TransitionInstance attribute of the VersionHistory.  */
   public Response setTransitionInstance( String value ) ;

   /** Sets the TransitionName attribute of the VersionHistory.  */
   public Response setTransitionName( String value ) ;

}
