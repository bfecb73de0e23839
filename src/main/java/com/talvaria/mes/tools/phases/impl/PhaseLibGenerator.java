/*
 * Registers six artifact managers with the inherited ArtifactGenerator and runs generation from
 * the command line. The phase library manager is also kept in a field, so the cleanup override can
 * call that manager's own cleanup. main exits with status 1 when an MESRuntimeException escapes
 * mainImpl, and with 0 otherwise.
 */
package com.talvaria.mes.tools.phases.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.tools.phases.impl.phase.Phase2DynamicParameterClassManager;
import com.talvaria.mes.tools.phases.impl.phase.Phase2ParamClassManager;
import com.talvaria.mes.tools.phases.impl.phase.PhaseDataManager;
import com.talvaria.mes.tools.phases.impl.phase.PhaseLibManager;
import com.talvaria.mes.tools.phases.impl.phase.PhaseOutputManager;
import com.talvaria.mes.tools.phases.impl.phase.ReportDesignManager;
import com.talvaria.mes.tools.phases.impl.shared.ArtifactGenerator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PhaseLibGenerator extends ArtifactGenerator {

  private static final Log LOGGER = LogFactory.getLog(PhaseLibGenerator.class);

  /**
   * Stays null until initializeArtifacts runs, and it is set before the manager is registered. The
   * null check in cleanup makes an early cleanup call do nothing.
   */
  private PhaseLibManager phaseLibManager = null;

  @Override
  protected void initializeArtifacts() {
    // The same instance is stored and registered, so the manager that takes part in generation is
    // the one that cleanup later reaches.
    phaseLibManager = new PhaseLibManager();
    addArtifact(phaseLibManager);

    addArtifact(new PhaseDataManager());
    addArtifact(new PhaseOutputManager());
    addArtifact(new Phase2ParamClassManager());
    addArtifact(new Phase2DynamicParameterClassManager());
    addArtifact(new ReportDesignManager());
  }

  @Override
  protected void cleanup() {
    if (phaseLibManager != null) {
      phaseLibManager.cleanup();
    }
  }

  /**
   * Main method of the PhaseLibGenerator.
   */
  public static void main(String[] args) {
    PhaseLibGenerator generator = new PhaseLibGenerator();
    try {
      generator.mainImpl(args);
    } catch (MESRuntimeException e) {
      LOGGER.error("Generation failed with MESRuntimeException", e);
      // exit ends the JVM here, so the exit(0) below is reached only when mainImpl returns
      // normally.
      System.exit(1);
    }
    System.exit(0);
  }
}
