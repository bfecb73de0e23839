/*
 * Declares a Response-returning form of the runtime phase accessors: each getter and setter of
 * IMESGeneratedRtPhase appears here with the same property and parameter type, but every method,
 * setters included, returns Response instead of the typed value or void.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;

public interface IMESGeneratedRtPhasePNuts extends com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts
{
  
  /**
   * Getters take no arguments and yield a Response, so the property's type (Boolean, Time, User
   * and so on) cannot be read from the signature and must be taken from the response.
   */
  public Response getAutomatic();

  public Response getCompleted();

  public Response getCompletionUser();

  public Response getContextData();

  public Response getDeviceIdentifier();

  public Response getExceptionState();

  public Response getHiddenWithException();

  public Response getHideAfterCompletion();

  public Response getInstanceCount();

  public Response getParent();

  public Response getPhase();

  public Response getRtOpStationRef();

  public Response getStarted();

  public Response getStation();

  public Response getWorkCenter();

  /**
   * Setters return Response rather than void, so a caller can inspect the result of each
   * assignment instead of relying on an exception.
   */
  public Response setAutomatic( Boolean value );

  public Response setCompleted( Time value );

  public Response setCompletionUser( User value );

  public Response setContextData( byte[] value );

  public Response setDeviceIdentifier( String value );

  public Response setExceptionState( byte[] value );

  public Response setHiddenWithException( Boolean value );

  public Response setHideAfterCompletion( Boolean value );

  public Response setInstanceCount( Long value );

  public Response setParent( com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation value );

  public Response setPhase( com.talvaria.mes.services.s88.ifc.recipe.IMESPhase value );

  public Response setRtOpStationRef( Long value );

  public Response setStarted( Time value );

  public Response setStation( Station value );

  public Response setWorkCenter( WorkCenter value );

}
