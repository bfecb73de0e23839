/*
 * Offers the parameter input expression's ten properties to PNuts scripts. Every getter and setter
 * returns a Response instead of the plain value or void of the typed interface.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public abstract interface IMESGeneratedParamInputExpressionPNuts
  extends IMESATObjectPNuts
{
  /**
   * The getters are grouped by value type: the object reference first, then the Booleans, the Long
   * key and the Strings. The setters follow name order instead. The getter signatures alone no
   * longer show each type, so take it from the matching setter.
   */
  public abstract Response getProcessParameter();
  
  public abstract Response getHasExternalReference();
  
  public abstract Response getHasResolvedReference();
  
  public abstract Response getRefKey();
  
  public abstract Response getAttributeName();
  
  public abstract Response getDescription();
  
  public abstract Response getPnutsExpression();
  
  public abstract Response getRefType();
  
  public abstract Response getReferencedOutputs();
  
  public abstract Response getUiExpression();
  
  public abstract Response setAttributeName(String attributeName);
  
  public abstract Response setDescription(String description);
  
  public abstract Response setHasExternalReference(Boolean hasExternalReference);
  
  public abstract Response setHasResolvedReference(Boolean hasResolvedReference);
  
  public abstract Response setPnutsExpression(String pnutsExpression);
  
  public abstract Response setProcessParameter(IMESProcessParameterInstance processParameter);
  
  public abstract Response setRefKey(Long refKey);
  
  public abstract Response setRefType(String refType);
  
  public abstract Response setReferencedOutputs(String referencedOutputs);
  
  public abstract Response setUiExpression(String uiExpression);
}
