/*
 * Builds a compact material parameter from one B2MML batch parameter during recipe import.
 * getParameter looks up the part named by the parameter ID and creates an MES material parameter
 * for it, with a usage type derived from the B2MML parameter type. It then copies lock/freeze
 * settings, usage name, MFC and weighing attributes, packaging levels and tagged values onto that
 * parameter and wraps its AT row in a compact default parameter. Every material parameter
 * reference found among the values is put into the map handed in by the constructor, so whoever
 * holds that map can look the parameters up afterwards.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.batchrecord.ifc.IParameterImportBuilder;
import com.talvaria.mes.services.batchrecord.impl.PackagingLevelsImportHelper;
import com.talvaria.mes.services.batchrecord.impl.converter.BatchParameterConverter;
import com.talvaria.mes.services.batchrecord.impl.converter.LockFreezeB2MMLHelper;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactDefaultParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ParameterTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.PackagingLevelType;

public class MaterialParameterImportBuilder extends AbstractParameterImportBuilder
  implements IParameterImportBuilder
{
  private static final Log LOGGER = LogFactory.getLog(MaterialParameterImportBuilder.class);
  /**
   * Same map object the constructor received, so entries added here are visible to the caller.
   * Each non-empty materialParameterReference value adds a reference-to-parameter entry, and a
   * repeated reference replaces the earlier entry.
   */
  private final Map<String, IMESMaterialParameter> matParamRefs2MatParams;

  protected MaterialParameterImportBuilder(Map<String, IMESMaterialParameter> argMatParamRefs2MatParams, ICompactCheckMessagesPool messagePool, ICompactRecipeEntityTreeNode compactEntity)
  {
    super(messagePool, compactEntity);

    this.matParamRefs2MatParams = argMatParamRefs2MatParams;
  }

  /**
   * The pair's first element says whether import of this parameter succeeded: TRUE with null when
   * the part is missing, FALSE after an XML error from packaging levels, values or customer
   * columns, and TRUE with the compact parameter otherwise.
   */
  public Pair<Boolean, ICompactParameter> getParameter(BatchParameterType batchParam) {
    IMESRecipeService mesRecipeService = ServiceFactory.getService(IMESRecipeService.class);
    String partID = batchParam.getID().getStringValue();
    Part partOfDefaultParameter = mesRecipeService.getPart(partID);

    // A missing part is reported through handleMissingReference and yields TRUE with no parameter,
    // so it is kept apart from the FALSE results further down.
    if (partOfDefaultParameter == null) {
      handleMissingReference(partID, "The material", "material", batchParam, "expectedParameterPartDoesNotExist_WarningMsg");

      return new Pair(Boolean.TRUE, null);
    }
    IMESMaterialParameter.TYPE usageType = getMaterialParameterUsageType(batchParam);
    IMESMaterialParameter mesMatParam = ServiceFactory.getService(IS88RecipeService.class).createMESMaterialParameter(partOfDefaultParameter, usageType);

    // Locked and lock-freeze values are only applied when present in the XML, so a new parameter
    // keeps its own defaults for absent elements.
    if (batchParam.isSetLocked()) {
      mesMatParam.setLocked(batchParam.getLocked());
    }
    if (batchParam.isSetLockFrozenLevel()) {
      // The parameter's setter is passed as a callback, and the helper supplies the level and
      // depth it derives from the two XML fields.
      LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInLockableObject(batchParam.getLockFrozenLevel(), batchParam.getLockFrozenDepth(), ((IS88Parameter)mesMatParam)::setLevelAndDepthOfLockFreeze);
    }

    if (batchParam.isSetUsageName())
    {
      mesMatParam.setUsageName(batchParam.getUsageName());
    }

    getMFCAttributes(batchParam, mesMatParam);

    // Packaging levels and tagged values are checked before the AT row is used; on any FALSE the
    // partly filled parameter is simply dropped.
    if (!setPackagingLevels(batchParam, mesMatParam)) {
      return new Pair(Boolean.FALSE, null);
    }
    if (!setWeighAndDispenseAttributes(batchParam, mesMatParam)) {
      return new Pair(Boolean.FALSE, null);
    }
    ATRow atRow = mesMatParam.getATRow();
    // Customer-specific values go into the same AT row that then backs the compact parameter, so
    // they end up in the result.
    if (!storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(batchParam.getValueList(), atRow)) {
      return new Pair(Boolean.FALSE, null);
    }
    ICompactS88RecipeService compactS88RecipeService = ServiceFactory.getService(ICompactS88RecipeService.class);

    ICompactDefaultParameter compactDefaultParameter = compactS88RecipeService.createCompactDefaultParameter(atRow, ParameterType.MATERIAL);

    addMissingReferenesMessages(compactDefaultParameter);

    return new Pair(Boolean.TRUE, compactDefaultParameter);
  }

  private IMESMaterialParameter.TYPE getMaterialParameterUsageType(BatchParameterType batchParam)
  {
    ParameterTypeType parameterType = batchParam.getParameterType();
    // The usage type given to createMESMaterialParameter comes straight from the converter's
    // mapping of the B2MML parameter type.
    return BatchParameterConverter.parameterTypeToMFCType(parameterType);
  }

  /**
   * Copies the optional MFC, weighing, description and sublot attributes from the XML; each is
   * written only when its element is set, so absent elements leave the parameter unchanged.
   */
  private void getMFCAttributes(BatchParameterType batchParam, IMESMaterialParameter materialParameter)
  {
    if (batchParam.isSetMFCPosition()) {
      materialParameter.setMFCPosition(batchParam.getMFCPosition());
    }
    if (batchParam.isSetAllowedWeighingMethods()) {
      materialParameter.setAllowedWeighingMethods(batchParam.getAllowedWeighingMethods());
    }
    if (batchParam.isSetDefaultWeighingMethod()) {
      materialParameter.setDefaultWeighingMethodAsMeaning(batchParam.getDefaultWeighingMethod());
    }

    if (batchParam.isSetDescription()) {
      materialParameter.setUsageDescription(batchParam.getDescription().getStringValue());
    }
    if (batchParam.isSetMFCRelevant()) {
      materialParameter.setMFCRelevant(batchParam.getMFCRelevant());
    }

    if (batchParam.isSetWeighingType()) {
      materialParameter.setWeighingTypeAsMeaning(batchParam.getWeighingType());
    }
    if (batchParam.isSetPlannedQuantityMode())
      materialParameter.setPlannedQuantityModeAsMeaning(batchParam.getPlannedQuantityMode());

    if (batchParam.isSetMaterialParameter()) {
      MaterialParameterType materialParameterType = batchParam.getMaterialParameter();
      // The sublot quality status must be both present and not explicitly nil; its meaning string
      // is what gets stored.
      if ((materialParameterType.isSetSublotQualityStatus()) && (!materialParameterType.isNilSublotQualityStatus())) {
        materialParameter.setSublotQualityStatusAsMeaning(materialParameterType.getSublotQualityStatus().getMeaning());
      }
      if (materialParameterType.isSetWeighingSequence())
        materialParameter.setWeighingSequence(materialParameterType.getWeighingSequence());
    }
  }

  /**
   * Accepts either no packaging levels, which leaves the parameter's levels untouched, or exactly
   * as many as the service reports tier-one levels. For example, with three configured levels an
   * XML list of two adds an XML error and returns FALSE. The XML entry at index i is applied to
   * the parameter's tier-one level i, in list order.
   */
  private boolean setPackagingLevels(BatchParameterType batchParam, IMESMaterialParameter materialParameter)
  {
    List<PackagingLevelType> packagingLevels = batchParam.getPackagingLevelsList();
    int packagingLevelsCount = packagingLevels.size();

    if (packagingLevelsCount == 0) {
      LOGGER.info("No packaging levels found.");
      return true;
    }
    IPackagingLevelService mesPackagingLevelService = ServiceFactory.getService(IPackagingLevelService.class);
    int maxPackagingLevelCount = mesPackagingLevelService.getNumberOfTierOnePackagingLevels();
    if (packagingLevelsCount != maxPackagingLevelCount)
    {
      addXMLError("Number of packaging levels is wrong", batchParam);
      return false;
    }

    for (int tierOnePackagingLevelIndex = 0; tierOnePackagingLevelIndex < maxPackagingLevelCount; tierOnePackagingLevelIndex++) {
      PackagingLevelType packagingLevel = packagingLevels.get(tierOnePackagingLevelIndex);
      // The existing level bean is fetched, changed, and written back through updatePackagingLevel
      // at the end of the iteration.
      IPackagingLevelBean tierOnePackagingLevel = materialParameter.getPackagingLevel(tierOnePackagingLevelIndex);

      // Packaging and inventory levels are resolved in the PackagingLevel and InventoryLevel
      // choice lists; a null value from the helper sets a null element.
      IMESChoiceElement pckLvl = getChoiceElement("PackagingLevel", PackagingLevelsImportHelper.getPackagingLevelAsValue(packagingLevel));
      IMESChoiceElement inventoryLevel = getChoiceElement("InventoryLevel", PackagingLevelsImportHelper.getInventoryLevelAsValue(packagingLevel));
      tierOnePackagingLevel.setPackagingLevel(pckLvl);
      tierOnePackagingLevel.setInventoryLevel(inventoryLevel);
      tierOnePackagingLevel.setPackagingLevelContent(PackagingLevelsImportHelper.getPackagingLevelContent(packagingLevel));
      tierOnePackagingLevel.setHiddenDuringExecution(PackagingLevelsImportHelper.getHidePackagingLevel(packagingLevel));
      materialParameter.updatePackagingLevel(tierOnePackagingLevel);
    }

    return true;
  }

  /**
   * Returns null for a null choice value instead of passing it to MESChoiceListHelper.
   */
  private IMESChoiceElement getChoiceElement(String clName, Long choiceValue) {
    if (choiceValue == null) {
      return null;
    }
    return MESChoiceListHelper.getChoiceElement(clName, choiceValue);
  }

  /**
   * Stops at the first value that fails, so later values are not processed; an empty value list
   * succeeds.
   */
  private boolean setWeighAndDispenseAttributes(BatchParameterType param, IMESMaterialParameter materialParameter)
  {
    for (BatchValueType batchValue : param.getValueList()) {
      if (!setWeighAndDispenseAttributes(materialParameter, batchValue)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Checks run in this order: untagged values are ignored, then QuantityFixed, then
   * materialParameterReference, then measured-value tags. A tag outside these with no measured
   * value passes, but one that carries a measured value is an XML error.
   */
  private boolean setWeighAndDispenseAttributes(IMESMaterialParameter materialParameter, BatchValueType batchValue)
  {
    String tag = getTagValue(batchValue);

    if (tag == null) {
      return true;
    }

    if (tag.equals("QuantityFixed")) {
      String quantityFixedStringValue = getStringValue(batchValue);
      // Parsed as a decimal long, e.g. "12" gives 12; a non-numeric or null string makes
      // Long.valueOf throw NumberFormatException out of the import.
      Long quantityFixedValue = Long.valueOf(quantityFixedStringValue);
      if (quantityFixedValue != null) {
        materialParameter.setQuantityFixed(quantityFixedValue);
      }
      return true;
    }

    if (tag.equals("materialParameterReference")) {
      String materialParameterReference = getStringValue(batchValue);
      // An empty reference is only logged and not recorded, and the value still counts as handled.
      if (StringUtilsEx.isEmpty(materialParameterReference))
        LOGGER.warn("material parameter reference found in B2MML is empty ==> MFC structure cannot be restored completely");
      else {
        this.matParamRefs2MatParams.put(materialParameterReference, materialParameter);
      }
      return true;
    }
    MeasuredValue measuredValue = getMeasuredValue(batchValue);
    // A tagged value without a measured value has nothing to apply here and is accepted.
    if (measuredValue == null) {
      return true;
    }

    if (setWeighAndDispenseMeasuredValueAttribute(materialParameter, tag, measuredValue)) {
      return true;
    }
    // Adding the XML error and returning FALSE aborts the whole parameter through both
    // setWeighAndDispenseAttributes overloads.
    addXMLError("The tag '" + tag + "' of the value is undefined", batchValue);
    return false;
  }

  /**
   * Maps each of eleven exact, case-sensitive tag names to its setter and returns FALSE for any
   * other tag so the caller can report it.
   */
  private boolean setWeighAndDispenseMeasuredValueAttribute(IMESMaterialParameter materialParameter, String tag, MeasuredValue measuredValue)
  {
    if (tag.equals("PlannedQuantity")) {
      materialParameter.setPlannedQuantity(measuredValue);
    } else if (tag.equals("PlannedPotency")) {
      materialParameter.setPlannedPotency(measuredValue);
    } else if (tag.equals("LowerToleranceAbsolute")) {
      materialParameter.setLowerToleranceAbsolute(measuredValue);
    } else if (tag.equals("LowerToleranceRelative")) {
      materialParameter.setLowerToleranceRelative(measuredValue);
    } else if (tag.equals("UpperToleranceAbsolute")) {
      materialParameter.setUpperToleranceAbsolute(measuredValue);
    } else if (tag.equals("UpperToleranceRelative")) {
      materialParameter.setUpperToleranceRelative(measuredValue);
    } else if (tag.equals("TargetWeight")) {
      materialParameter.setTargetWeight(measuredValue);
    } else if (tag.equals("TargetWeightLowerToleranceAbsolute")) {
      materialParameter.setTargetWeightLTLAbs(measuredValue);
    } else if (tag.equals("TargetWeightLowerToleranceRelative")) {
      materialParameter.setTargetWeightLTLRel(measuredValue);
    } else if (tag.equals("TargetWeightUpperToleranceAbsolute")) {
      materialParameter.setTargetWeightUTLAbs(measuredValue);
    } else if (tag.equals("TargetWeightUpperToleranceRelative"))
      materialParameter.setTargetWeightUTLRel(measuredValue);
    else {
      return false;
    }
    return true;
  }
}
