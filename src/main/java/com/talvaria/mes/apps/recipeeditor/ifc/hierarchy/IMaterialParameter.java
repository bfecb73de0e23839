package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsHolder;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

/**
 * The Interface IMaterialParameter.
 */
public interface IMaterialParameter extends IParameter, IPackagingLevelsHolder {

    /**
     * Matches the bean name of isMFCRelevant and setMFCRelevant. The leading capitals are kept
     * because the first two letters are upper case.
     */
    String PROPERTY_MFC_RELEVANT = "MFCRelevant";

    /**
     * Same string as IMasterRecipeStructureModel.PROPERTY_PLANNED_QUANTITY, so the name alone does
     * not tell the two apart.
     */
    String PROPERTY_PLANNED_QUANTITY = "plannedQuantity";

    /**
     * Holds the PlannedQuantityMode, which is set apart from the planned quantity value itself.
     */
    String PROPERTY_PLANNED_QUANTITYMODE = "plannedQuantityMode";

    /**
     * Keeps its leading capitals for the same reason as "MFCRelevant".
     */
    String PROPERTY_MFC_POSITION = "MFCPosition";

    /**
     * The material changes only through replaceMaterial, since this interface has no setMaterial.
     */
    String PROPERTY_MATERIAL = "material";

    /**
     * Carried as a Long, unlike the default weighing method, which is a choice element.
     */
    String PROPERTY_ALLOWEDWEIGHINGMETHODS = "allowedWeighingMethods";

    String PROPERTY_DEFAULTWEIGHINGMETHOD = "defaultWeighingMethod";

    /**
     * This interface offers only getters for this tolerance and the three after it.
     */
    String PROPERTY_LOWERTOLERANCEABSOLUTE = "lowerToleranceAbsolute";

    String PROPERTY_UPPERTOLERANCEABSOLUTE = "upperToleranceAbsolute";

    String PROPERTY_LOWERTOLERANCERELATIVE = "lowerToleranceRelative";

    String PROPERTY_UPPERTOLERANCERELATIVE = "upperToleranceRelative";

    /**
     * The target weight and its four tolerances also have only getters here.
     */
    String PROPERTY_TARGETWEIGHT = "targetWeight";

    /**
     * The four target weight tolerance names are abbreviated and do not match their getters. For
     * example, getTargetWeightLowerToleranceAbsolute pairs with "targetWeightLTLAbs", so listeners
     * must match these strings exactly.
     */
    String PROPERTY_TARGETWEIGHT_LOWERTOLERANCEABSOLUTE = "targetWeightLTLAbs";

    String PROPERTY_TARGETWEIGHT_UPPERTOLERANCEABSOLUTE = "targetWeightUTLAbs";

    String PROPERTY_TARGETWEIGHT_LOWERTOLERANCERELATIVE = "targetWeightLTLRel";

    String PROPERTY_TARGETWEIGHT_UPPERTOLERANCERELATIVE = "targetWeightUTLRel";

    String PROPERTY_WEIGHINGTYPE = "weighingType";

    /**
     * getPlannedPotency has no matching setter on this interface.
     */
    String PROPERTY_PLANNEDPOTENCY = "plannedPotency";

    /**
     * Bean name of isQuantityFixed and setQuantityFixed.
     */
    String PROPERTY_QUANTITYFIXED = "quantityFixed";

    /**
     * The value is a boxed Long and may be null. hasWeighingSequence is a separate check from
     * reading the value.
     */
    String PROPERTY_WEIGHING_SEQUENCE = "weighingSequence";

    /**
     * Checks if is MFC relevant.
     *
     * @return true, if is MFC relevant
     */
    boolean isMFCRelevant();

    /**
     * Sets the MFC relevant.
     *
     * @param isMFCRelevant
     *            the new MFC relevant
     */
    void setMFCRelevant(boolean isMFCRelevant);

    /**
     * Gets the usage name.
     *
     * @return the usage name
     */
    String getUsageName();

    /**
     * Sets the usage name.
     *
     * @param usageName
     *            the new usage name
     */
    void setUsageName(String usageName);

    /**
     * Gets the material.
     *
     * @return the material
     */
    Part getMaterial();

    /**
     * Replace material.
     *
     * @param newMaterial
     *            the new material
     */
    void replaceMaterial(Part newMaterial);

    /**
     * Gets the material identifier.
     *
     * @return the material identifier
     */
    String getMaterialIdentifier();

    /**
     * Gets the MFC position.
     *
     * @return the MFC position
     */
    String getMFCPosition();

    /**
     * Sets the MFC position.
     *
     * @param mfcPosition
     *            the new MFC position
     */
    void setMFCPosition(String mfcPosition);

    /**
     * Gets the weighing sequence.
     *
     * @return the weighing sequence
     */
    Long getWeighingSequence();

    /**
     * Sets the weighing sequence.
     *
     * @param weighingSequence
     *            the new weighing sequence
     */
    void setWeighingSequence(Long weighingSequence);

    /**
     * Checks for weighing sequence.
     *
     * @return true, if successful
     */
    boolean hasWeighingSequence();

    /**
     * Gets the planned quantity.
     *
     * @return the planned quantity
     */
    MeasuredValue getPlannedQuantity();

    /**
     * Sets the planned quantity.
     *
     * @param plannedQuantity
     *            the new planned quantity
     */
    void setPlannedQuantity(MeasuredValue plannedQuantity);

    /**
     * Gets the planned quantity mode.
     *
     * @return the planned quantity mode
     */
    PlannedQuantityMode getPlannedQuantityMode();

    /**
     * Sets the planned quantity mode.
     *
     * @param plannedQuantityMode
     *            the new planned quantity mode
     */
    void setPlannedQuantityMode(PlannedQuantityMode plannedQuantityMode);

    /**
     * Gets the planned potency.
     *
     * @return the planned potency
     */
    MeasuredValue getPlannedPotency();

    /**
     * Gets the lower tolerance relative.
     *
     * @return the lower tolerance relative
     */
    MeasuredValue getLowerToleranceRelative();

    /**
     * Gets the lower tolerance absolute.
     *
     * @return the lower tolerance absolute
     */
    MeasuredValue getLowerToleranceAbsolute();

    /**
     * Gets the upper tolerance relative.
     *
     * @return the upper tolerance relative
     */
    MeasuredValue getUpperToleranceRelative();

    /**
     * Gets the upper tolerance absolute.
     *
     * @return the upper tolerance absolute
     */
    MeasuredValue getUpperToleranceAbsolute();

    /**
     * Gets the target weight.
     *
     * @return the target weight
     */
    MeasuredValue getTargetWeight();

    /**
     * Gets the target weight lower tolerance relative.
     *
     * @return the target weight lower tolerance relative
     */
    MeasuredValue getTargetWeightLowerToleranceRelative();

    /**
     * Gets the target weight lower tolerance absolute.
     *
     * @return the target weight lower tolerance absolute
     */
    MeasuredValue getTargetWeightLowerToleranceAbsolute();

    /**
     * Gets the target weight upper tolerance relative.
     *
     * @return the target weight upper tolerance relative
     */
    MeasuredValue getTargetWeightUpperToleranceRelative();

    /**
     * Gets the target weight upper tolerance absolute.
     *
     * @return the target weight upper tolerance absolute
     */
    MeasuredValue getTargetWeightUpperToleranceAbsolute();

    /**
     * Gets the weighing type.
     *
     * @return the weighing type
     */
    IMESChoiceElement getWeighingType();

    /**
     * Sets the weighing type.
     *
     * @param weighingType
     *            the new weighing type
     */
    void setWeighingType(IMESChoiceElement weighingType);

    /**
     * Gets the allowed weighing methods.
     *
     * @return the allowed weighing methods
     */
    Long getAllowedWeighingMethods();

    /**
     * Sets the allowed weighing methods.
     *
     * @param weighingMethods
     *            the new allowed weighing methods
     */
    void setAllowedWeighingMethods(Long weighingMethods);

    /**
     * Gets the default weighing method.
     *
     * @return the default weighing method
     */
    IMESChoiceElement getDefaultWeighingMethod();

    /**
     * Sets the default weighing method.
     *
     * @param defaultWeighingMethod
     *            the new default weighing method
     */
    void setDefaultWeighingMethod(IMESChoiceElement defaultWeighingMethod);

    /**
     * Checks if is quantity fixed.
     *
     * @return true, if is quantity fixed
     */
    boolean isQuantityFixed();

    /**
     * Sets the quantity fixed.
     *
     * @param fixed
     *            the new quantity fixed
     */
    void setQuantityFixed(boolean fixed);

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter#getInstance()
     */
    @Override
    IMESMaterialParameter getInstance();

}
