/*
 * Declares the query builder for runtime phase records: condition methods on the phase's
 * properties, optional ordering by creation time, and getFilteredObjects(), which returns the
 * results as a list of IMESRtPhase. Each condition method returns IMESRtPhaseFilter, the specific
 * subtype rather than this interface, so conditions can be chained in one expression, and each
 * declares the checked DatasweepException that callers must catch or pass on. Equality and
 * inequality exist for all fifteen properties, ordered comparisons only for the Time and Long
 * properties, and substring matching only for deviceIdentifier.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;

public interface IMESGeneratedRtPhaseFilter extends com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter
{

  /**
   * Typed as a List of the execution-package IMESRtPhase, so results need no cast; unlike the
   * condition methods it declares no checked exception.
   */
  public java.util.List<com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase> getFilteredObjects();

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forAutomaticEqualTo( Boolean value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forAutomaticNotEqualTo( Boolean value )
    throws DatasweepException; 

  /**
   * Time comparisons come only as EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan, so a
   * window has an inclusive lower bound and an exclusive upper bound: pairing
   * GreaterThanOrEqualTo(t0) with LessThan(t1) describes t0 <= completed < t1, and there is no
   * form for a closed upper end.
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forCompletedEqualTo( Time value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forCompletedGreaterThanOrEqualTo( Time value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forCompletedLessThan( Time value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forCompletedNotEqualTo( Time value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forCompletionUserEqualTo( User value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forCompletionUserNotEqualTo( User value )
    throws DatasweepException; 

  /**
   * Byte-array properties offer only equality and inequality; Java arrays carry no value equality
   * of their own, so how two byte[] values are compared rests with the implementation.
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forContextDataEqualTo( byte[] value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forContextDataNotEqualTo( byte[] value )
    throws DatasweepException; 

  /**
   * Returns void, unlike the condition methods, so it cannot sit inside a chain and must be called
   * as a separate statement on the filter; it declares no exception, and the accepted values of
   * sortOrder are not defined here.
   */
  public void addOrderByCreationTime( short sortOrder ); 

  /**
   * deviceIdentifier, the only String property, is also the only one offering Containing and
   * StartingWith matching in addition to exact equality and inequality.
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forDeviceIdentifierContaining( String value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forDeviceIdentifierEqualTo( String value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forDeviceIdentifierNotEqualTo( String value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forDeviceIdentifierStartingWith( String value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forExceptionStateEqualTo( byte[] value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forExceptionStateNotEqualTo( byte[] value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forHiddenWithExceptionEqualTo( Boolean value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forHiddenWithExceptionNotEqualTo( Boolean value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forHideAfterCompletionEqualTo( Boolean value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forHideAfterCompletionNotEqualTo( Boolean value )
    throws DatasweepException; 

  /**
   * The Long comparisons follow the same four forms: an exact count uses EqualTo(n), a count of at
   * least n uses GreaterThanOrEqualTo(n), and a count below n uses LessThan(n).
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forInstanceCountEqualTo( Long value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forInstanceCountGreaterThanOrEqualTo( Long value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forInstanceCountLessThan( Long value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forInstanceCountNotEqualTo( Long value )
    throws DatasweepException; 

  /**
   * The parent is matched by an IMESRtOperation object, not by a key or number.
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forParentEqualTo( com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forParentNotEqualTo( com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forPhaseEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESPhase value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forPhaseNotEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESPhase value )
    throws DatasweepException; 

  /**
   * rtOpStationRef is matched as a number, with the same four comparisons as other Long
   * properties; to match by Station object, use forStationEqualTo below instead.
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forRtOpStationRefEqualTo( Long value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forRtOpStationRefGreaterThanOrEqualTo( Long value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forRtOpStationRefLessThan( Long value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forRtOpStationRefNotEqualTo( Long value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forStartedEqualTo( Time value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forStartedGreaterThanOrEqualTo( Time value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forStartedLessThan( Time value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forStartedNotEqualTo( Time value )
    throws DatasweepException; 

  /**
   * Station and WorkCenter, like the other object references, can be matched only by equality or
   * inequality, with no ordering.
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forStationEqualTo( Station value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forStationNotEqualTo( Station value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forWorkCenterEqualTo( WorkCenter value )
    throws DatasweepException; 

  public com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter forWorkCenterNotEqualTo( WorkCenter value )
    throws DatasweepException; 

}
