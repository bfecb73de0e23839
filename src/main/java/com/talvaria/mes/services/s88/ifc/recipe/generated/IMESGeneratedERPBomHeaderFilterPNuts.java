/*
 * Response-returning counterpart of IMESGeneratedERPBomHeaderFilter, covering alternative,
 * baseQty, material and released, with no DatasweepException declared.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedERPBomHeaderFilterPNuts extends IMESATObjectFilterPNuts {
  Response forAlternativeEqualTo(Long value);

  Response forAlternativeLessThan(Long value);

  Response forAlternativeGreaterThanOrEqualTo(Long value);

  Response forAlternativeNotEqualTo(Long value);

  /**
   * The MeasuredValue quantity and the Part material are only matched for equality or inequality;
   * unlike the Long alternative they have no ordering filters.
   */
  Response forBaseQtyEqualTo(MeasuredValue value);

  Response forBaseQtyNotEqualTo(MeasuredValue value);
  Response forMaterialEqualTo(Part value);

  Response forMaterialNotEqualTo(Part value);
  Response forReleasedEqualTo(Boolean value);

  Response forReleasedNotEqualTo(Boolean value);

  Response getFilteredObjects();
}
