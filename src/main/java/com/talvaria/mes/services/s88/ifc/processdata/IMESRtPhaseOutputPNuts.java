package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.Response;

/**
 * Defines interface for phase output
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseOutputPNuts extends IMESRtPhaseDependentPNuts {

  /**
   * @param outputName - name of an output
   * @return value of this output or null if this output was not found
   */
  Response getOutputValue(String outputName);

  /**
   * @return the descriptors for all phase outputs
   */
  Response getOutputDescriptors();

  /**
   * @param outputName Return Descriptor for a phase output.
   * @return The descriptor for that output or null if there is no output with that name.
   */
  Response getOutputDescriptor(String outputName);

}
