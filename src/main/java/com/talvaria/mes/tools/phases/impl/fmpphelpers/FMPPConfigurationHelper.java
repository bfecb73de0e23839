/*
 * Fills an FMPPConfiguration from either a phase library description or a parameter class
 * description. It sets the output root and the template variables for package names, base names
 * and the ATDefinition prefix. It also extracts classpath template resources into files under the
 * shared FMPP temporary directory, which FMPPConfiguration then copies into its own working
 * directory.
 */
package com.talvaria.mes.tools.phases.impl.fmpphelpers;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.atdefinition.UtilityMethods;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;
import com.talvaria.mes.tools.phases.ifc.generated.ParameterClassDescription;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FMPPConfigurationHelper {

  /**
   * Matches the FMPPConfiguration constant, so extracted templates and the per-run base
   * directories share one parent directory.
   */
  static final String FMPP_PROCESSING_DIR_NAME =
      MESTemporaryFileUtils.TEMP_DIR_PATH + File.separator + "FMPP";

  /**
   * Throwing here blocks instantiation even through reflection; only the static methods are meant
   * to be used.
   */
  private FMPPConfigurationHelper() {
    throw new UnsupportedOperationException();
  }

  public static void copyConfiguration(PhaseLibDescription phaseLibDescription, FMPPConfiguration fmppConfiguration) {

    fmppConfiguration.setOutputRoot(phaseLibDescription.getOutputDir());
    fmppConfiguration.setFMPPVariable("packageName", phaseLibDescription.getPackageName());
    fmppConfiguration.setFMPPVariable(
        "basePackageName", FileUtils.getBasePackageName(phaseLibDescription.getPackageName()));
    // The phase bean and the output bean templates both receive the same library base name.
    fmppConfiguration.setFMPPVariable("RtPhaseBeanBaseName", phaseLibDescription.getPhaseLibBaseName());
    fmppConfiguration.setFMPPVariable("RtPhaseOutputBeanBaseName", phaseLibDescription.getPhaseLibBaseName());
    fmppConfiguration.setFMPPVariable("PhaseLibDescription", phaseLibDescription.getDescription());
    fmppConfiguration.setFMPPVariable("ATDefinitionPrefix", phaseLibDescription.getATDefinitionPrefix());
    fmppConfiguration.setFMPPVariable("ReportDesignName", phaseLibDescription.getReportDesignName());

    // Stays FALSE when the description has no exception-support element, so templates always
    // receive the variable.
    Boolean exceptionsSupported = Boolean.FALSE;
    if (phaseLibDescription.getSupportExceptions() != null) {
      exceptionsSupported = phaseLibDescription.getSupportExceptions().getValue();
    }

    fmppConfiguration.setFMPPVariable("exceptionsSupported", exceptionsSupported);
  }

  /**
   * Sets fewer variables than the phase library variant, but uses the same packageName,
   * basePackageName and ATDefinitionPrefix keys, so templates can share those names.
   */
  public static void copyConfiguration(
      ParameterClassDescription parameterClassFileDescription, FMPPConfiguration fmppConfiguration) {

    fmppConfiguration.setOutputRoot(parameterClassFileDescription.getOutputDir());
    fmppConfiguration.setFMPPVariable("packageName", parameterClassFileDescription.getPackageName());
    fmppConfiguration.setFMPPVariable(
        "basePackageName", FileUtils.getBasePackageName(parameterClassFileDescription.getPackageName()));
    fmppConfiguration.setFMPPVariable("ParamClassBaseName", parameterClassFileDescription.getParamClassBaseName());
    fmppConfiguration.setFMPPVariable("ATDefinitionPrefix", parameterClassFileDescription.getATDefinitionPrefix());
  }

  /**
   * Copies a template from the classpath into a file in the FMPP processing directory.
   *
   * @param name             template resource name
   * @param classpathprefix  classpath prefix of the template resource
   * @return                 the file holding the template
   * @throws MESRuntimeException if an existing temporary file could not be deleted or closing the stream failed
   */
  static File getTemplateFileFromClassPath(String name, String classpathprefix) {
    // The path depends only on the template name, so the same name always maps to the same file,
    // and callers that extract the same template overwrite one another's copy.
    String fileName = FMPP_PROCESSING_DIR_NAME + MESFileUtils.FILE_SEPARATOR + name;
    File result = new File(fileName);

    // An old copy is deleted first, and failing to delete it is an error, so a stale template is
    // never left in place silently.
    if (result.exists() && !MESFileUtils.delete(result)) {
      throw new MESRuntimeException("Could not delete temporary file: " + result.getAbsolutePath());
    }

    ClassLoader classLoader = FMPPConfigurationHelper.class.getClassLoader();
    // The prefix is joined with "/" as a classpath path; a null prefix means the name is looked up
    // from the classpath root.
    String relativePath = (classpathprefix == null) ? name : (classpathprefix + "/" + name);
    // getResourceAsStream gives null for a missing resource. getRootUrl checks that the resource
    // exists before calling here, but getTemplatesFileList does not.
    try (InputStream is = classLoader.getResourceAsStream(relativePath)) {
      UtilityMethods.convertInputStreamToFile(is, result);
      return result;
    } catch (IOException e) {
      // This catches any IOException from the try block, including one raised while closing the
      // stream, and rethrows it as an MESRuntimeException.
      throw new MESRuntimeException("Error when closing input stream", e);
    }
  }
}
