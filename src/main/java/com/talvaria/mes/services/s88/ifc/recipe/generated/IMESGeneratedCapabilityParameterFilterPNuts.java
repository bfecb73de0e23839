/*
 * Mirrors IMESGeneratedCapabilityParameterFilter for its five attributes, with every method
 * returning a Response in place of the typed filter or List of IMESCapabilityParameter, and no
 * DatasweepException declared.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedCapabilityParameterFilterPNuts extends IMESATObjectFilterPNuts {
  Response forBuildingBlockKeyEqualTo(Long value);

  Response forBuildingBlockKeyLessThan(Long value);

  Response forBuildingBlockKeyGreaterThanOrEqualTo(Long value);

  Response forBuildingBlockKeyNotEqualTo(Long value);

  Response forBuildingBlockTypeContaining(String value);

  Response forBuildingBlockTypeStartingWith(String value);

  Response forBuildingBlockTypeEqualTo(String value);

  Response forBuildingBlockTypeNotEqualTo(String value);

  Response forCapabilityIdentifierContaining(String value);

  Response forCapabilityIdentifierStartingWith(String value);

  Response forCapabilityIdentifierEqualTo(String value);

  Response forCapabilityIdentifierNotEqualTo(String value);

  /**
   * lockFrozen is a Long, so it gets the same equal, not-equal, less-than and greater-or-equal set
   * as buildingBlockKey.
   */
  Response forLockFrozenEqualTo(Long value);

  Response forLockFrozenLessThan(Long value);

  Response forLockFrozenGreaterThanOrEqualTo(Long value);

  Response forLockFrozenNotEqualTo(Long value);

  /**
   * The Boolean locked flag offers only equality and inequality.
   */
  Response forLockedEqualTo(Boolean value);

  Response forLockedNotEqualTo(Boolean value);

  Response getFilteredObjects();
}
