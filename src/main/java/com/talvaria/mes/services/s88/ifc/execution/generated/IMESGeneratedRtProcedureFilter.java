/*
 * Declares the query builder for runtime procedure records, shaped like the runtime phase filter:
 * condition methods that each return IMESRtProcedureFilter for chaining and declare
 * DatasweepException, a void ordering by creation time, and getFilteredObjects() returning a List
 * of IMESRtProcedure. Equality and inequality exist for all six properties; ordered comparisons
 * exist for completed, instanceCount, runtimeActivitySetKey and state.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedureFilter;

public interface IMESGeneratedRtProcedureFilter extends com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter
{

  public java.util.List<IMESRtProcedure> getFilteredObjects();

  public IMESRtProcedureFilter forCompletedEqualTo( Time value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forCompletedGreaterThanOrEqualTo( Time value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forCompletedLessThan( Time value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forCompletedNotEqualTo( Time value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forControlRecipeEqualTo( ControlRecipe value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forControlRecipeNotEqualTo( ControlRecipe value )
    throws DatasweepException; 

  /**
   * Returns void, so it cannot be chained like the condition methods and must be called as its own
   * statement.
   */
  public void addOrderByCreationTime( short sortOrder ); 

  public IMESRtProcedureFilter forInstanceCountEqualTo( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forInstanceCountGreaterThanOrEqualTo( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forInstanceCountLessThan( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forInstanceCountNotEqualTo( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forProcedureEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forProcedureNotEqualTo( com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forRuntimeActivitySetKeyEqualTo( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forRuntimeActivitySetKeyGreaterThanOrEqualTo( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forRuntimeActivitySetKeyLessThan( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forRuntimeActivitySetKeyNotEqualTo( Long value )
    throws DatasweepException; 

  /**
   * state is matched by its Long value, not by a choice element or meaning string, so a caller
   * holding an IMESChoiceElement must first obtain that value; the GreaterThanOrEqualTo and
   * LessThan forms compare those Long values.
   */
  public IMESRtProcedureFilter forStateEqualTo( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forStateGreaterThanOrEqualTo( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forStateLessThan( Long value )
    throws DatasweepException; 

  public IMESRtProcedureFilter forStateNotEqualTo( Long value )
    throws DatasweepException; 

}
