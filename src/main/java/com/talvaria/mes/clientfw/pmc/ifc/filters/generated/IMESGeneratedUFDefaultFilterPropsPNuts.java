/*
 * Mirrors the four accessor pairs of the default filter property record. Every getter and setter
 * here returns a Response instead of the plain value or void, so results reach the caller wrapped
 * rather than directly.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public abstract interface IMESGeneratedUFDefaultFilterPropsPNuts
  extends IMESATObjectPNuts
{
  public abstract Response getPropertyType();
  
  public abstract Response setPropertyType(Long paramLong);
  
  public abstract Response getPropertyName();
  
  public abstract Response setPropertyName(String paramString);
  
  public abstract Response getSortIndex();
  
  public abstract Response setSortIndex(Long paramLong);
  
  public abstract Response getNamedFilter();
  
  public abstract Response setNamedFilter(NamedFilter paramNamedFilter);
}
