/*
 * Gives access to the seven user filter properties. Each getter and each setter returns a Response
 * instead of the typed value or void used by the bean interface.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public abstract interface IMESGeneratedUFUserFilterPNuts
  extends IMESATObjectPNuts
{
  public abstract Response getNumberOfRows();
  
  public abstract Response setNumberOfRows(Long paramLong);
  
  public abstract Response getObjectType();
  
  public abstract Response setObjectType(Long paramLong);
  
  public abstract Response getObjectIdentifier();
  
  public abstract Response setObjectIdentifier(String paramString);
  
  public abstract Response getUserName();
  
  public abstract Response setUserName(String paramString);
  
  public abstract Response getDistinctOnly();
  
  public abstract Response setDistinctOnly(Boolean paramBoolean);
  
  public abstract Response getUserFilterName();
  
  public abstract Response setUserFilterName(String paramString);
  
  /**
   * The NamedFilter setter takes the same type as the bean setter but reports through a Response.
   */
  public abstract Response getNamedFilter();
  
  public abstract Response setNamedFilter(NamedFilter paramNamedFilter);
}
