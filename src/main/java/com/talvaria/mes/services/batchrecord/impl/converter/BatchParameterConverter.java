/*
 * Turns MES recipe parameters into B2MML BatchParameterType XML beans, either from compact
 * parameters backed by AT rows or from S88 parameter objects for the batch record. The compact
 * entry point switches on the parameter kind. Each per-kind method has IS88RecipeService build the
 * MES parameter from its AT row, fills a shared result and its ParameterType child, then appends
 * customer-specific column values. Process parameters expand each non-obsolete AT column of their
 * parameter data into a nested parameter or value, sorted by grid index, with input expressions
 * used in place of stored values. The class has no instance fields and only a static logger and
 * comparator. The one side effect on callers' objects is that parameter data built from an AT row
 * is stored back on the process parameter instance.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchParameterConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMaterialConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISignatureConverter;
import com.talvaria.mes.services.s88.ifc.EnumEquipmentType;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityActionConfiguration;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactDefaultParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactHierarchicalParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactProcessParameter;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.DataInterpretationType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.ParameterTypeType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.CapabilityActionConfiguration;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.PrivilegeUsageType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignatureParameterType;

public class BatchParameterConverter implements IBatchParameterConverter
{

  private static final Log LOGGER = LogFactory.getLog(BatchParameterConverter.class);

  public static final String B2MML_DATA_TYPE_MEASURED_VALUE = "Measure";
  public static final String B2MML_DATA_TYPE_DURATION = "duration";

  /**
   * ParameterTypeType string used for every kind without its own B2MML value: equipment,
   * capability, privilege, and each nested process-parameter column. The concrete kind is then
   * written into otherValue.
   */
  public static final String B2MML_PARAM_TYPE_OTHER = "Other";

  /**
   * Shared stateless comparator, declared raw, that orders ColumnDefInfo entries by their grid
   * index. Used only by getColumnDefsOrderedByGridIndex.
   */
  private static final Comparator GRID_INDEX_COMPARATOR = new GridIndexComparator();

  /**
   * Convenience overload that leaves new line characters in exported strings uncoded.
   */
  public BatchParameterType convert(ICompactParameter compactParameter)
  {
    return convert(compactParameter, false);
  }

  /**
   * The result and its ParameterType child are created before the switch, so every branch receives
   * an element already attached to the result and only fills in its value. The recipe service is
   * looked up once here and passed down. A kind outside the five cases throws
   * IllegalArgumentException, and the partly built result is dropped.
   */
  @Override
  public BatchParameterType convert(ICompactParameter compactParameter, boolean useCodeNewLineChars)
  {
    BatchParameterType result = BatchParameterType.Factory.newInstance();
    final IS88RecipeService recipeService =
        ServiceFactory.getService(IS88RecipeService.class);

    ParameterType parameterType = compactParameter.getType();
    ParameterTypeType parameterTypeTypeValue = result.addNewParameterType();
    switch (parameterType)
    {
      case MATERIAL:
        return convertMaterialParameter(compactParameter, result, recipeService,
            parameterTypeTypeValue, useCodeNewLineChars);
      case PROCESS:
        return convertProcessParameter(compactParameter, result, recipeService,
            parameterTypeTypeValue, useCodeNewLineChars);
      case EQUIPMENT:
        return convertEquipmentParameter(compactParameter, result, recipeService, parameterType,
            parameterTypeTypeValue, useCodeNewLineChars);
      case CAPABILITY:
        return convertCapabilityParameter(compactParameter, result, recipeService, parameterType,
            parameterTypeTypeValue, useCodeNewLineChars);
      case PRIVILEGE:
        return convertPrivilegeParameter(compactParameter, result, recipeService, parameterType,
            parameterTypeTypeValue, useCodeNewLineChars);
      default:
        throw new IllegalArgumentException("Unsupported parameter type " + parameterType);
    }
  }

  public BatchParameterType convertEquipmentParameter(ICompactParameter compactParameter,
      BatchParameterType result, IS88RecipeService recipeService, ParameterType parameterType,
      ParameterTypeType parameterTypeTypeValue, boolean useCodeNewLineChars)
  {
    // The cast assumes equipment parameters always arrive as ICompactDefaultParameter; any other
    // compact type fails here with ClassCastException.
    final ATRow pEquipmentRow = ((ICompactDefaultParameter) compactParameter).getATRow();
    final IMESEquipmentParameter equipParam =
        recipeService.createMESEquipmentParameterInstance(pEquipmentRow);

    // The usage type picks the branch below, and its meaning is later exported as the usage type
    // of the result.
    IMESChoiceElement bMLUsageType = equipParam.getUsageType();

    // equipment parameters are exported with parameter type "Other"
    parameterTypeTypeValue.setStringValue(B2MML_PARAM_TYPE_OTHER);
    parameterTypeTypeValue.setOtherValue(parameterType.toString());

    String equipmentName = null;
    String workCenterName = null;
    String workCenterDescription = null;
    String storageAreaName = null;

    // For a work center, the work center name serves as both the ID and the WorkCenterName. For a
    // station, for example station ST-1 in work center WC-A, the ID becomes ST-1, WorkCenterName
    // becomes WC-A, and the description comes from the station itself.
    if (EnumEquipmentType.WORK_CENTER.equals(bMLUsageType))
    {
      WorkCenter wc = equipParam.getWorkCenter();
      equipmentName = wc.getName();
      workCenterName = wc.getName();
      workCenterDescription = wc.getDescription();
      // A location is optional. When there is none, storageAreaName stays null and the
      // StorageAreaName element is skipped further down.
      if (wc.getLocation() != null)
      {
        storageAreaName = wc.getLocation().getName();
      }
    }
    else if (EnumEquipmentType.STATION.equals(bMLUsageType))
    {
      Station st = equipParam.getStation();
      equipmentName = st.getName();
      workCenterName = st.getWorkCenter().getName();
      workCenterDescription = st.getDescription();
      if (st.getLocation() != null)
      {
        storageAreaName = st.getLocation().getName();
      }
    }
    else
    {
      // Reached when the usage type is neither WORK_CENTER nor STATION. The result then gets no ID
      // and is abandoned.
      throw new MESRuntimeException(
          "Illegal equipment parameter (has neither work-center nor station).");
    }

    IDType id = result.addNewID();
    id.setStringValue(equipmentName);

    result.setUsageType(bMLUsageType.getMeaning());

    // set local values
    if (StringUtils.isNotEmpty(equipParam.getUsageDescription()))
    {
      result.addNewDescription().setStringValue(equipParam.getUsageDescription());
    }
    // Lock/freeze is persisted as one long. fromPersistentValue splits it into a level and a
    // depth, and the helper writes each of them through the given setter references.
    if (equipParam.getLockFrozen() != null)
    {
      LockFreezeB2MMLHelper
          .setLockFreezeLevelAndDepthInBML(
              LockFreezeLevelAndDepth.fromPersistentValue(equipParam.getLockFrozen().longValue()),
              result::setLockFrozenLevel, result::setLockFrozenDepth);
    }
    if (equipParam.getLocked() != null)
    {
      result.setLocked(equipParam.getLocked());
    }
    if (StringUtils.isNotEmpty(equipParam.getUsageName()))
    {
      result.setUsageName(equipParam.getUsageName());
    }
    // Optional elements are added only for non-empty strings, so null and "" both produce no
    // element rather than an empty one.
    if (StringUtils.isNotEmpty(workCenterName))
    {
      result.addNewWorkCenterName().setStringValue(workCenterName);
    }
    if (StringUtils.isNotEmpty(workCenterDescription))
    {
      result.addNewWorkCenterDescription().setStringValue(workCenterDescription);
    }
    if (StringUtils.isNotEmpty(storageAreaName))
    {
      result.addNewStorageAreaName().setStringValue(storageAreaName);
    }

    // add values for custom columns
    addValuesForCustomerSpecificColumnsToBatchParameter(result, pEquipmentRow, useCodeNewLineChars);
    return result;
  }

  public BatchParameterType convertPrivilegeParameter(ICompactParameter compactParameter,
      BatchParameterType result, IS88RecipeService recipeService, ParameterType parameterType,
      ParameterTypeType parameterTypeTypeValue, boolean useCodeNewLineChars)
  {
    // privilege parameters are exported with parameter type "Other"
    parameterTypeTypeValue.setStringValue(B2MML_PARAM_TYPE_OTHER);
    parameterTypeTypeValue.setOtherValue(parameterType.toString());

    // As with equipment, the compact parameter must be an ICompactDefaultParameter backed by a
    // single AT row.
    final ATRow row = ((ICompactDefaultParameter) compactParameter).getATRow();
    final IMESPrivilegeParameter parameter =
        recipeService.createMESPrivilegeParameterInstance(row);

    // The ID is the access privilege's name. Subtype, signature and lock data come from the same
    // fillPrivilegeParameter used by the batch-record conversion.
    result.addNewID().setStringValue(parameter.getAccessPrivilege().getName());
    fillPrivilegeParameter(parameter, result);
    // add values for custom columns
    addValuesForCustomerSpecificColumnsToBatchParameter(result, row, useCodeNewLineChars);
    return result;
  }

  public BatchParameterType convertCapabilityParameter(ICompactParameter compactParameter,
      BatchParameterType result, IS88RecipeService recipeService, ParameterType parameterType,
      ParameterTypeType parameterTypeTypeValue, boolean useCodeNewLineChars)
  {
    final ICompactHierarchicalParameter hierarchicalParameter =
        (ICompactHierarchicalParameter) compactParameter;

    // Capability parameters are hierarchical. The parent row holds the capability, and the child
    // rows hold its action configurations, escalation actions and trigger attributes.
    final ATRow capability = hierarchicalParameter.getParentATRow();
    final IMESCapabilityParameter capabilityParam = recipeService
        .createMESCapabilityParameterInstance(capability);
    // The children must be loaded into capabilityParam before getChildren is read below. Without
    // this call the loop would see only the children the fresh instance already had.
    recipeService.populateChildrenOfCapabilityParameter(capabilityParam,
        hierarchicalParameter.getChildATRows());

    parameterTypeTypeValue.setStringValue(B2MML_PARAM_TYPE_OTHER);
    parameterTypeTypeValue.setOtherValue(parameterType.toString());

    IDType id = result.addNewID();
    id.setStringValue(capabilityParam.getCapabilityIdentifier());
    result.setLocalizedIdentifier(capabilityParam.getLocalizedCapabilityIdentifier());

    // set local values
    if (capabilityParam.getLockFrozen() != null)
    {
      LockFreezeB2MMLHelper
          .setLockFreezeLevelAndDepthInBML(
              LockFreezeLevelAndDepth
                  .fromPersistentValue(capabilityParam.getLockFrozen().longValue()),
              result::setLockFrozenLevel, result::setLockFrozenDepth);

    }
    if (capabilityParam.getLocked() != null)
    {
      result.setLocked(capabilityParam.getLocked());
    }

    // loop over children rows
    @SuppressWarnings("unchecked")
    final List<IMESCapabilityParameterChild> s88Children = capabilityParam.getChildren();

    // Each child yields at most one ActionConfiguration element, in the order the recipe service
    // returns them. Unsupported child types are skipped with a warning.
    for (IMESCapabilityParameterChild s88Child : s88Children)
    {
      convertOneCapabilityParameterChild(result, useCodeNewLineChars, s88Child);
    }

    // add values for custom columns
    addValuesForCustomerSpecificColumnsToBatchParameter(result, capability, useCodeNewLineChars);
    return result;
  }

  private void convertOneCapabilityParameterChild(
      BatchParameterType result,
      boolean useCodeNewLineChars,
      IMESCapabilityParameterChild s88Child)
  {
    CapabilityActionConfiguration capConfig;
    // The instanceof checks run in this order, so an object implementing several of these
    // interfaces is handled by the first match. Action configurations and escalation actions share
    // the common attributes, and escalation actions add duration and notification data. Trigger
    // attributes carry only the action identifier, an optional description and the phase path.
    if (s88Child instanceof IMESCapabilityParamActionCfg)
    {
      final IMESCapabilityParamActionCfg actionCfg = (IMESCapabilityParamActionCfg) s88Child;
      capConfig = result.addNewActionConfiguration();
      addCommonCapabilityActionConfigurationAttributesToBMMLActionConfig(capConfig, actionCfg);
    }
    else if (s88Child instanceof IMESCapabilityParEscalAction)
    {
      final IMESCapabilityParEscalAction escalActionCfg =
          (IMESCapabilityParEscalAction) s88Child;
      capConfig = result.addNewActionConfiguration();
      addCommonCapabilityActionConfigurationAttributesToBMMLActionConfig(capConfig, escalActionCfg);
      addCapabilityEscActionDurationAttributeCapabilityActionConfigToBMMLActionConfig(capConfig,
          escalActionCfg);
      addCapabilityEscActionUserNotificationAttributesCapabilityActionConfigToBMMLActionConfig(
          capConfig,
          escalActionCfg);
    }
    else if (s88Child instanceof IMESCapabilityParTriggerAttr)
    {
      final IMESCapabilityParTriggerAttr trigAttr = (IMESCapabilityParTriggerAttr) s88Child;
      capConfig = result.addNewActionConfiguration();
      addCommonCapabilityChildAttributesToBMMLActionConfig(capConfig, trigAttr);
      String description = trigAttr.getDescription();
      if (description != null)
      {
        capConfig.setDescription(description);
      }
      capConfig.setPhasePath(trigAttr.getTriggerPhasePath());
    }
    else
    {
      // Returning here means no ActionConfiguration element is created and the customer hook below
      // is not called for this child.
      LOGGER.warn("Not supported capabililty child class "
          + s88Child.getClass().getSimpleName());
      return;
    }

    // The subclass hook runs last, so it sees capConfig with all standard attributes already
    // filled.
    addValuesForCustomerSpecificColumnsToCapabilityAction(capConfig, s88Child, useCodeNewLineChars);

  }

  /**
   * The auto-execution duration is optional. When present, MESDurationConverter converts it to the
   * form the B2MML bean accepts, and when absent the attribute is left unset.
   */
  private void addCapabilityEscActionDurationAttributeCapabilityActionConfigToBMMLActionConfig(
      CapabilityActionConfiguration capConfig,
      IMESCapabilityParEscalAction escalActionCfg)
  {
    MESDuration durationAutoExecutionAsDuration = escalActionCfg.getDurationAutoExecutionAsDuration();
    if (durationAutoExecutionAsDuration != null)
    {
      capConfig.setDurationAutoExecution(MESDurationConverter.convert(durationAutoExecutionAsDuration));
    }
  }

  /**
   * The alarm flag is always written. The notification text is written only when non-empty.
   */
  private void addCapabilityEscActionUserNotificationAttributesCapabilityActionConfigToBMMLActionConfig(
      CapabilityActionConfiguration capConfig,
      IMESCapabilityParEscalAction escalActionCfg)
  {
    capConfig.setAlarmEnabled(escalActionCfg.getAlarmEnabled());
    String notificationText = escalActionCfg.getNotificationText();
    if (StringUtils.isNotEmpty(notificationText))
    {
      capConfig.setNotificationText(notificationText);
    }
  }

  /**
   * Shared by all three child kinds. The B2MML action identifier is the child's internal
   * identifier.
   */
  private void addCommonCapabilityChildAttributesToBMMLActionConfig(CapabilityActionConfiguration capConfig,
      IMESCapabilityParameterChild actionCfg)
  {
    capConfig.setActionIdentifier(actionCfg.getInternalIdentifier());
  }

  /**
   * Expects a non-null exception risk, because both its localized message and its meaning are
   * exported. The exception text is optional and is skipped when empty.
   */
  private void addCommonCapabilityActionConfigurationAttributesToBMMLActionConfig(
      CapabilityActionConfiguration capConfig,
      IMESCapabilityActionConfiguration actionCfg)
  {
    addCommonCapabilityChildAttributesToBMMLActionConfig(capConfig, actionCfg);
    capConfig.setLocalizedActionIdentifier(actionCfg.getLocalizedIdentifier());
    capConfig.setExceptionEnabled(actionCfg.isExceptionRecordingEnabled());
    IMESChoiceElement exceptionRisk = actionCfg.getExceptionRisk();
    capConfig.setExceptionRisk(exceptionRisk.getLocalizedMessage());
    capConfig.setExceptionRiskAsMeaning(exceptionRisk.getMeaning());

    String exceptionText = actionCfg.getExceptionText();
    if (StringUtils.isNotEmpty(exceptionText))
    {
      capConfig.setExceptionText(exceptionText);
    }
  }

  public BatchParameterType convertMaterialParameter(ICompactParameter compactParameter,
      BatchParameterType result, IS88RecipeService recipeService,
      ParameterTypeType parameterTypeTypeValue, boolean useCodeNewLineChars)
  {
    // The AT row is read once and used twice: to build the MES material parameter and, at the end,
    // as the source of the atRowName reference value.
    final ATRow row = ((ICompactDefaultParameter) compactParameter).getATRow();
    final IMESMaterialParameter mesMaterialParam =
      recipeService.createMESMaterialParameterInstance(row);
    // The MFC type decides the ParameterType value, for example INPUT gives "ProcessInput". See
    // mfcType2ParameterType.
    mfcType2ParameterType(parameterTypeTypeValue, mesMaterialParam.getType());

    fillMFCAttributes(result, mesMaterialParam);

    // forBatchRecord is false on this path, so the material parameter element carries sublot
    // quality status and weighing sequence instead of name in recipe and MFC type.
    addMaterialParameterData(result, mesMaterialParam, false);

    addPackagingLevelsToBatchParameter(mesMaterialParam, result);

    // Customer-specific column values are appended before the AT row reference, so the reference
    // is always the last entry in the value list.
    addValuesForCustomerSpecificColumnsToBatchParameter(result, row, useCodeNewLineChars);

    // save reference to material parameter instance.
    // make the reference (AT row name) an additional customer specific column
    BatchValueType atRowAsBatchValue = ATRowConversionHelper
        .createBatchValue(row.getName(), null, (short) 4,
            "atRowName", false, useCodeNewLineChars);
    // The tag is what marks this value as the material parameter reference rather than an ordinary
    // customer column.
    atRowAsBatchValue.addNewTag().setStringValue("materialParameterReference");
    result.getValueList().add(atRowAsBatchValue);
    return result;
  }

  /**
   * Used by the compact material path and by the batch-record conversion when forBatchRecord is
   * false. It adds the material identifier as an ID, then the description, the measured quantities
   * and the optional MFC and weighing attributes.
   */
  private void fillMFCAttributes(BatchParameterType result,
      IMESMaterialParameter mesMaterialParam)
  {

    IDType matID = result.addNewID();
    matID.setStringValue(mesMaterialParam.getMaterialIdentifier());
    if (StringUtils.isNotEmpty(mesMaterialParam.getUsageDescription()))
    {
      result.addNewDescription().setStringValue(mesMaterialParam.getUsageDescription());
    }

    // add measured values
    fillMFCQuantities(result, mesMaterialParam);

    if (StringUtils.isNotEmpty(mesMaterialParam.getMFCPosition()))
    {
      result.setMFCPosition(mesMaterialParam.getMFCPosition());
    }

    // MFC relevance is a boolean and is always exported, unlike the optional attributes around it.
    result.setMFCRelevant(mesMaterialParam.isMFCRelevant());

    if (mesMaterialParam.getAllowedWeighingMethods() != null)
    {
      result.setAllowedWeighingMethods(mesMaterialParam.getAllowedWeighingMethods());
    }

    // The raw default weighing method only decides whether the element is written, and its meaning
    // form is what gets exported. Weighing type and planned quantity mode below follow the same
    // pattern.
    if (mesMaterialParam.getDefaultWeighingMethod() != null)
    {
      result.setDefaultWeighingMethod(mesMaterialParam.getDefaultWeighingMethodAsMeaning());
    }

    if (mesMaterialParam.getLockFrozen() != null)
    {
      LockFreezeB2MMLHelper
          .setLockFreezeLevelAndDepthInBML(
              LockFreezeLevelAndDepth
                  .fromPersistentValue(mesMaterialParam.getLockFrozen().longValue()),
              result::setLockFrozenLevel, result::setLockFrozenDepth);
    }
    if (mesMaterialParam.getLocked() != null)
    {
      result.setLocked(mesMaterialParam.getLocked());
    }
    if (StringUtils.isNotEmpty(mesMaterialParam.getUsageName()))
    {
      result.setUsageName(mesMaterialParam.getUsageName());
    }
    if (mesMaterialParam.getWeighingType() != null)
    {
      result.setWeighingType(mesMaterialParam.getWeighingTypeAsMeaning());
    }
    if (mesMaterialParam.getQuantityFixed() != null)
    {
      // Quantity fixed has no dedicated element. It travels as a long BatchValue tagged
      // "QuantityFixed".
      addLongValue(result, mesMaterialParam.getQuantityFixed(), "QuantityFixed");
    }
    if (mesMaterialParam.getPlannedQuantityMode() != null)
    {
      result.setPlannedQuantityMode(mesMaterialParam.getPlannedQuantityModeAsMeaning());
    }
  }

  /**
   * Each non-null measured value becomes a BatchValue whose tag holds the given identity, such as
   * "PlannedQuantity". Null quantities are skipped by addMeasuredValue. The values appear in the
   * list in the order of these calls.
   */
  private void fillMFCQuantities(BatchParameterType result, IMESMaterialParameter mesMaterialParam)
  {
    addMeasuredValue(result, mesMaterialParam.getPlannedQuantity(), "PlannedQuantity");
    addMeasuredValue(result, mesMaterialParam.getPlannedPotency(), "PlannedPotency");
    addMeasuredValue(result, mesMaterialParam.getLowerToleranceAbsolute(),
        "LowerToleranceAbsolute");
    addMeasuredValue(result, mesMaterialParam.getLowerToleranceRelative(),
        "LowerToleranceRelative");
    addMeasuredValue(result, mesMaterialParam.getUpperToleranceAbsolute(),
        "UpperToleranceAbsolute");
    addMeasuredValue(result, mesMaterialParam.getUpperToleranceRelative(),
        "UpperToleranceRelative");
    addMeasuredValue(result, mesMaterialParam.getTargetWeight(), "TargetWeight");
    addMeasuredValue(result, mesMaterialParam.getTargetWeightLTLAbs(),
        "TargetWeightLowerToleranceAbsolute");
    addMeasuredValue(result, mesMaterialParam.getTargetWeightLTLRel(),
        "TargetWeightLowerToleranceRelative");
    addMeasuredValue(result, mesMaterialParam.getTargetWeightUTLAbs(),
        "TargetWeightUpperToleranceAbsolute");
    addMeasuredValue(result, mesMaterialParam.getTargetWeightUTLRel(),
        "TargetWeightUpperToleranceRelative");
  }

  /**
   * forBatchRecord selects which extension fields are filled, and the material itself is always
   * converted through IMaterialConverter. In the batch-record form, the name in recipe is skipped
   * when blank, including whitespace only. The MFC type maps through MFCTypeConverter, where
   * UNDEFINED and null both give null.
   */
  private void addMaterialParameterData(BatchParameterType result,
                                        IMESMaterialParameter mesMaterialParam,
                                        boolean forBatchRecord)
  {
    final MaterialParameterType materialParam = MaterialParameterType.Factory.newInstance();
    if (forBatchRecord) {
      final String nameInRecipe = mesMaterialParam.getUsageName();
      if (StringUtils.isNotBlank(nameInRecipe)) {
        materialParam.setNameInRecipe(nameInRecipe);
      }
      final MFCTypeType.Enum mfc2B2mmlMfcTypeEnumValue = MFCTypeConverter.convert(mesMaterialParam.getType());
      materialParam.setMFCType(mfc2B2mmlMfcTypeEnumValue);
    }
    else {
      // The quality status is optional. When present, it is converted by the
      // IChoiceElementConverter service into its B2MML choice form.
      IMESChoiceElement qualityStatus = mesMaterialParam.getSublotQualityStatus();
      if (qualityStatus != null) {
        IChoiceElementConverter choiceElementConverter =
          ServiceFactory.getService(IChoiceElementConverter.class);
        materialParam.setSublotQualityStatus(choiceElementConverter.convert(qualityStatus));
      }
      Long weighingSequence = mesMaterialParam.getWeighingSequence();
      if (weighingSequence != null) {
        materialParam.setWeighingSequence(weighingSequence);
      }
    }
    final IMaterialConverter materialConverter =
      ServiceFactory.getService(IMaterialConverter.class);
    materialParam.setMaterial(materialConverter.convert(mesMaterialParam.getMaterial()));
    result.setMaterialParameter(materialParam);
  }

  public BatchParameterType convertProcessParameter(ICompactParameter compactParameter,
      BatchParameterType result, IS88RecipeService recipeService,
      ParameterTypeType parameterTypeTypeValue, boolean useCodeNewLineChars)
  {
    // Process parameters have their own B2MML type value, so unlike the other kinds no otherValue
    // is set.
    parameterTypeTypeValue.setStringValue("ProcessParameter");
    ICompactProcessParameter processParam = (ICompactProcessParameter) compactParameter;
    // The instance is built from the instance row, whereas its parameter data row and input
    // expressions are read from the compact parameter further down.
    final IMESProcessParameterInstance procParamInst =
        recipeService.createMESProcessParameterInstance(processParam.getATRowInstance());

    IMESParameterClass pClass = procParamInst.getParameterClass();
    IDType id = result.addNewID();
    // The ID is the parameter class name, and the instance identifier is exported separately as
    // the usage name.
    id.setStringValue(pClass.getName());
    if (StringUtils.isNotEmpty(procParamInst.getShortDescription()))
    {
      result.addNewDescription().setStringValue(procParamInst.getShortDescription());
    }
    if (procParamInst.getLockFrozen() != null)
    {
      LockFreezeLevelAndDepth lockFrozen =
          LockFreezeLevelAndDepth
              .fromPersistentValue(procParamInst.getLockFrozen().longValue());
      LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInBML(
          lockFrozen, result::setLockFrozenLevel, result::setLockFrozenDepth);
      LOGGER.debug("Parameter " + procParamInst.getIdentifier() + ": "
          + lockFrozen);
    }
    if (procParamInst.getLocked() != null)
    {
      result.setLocked(procParamInst.getLocked());
    }
    if (procParamInst.getIdentifier() != null)
    {
      result.setUsageName(procParamInst.getIdentifier());
    }
    // Criticality is stored as a long key into the "ProcessParameterCriticality" choice list. For
    // a criticality of 2, the result gets the localized text of choice element 2 as its
    // criticality. It also gets a long value of 2 tagged "ProcessParameterCriticalityValue".
    if (procParamInst.getCriticality() != null)
    {
      String criticality = MESChoiceListHelper
          .getChoiceElement(
              "ProcessParameterCriticality",
              procParamInst.getCriticality()).getLocalizedMessage();
      result.setCriticality(criticality);
      addLongValue(result, procParamInst.getCriticality(), "ProcessParameterCriticalityValue");
    }
    
    // The dynamic flag is written only when true. The grouping identifier is exported only for
    // dynamic parameters, even if a static one has an identifier set.
    if (procParamInst.isDynamic())
    {
      result.setDynamic(true);
    }
    if (procParamInst.isDynamic() && procParamInst.getGroupingIdentifier() != null)
    {
      result.setGroupingIdentifier(procParamInst.getGroupingIdentifier());
    }
    if (procParamInst.getInternalBundleId() != null)
    {
      result.setInternalBundleIdentifier(procParamInst.getInternalBundleId());
    }

    if (procParamInst.getSortIndex() != null)
    {
      result.setSortIndex(procParamInst.getSortIndex());
    }

    // Every column of the parameter data becomes a nested parameter of the result. This is where
    // values and input expressions are exported.
    addATColumnValuesToBatchParameter(result, procParamInst, processParam.getATRowData(),
        processParam.getInputExpressions(), useCodeNewLineChars);
    return result;
  }

  /**
   * Finds the localized display name for an AT column. It loads the parameter class's instance
   * class and creates a fresh process parameter instance to get the AT definition prefix. It then
   * maps the column to an attribute and reads that attribute's descriptor. It falls back to the
   * raw column name when the class cannot be loaded, the fresh instance has no associated data, no
   * descriptor exists, or the display name is empty. It is called once per column, so this work is
   * repeated for each one.
   */
  private String getProcessParameterAttributeName(String columnName, IMESParameterClass pClass)
  {
    final String className = pClass.getInstanceClassName();
    Class paramDataClass;
    try
    {
      paramDataClass = Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      return columnName;
    }

    IS88RecipeService service =
        ServiceFactory.getService(IS88RecipeService.class);
    IMESProcessParameterInstance instance = service.createMESProcessParameterInstance(pClass);
    
    if(instance.getAssociatedProcessParameterData() == null)
    {
      return columnName;
    }
    // get name of the attribute
    String attributeName = MESAtColumnNameManager.getAttributeNameForAtColumnName(
        paramDataClass, columnName,
        MESAtColumnNameManager.getATDefinitionPrefixOfAssociatedParameterData(instance));

    // get localized property name
    ExtendedBeanInfo ebi = ExtendedBeanUtility.getExtendedBeanInfo(paramDataClass);
    ExtendedPropertyDescriptor epd = ebi.getExtendedPropertyDescriptor(attributeName);
    if (epd == null)
      return columnName;

    String localizedColumnName = epd.getDisplayName();
    if (StringUtils.isEmpty(localizedColumnName))
      return columnName;
    return localizedColumnName;
  }


  /**
   * Appends a measured value, tagged with its identity so readers can find it in the flat value
   * list. A null value adds nothing.
   */
  protected void addMeasuredValue(BatchParameterType result, MeasuredValue mv, String identity)
  {
    if (mv != null)
    {
      BatchValueType bmlVal =
          ATRowConversionHelper.createBatchValue(mv, (short) 10, identity);
      bmlVal.addNewTag().setStringValue(identity);
      result.getValueList().add(bmlVal);
    }
  }

  /**
   * Same as addMeasuredValue but for long values. A null value adds nothing.
   */
  protected void addLongValue(BatchParameterType result, Long val, String identity)
  {
    if (val != null)
    {
      BatchValueType bmlVal =
          ATRowConversionHelper.createBatchValue(val, (short) 2, identity);
      bmlVal.addNewTag().setStringValue(identity);
      result.getValueList().add(bmlVal);
    }
  }


  protected void addPackagingLevelsToBatchParameter(final IMESMaterialParameter matParam,
      final BatchParameterType batchParameter)
  {
    // Packaging levels are written onto the batch parameter by PackagingLevelsExportHelper.
    PackagingLevelsExportHelper.addPackagingLevels(matParam.getPackingLevels(), batchParameter);
  }

  /**
   * Appends the helper's customer-specific column values after whatever the value list already
   * holds, in the order the helper returns them.
   */
  protected void addValuesForCustomerSpecificColumnsToBatchParameter(final BatchParameterType result,
      final ATRow row,
      final boolean useCodeNewLineChars)
  {
    final List<BatchValueType> customerSpecificValues =
        ATRowConversionHelper.getBatchValueTypesForCustomerSpecificColumns(row, useCodeNewLineChars);
    for (BatchValueType bv : customerSpecificValues)
      result.getValueList().add(bv);
  }

  /**
   * Hook for sub classes. Provided to add some custom extensions.
   */
  @SuppressWarnings("unused")
  protected void addValuesForCustomerSpecificColumnsToCapabilityAction(
      final CapabilityActionConfiguration result,
      final IMESCapabilityParameterChild actionCfg,
      final boolean useCodeNewLineChars)
  {
  }

  /**
   * Each non-obsolete column, sorted by grid index, becomes a child parameter whose ID is the AT
   * column name and whose type is Other/"InputExpression". If inputExpressions has an entry for
   * the column's attribute, the expression is exported. Otherwise the bean property value is
   * exported. For example, expressions for "Min" and "Foo" with columns for Min and Max give Min
   * as an expression, Max as a value, and a warning for Foo. inputExpressions must not be null.
   */
  protected void addATColumnValuesToBatchParameter(BatchParameterType result,
      IMESProcessParameterInstance procParamInst, ATRow parameterData,
      Map<String, InputExpressionContainer> inputExpressions,
      final boolean useCodeNewLineChars)
  {
    final String prefix = MESAtColumnNameManager
        .getATDefinitionPrefixOfParameterData(parameterData.getATDefinition(),
            procParamInst);
    // Resolves the parameter data bean, either the instance's own or one built from the AT row, so
    // that property names, grid order and values come from the concrete data class.
    IMESProcessParameterData pData = getSpecificParamInstance(procParamInst, parameterData);
    final List<ColumnDefInfo> columnDefs = getColumnDefsOrderedByGridIndex(pData, prefix);
    Set<String> alreadyProcessedAttributesWithExpressions = new HashSet<String>();
    for (ColumnDefInfo info : columnDefs)
    {
      BatchParameterType pt = result.addNewParameter();
      ATColumnDefinition atCd = info.getAtColumnDef();

      final String columnName = atCd.getName();
      IDType id = pt.addNewID();
      id.setStringValue(columnName);
      // The grid index becomes the child's sort index. When no data dictionary entry gives one,
      // the sort index is left unset.
      Long index = info.getGridIndex();
      if (index != null)
      {
        pt.setSortIndex(index);
      }
      // each column is exported as a BatchParameter object with
      // parameterType "Other"
      ParameterTypeType paramType = pt.addNewParameterType();
      paramType.setStringValue(B2MML_PARAM_TYPE_OTHER);
      paramType.setOtherValue("InputExpression");

      final String attributeName = info.getAttributeName();
      final InputExpressionContainer inputExpression = inputExpressions.get(attributeName);
      if (inputExpression != null)
      {
        // Recording the attribute lets the warning pass at the end tell matched expressions from
        // those whose attribute has no column.
        alreadyProcessedAttributesWithExpressions.add(attributeName);
        addInputExpressionToATColumnValue(atCd, pt, attributeName, inputExpression,
            useCodeNewLineChars);
      }
      else
      {
        // The bean property value is read by property name, and the raw AT row value for the
        // column is passed along to the helper.
        Object propertyValue = ATRowConversionHelper.getPropertyValueFromBean(pData, info.getPropertyName(),
            parameterData.getValue(columnName));
        BatchValueType bv = ATRowConversionHelper.createBatchValueForATColumnValue(
            columnName, atCd, parameterData, propertyValue, true, useCodeNewLineChars);
        pt.getValueList().add(bv);
      }

      // The localized identifier is resolved per column from the parameter class, falling back to
      // the column name.
      pt.setLocalizedIdentifier(getProcessParameterAttributeName(columnName,
          procParamInst.getParameterClass()));
    }
    logUnmappedInputExpressions(alreadyProcessedAttributesWithExpressions, inputExpressions);
  }

  /**
   * Warns once for each input expression whose attribute did not match any exported column. Those
   * expressions appear nowhere in the output.
   */
  private void logUnmappedInputExpressions(Set<String> alreadyProcessedAttributesWithExpressions,
      Map<String, InputExpressionContainer> inputExpressions)
  {
    for (Map.Entry<String, InputExpressionContainer> entry : inputExpressions.entrySet())
    {
      if (alreadyProcessedAttributesWithExpressions.contains(entry.getKey()))
      {
        continue;
      }
      LOGGER.warn("Input expression of attribute '" +
          entry.getKey() + "' ignored: " + entry.getValue());
    }
  }

  private IMESProcessParameterData getSpecificParamInstance(
      IMESProcessParameterInstance procParamInst, ATRow paramData)
  {
    // A non-negative refDataKey means the instance already refers to its parameter data. A null or
    // negative key makes the data bean be built from the AT row by reflection instead.
    if (procParamInst.getRefDataKey() != null && procParamInst.getRefDataKey() >= 0)
    {
      // use the direct reference to associated procParamData, no need to lookup via refDataKey
      return procParamInst.getAssociatedProcessParameterData();
    }
    // no reference to parameter data available,
    // thus a parameter data instance is generated from the ATRow.
    LOGGER.info("process parameter data is retrieved via ATRow");
    return getProcessParameterDataFromATRow(procParamInst, paramData);
  }

  /**
   * Builds one ColumnDefInfo per column of the data bean's AT definition, skipping columns whose
   * description is marked obsolete. Property and attribute names come from MESAtColumnNameManager,
   * using the bean's class and the given prefix. The grid order comes from the data dictionary.
   * Collections.sort is stable, so columns with equal grid indexes keep their AT definition order.
   */
  private List<ColumnDefInfo> getColumnDefsOrderedByGridIndex(IMESProcessParameterData refDataInstance,
      final String prefix)
  {
    ExtendedBeanInfo ebi = ExtendedBeanUtility.getExtendedBeanInfo(refDataInstance);
    List<ATColumnDefinition> atCDs = refDataInstance.getATDefinition().getATColumnDefinitions();

    List<ColumnDefInfo> result = new ArrayList<ColumnDefInfo>();
    for (ATColumnDefinition atColumnDef : atCDs)
    {
      if (isObsoleteColumn(atColumnDef))
      {
        // don't handle marked columns
        continue;
      }
      final Class refDataClass = refDataInstance.getClass();
      final String atColumnName = atColumnDef.getName();
      String propertyName =
          MESAtColumnNameManager.getPropertyNameForAtColumnName(refDataClass, atColumnName, prefix);
      String attributeName =
          MESAtColumnNameManager.getAttributeNameForAtColumnName(refDataClass, atColumnName,
              prefix);
      // Called with the attribute name. A missing descriptor yields a null grid index, and
      // AbstractObjectComparator decides where null sorts.
      Long gridIndex = getGridOrder(ebi, attributeName);
      result.add(new ColumnDefInfo(gridIndex, propertyName, attributeName, atColumnDef));
    }
    Collections.sort(result, GRID_INDEX_COMPARATOR);
    return result;
  }

  /**
   * Returns null when the bean info has no descriptor for the name. Otherwise it returns the grid
   * order stored on the descriptor's data dictionary element.
   */
  private Long getGridOrder(ExtendedBeanInfo ebi, String propertyName)
  {
    ExtendedPropertyDescriptor epd = ebi.getExtendedPropertyDescriptor(propertyName);
    if (epd == null)
      return null;

    return MESNamedUDADataDictionaryElement.getGridOrder(epd.getDataDictionaryElement());
  }

  /**
   * Orders ColumnDefInfo by getGridIndex. The actual comparison logic lives in
   * AbstractObjectComparator.
   */
  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
      justification = "serializablity not supported")
  private static class GridIndexComparator extends AbstractObjectComparator<ColumnDefInfo, Long>
  {
    @Override
    protected Long getValue(final ColumnDefInfo o)
    {
      return o.getGridIndex();
    }
  }

  /**
   * A column counts as obsolete when its description starts with "<OBSOLETE>".
   * StringUtils.startsWith treats a null description as not obsolete. Both process parameter
   * export paths skip such columns.
   */
  protected static boolean isObsoleteColumn(ATColumnDefinition atColumnDef)
  {
    return StringUtils.startsWith(atColumnDef.getDescription(), "<OBSOLETE>");
  }

  private void addInputExpressionToATColumnValue(
      final ATColumnDefinition atCd,
      final BatchParameterType pt,
      final String attributeName,
      final InputExpressionContainer inputExpression,
      final boolean useCodeNewLineChars)
  {
    // The value element is created on the child parameter and given the AT column's data type
    // before the expression details are filled in.
    final BatchValueType batchValueInputExp = pt.addNewValue();
    ATRowConversionHelper.storeDataTypeOfATColumnInBatchValue(batchValueInputExp, atCd);
    addInputExpressionToATColumnValue(batchValueInputExp, attributeName, pt,
        inputExpression, useCodeNewLineChars);
  }

  private void addInputExpressionToATColumnValue(final BatchValueType batchValueInputExp,
      final String attributeName, final BatchParameterType pt,
      final InputExpressionContainer inputExpression, final boolean useCodeNewLineChars)
  {
    // An empty unit of measure is always added, so expression values carry the element even though
    // they have no unit.
    batchValueInputExp.addNewUnitOfMeasure(); // set empty UOM

    // indicate whether it is a "usual" expression or not
    DataInterpretationType dataInterpretation = batchValueInputExp.addNewDataInterpretation();

    // An external reference takes precedence. An expression with both external and resolved
    // references is exported as "EquationWithExternalReference", and one with neither is exported
    // as a plain equation.
    if (inputExpression.hasExternalReference())
    {
      dataInterpretation.setStringValue(EnumDataInterpretationType.OTHER.toString());
      dataInterpretation.setOtherValue("EquationWithExternalReference");
    }
    else if (inputExpression.hasResolvedReference())
    {
      dataInterpretation.setStringValue(EnumDataInterpretationType.OTHER.toString());
      dataInterpretation.setOtherValue("EquationWithResolvedReference");
    }
    else
    {
      dataInterpretation.setStringValue(EnumDataInterpretationType.EQUATION.toString());
    }

    // The description goes onto the child parameter, not the value. Like the expression below, it
    // has its new lines coded only when useCodeNewLineChars is set.
    String expressionDescr = inputExpression.getDescription();
    if (StringUtils.isNotEmpty(expressionDescr))
    {
      if (useCodeNewLineChars)
      {
        expressionDescr = B2MMLConvertorHelper.codeNewLines(expressionDescr);
      }
      pt.addNewDescription().setStringValue(expressionDescr);
    }

    // The raw UI expression becomes a value string named after the attribute. A null expression
    // leaves the value without a value string.
    String expression = inputExpression.getRawUiExpression();
    if (expression != null)
    {
      ValueStringType valueString = batchValueInputExp.addNewValueString();
      if (useCodeNewLineChars)
      {
        expression = B2MMLConvertorHelper.codeNewLines(expression);
      }
      valueString.setStringValue(expression);
      valueString.setName(attributeName);
    }
  }

  /**
   * Instantiates the parameter class's instance class through a constructor taking an ATRow, so
   * that class must declare one. The new bean is stored on procParamInst, so later calls to
   * getAssociatedProcessParameterData on it return this bean.
   */
  protected IMESProcessParameterData getProcessParameterDataFromATRow(
      IMESProcessParameterInstance procParamInst, ATRow paramData)
  {
    IMESParameterClass pClass = procParamInst.getParameterClass();

    final String instanceClassName = pClass.getInstanceClassName();

    IMESProcessParameterData pData = (IMESProcessParameterData) ReflectionUtility.createObject(
        instanceClassName, new Class[]
            {ATRow.class}, new Object[]
                {paramData});
    procParamInst.setAssociatedProcessParameterData(pData);
    return pData;
  }

  public BatchValueType createBatchValueForDurationValue(MESDuration duration)
  {
    // Durations are converted without the helper's second argument, which is passed as null.
    return ATRowConversionHelper.createBatchValueForDurationValue(duration, null);
  }

  public String atRowReference2String(ATRow atRow)
  {
    // Public variant that never codes new line characters.
    return atRowReference2String(atRow, false);
  }

  protected String atRowReference2String(ATRow atRow, boolean useCodeNewLineChars)
  {
    return ATRowConversionHelper.atRowReference2String(atRow, useCodeNewLineChars);
  }

  /**
   * Whether an AT row reference converter exists for the definition is decided entirely by
   * ATRowConversionHelper.
   */
  @Override
  public boolean hasATRowReferenceConverter(final ATDefinition atDef)
  {
    return ATRowConversionHelper.hasATRowReferenceConverter(atDef);
  }

  @Override
  public String getDataTypeForObjectReferences(final ATColumnDefinition atCD)
  {
    return ATRowConversionHelper.getDataTypeForObjectReferences(atCD);
  }

  /**
   * Returns the localized criticality label from the "ProcessParameterCriticality" choice list, or
   * null when no criticality is set.
   */
  public String getCriticalityAsString(Long criticalityValue)
  {
    if (criticalityValue != null)
    {
      return MESChoiceListHelper
          .getChoiceElement(
              "ProcessParameterCriticality", criticalityValue)
          .getLocalizedMessage();
    }
    return null;
  }

  /**
   * Exports one column of the instance's associated parameter data, which must be present because
   * its row and class are read here. An empty AT definition prefix is only logged as a warning,
   * and the column is still converted with that prefix. New lines are never coded on this path.
   */
  public BatchValueType getValueOfColumn(IMESProcessParameterInstance procParamInst,
      ATColumnDefinition atCd)
  {
    final String prefix = MESAtColumnNameManager
        .getATDefinitionPrefixOfAssociatedParameterData(procParamInst);
    final String atColumnName = atCd.getName();
    if (StringUtils.isEmpty(prefix))
    {
      String atDefName = procParamInst.getATDefinition().getName();
      Class refDataClass = procParamInst.getAssociatedProcessParameterData().getClass();
      String msg = String.format(
          "AT definition prefix of corresponding parameter class is not defined.%n" +
              "Process parameter conversion may not work correctly.%n" +
              " - ATdefinition: %s%n" +
              " - ATColumn: %s%n" +
              " - Parameter class: %s",
          atDefName, atColumnName, refDataClass);
      LOGGER.warn(msg);
    }
    final IMESProcessParameterData refDataInstance = procParamInst.getAssociatedProcessParameterData();
    final ATRow paramData = refDataInstance.getATRow();
    // The property name is built from the prefix and the AT column name, and it also serves as the
    // name of the resulting BatchValue.
    final String propertyName = ATRowConversionHelper.columnName2PropertyName(prefix, atColumnName);


    Object atColumnValue = getPropertyValueFromBean(propertyName, atColumnName, refDataInstance, paramData);
    return ATRowConversionHelper.createBatchValueForATColumnValue(propertyName, atCd, paramData,
        atColumnValue, true, false);
  }

  private Object getPropertyValueFromBean(String propertyName, String atColumnName,
      IMESProcessParameterData refDataInstance, ATRow rowData)
  {
    // Reads the bean property and hands over the raw AT row value of the column.
    return ATRowConversionHelper.getPropertyValueFromBean(refDataInstance, propertyName,
        rowData.getValue(atColumnName));
  }


  /**
   * Converts parameters in list order. Material, process and privilege parameters are tested in
   * that order. Any other kind throws IllegalArgumentException, which aborts the whole list with
   * nothing returned.
   */
  @Override
  public List<BatchParameterType> convert(List<? extends IS88Parameter> s88Parameters)
  {
    List<BatchParameterType> batchParameters = new ArrayList<BatchParameterType>(s88Parameters.size());
    for (IS88Parameter s88Param : s88Parameters)
    {
      if (s88Param instanceof IMESMaterialParameter)
      {
        batchParameters.add(convert((IMESMaterialParameter) s88Param));
      }
      else if (s88Param instanceof IMESProcessParameterInstance)
      {
        batchParameters.add(convert((IMESProcessParameterInstance) s88Param));
      }
      else if (s88Param instanceof IMESPrivilegeParameter)
      {
        batchParameters.add(convert((IMESPrivilegeParameter) s88Param));
      }
      else
      {
        throw new IllegalArgumentException("Unsupported parameter type " + s88Param.getParameterType());
      }
    }
    return batchParameters;
  }

  /**
   * Batch-record form: the MFC attributes are skipped and name in recipe and MFC type go into the
   * material parameter element.
   */
  public BatchParameterType convert(IMESMaterialParameter matParam)
  {
    return convert(matParam, true);
  }

  public BatchParameterType convert(IMESMaterialParameter matParam, final boolean forBatchRecord)
  {
    IIDConverter converter =
        ServiceFactory.getService(IIDConverter.class);
    final BatchParameterType batchParam = BatchParameterType.Factory.newInstance();

    batchParam.setID(converter.convert(matParam));
    final ParameterTypeType ptt = ParameterTypeType.Factory.newInstance();
    // The usage type is a long decoded by IMESMaterialParameter.TYPE.getType. INPUT and OUTPUT set
    // the B2MML string values "ProcessInput" and "ProcessOutput", while TRANSFER and UNDEFINED set
    // only an otherValue. A null usage type leaves the ParameterTypeType empty, but it is still
    // attached.
    final Long usageType = matParam.getUsageType();

    if (usageType != null)
    {
      final IMESMaterialParameter.TYPE mfcType = IMESMaterialParameter.TYPE.getType(usageType);

      if (mfcType == IMESMaterialParameter.TYPE.UNDEFINED)
      {
        ptt.setOtherValue("Undefined");
      }
      else if (mfcType == IMESMaterialParameter.TYPE.INPUT)
      {
        ptt.setStringValue("ProcessInput");
      }
      else if (mfcType == IMESMaterialParameter.TYPE.TRANSFER)
      {
        ptt.setOtherValue("Transfer");
      }
      else if (mfcType == IMESMaterialParameter.TYPE.OUTPUT)
      {
        ptt.setStringValue("ProcessOutput");
      }
    }
    batchParam.setParameterType(ptt);

    // With forBatchRecord false, the output also carries the description, quantities, weighing and
    // lock attributes that fillMFCAttributes adds for recipe export.
    if (!forBatchRecord) {
      fillMFCAttributes(batchParam, matParam);
    }

    addMaterialParameterData(batchParam, matParam, forBatchRecord);
    return batchParam;
  }

  /**
   * Builds the batch-record form of a process parameter. The ID is copied from the
   * IIdentifierConverter result, and a ProcessParameter extension holds the internal name, name in
   * recipe and parameter class name. It adds every non-obsolete column value in AT definition
   * order, with no grid sorting, and requires the instance's associated parameter data.
   */
  public BatchParameterType convert(IMESProcessParameterInstance procParamInst)
  {
    IIdentifierConverter converter =
        ServiceFactory.getService(IIdentifierConverter.class);
    final BatchParameterType batchParam = BatchParameterType.Factory.newInstance();
    final ProcessParameterType procParam = ProcessParameterType.Factory.newInstance();

    IdentifierType identifierType = converter.convert(procParamInst);
    final IDType id = IDType.Factory.newInstance();
    id.setStringValue(identifierType.getStringValue());
    batchParam.setID(id);

    final ParameterTypeType ptt = ParameterTypeType.Factory.newInstance();
    ptt.setStringValue("ProcessParameter");
    batchParam.setParameterType(ptt);

    procParam.setInternalName(procParamInst.getIdentifier());
    procParam.setNameInRecipe(procParamInst.getShortDescription());
    procParam.setParameterClassName(procParamInst.getParameterClass().getName());

    // Criticality is exported twice: as localized text and as a choice element converted by
    // IChoiceElementConverter.
    if (procParamInst.getCriticality() != null)
    {
      final String criticality = getCriticalityAsString(procParamInst.getCriticality());
      procParam.addNewCriticality().setStringValue(criticality);
      IMESChoiceElement choiceElement =
          MESChoiceListHelper.getChoiceElement("ProcessParameterCriticality",
              procParamInst.getCriticality());
      IChoiceElementConverter choiceElementConverter =
          ServiceFactory.getService(IChoiceElementConverter.class);
      procParam.setCriticalityChoice(choiceElementConverter.convert(choiceElement));
    }

    // get all the columns from AT of the process parameter data
    final IMESProcessParameterData refDataInstance =
        procParamInst.getAssociatedProcessParameterData();
    List<ATColumnDefinition> atCDs = refDataInstance.getATDefinition().getATColumnDefinitions();

    for (ATColumnDefinition atCd : atCDs)
    {
      if (isObsoleteColumn(atCd))
      {
        // don't export marked columns
        continue;
      }
      final BatchValueType batchValue = getValueOfColumn(procParamInst, atCd);
      batchParam.getValueList().add(batchValue);
    }

    batchParam.setProcessParameter(procParam);

    // The grouping identifier is exported only for dynamic parameters with a non-empty identifier.
    if (procParamInst.isDynamic())
    {
      if (StringUtils.isNotEmpty(procParamInst.getGroupingIdentifier()))
      {
        batchParam.setGroupingIdentifier(procParamInst.getGroupingIdentifier());
      }
    }

    return batchParam;
  }

  /**
   * Batch-record form of a privilege parameter. Unlike the compact path, the otherValue here is
   * the literal "PRIVILEGE", and no customer-specific columns are appended.
   */
  public BatchParameterType convert(IMESPrivilegeParameter privParam)
  {
    BatchParameterType result = BatchParameterType.Factory.newInstance();
    IIDConverter idConverter =
        ServiceFactory.getService(IIDConverter.class);
    IDType id = idConverter.convert(privParam);
    result.setID(id);

    final ParameterTypeType ptt = ParameterTypeType.Factory.newInstance();
    ptt.setStringValue(B2MML_PARAM_TYPE_OTHER);
    ptt.setOtherValue("PRIVILEGE");
    result.setParameterType(ptt);
    fillPrivilegeParameter(privParam, result);
    return result;
  }

  private void fillPrivilegeParameter(IMESPrivilegeParameter privParam, BatchParameterType result)
  {
    // A usage type that PrivilegeUsage.valueOf cannot map yields null and is rejected with
    // MESRuntimeException before anything is written.
    final PrivilegeUsage pUsage = PrivilegeUsage.valueOf(privParam.getUsageType());
    if(pUsage == null)
      throw new MESRuntimeException("Invalid usageType for privilege parameter.");
    final String usageType = pUsage.toString();

    result.addNewParameterSubType().setStringValue(usageType);

    // Description, usage name and the performed and verified reasons are each optional and are
    // skipped when empty.
    if (StringUtils.isNotEmpty(privParam.getUsageDescription()))
    {
      result.addNewDescription().setStringValue(privParam.getUsageDescription());
    }

    if (privParam.getLockFrozen() != null)
    {
      LockFreezeB2MMLHelper
          .setLockFreezeLevelAndDepthInBML(
              LockFreezeLevelAndDepth
                  .fromPersistentValue(privParam.getLockFrozen().longValue()),
              result::setLockFrozenLevel, result::setLockFrozenDepth);
    }
    if (privParam.getLocked() != null)
    {
      result.setLocked(privParam.getLocked());
    }
    if (StringUtils.isNotEmpty(privParam.getUsageName()))
    {
      result.setUsageName(privParam.getUsageName());
    }
    if (StringUtils.isNotEmpty(privParam.getReasonPerformed()))
    {
      result.setReasonPerformed(privParam.getReasonPerformed());
    }
    if (StringUtils.isNotEmpty(privParam.getReasonVerified()))
    {
      result.setReasonVerified(privParam.getReasonVerified());
    }

    // fill signature parameter
    SignatureParameterType signatureParameterType = SignatureParameterType.Factory.newInstance();
    final String usageName = privParam.getUsageName();
    if (StringUtils.isNotBlank(usageName)) {
      signatureParameterType.setNameInRecipe(usageName);
    }
    final PrivilegeUsageType.Enum privilegeUsageEnum = PrivilegeUsageConverter.convert(privParam.getPrivilegeUsage());
    signatureParameterType.setUsage(privilegeUsageEnum);
    final ISignatureConverter signatureConverter =
      ServiceFactory.getService(ISignatureConverter.class);
    signatureParameterType.setSignature(signatureConverter.convert(privParam.getAccessPrivilege()));
    result.setSignatureParameter(signatureParameterType);
  }

  // helper methods

  protected void mfcType2ParameterType(final ParameterTypeType ptt,
      final IMESMaterialParameter.TYPE mfcType)
  {
    // INPUT and OUTPUT use B2MML's own values, while TRANSFER and UNDEFINED become "Other" with
    // mfcType.toString() as the otherValue. parameterTypeToMFCType reads exactly these values
    // back.
    switch (mfcType)
    {
      case INPUT:
        ptt.setStringValue("ProcessInput");
        break;
      case OUTPUT:
        ptt.setStringValue("ProcessOutput");
        break;
      case TRANSFER:
      case UNDEFINED:
        ptt.setStringValue(B2MML_PARAM_TYPE_OTHER);
        ptt.setOtherValue(mfcType.toString());
      default:
        break;
    }
  }

  /**
   * Maps the MES MFC type to the B2MML extension enum. Both null and UNDEFINED map to null, and a
   * type outside the four cases throws MESRuntimeException.
   */
  public static class MFCTypeConverter
  {
    public static MFCTypeType.Enum convert(final IMESMaterialParameter.TYPE s88type)
    {
      if (s88type == null)
      {
        return null;
      }
      switch (s88type)
      {
        case INPUT:
          return MFCTypeType.INPUT;
        case OUTPUT:
          return MFCTypeType.OUTPUT;
        case TRANSFER:
          return MFCTypeType.TRANSFER;
        case UNDEFINED:
          return null;
        default:
          throw new MESRuntimeException("Unknown value " + s88type);
      }
    }

    private MFCTypeConverter()
    {}
  }

  /**
   * One-to-one mapping of the ten MES privilege usages to the B2MML enum. Any other value throws
   * MESRuntimeException, and a null argument fails in the switch with NullPointerException.
   */
  public static class PrivilegeUsageConverter
  {
    public static PrivilegeUsageType.Enum convert(final PrivilegeUsage usageType)
    {
      switch (usageType)
      {
        case HIGH_RISK_EXCEPTION_WITH_MANDATORY_COMMENT:
          return PrivilegeUsageType.HIGH_RISK_EXCEPTION_WITH_MANDATORY_COMMENT;
        case HIGH_RISK_EXCEPTION:
          return PrivilegeUsageType.HIGH_RISK_EXCEPTION;
        case MEDIUM_RISK_EXCEPTION_WITH_MANDATORY_COMMENT:
          return PrivilegeUsageType.MEDIUM_RISK_EXCEPTION_WITH_MANDATORY_COMMENT;
        case MEDIUM_RISK_EXCEPTION:
          return PrivilegeUsageType.MEDIUM_RISK_EXCEPTION;
        case LOW_RISK_EXCEPTION_WITH_MANDATORY_COMMENT:
          return PrivilegeUsageType.LOW_RISK_EXCEPTION_WITH_MANDATORY_COMMENT;
        case LOW_RISK_EXCEPTION:
          return PrivilegeUsageType.LOW_RISK_EXCEPTION;
        case NO_RISK_EXCEPTION:
          return PrivilegeUsageType.NO_RISK_EXCEPTION;
        case PHASE_COMPLETION:
          return PrivilegeUsageType.PHASE_COMPLETION;
        case SEQUENTIAL_PHASE_COMPLETION:
          return PrivilegeUsageType.SEQUENTIAL_PHASE_COMPLETION;
        case PHASE_ACTION:
          return PrivilegeUsageType.PHASE_ACTION;
        default:
          throw new MESRuntimeException("Unsupported privilege usage" + usageType);
      }
    }

    private PrivilegeUsageConverter()
    {}
  }

  /**
   * Reverses mfcType2ParameterType. "ProcessInput" and "ProcessOutput" map directly, and for
   * "Other" the otherValue is compared with the toString of TRANSFER and UNDEFINED. Anything else
   * returns null, so callers must handle a null type. Expects a non-null string value, and a
   * non-null otherValue when the string value is "Other".
   */
  public static IMESMaterialParameter.TYPE parameterTypeToMFCType(final ParameterTypeType ptt)
  {
    String pType = ptt.getStringValue();

    IMESMaterialParameter.TYPE type = null;
    if (pType.equals("ProcessInput"))
    {
      type = IMESMaterialParameter.TYPE.INPUT;
    }
    else if (pType.equals("ProcessOutput"))
    {
      type = IMESMaterialParameter.TYPE.OUTPUT;
    }
    else if (pType.equals(B2MML_PARAM_TYPE_OTHER))
    {
      pType = ptt.getOtherValue();
      if (pType.equals(IMESMaterialParameter.TYPE.TRANSFER.toString()))
      {
        type = IMESMaterialParameter.TYPE.TRANSFER;
      }
      else if (pType.equals(IMESMaterialParameter.TYPE.UNDEFINED.toString()))
      {
        type = IMESMaterialParameter.TYPE.UNDEFINED;
      }
    }
    return type;
  }

}
