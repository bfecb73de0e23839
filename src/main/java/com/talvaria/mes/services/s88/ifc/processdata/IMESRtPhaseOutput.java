package com.talvaria.mes.services.s88.ifc.processdata;

import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;

import java.util.List;

/**
 * Defines interface for phase output
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseOutput extends IMESRtPhaseDependent {

  /**
   * @param outputName - name of an output
   * @return value of this output or null if this output was not found
   */
  Object getOutputValue(String outputName);

  /**
   * @return the descriptors for all phase outputs
   */
  List<IBuildingBlockOutputDescriptor> getOutputDescriptors();

  /**
   * @param outputName Return Descriptor for a phase output.
   * @return The descriptor for that output or null if there is no output with that name.
   */
  IBuildingBlockOutputDescriptor getOutputDescriptor(String outputName);

}
