/*
 * Gives access to the eight search constraint properties, with one getter and one setter each, and
 * every method returns a Response. The setters take the same Long, String and IMESUFUserFilter
 * types as the bean interface, while the getters give back a Response instead of the typed value.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public abstract interface IMESGeneratedUFSearchConstraintsPNuts
  extends IMESATObjectPNuts
{
  public abstract Response getAttribute();
  
  public abstract Response setAttribute(Long paramLong);
  
  public abstract Response getComparisonOperator();
  
  public abstract Response setComparisonOperator(Long paramLong);
  
  public abstract Response getParentConstraint();
  
  public abstract Response setParentConstraint(Long paramLong);
  
  public abstract Response getSequence();
  
  public abstract Response setSequence(Long paramLong);
  
  public abstract Response getAttributeIdentifier();
  
  public abstract Response setAttributeIdentifier(String paramString);
  
  public abstract Response getValues();
  
  public abstract Response setValues(String paramString);
  
  /**
   * The sub filter getter returns a Response, not an IMESUFUserFilter.
   */
  public abstract Response getSubFilterID();
  
  public abstract Response setSubFilterID(IMESUFUserFilter paramIMESUFUserFilter);
  
  public abstract Response getUserFilter();
  
  public abstract Response setUserFilter(IMESUFUserFilter paramIMESUFUserFilter);
}
