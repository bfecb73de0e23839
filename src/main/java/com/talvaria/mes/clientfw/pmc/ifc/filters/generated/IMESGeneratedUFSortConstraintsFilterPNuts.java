/*
 * Declares Response-returning query operations over sort constraint records. The Long properties
 * attribute and sort order get greater-than-or-equal, equal, not-equal and less-than. The
 * attribute identifier string gets equal, not-equal, starting-with and containing. The enabled
 * flag and the user filter reference get only equal and not-equal.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public abstract interface IMESGeneratedUFSortConstraintsFilterPNuts
  extends IMESATObjectFilterPNuts
{
  public abstract Response forAttributeGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forAttributeEqualTo(Long paramLong);
  
  public abstract Response forAttributeNotEqualTo(Long paramLong);
  
  public abstract Response forAttributeLessThan(Long paramLong);
  
  public abstract Response forAttributeIdentifierEqualTo(String paramString);
  
  public abstract Response forAttributeIdentifierNotEqualTo(String paramString);
  
  public abstract Response forAttributeIdentifierStartingWith(String paramString);
  
  public abstract Response forAttributeIdentifierContaining(String paramString);
  
  /**
   * To select sort order values above 1, use greater-than-or-equal 2, since no strict greater-than
   * form is declared.
   */
  public abstract Response forSortOrderGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forSortOrderEqualTo(Long paramLong);
  
  public abstract Response forSortOrderNotEqualTo(Long paramLong);
  
  public abstract Response forSortOrderLessThan(Long paramLong);
  
  public abstract Response forEnabledEqualTo(Boolean paramBoolean);
  
  public abstract Response forEnabledNotEqualTo(Boolean paramBoolean);
  
  public abstract Response forUserFilterEqualTo(IMESUFUserFilter paramIMESUFUserFilter);
  
  public abstract Response forUserFilterNotEqualTo(IMESUFUserFilter paramIMESUFUserFilter);
  
  public abstract Response getFilteredObjects();
}
