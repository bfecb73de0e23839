package com.talvaria.mes.services.s88.ifc.processdata;

import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.List;

/**
 * A {@link IMESRtPhaseOutput} which can also add additional output descriptors know at runtime
 */
public interface IDynamicRtPhaseOutput extends IMESRtPhaseOutput {

  /**
   * @return static descriptors independent from any blueprint variables
   */
  @Override
  List<IBuildingBlockOutputDescriptor> getOutputDescriptors();

  /**
   * @return the static descriptors and the dynamic descriptors created from the blueprint variables of the blueprint of the current phase
   */
  List<IBuildingBlockOutputDescriptor> getDynamicOutputDescriptors(IMESPhase currentPhase);

}
