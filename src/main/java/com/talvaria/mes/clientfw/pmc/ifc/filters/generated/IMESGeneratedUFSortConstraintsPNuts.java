/*
 * Gives access to the five sort constraint properties through getter and setter pairs that all
 * return a Response. This includes the setters, which return void in the bean interface.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public abstract interface IMESGeneratedUFSortConstraintsPNuts
  extends IMESATObjectPNuts
{
  public abstract Response getUserFilter();
  
  public abstract Response setUserFilter(IMESUFUserFilter paramIMESUFUserFilter);
  
  /**
   * The enabled getter yields a Response rather than a Boolean, so callers cannot branch on it
   * directly.
   */
  public abstract Response getEnabled();
  
  public abstract Response setEnabled(Boolean paramBoolean);
  
  public abstract Response getAttribute();
  
  public abstract Response setAttribute(Long paramLong);
  
  public abstract Response getSortOrder();
  
  public abstract Response setSortOrder(Long paramLong);
  
  public abstract Response getAttributeIdentifier();
  
  public abstract Response setAttributeIdentifier(String paramString);
}
