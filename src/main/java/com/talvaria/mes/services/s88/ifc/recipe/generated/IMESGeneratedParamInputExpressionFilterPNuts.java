/*
 * Mirrors the parameter input expression filter for PNuts scripts, offering the same conditions on
 * the same properties. Here each condition returns a Response instead of the filter type, and none
 * declares DatasweepException. Unlike the typed filter, a call's result is therefore not declared
 * as a filter to chain the next condition on.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public abstract interface IMESGeneratedParamInputExpressionFilterPNuts
  extends IMESATObjectFilterPNuts
{
  /**
   * getFilteredObjects also returns a Response rather than a typed list, so a script has to take
   * the records out of that object.
   */
  public abstract Response getFilteredObjects();
  
  public abstract Response forAttributeNameContaining(String value);
  
  public abstract Response forAttributeNameEqualTo(String value);
  
  public abstract Response forAttributeNameNotEqualTo(String value);
  
  public abstract Response forAttributeNameStartingWith(String value);
  
  public abstract Response forDescriptionContaining(String value);
  
  public abstract Response forDescriptionEqualTo(String value);
  
  public abstract Response forDescriptionNotEqualTo(String value);
  
  public abstract Response forDescriptionStartingWith(String value);
  
  /**
   * Boolean and process parameter conditions again offer only equality and inequality, as in the
   * typed filter.
   */
  public abstract Response forHasExternalReferenceEqualTo(Boolean value);
  
  public abstract Response forHasExternalReferenceNotEqualTo(Boolean value);
  
  public abstract Response forHasResolvedReferenceEqualTo(Boolean value);
  
  public abstract Response forHasResolvedReferenceNotEqualTo(Boolean value);
  
  public abstract Response forPnutsExpressionContaining(String value);
  
  public abstract Response forPnutsExpressionEqualTo(String value);
  
  public abstract Response forPnutsExpressionNotEqualTo(String value);
  
  public abstract Response forPnutsExpressionStartingWith(String value);
  
  public abstract Response forProcessParameterEqualTo(IMESProcessParameterInstance value);
  
  public abstract Response forProcessParameterNotEqualTo(IMESProcessParameterInstance value);
  
  public abstract Response forRefKeyEqualTo(Long value);
  
  /**
   * As in the typed filter, refKey alone has ordered comparisons: a lower bound named as inclusive
   * and an upper bound named as exclusive.
   */
  public abstract Response forRefKeyGreaterThanOrEqualTo(Long value);
  
  public abstract Response forRefKeyLessThan(Long value);
  
  public abstract Response forRefKeyNotEqualTo(Long value);
  
  public abstract Response forRefTypeContaining(String value);
  
  public abstract Response forRefTypeEqualTo(String value);
  
  public abstract Response forRefTypeNotEqualTo(String value);
  
  public abstract Response forRefTypeStartingWith(String value);
  
  public abstract Response forReferencedOutputsContaining(String value);
  
  public abstract Response forReferencedOutputsEqualTo(String value);
  
  public abstract Response forReferencedOutputsNotEqualTo(String value);
  
  public abstract Response forReferencedOutputsStartingWith(String value);
  
  public abstract Response forUiExpressionContaining(String value);
  
  public abstract Response forUiExpressionEqualTo(String value);
  
  public abstract Response forUiExpressionNotEqualTo(String value);
  
  public abstract Response forUiExpressionStartingWith(String value);
}
