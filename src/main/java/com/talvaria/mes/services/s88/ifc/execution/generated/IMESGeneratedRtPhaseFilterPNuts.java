/*
 * Declares a second form of the runtime phase filter whose methods mirror those of
 * IMESGeneratedRtPhaseFilter one for one, by name and parameter type, but all of them return
 * Response and none declares a checked exception. Callers of this form get neither a typed list,
 * nor a returned filter to chain on, nor a thrown DatasweepException; anything a call yields comes
 * back inside the Response.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;

public interface IMESGeneratedRtPhaseFilterPNuts extends com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts
{

  /**
   * Returns Response rather than List<IMESRtPhase>, so any phase objects must be taken out of the
   * response before they can be used as typed values.
   */
  public Response getFilteredObjects();

  public Response forAutomaticEqualTo( Boolean value );

  public Response forAutomaticNotEqualTo( Boolean value );

  public Response forCompletedEqualTo( Time value );

  public Response forCompletedGreaterThanOrEqualTo( Time value );

  public Response forCompletedLessThan( Time value );

  public Response forCompletedNotEqualTo( Time value );

  public Response forCompletionUserEqualTo( User value );

  public Response forCompletionUserNotEqualTo( User value );

  public Response forContextDataEqualTo( byte[] value );

  public Response forContextDataNotEqualTo( byte[] value );

  /**
   * Unlike the void method in the other filter form, this one returns a Response, so its outcome
   * can be inspected like that of every other call here.
   */
  public Response addOrderByCreationTime( short sortOrder );

  /**
   * As in the other form, only deviceIdentifier offers the Containing and StartingWith variants
   * beside equality and inequality.
   */
  public Response forDeviceIdentifierContaining( String value );

  public Response forDeviceIdentifierEqualTo( String value );

  public Response forDeviceIdentifierNotEqualTo( String value );

  public Response forDeviceIdentifierStartingWith( String value );

  public Response forExceptionStateEqualTo( byte[] value );

  public Response forExceptionStateNotEqualTo( byte[] value );

  public Response forHiddenWithExceptionEqualTo( Boolean value );

  public Response forHiddenWithExceptionNotEqualTo( Boolean value );

  public Response forHideAfterCompletionEqualTo( Boolean value );

  public Response forHideAfterCompletionNotEqualTo( Boolean value );

  public Response forInstanceCountEqualTo( Long value );

  public Response forInstanceCountGreaterThanOrEqualTo( Long value );

  public Response forInstanceCountLessThan( Long value );

  public Response forInstanceCountNotEqualTo( Long value );

  /**
   * Object-reference parameters keep their typed form here, IMESRtOperation, IMESPhase, Station
   * and WorkCenter; only the return type differs from the other filter form.
   */
  public Response forParentEqualTo( com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation value );

  public Response forParentNotEqualTo( com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation value );

  public Response forPhaseEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESPhase value );

  public Response forPhaseNotEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESPhase value );

  public Response forRtOpStationRefEqualTo( Long value );

  public Response forRtOpStationRefGreaterThanOrEqualTo( Long value );

  public Response forRtOpStationRefLessThan( Long value );

  public Response forRtOpStationRefNotEqualTo( Long value );

  public Response forStartedEqualTo( Time value );

  public Response forStartedGreaterThanOrEqualTo( Time value );

  public Response forStartedLessThan( Time value );

  public Response forStartedNotEqualTo( Time value );

  public Response forStationEqualTo( Station value );

  public Response forStationNotEqualTo( Station value );

  public Response forWorkCenterEqualTo( WorkCenter value );

  public Response forWorkCenterNotEqualTo( WorkCenter value );

}
