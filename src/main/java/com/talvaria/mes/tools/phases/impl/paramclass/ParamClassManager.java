/*
 * Creates or updates one S88 library parameter class, found by the name in an XML
 * ParameterClassDescription, and sets its description, instance class name and AT definition
 * prefix. loadSource publishes the parsed description in the shared context, where
 * ParamClassDataManager reads it. getDependencies lists ParamClassDataManager. The static helpers
 * build the generated class names and the output directory that both managers use. update, save
 * and export depend on paramClass, which only loadTarget sets.
 */
package com.talvaria.mes.tools.phases.impl.paramclass;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClassFilter;
import com.talvaria.mes.tools.phases.ifc.generated.ParameterClassDescription;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.shared.ArtifactManager;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.shared.IArtifactManager;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParamClassManager extends ArtifactManager {

  private static final Log LOGGER = LogFactory.getLog(ParamClassManager.class);

  private static final String KEY_OUTPUT_DIRECTORY = "OUTPUT_DIRECTORY";

  private static final String XSD_FILE_NAME = "ParamClassDescription.xsd";

  public static final String KEY_PARAMCLASS_DESC_FILE = "paramClassDescFile";

  public static final String KEY_PARAMCLASS_DESC = ParameterClassDescription.class
      .getSimpleName();

  private static final String KEY_PARAMCLASS = null;

  private String paramClassDescString;

  private ParameterClassDescription paramClassDesc;

  private IMESParameterClass paramClass;

  @Override
  public List<Class<? extends IArtifactManager>> getDependencies() {
    // ParamClassDataManager is the single dependency declared here.
    List<Class<? extends IArtifactManager>> deps = new ArrayList<Class<? extends IArtifactManager>>();
    deps.add(ParamClassDataManager.class);
    return deps;
  }

  @Override
  public boolean parseArguments(String[] args) {
    if (!super.parseArguments(args)) {
      return false;
    }

    // The property holds the description file path. Text already in the context under the same key
    // is used instead of reading the file; otherwise the file's text is read and cached there.
    String descFileName = System.getProperty(KEY_PARAMCLASS_DESC_FILE);
    if (descFileName == null) {
      getLogger().error("Couldn't find 'phaseLibDesc' property.");
      return false;
    }

    if (getContext().containsKey(KEY_PARAMCLASS_DESC_FILE)) {
      getLogger()
          .info("phase lib description key already available in context skipping initialization");
      paramClassDescString = (String)getContext().get(KEY_PARAMCLASS_DESC_FILE);
    } else {
      File file = new File(descFileName);

      try {
        paramClassDescString = FileUtils.readFile(file);
      } catch (IOException e) {
        getLogger().error("Failed to read phaselib desription file content", e);
        return false;
      }

      getContext().put(KEY_PARAMCLASS_DESC_FILE, paramClassDescString);
    }

    return true;
  }

  @Override
  public boolean loadSource() {
    getLogger().info("Initializing ParameterClassDescription from XML file");
    paramClassDesc = CastorXMLHelper.getDesc(ParameterClassDescription.class,
        paramClassDescString, getXSDFileName());

    // ParamClassDataManager reads this context entry in loadTarget, update and generateSource, and
    // getOutputDir reads it too.
    getContext().put(KEY_PARAMCLASS_DESC, paramClassDesc);

    return true;
  }

  @Override
  public boolean loadTarget() {
    IS88LibraryService s88 = ServiceFactory
        .getService(IS88LibraryService.class);
    IMESParameterClassFilter filter = s88.createParameterClassFilter();
    try {
      // A filter failure is logged and aborts loading with false, leaving paramClass unset.
      filter.forNameEqualTo(paramClassDesc.getName());
    } catch (DatasweepException e) {
      String msg = MESRuntimeException.buildMessage(
          "Filtering for parameter class with given name failed", e);
      getLogger().error(msg, e);
      return false;
    }

    List<IMESParameterClass> data = filter.getFilteredObjects();
    // With no match, a new parameter class is created from the description. With one or more
    // matches, the first one returned is updated.
    if (data.isEmpty()) {
      try {
        paramClass = s88.createParameterClass(paramClassDesc.getName(),
            paramClassDesc.getDescription(),
            generateParameterClassName(paramClassDesc));
      } catch (DatasweepException e) {
        String msg = MESRuntimeException.buildMessage(
            "Creation of new parameter class failed", e);
        getLogger().error(msg, e);
        return false;
      }
      getLogger().info(
          "Created new (empty) parameter class: " + paramClassDesc.getName());
    } else {
      getLogger().info(
          "Found existing parameter class, will be updating it: "
              + paramClassDesc.getName());
      paramClass = data.get(0);

    }

    getContext().put(KEY_PARAMCLASS, paramClass);

    return true;
  }

  @Override
  public boolean update() {
    // Every field is overwritten from the description, so this works the same on a new or an
    // existing parameter class.
    paramClass.setDescription(paramClassDesc.getDescription());
    paramClass
        .setInstanceClassName(generateParameterClassName(paramClassDesc));
    paramClass.setInstanceATDefinitionPrefix(
        paramClassDesc.getATDefinitionPrefix());

    return true;
  }

  /**
   * Package "pkg.x" and base name "Mix" give "pkg.x.MESParamMix".
   */
  final static String generateParameterClassName(
      final ParameterClassDescription paramClass) {
    return paramClass.getPackageName() + ".MESParam"
        + paramClass.getParamClassBaseName();
  }

  /**
   * Package "pkg.x" and base name "Mix" give "pkg.x.MESRtParMix".
   */
  final static String generateRtParameterClassName(
      final ParameterClassDescription paramClass) {
    return paramClass.getPackageName() + ".MESRtPar"
        + paramClass.getParamClassBaseName();
  }

  @Override
  public boolean save() {
    try {
      paramClass.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException e) {
      String msg = MESRuntimeException.buildMessage(
          "Saving parameter class failed", e);
      getLogger().error(msg, e);
      return false;
    }

    return true;
  }

  @Override
  public boolean export() {
    // Exports the parameter class's underlying AT row into the shared output directory.
    return DSXExportHelper.export(paramClass.getATRow(), getOutputDir(getContext()));
  }

  @Override
  public boolean generateSource() {
    getLogger().info("No code generation needed, skipping");
    return true;
  }

  @Override
  protected String getXSDFileName() {
    return XSD_FILE_NAME;
  }

  /**
   * Computes the directory once and caches it in the context under OUTPUT_DIRECTORY, so later
   * calls return the same File. Returns null if neither that entry nor the parameter class
   * description is present.
   */
  public static File getOutputDir(Map<String, Object> context) {
    if (!context.containsKey(KEY_OUTPUT_DIRECTORY)) {
      if (!context.containsKey(KEY_PARAMCLASS_DESC)) {
        return null;
      }

      ParameterClassDescription paramClass = (ParameterClassDescription)context
          .get(KEY_PARAMCLASS_DESC);

      // A system property of the same name overrides the description's output directory and is
      // also written back into the description.
      String propValue = System.getProperty(KEY_OUTPUT_DIRECTORY);
      if (propValue != null) {
        paramClass.setOutputDir(propValue);
      }

      String outputDirectory = paramClass.getOutputDir();
      // The path is the output directory plus the base package name from FileUtils.
      String dirPath = outputDirectory + File.separator
          + FileUtils.getBasePackageName(paramClass.getPackageName());
      File outputDirectoryFile = new File(dirPath);
      if (!outputDirectoryFile.exists()) {
        // A failed mkdirs is only logged, and the File is still cached and returned.
        if (!outputDirectoryFile.mkdirs()) {
          LOGGER.warn("Creating directory '" + dirPath + "' failed");
        }
      }
      context.put(KEY_OUTPUT_DIRECTORY, outputDirectoryFile);
    }

    return (File)context.get(KEY_OUTPUT_DIRECTORY);
  }
}
