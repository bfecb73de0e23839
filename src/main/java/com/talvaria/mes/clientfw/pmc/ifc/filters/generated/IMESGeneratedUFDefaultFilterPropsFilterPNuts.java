/*
 * Declares query operations over the default filter property records, each returning a Response.
 * Long fields get greater-than-or-equal, equal, not-equal and less-than. The string field gets
 * equal, not-equal, starting-with and containing. The NamedFilter field gets only equal and
 * not-equal, and getFilteredObjects takes no arguments.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedUFDefaultFilterPropsFilterPNuts
  extends IMESATObjectFilterPNuts
{
  /**
   * No strict greater-than or less-than-or-equal form exists, so integer bounds shift by one: a
   * property type above 3 is expressed as greater-than-or-equal 4.
   */
  public abstract Response forPropertyTypeGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forPropertyTypeEqualTo(Long paramLong);
  
  public abstract Response forPropertyTypeNotEqualTo(Long paramLong);
  
  public abstract Response forPropertyTypeLessThan(Long paramLong);
  
  public abstract Response forPropertyNameEqualTo(String paramString);
  
  public abstract Response forPropertyNameNotEqualTo(String paramString);
  
  public abstract Response forPropertyNameStartingWith(String paramString);
  
  public abstract Response forPropertyNameContaining(String paramString);
  
  public abstract Response forSortIndexGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forSortIndexEqualTo(Long paramLong);
  
  public abstract Response forSortIndexNotEqualTo(Long paramLong);
  
  public abstract Response forSortIndexLessThan(Long paramLong);
  
  public abstract Response forNamedFilterEqualTo(NamedFilter paramNamedFilter);
  
  public abstract Response forNamedFilterNotEqualTo(NamedFilter paramNamedFilter);
  
  public abstract Response getFilteredObjects();
}
