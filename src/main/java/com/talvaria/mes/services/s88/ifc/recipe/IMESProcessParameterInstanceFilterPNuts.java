/*
 * Adds two wrappers to the generated process-parameter-instance PNuts filter, mirroring
 * addSearchBy and addOrderBySortIndex of IMESProcessParameterInstanceFilter with the same
 * arguments, but returning a Response instead of the search or sort constraint.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcessParameterInstanceFilterPNuts;

public interface IMESProcessParameterInstanceFilterPNuts extends IMESGeneratedProcessParameterInstanceFilterPNuts {

  /**
   * PNuts wrapper for {@link IMESProcessParameterInstanceFilter#addSearchBy(String, short, short, Object)}
   */
  public Response addSearchBy(String pPropertyName, short pSearchType, short pComparison, Object pValue);
  
  /**
   * PNuts wrapper for {@link IMESProcessParameterInstanceFilter#addOrderBySortIndex(boolean)}
   */
  public Response addOrderBySortIndex(boolean pAscending); 

}
