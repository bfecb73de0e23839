/*
 * Mirrors IDynamicRtPhaseOutput: the same two descriptor methods, each returning a Response
 * instead of a descriptor list.
 */
package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

public interface IDynamicRtPhaseOutputPNuts extends IMESRtPhaseOutputPNuts {
  Response getDynamicOutputDescriptors(IMESPhase currentPhase);

  @Override
  Response getOutputDescriptors();
}
