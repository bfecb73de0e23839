/*
 * Mirrors the filter methods of IMESGeneratedCapabilityParamActionCfgFilter for the same seven
 * attributes, but every method returns a Response instead of the typed filter and declares no
 * DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParamActionCfgFilterPNuts extends IMESATObjectFilterPNuts {
  Response forBuildingBlockKeyEqualTo(Long value);

  /**
   * Long attributes get only a strict upper bound and an inclusive lower bound, so keys 10 to 19
   * would be asked for as GreaterThanOrEqualTo 10 with LessThan 20.
   */
  Response forBuildingBlockKeyLessThan(Long value);

  Response forBuildingBlockKeyGreaterThanOrEqualTo(Long value);

  Response forBuildingBlockKeyNotEqualTo(Long value);

  Response forBuildingBlockTypeContaining(String value);

  Response forBuildingBlockTypeStartingWith(String value);

  Response forBuildingBlockTypeEqualTo(String value);

  Response forBuildingBlockTypeNotEqualTo(String value);

  Response forCapActionIdentifierContaining(String value);

  Response forCapActionIdentifierStartingWith(String value);

  Response forCapActionIdentifierEqualTo(String value);

  Response forCapActionIdentifierNotEqualTo(String value);

  Response forCapabilityParameterEqualTo(IMESCapabilityParameter value);

  Response forCapabilityParameterNotEqualTo(IMESCapabilityParameter value);
  Response forExceptionEnabledEqualTo(Boolean value);

  Response forExceptionEnabledNotEqualTo(Boolean value);
  /**
   * Risk is matched by its Long choice value, the number getExceptionRiskAsValue returns, not by
   * choice element or meaning.
   */
  Response forExceptionRiskEqualTo(Long value);

  Response forExceptionRiskLessThan(Long value);

  Response forExceptionRiskGreaterThanOrEqualTo(Long value);

  Response forExceptionRiskNotEqualTo(Long value);

  Response forExceptionTextContaining(String value);

  Response forExceptionTextStartingWith(String value);

  Response forExceptionTextEqualTo(String value);

  Response forExceptionTextNotEqualTo(String value);

  /**
   * Response form of the typed List of IMESCapabilityParamActionCfg.
   */
  Response getFilteredObjects();
}
