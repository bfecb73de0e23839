/*
 * Builds or updates two AT definitions, one for build time and one for runtime, from a
 * parameter-attribute XML description. The description's text is read in parseArguments and parsed
 * in loadSource. The AT definitions are looked up or created in loadTarget and filled with one
 * column per attribute in update. They are then saved, exported and used for FMPP source
 * generation. Naming, the column prefix and the output directory come from the
 * ParameterClassDescription that ParamClassManager stores in the shared context. update, save and
 * export use fields that only loadSource and loadTarget assign, so those two must run first.
 */
package com.talvaria.mes.tools.phases.impl.paramclass;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute;
import com.talvaria.mes.tools.phases.ifc.generated.ParameterAttributes;
import com.talvaria.mes.tools.phases.ifc.generated.ParameterClassDescription;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfiguration;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfigurationHelper;
import com.talvaria.mes.tools.phases.impl.shared.AbstractATDefinitionManager;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.shared.IArtifactManager;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;
import com.talvaria.mes.tools.phases.impl.util.RunnableWithReturn;

import fmpp.ProcessingException;
import fmpp.setting.SettingException;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ParamClassDataManager extends AbstractATDefinitionManager {

  private static final String XSD_FILE_NAME = "ParameterAttributes.xsd";

  private static final String KEY_PARAMCLASS_DATA_DESC_FILE = "paramClassDataDescFile";

  private static final String KEY_PARAMCLASS_DATA_DESC = ParameterAttributes.class.getSimpleName();

  private static final String KEY_PARAMCLASS_AT_DEFINITION = "ParamClassATDefinition";

  private static final String KEY_RTPARAMCLASS_AT_DEFINITION = "RtParamClassATDefinition";

  private static final String PARAMCLASS_ATDEF_PREFIX = "Param";

  private static final String RTPARAMCLASS_ATDEF_PREFIX = "RtPar";

  /**
   * Selects which of the two AT definitions, names, descriptions and context keys a shared helper
   * works on.
   */
  enum AtDefinitionType {
    BUILDTIME, RUNTIME;
  }

  private String paramClassDataDescString;

  private ParameterAttributes paramClassDataDesc;

  private ATDefinition atDefinitionBt;

  private ATDefinition atDefinitionRt;

  private String descFileName;

  @Override
  public List<Class<? extends IArtifactManager>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public boolean parseArguments(String[] args) {
    if (!super.parseArguments(args)) {
      return false;
    }

    // The property holds a file path. If the context already holds text under the same key, that
    // text is used and the file is not read. Otherwise the file is read and its text is cached in
    // the context, so a later parseArguments on a shared context reuses it.
    descFileName = System.getProperty(KEY_PARAMCLASS_DATA_DESC_FILE);
    if (descFileName == null) {
      getLogger().error("Couldn't find 'phaseLibDesc' property.");
      return false;
    }

    if (getContext().containsKey(KEY_PARAMCLASS_DATA_DESC_FILE)) {
      getLogger()
          .info("phase lib description key already available in context skipping initialization");
      paramClassDataDescString = (String)getContext().get(KEY_PARAMCLASS_DATA_DESC_FILE);
    } else {
      File file = new File(descFileName);

      try {
        paramClassDataDescString = FileUtils.readFile(file);
      } catch (IOException e) {
        getLogger().error("Failed to read phaselib desription file content", e);
        return false;
      }

      getContext().put(KEY_PARAMCLASS_DATA_DESC_FILE, paramClassDataDescString);
    }

    return true;
  }

  @Override
  public boolean loadSource() {
    getLogger().info("Initializing ParameterAttributes from XML file");
    // The parsed description is kept in a field for update and is also published in the context
    // under the ParameterAttributes simple class name.
    paramClassDataDesc =
        CastorXMLHelper
            .getDesc(ParameterAttributes.class, paramClassDataDescString, getXSDFileName());

    getContext().put(KEY_PARAMCLASS_DATA_DESC, paramClassDataDesc);

    return true;
  }

  @Override
  public boolean loadTarget() {
    // The parameter class description comes from ParamClassManager's loadSource; without it the AT
    // definition names cannot be built.
    if (!getContext().containsKey(ParamClassManager.KEY_PARAMCLASS_DESC)) {
      getLogger()
          .error("Couldn't find parameter class description in the context, breaking up execution");
      return false;
    }

    // The build-time definition is handled first; if it fails, the runtime one is not attempted.
    if (!createAtDefinition(AtDefinitionType.BUILDTIME)) {
      return false;
    }

    if (!createAtDefinition(AtDefinitionType.RUNTIME)) {
      return false;
    }

    return true;
  }

  private boolean createAtDefinition(AtDefinitionType atType) {
    ParameterClassDescription paramClassDescription =
        (ParameterClassDescription)getContext().get(ParamClassManager.KEY_PARAMCLASS_DESC);

    // For example, with prefix "X_" and base name "Mix", the build-time name is "X_ParamMix" and
    // the runtime name is "X_RtParMix". If the length check below fails, the method returns false
    // and no definition is looked up.
    String atDefName =
        (atType == AtDefinitionType.BUILDTIME) ? paramClassDescription.getATDefinitionPrefix()
            + PARAMCLASS_ATDEF_PREFIX + paramClassDescription.getParamClassBaseName() : paramClassDescription
            .getATDefinitionPrefix() + RTPARAMCLASS_ATDEF_PREFIX + paramClassDescription.getParamClassBaseName();

    if (!checkATDefNameLength(atDefName)) {
      return false;
    }

    // An existing definition is reused, so a later run updates it in place rather than duplicating
    // it.
    ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(atDefName);
    if (atDefinition == null) {
      getLogger().info("Will create a new ATDefinition, no existing was found: " + atDefName);
      atDefinition = PCContext.getFunctions().createATDefinition(atDefName);
    } else {
      getLogger().info("Existing ATDefinition found, will be updating it: " + atDefName);
    }

    // The chosen definition goes into its field for update, save and export, and into the context
    // for other managers.
    if (atType == AtDefinitionType.BUILDTIME) {
      atDefinitionBt = atDefinition;
      getContext().put(KEY_PARAMCLASS_AT_DEFINITION, atDefinitionBt);
    } else {
      atDefinitionRt = atDefinition;
      getContext().put(KEY_RTPARAMCLASS_AT_DEFINITION, atDefinitionRt);
    }
    return true;
  }

  @Override
  public boolean update() {
    if (!getContext().containsKey(ParamClassManager.KEY_PARAMCLASS_DESC)) {
      getLogger().error(
          "Couldn't find parameter class description in the context, breaking up execution");
      return false;
    }

    if (!addColumnsToAtDefinition(AtDefinitionType.BUILDTIME)) {
      return false;
    }

    if (!addColumnsToAtDefinition(AtDefinitionType.RUNTIME)) {
      return false;
    }

    return true;
  }

  private boolean addColumnsToAtDefinition(final AtDefinitionType atType) {
    ParameterClassDescription paramClassDescription =
        (ParameterClassDescription)getContext().get(ParamClassManager.KEY_PARAMCLASS_DESC);
    // These fields are null unless loadTarget has run.
    ATDefinition definition =
        (atType == AtDefinitionType.BUILDTIME) ? atDefinitionBt : atDefinitionRt;

    if (atType == AtDefinitionType.BUILDTIME) {
      definition.setDescription("Parameter instance data for '"
          + paramClassDescription.getName() + "' (class name "
          + ParamClassManager.generateParameterClassName(paramClassDescription) + " )");
    } else {
      definition.setDescription("Runtime Parameter instance data for '"
          + paramClassDescription.getName() + "' (class name "
          + ParamClassManager.generateRtParameterClassName(paramClassDescription) + " )");
    }

    final String atColumnPrefix = paramClassDescription.getATDefinitionPrefix();
    // Each attribute maps to a column named column prefix plus attribute name; prefix "X_" and
    // attribute "Temp" give "X_Temp". A missing column is created, and a null from newColumn
    // aborts the whole update with false. Every column, new or existing, is then reconciled with
    // the attribute.
    for (ParameterAttribute par : paramClassDataDesc.getParameterAttribute()) {
      String colName = atColumnPrefix + par.getName();
      ATColumnDefinition colDef = definition.getATColumnDefinition(colName);
      if (colDef == null) {
        colDef = newColumn(definition, par, atColumnPrefix);
        if (colDef == null) {
          return false;
        }
      }
      checkSetColumn(definition, atColumnPrefix, par, colDef);
    }

    // These settings are applied on every update, so existing definitions are overwritten with the
    // same values as new ones.
    definition.setLoggingLevel((short) 0);

    definition.setDataManagementType((short) 1);
    definition.setLazyFetchDetails(true);

    // Stores the updated definition again under its build-time or runtime key.
    getContext().put(
        (atType == AtDefinitionType.BUILDTIME) ? KEY_PARAMCLASS_AT_DEFINITION
            : KEY_RTPARAMCLASS_AT_DEFINITION, definition);

    return true;
  }

  /**
   * Reconciles one column with its attribute and returns the resulting column, which may be a
   * replacement, or null when a step fails.
   */
  protected ATColumnDefinition checkSetColumn(final ATDefinition atDefinition,
      final String atColumnPrefix, final ParameterAttribute attr, ATColumnDefinition column) {

    ATColumnDefinition colDef = column;

    // replaces the existing column by a freshly created one
    RunnableWithReturn<ATColumnDefinition> replacer = new RunnableWithReturn<ATColumnDefinition>() {
      @Override
      public ATColumnDefinition run(ATColumnDefinition origCol) {
        atDefinition.removeATColumnDefinition(origCol);
        return newColumn(atDefinition, attr, atColumnPrefix);
      }
    };

    // checkSet receives the condition that the stored type differs from the type derived from the
    // attribute, plus the replacer; a null result ends the method with null.
    short compatibleType = getDataType(attr.getDataType());
    colDef =
        checkSet(compatibleType != colDef.getDataType(), "Column type changed: " + attr.getName(),
            null, replacer, null, colDef);

    if (colDef == null) {
      return null;
    }

    // Type codes 4, 8 and 10 each get a dedicated helper that may also replace the column; any
    // other code needs no further checks.
    switch (compatibleType) {
      case 4:
        colDef = handleStringColumns(attr.getDataType(), colDef, replacer);
        if (colDef == null) {
          return null;
        }
        break;
      case 8: {
        colDef = handleObjectTypeColumns(attr.getDataType(), colDef, replacer);
        if (colDef == null) {
          return null;
        }
        break;
      }
      case 10: {
        colDef = handleMeasuredValueColumns(colDef, replacer);
        break;
      }
      default: // do nothing
    }

    // When the attribute's data type carries a BigDecimal element, the description gets a
    // "<BIGDECIMAL>" marker, so "Weight" becomes "<BIGDECIMAL>Weight". Every column is made
    // nullable.
    String description =
        attr.getDataType().getBigDecimal() != null ? "<BIGDECIMAL>"
            + attr.getDescription() : attr.getDescription();
    colDef.setDescription(description);
    colDef.setNullable(true);

    return colDef;
  }

  @Override
  public boolean save() {
    // The runtime definition is saved only if the build-time save and refresh succeed.
    if (!saveAtDefinition(atDefinitionBt)) {
      return false;
    }

    if (!saveAtDefinition(atDefinitionRt)) {
      return false;
    }

    return true;
  }

  private boolean saveAtDefinition(final ATDefinition atDefinition) {

    // Saves through a check-out/check-in cycle. The refresh that follows reloads the definition,
    // and a refresh failure is logged and reported as false.
    PCContext
        .getFunctions()
        .saveWithCheckOutCheckIn(atDefinition, null,
            "parameter instance, automatically generated by ParamClassDataManager",
            PCContext.getDefaultAccessPrivilege());
    try {
      atDefinition.refresh();
    } catch (DatasweepException e) {
      String msg = MESRuntimeException.buildMessage("failed to refresh ATDefinition", e);
      getLogger().error(msg, e);
      return false;
    }

    return true;
  }

  @Override
  public boolean export() {
    // Both definitions go to the directory given by ParamClassManager.getOutputDir; the runtime
    // export is skipped if the build-time one fails.
    if (!DSXExportHelper.export(atDefinitionBt, ParamClassManager.getOutputDir(getContext()))) {
      return false;
    }
    return DSXExportHelper.export(atDefinitionRt, ParamClassManager.getOutputDir(getContext()));
  }

  @Override
  public boolean generateSource() {
    if (!getContext().containsKey(ParamClassManager.KEY_PARAMCLASS_DESC)) {
      getLogger().error(
          "Couldn't find parameter class description in context, breaking up execution");
      return false;
    }

    ParameterClassDescription paramClassDescription =
        (ParameterClassDescription)getContext().get(ParamClassManager.KEY_PARAMCLASS_DESC);

    // PARAM_CLASS_CONF is a shared configuration object, so it is set up here and cleaned up in
    // the finally block whether execution succeeds or fails.
    FMPPConfiguration config = FMPPConfiguration.PARAM_CLASS_CONF;
    config.setResourceClassPathPrefix("paramClass");
    FMPPConfigurationHelper.copyConfiguration(paramClassDescription, config);
    // The file path from parseArguments is used even when the description text itself came from
    // the context.
    config.addXMLDataFile(descFileName);

    try {
      config.getSettings().execute();
    } catch (SettingException e) {
      getLogger().error("Failed to setup FMPP", e);
      return false;
    } catch (ProcessingException e) {
      getLogger().error("Failed to execute FMPP", e);
      return false;
    } finally {
      config.cleanup();
    }

    return true;
  }

  @Override
  protected String getXSDFileName() {
    return XSD_FILE_NAME;
  }

  /**
   * Returns the new column named prefix plus attribute name, or null when checkATColNameLength
   * rejects that name.
   */
  protected ATColumnDefinition newColumn(final ATDefinition at, ParameterAttribute attr,
      String atColumnPrefix) {
    ATColumnDefinition it = addNewColumn(at, attr.getDataType(), atColumnPrefix);

    String colName = atColumnPrefix + attr.getName();

    if (!checkATColNameLength(colName)) {
      return null;
    }

    it.setName(colName);
    getLogger().info("Added new column '" + attr.getName() + "' in " + at.getName());
    return it;
  }
}
