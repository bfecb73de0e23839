/*
 * Declares Response-returning query operations over user filter records. The Long properties
 * number of rows and object type get greater-than-or-equal, equal, not-equal and less-than. The
 * three strings, object identifier, user name and user filter name, get equal, not-equal,
 * starting-with and containing. The Boolean distinct-only flag and the NamedFilter reference get
 * only equal and not-equal.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public abstract interface IMESGeneratedUFUserFilterFilterPNuts
  extends IMESATObjectFilterPNuts
{
  /**
   * For a row count of at most 100, use less-than 101, and for a minimum of 10, use
   * greater-than-or-equal 10.
   */
  public abstract Response forNumberOfRowsGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forNumberOfRowsEqualTo(Long paramLong);
  
  public abstract Response forNumberOfRowsNotEqualTo(Long paramLong);
  
  public abstract Response forNumberOfRowsLessThan(Long paramLong);
  
  public abstract Response forObjectTypeGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forObjectTypeEqualTo(Long paramLong);
  
  public abstract Response forObjectTypeNotEqualTo(Long paramLong);
  
  public abstract Response forObjectTypeLessThan(Long paramLong);
  
  public abstract Response forObjectIdentifierEqualTo(String paramString);
  
  public abstract Response forObjectIdentifierNotEqualTo(String paramString);
  
  public abstract Response forObjectIdentifierStartingWith(String paramString);
  
  public abstract Response forObjectIdentifierContaining(String paramString);
  
  public abstract Response forUserNameEqualTo(String paramString);
  
  public abstract Response forUserNameNotEqualTo(String paramString);
  
  public abstract Response forUserNameStartingWith(String paramString);
  
  public abstract Response forUserNameContaining(String paramString);
  
  public abstract Response forDistinctOnlyEqualTo(Boolean paramBoolean);
  
  public abstract Response forDistinctOnlyNotEqualTo(Boolean paramBoolean);
  
  /**
   * Starting-with and containing give prefix and substring matches on the filter name, for example
   * a prefix of "Shift" against a name beginning "Shift A".
   */
  public abstract Response forUserFilterNameEqualTo(String paramString);
  
  public abstract Response forUserFilterNameNotEqualTo(String paramString);
  
  public abstract Response forUserFilterNameStartingWith(String paramString);
  
  public abstract Response forUserFilterNameContaining(String paramString);
  
  public abstract Response forNamedFilterEqualTo(NamedFilter paramNamedFilter);
  
  public abstract Response forNamedFilterNotEqualTo(NamedFilter paramNamedFilter);
  
  public abstract Response getFilteredObjects();
}
