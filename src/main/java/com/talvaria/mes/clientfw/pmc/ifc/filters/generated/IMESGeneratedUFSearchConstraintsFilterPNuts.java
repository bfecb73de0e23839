/*
 * Declares Response-returning query operations over search constraint records, one group per
 * property. The four Long properties each get greater-than-or-equal, equal, not-equal and
 * less-than. The two string properties get equal, not-equal, starting-with and containing. The two
 * IMESUFUserFilter properties get only equal and not-equal, and getFilteredObjects takes no
 * arguments.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public abstract interface IMESGeneratedUFSearchConstraintsFilterPNuts
  extends IMESATObjectFilterPNuts
{
  /**
   * Only greater-than-or-equal and less-than exist, so an inclusive attribute range from 2 to 5 is
   * bounded by greater-than-or-equal 2 and less-than 6.
   */
  public abstract Response forAttributeGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forAttributeEqualTo(Long paramLong);
  
  public abstract Response forAttributeNotEqualTo(Long paramLong);
  
  public abstract Response forAttributeLessThan(Long paramLong);
  
  public abstract Response forAttributeIdentifierEqualTo(String paramString);
  
  public abstract Response forAttributeIdentifierNotEqualTo(String paramString);
  
  public abstract Response forAttributeIdentifierStartingWith(String paramString);
  
  public abstract Response forAttributeIdentifierContaining(String paramString);
  
  public abstract Response forComparisonOperatorGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forComparisonOperatorEqualTo(Long paramLong);
  
  public abstract Response forComparisonOperatorNotEqualTo(Long paramLong);
  
  public abstract Response forComparisonOperatorLessThan(Long paramLong);
  
  public abstract Response forParentConstraintGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forParentConstraintEqualTo(Long paramLong);
  
  public abstract Response forParentConstraintNotEqualTo(Long paramLong);
  
  public abstract Response forParentConstraintLessThan(Long paramLong);
  
  public abstract Response forSequenceGreaterThanOrEqualTo(Long paramLong);
  
  public abstract Response forSequenceEqualTo(Long paramLong);
  
  public abstract Response forSequenceNotEqualTo(Long paramLong);
  
  public abstract Response forSequenceLessThan(Long paramLong);
  
  public abstract Response forValuesEqualTo(String paramString);
  
  public abstract Response forValuesNotEqualTo(String paramString);
  
  public abstract Response forValuesStartingWith(String paramString);
  
  public abstract Response forValuesContaining(String paramString);
  
  /**
   * The sub filter and user filter operations compare against IMESUFUserFilter objects, so a
   * caller needs the filter object itself rather than its name or a number.
   */
  public abstract Response forSubFilterIDEqualTo(IMESUFUserFilter paramIMESUFUserFilter);
  
  public abstract Response forSubFilterIDNotEqualTo(IMESUFUserFilter paramIMESUFUserFilter);
  
  public abstract Response forUserFilterEqualTo(IMESUFUserFilter paramIMESUFUserFilter);
  
  public abstract Response forUserFilterNotEqualTo(IMESUFUserFilter paramIMESUFUserFilter);
  
  /**
   * Declared with the same signature in each of these filter interfaces, and it takes no criteria
   * of its own.
   */
  public abstract Response getFilteredObjects();
}
