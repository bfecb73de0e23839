/*
 * Provides read and write access to one material parameter's attributes, where every getter and
 * setter returns a com.datasweep Response and none declares a checked exception. Each attribute
 * with a getter has a matching setter, and the setter's parameter type shows the attribute's type:
 * MeasuredValue for quantities, tolerances and target weights, Part for the material, and Long,
 * Boolean or String for the rest. Four choice-list attributes, DefaultWeighingMethod,
 * PlannedQuantityMode, SublotQualityStatus and WeighingType, have plain, AsValue and AsMeaning
 * forms of both getter and setter.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public abstract interface IMESGeneratedMaterialParameterPNuts extends IMESATObjectPNuts
{
  /**
   * Getters take no arguments and return a Response, so their signatures do not show the attribute
   * type. The matching setter's parameter does; for example, setLowerToleranceAbsolute takes a
   * MeasuredValue.
   */
  public abstract Response getLowerToleranceAbsolute();

  public abstract Response getLowerToleranceRelative();

  public abstract Response getPlannedPotency();

  public abstract Response getPlannedQuantity();

  public abstract Response getTargetWeight();

  public abstract Response getTargetWeightLTLAbs();

  public abstract Response getTargetWeightLTLRel();

  public abstract Response getTargetWeightUTLAbs();

  public abstract Response getTargetWeightUTLRel();

  public abstract Response getUpperToleranceAbsolute();

  public abstract Response getUpperToleranceRelative();

  public abstract Response getMaterial();

  /**
   * The plain getter for a choice attribute is declared apart from its AsValue and AsMeaning forms
   * further down. Together the three give different representations of one named attribute.
   */
  public abstract Response getDefaultWeighingMethod();

  public abstract Response getPlannedQuantityMode();

  public abstract Response getSublotQualityStatus();

  public abstract Response getWeighingType();

  public abstract Response getLocked();

  public abstract Response getMFCRelevant();

  public abstract Response getAllowedWeighingMethods();

  public abstract Response getBuildingBlockKey();

  /**
   * The AsValue getters return the numeric form, which is the representation the filter interfaces
   * take as a Long when matching DefaultWeighingMethod and the other choice attributes.
   */
  public abstract Response getDefaultWeighingMethodAsValue();

  public abstract Response getFkSourceEntity();

  public abstract Response getLockFrozen();

  public abstract Response getPlannedQuantityModeAsValue();

  public abstract Response getQuantityFixed();

  public abstract Response getSortIndex();

  public abstract Response getSublotQualityStatusAsValue();

  public abstract Response getUsageType();

  public abstract Response getWeighingSequence();

  public abstract Response getWeighingTypeAsValue();

  public abstract Response getBuildingBlockType();

  public abstract Response getDefaultWeighingMethodAsMeaning();

  public abstract Response getPlannedQuantityModeAsMeaning();

  public abstract Response getSublotQualityStatusAsMeaning();

  public abstract Response getUsageDescription();

  public abstract Response getUsageName();

  public abstract Response getWeighingTypeAsMeaning();

  public abstract Response setAllowedWeighingMethods(Long value);

  public abstract Response setBuildingBlockKey(Long value);

  public abstract Response setBuildingBlockType(String value);

  /**
   * Each choice attribute has three setters: by IMESChoiceElement, by meaning String, or by Long
   * value. The Long form matches what the filters compare against.
   */
  public abstract Response setDefaultWeighingMethod(IMESChoiceElement choiceElement);

  public abstract Response setDefaultWeighingMethodAsMeaning(String meaning);

  public abstract Response setDefaultWeighingMethodAsValue(Long value);

  public abstract Response setFkSourceEntity(Long value);

  public abstract Response setLockFrozen(Long value);

  public abstract Response setLocked(Boolean value);

  public abstract Response setLowerToleranceAbsolute(MeasuredValue value);

  public abstract Response setLowerToleranceRelative(MeasuredValue value);

  public abstract Response setMFCRelevant(Boolean value);

  /**
   * The material is the one attribute set by a Part object rather than by a scalar value.
   */
  public abstract Response setMaterial(Part material);

  public abstract Response setPlannedPotency(MeasuredValue value);

  public abstract Response setPlannedQuantity(MeasuredValue value);

  public abstract Response setPlannedQuantityMode(IMESChoiceElement choiceElement);

  public abstract Response setPlannedQuantityModeAsMeaning(String meaning);

  public abstract Response setPlannedQuantityModeAsValue(Long value);

  public abstract Response setQuantityFixed(Long value);

  public abstract Response setSortIndex(Long value);

  public abstract Response setSublotQualityStatus(IMESChoiceElement choiceElement);

  public abstract Response setSublotQualityStatusAsMeaning(String meaning);

  public abstract Response setSublotQualityStatusAsValue(Long value);

  public abstract Response setTargetWeight(MeasuredValue value);

  public abstract Response setTargetWeightLTLAbs(MeasuredValue value);

  public abstract Response setTargetWeightLTLRel(MeasuredValue value);

  public abstract Response setTargetWeightUTLAbs(MeasuredValue value);

  public abstract Response setTargetWeightUTLRel(MeasuredValue value);

  public abstract Response setUpperToleranceAbsolute(MeasuredValue value);

  public abstract Response setUpperToleranceRelative(MeasuredValue value);

  public abstract Response setUsageDescription(String value);

  public abstract Response setUsageName(String value);

  public abstract Response setUsageType(Long value);

  public abstract Response setWeighingSequence(Long value);

  public abstract Response setWeighingType(IMESChoiceElement choiceElement);

  public abstract Response setWeighingTypeAsMeaning(String meaning);

  public abstract Response setWeighingTypeAsValue(Long value);
}
