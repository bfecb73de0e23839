/*
 * Declares the Response-returning form of the runtime procedure filter: its methods match
 * IMESGeneratedRtProcedureFilter by name and parameter type, but return Response and declare no
 * checked exception, so no call yields a filter to chain on.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;

public interface IMESGeneratedRtProcedureFilterPNuts extends com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts
{

  public Response getFilteredObjects();

  public Response forCompletedEqualTo( Time value );

  public Response forCompletedGreaterThanOrEqualTo( Time value );

  public Response forCompletedLessThan( Time value );

  public Response forCompletedNotEqualTo( Time value );

  public Response forControlRecipeEqualTo( ControlRecipe value );

  public Response forControlRecipeNotEqualTo( ControlRecipe value );

  /**
   * Returns Response, whereas the matching method in the other filter form returns void.
   */
  public Response addOrderByCreationTime( short sortOrder );

  public Response forInstanceCountEqualTo( Long value );

  public Response forInstanceCountGreaterThanOrEqualTo( Long value );

  public Response forInstanceCountLessThan( Long value );

  public Response forInstanceCountNotEqualTo( Long value );

  public Response forProcedureEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure value );

  public Response forProcedureNotEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure value );

  public Response forRuntimeActivitySetKeyEqualTo( Long value );

  public Response forRuntimeActivitySetKeyGreaterThanOrEqualTo( Long value );

  public Response forRuntimeActivitySetKeyLessThan( Long value );

  public Response forRuntimeActivitySetKeyNotEqualTo( Long value );

  /**
   * Here too, state is taken as a Long value rather than as a choice element or meaning string.
   */
  public Response forStateEqualTo( Long value );

  public Response forStateGreaterThanOrEqualTo( Long value );

  public Response forStateLessThan( Long value );

  public Response forStateNotEqualTo( Long value );

}
