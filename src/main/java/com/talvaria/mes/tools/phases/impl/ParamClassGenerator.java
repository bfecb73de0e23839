/*
 * Registers a parameter-class data manager and a parameter-class manager with the inherited
 * ArtifactGenerator, then runs generation from the command line. The process exits with status 1
 * when an MESRuntimeException escapes mainImpl, and with 0 otherwise.
 */
package com.talvaria.mes.tools.phases.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.tools.phases.impl.paramclass.ParamClassDataManager;
import com.talvaria.mes.tools.phases.impl.paramclass.ParamClassManager;
import com.talvaria.mes.tools.phases.impl.shared.ArtifactGenerator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParamClassGenerator extends ArtifactGenerator {

  private static final Log LOGGER = LogFactory.getLog(ParamClassGenerator.class);

  @Override
  protected void initializeArtifacts() {
    addArtifact(new ParamClassDataManager());
    addArtifact(new ParamClassManager());
  }

  /**
   * Main method of the ParamClassGenerator.
   */
  public static void main(String[] args) {
    ParamClassGenerator generator = new ParamClassGenerator();
    try {
      generator.mainImpl(args);
    } catch (MESRuntimeException e) {
      LOGGER.error("Generation failed with MESRuntimeException", e);
      // exit ends the JVM here, so the exit(0) below runs only on the success path.
      System.exit(1);
    }
    System.exit(0);
  }
}
