package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMaterialParameterCustomAttributesHandler;
import com.talvaria.mes.services.s88.ifc.recipe.MaterialParameterHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Store for reading and managing material parameters.
 */
class MESMaterialParameterStore extends MESAbstractParameterStore<IMESMaterialParameter> {

  /**
   * The comparator holds no state, so one shared instance serves every store.
   */
  private static final Comparator<IMESMaterialParameter> PARAMETER_COMPARATOR = new MESMaterialParameterComparator();

  public MESMaterialParameterStore(final IParameterizableEntity owner, final IPropertyChangeSupport pcs) {
    super(owner, pcs);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getParameterListCountPropertyName() {
    // Changes in the number of parameters are reported under this property name; renaming the
    // string changes what observers receive.
    return "materialParametersDelta";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean isAlwaysEmpty() {
    // Material parameters exist only at phase level; for every other hierarchy level the store
    // counts as empty.
    return (getOwner().getHierarchyLevel() != HierarchyLevel.PHASE);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Collection<IMESMaterialParameter> getParametersFromDB() {
    // Delegates to the static reader so the same lookup serves callers that have no store.
    return getMaterialParametersFromDB(getOwner());
  }

  /**
   * Reads the material parameters from the database for the given recipe entity
   * 
   * @param entity
   *          A recipe entity
   * @return The material parameters of the given entity.
   */
  public static Collection<IMESMaterialParameter> getMaterialParametersFromDB(final IParameterizableEntity entity) {
    // Uses the batch reader with a one-element list and picks out this entity's entry by its
    // identifier.
    List<IParameterizableEntity> entityList = Collections.singletonList(entity);
    return getMaterialParametersFromDB(entityList).get(RecipeParameterHelper.createEntityIdentifier(entity));
  }

  /**
   * Read the material parameters from the database for the given recipe- or library-entities
   * 
   * @param entities
   *          The recipe- or library-entities to read the parameters for
   * @return A map containing the entities and their material parameters
   */
  static MultiMap<RecipeEntityIdentifier, IMESMaterialParameter> getMaterialParametersFromDB(
      final List<? extends IParameterizableEntity> entities) {
    // Parameters are tied to their owner by the pair X_buildingBlockKey and X_buildingBlockType,
    // the two values written in prepareParameterForSaving.
    Map entitiesByBBKey;
    try {
      entitiesByBBKey = RecipeEntityHelper.getDependentObjectsBySoftlink(MESMaterialParameter.class, entities,
          "X_buildingBlockKey", "X_buildingBlockType");
    }
    catch (DatasweepException e) {
      // The checked exception is wrapped so callers need no throws clause.
      throw new MESRuntimeException("Error when reading material parameters of recipe- or library-entities", e);
    }

    return mapDatabaseData(entitiesByBBKey);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void prepareForPopulation(final List<IMESMaterialParameter> parameters) {
    super.prepareForPopulation(parameters);
    // Sorts by type and then by material identifier, which gives the type grouping that
    // getIndexForAddition keeps for later additions.
    Collections.sort(parameters, PARAMETER_COMPARATOR);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected int getIndexForAddition(final IMESMaterialParameter parameter,
      final List<IMESMaterialParameter> currentParameters) {
    IMESMaterialParameter.TYPE type = parameter.getType();

    // Walks back from the end past every entry whose type sorts after the new one. With types [A,
    // A, B], adding A gives index 2 and adding B gives 3. An empty list gives 0. The material
    // identifier is not compared, so a new entry goes at the end of its type group.
    int response = currentParameters.size();
    while ((response > 0) && (type.compareTo(currentParameters.get(response - 1).getType()) < 0)) {
      response--;
    }
    return response;
  }

  /**
   * Creates an material parameter bean, adds it to the list of all material parameters and returns the bean.
   * 
   * @param material
   *          A material
   * @param usageType
   *          The used amount of the material in the context of this parameter
   */
  public IMESMaterialParameter addParameter(final Part material,
      final IMESMaterialParameter.TYPE usageType) {
    // Creates the bean and registers it in this store in one step.
    IMESMaterialParameter result = createParameter(material, usageType);
    addParameter(result);
    return result;
  }

  /**
   * Creates a new material parameter bean with the given material and usage type and copies default values for certain
   * attributes of the material to the parameter (e.g. for weighing).
   * 
   */
  private IMESMaterialParameter createParameter(final Part material, final IMESMaterialParameter.TYPE usageType) {
    // Both arguments are checked before any bean exists, so a rejected call leaves nothing
    // half-built.
    if (material == null) {
      throw new IllegalArgumentException("material must not be null");
    }

    if (usageType == null) {
      throw new IllegalArgumentException("usageType must not be null");
    }

    IMESMaterialParameter result = new MESMaterialParameter();
    // Links the new bean to this store's owner through the building-block key and type.
    prepareParameterForSaving(result);
    result.setMaterial(material);
    result.setUsageType(usageType);
    // Defaults to not MFC-relevant; the ERP BOM path overrides this afterwards.
    result.setMFCRelevant(Boolean.FALSE);
    result.setSublotQualityStatus(MESNamedUDAPart.getDefaultSublotQualityStatus(material));
    // Custom attributes are copied before the type-specific defaults below, so those defaults win
    // where both write the same attribute.
    MaterialParameterHelper.getMaterialParameterCustomAttributesHandler().copyCustomAttributes(
        result.getMaterial(), result, IMaterialParameterCustomAttributesHandler.PartCopyMode.INITIAL, null);
    // Weighing defaults apply only to INPUT and packaging defaults only to OUTPUT; any other usage
    // type gets neither.
    if (usageType == IMESMaterialParameter.TYPE.INPUT) {
      copyWeighingRelatedParametersFromMaterial(result, material);
    }
    if (usageType == IMESMaterialParameter.TYPE.OUTPUT) {
      copyPackagingLevelRelatedParametersFromMaterial(result, material);
    }

    return result;
  }

  /**
   * Copies default values for certain attributes of the material to the parameter (e.g. for weighing).
   */
  private void copyWeighingRelatedParametersFromMaterial(final IMESMaterialParameter param, final Part material) {

    // Each value is copied only when the material defines it; a null keeps the parameter's own
    // value.
    Long defaultWeighingMethod = MESNamedUDAPart.getDefaultWeighingMethodAsValue(material);
    if (defaultWeighingMethod != null) {
      param.setDefaultWeighingMethodAsValue(defaultWeighingMethod);
    }

    Long allowedWeighingMethods = MESNamedUDAPart.getAllowedWeighingMethods(material);
    if (allowedWeighingMethods != null) {
      param.setAllowedWeighingMethods(allowedWeighingMethods);
    }

    MeasuredValue measuredValue = MESNamedUDAPart.getLowerToleranceAbsolute(material);
    if (measuredValue != null) {
      param.setLowerToleranceAbsolute(measuredValue);
    }

    measuredValue = MESNamedUDAPart.getUpperToleranceAbsolute(material);
    if (measuredValue != null) {
      param.setUpperToleranceAbsolute(measuredValue);
    }

    measuredValue = MESNamedUDAPart.getLowerToleranceRelative(material);
    if (measuredValue != null) {
      param.setLowerToleranceRelative(measuredValue);
    }

    measuredValue = MESNamedUDAPart.getUpperToleranceRelative(material);
    if (measuredValue != null) {
      param.setUpperToleranceRelative(measuredValue);
    }

    Long weighingType = MESNamedUDAPart.getWeighingTypeAsValue(material);
    if (weighingType != null) {
      param.setWeighingTypeAsValue(weighingType);
    }

    MeasuredValue plannedPotency = MESNamedUDAPart.getPlannedPotency(material);
    if (plannedPotency == null) {
      // A material without a planned potency yields 100 %.
      plannedPotency = MeasuredValueUtilities.createMV("100 %");
    }
    if (plannedPotency != null) {
      param.setPlannedPotency(plannedPotency);
    }
  }

  /**
   * Copies default values for certain attributes of the material to the parameter (e.g. for packaging levels).
   */
  private void copyPackagingLevelRelatedParametersFromMaterial(final IMESMaterialParameter parameter, final Part part) {
    // Each packaging level of the part updates the parameter's level with the same number. An
    // empty list changes nothing.
    IPackagingLevelService service = ServiceFactory.getService(IPackagingLevelService.class);
    List<IPackagingLevelBean> packagingLevelsOfPart = service.retrievePackagingLevelsOfPart(part);

    for (IPackagingLevelBean packagingLevelOfPart : packagingLevelsOfPart) {
      IPackagingLevelBean parameterPLevel =
          parameter.getPackagingLevel(packagingLevelOfPart.getPackagingLevelNumber());
      IMESChoiceElement plevelElement = packagingLevelOfPart.getPackagingLevel();
      Long plevelValue = packagingLevelOfPart.getPackagingLevelContent();

      boolean isModified = false;
      if (plevelElement != null) {
        parameterPLevel.setPackagingLevel(plevelElement);
        isModified = true;
      }
      if (plevelValue != null) {
        parameterPLevel.setPackagingLevelContent(plevelValue);
        isModified = true;
      }
      // updatePackagingLevel is called only when the part supplied a choice element or a content
      // value.
      if (isModified) {
        parameter.updatePackagingLevel(parameterPLevel);
      }
    }
  }

  /**
   * Creates a new material parameter bean with the material of the given ERP BOM item and the given usage type and
   * copies all attribute values for identical attributes of the given ERP BOM item to the new material parameter.
   */
  public IMESMaterialParameter addParameter(final IMESERPBomItem erpBomItem,
      final IMESMaterialParameter.TYPE usageType) {
    // A null material on the BOM item is rejected inside createParameter.
    if (erpBomItem == null) {
      throw new IllegalArgumentException("erpBomItem must not be null");
    }

    IMESMaterialParameter result = createParameter(erpBomItem.getMaterial(), usageType);

    // BOM values are copied after the material defaults, so they override them.
    copyERPBOMItemAttributesToNewParameter(erpBomItem, result);
    // BOM-derived parameters are MFC-relevant, replacing the false set in createParameter.
    result.setMFCRelevant(true);
    addParameter(result);
    return result;
  }

  /**
   * Copies all attribute values for identical attributes of an ERP BOM item to the material parameter.
   */
  private void copyERPBOMItemAttributesToNewParameter(final IMESERPBomItem erpBomItem,
      final IMESMaterialParameter param) {
    // The MFC position is copied only for parameters of type INPUT.
    if (param.getType() == IMESMaterialParameter.TYPE.INPUT) {
      param.setMFCPosition(erpBomItem.getPosition());
    }
    param.setPlannedQuantity(erpBomItem.getPlannedQty());
    param.setQuantityFixed(MesClassUtility.boolToLong(erpBomItem.getFixedQty(), false));
    MaterialParameterHelper.getMaterialParameterCustomAttributesHandler().copyCustomAttributes(erpBomItem, param,
        IMaterialParameterCustomAttributesHandler.ERPBomItemCopyMode.INITIAL);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void prepareParameterForSaving(final IMESMaterialParameter parameter) {
    // The owner's key and simple class name form the link that getMaterialParametersFromDB reads
    // back. Renaming the owner class changes the stored type value.
    parameter.setBuildingBlockKey(getOwner().getKey());
    parameter.setBuildingBlockType(getOwner().getClass().getSimpleName());
  }

  /**
   * Comparator for sorting of material parameters.
   */
  private static class MESMaterialParameterComparator implements Comparator<IMESMaterialParameter>, Serializable {

    private static final long serialVersionUID = 7091802337884234709L;

    @Override
    public int compare(final IMESMaterialParameter o1, final IMESMaterialParameter o2) {
      // Ordered by type first and material identifier second. Neither may be null.
      int response = o1.getType().compareTo(o2.getType());
      if (response == 0) {
        response = o1.getMaterialIdentifier().compareTo(o2.getMaterialIdentifier());
      }
      return response;
    }
  }

}
