/*
 * Response-returning counterpart of the IMESGeneratedCapabilityParameter getters and setters, one
 * pair for each of its five attributes, with each setter taking the same type as its typed setter.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedCapabilityParameterPNuts extends IMESATObjectPNuts {
  Response getBuildingBlockKey();

  Response setBuildingBlockKey(Long newValue);

  Response getBuildingBlockType();

  Response setBuildingBlockType(String newValue);

  Response getCapabilityIdentifier();

  Response setCapabilityIdentifier(String newValue);

  Response getLockFrozen();

  Response setLockFrozen(Long newValue);

  Response getLocked();

  Response setLocked(Boolean newValue);
}
