/*
 * Declares the typed query-building contract for material parameter records. Each for... method
 * adds one condition on one attribute and returns the IMESMaterialParameterFilter subtype, so
 * conditions can be chained in one expression. getFilteredObjects returns the matching
 * IMESMaterialParameter objects as a List. The comparisons offered depend on the attribute's Java
 * type: Boolean, MeasuredValue and Part attributes take only equal and not-equal, Long attributes
 * add greater-than-or-equal and less-than, and String attributes add containing and starting-with.
 * Every condition method declares DatasweepException, while getFilteredObjects and
 * addOrderByCreationTime declare none.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameterFilter;

import java.util.List;

/**
 * Extends IMESATObjectFilter, so whatever that base declares is available here as well; the
 * methods below add the material-parameter attributes on top of it.
 */
public abstract interface IMESGeneratedMaterialParameterFilter extends IMESATObjectFilter
{
  /**
   * Returns the matches as a List of IMESMaterialParameter, giving callers a typed element without
   * casting; unlike every condition method, it declares no checked exception.
   */
  public abstract List<IMESMaterialParameter> getFilteredObjects();

  /**
   * Boolean attributes such as this one get only the equal and not-equal pair, since a Boolean has
   * no ordering to compare by.
   */
  public abstract IMESMaterialParameterFilter forMFCRelevantEqualTo(Boolean value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forMFCRelevantNotEqualTo(Boolean value)
    throws DatasweepException;

  /**
   * Each Long attribute gets four comparisons: equal, not-equal, greater-than-or-equal and
   * less-than. There is no strict greater-than or less-than-or-equal, but for whole numbers the
   * bound can be shifted instead: "greater than 5" is GreaterThanOrEqualTo(6), and "at most 5" is
   * LessThan(6). Shifting Long.MAX_VALUE up by one overflows, so that bound cannot be expressed
   * this way.
   */
  public abstract IMESMaterialParameterFilter forAllowedWeighingMethodsEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forAllowedWeighingMethodsGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  /**
   * Less-than excludes its bound. If it applies in one query together with greater-than-or-equal
   * on the same attribute, the two describe a half-open range; for example, from 2 inclusive to 5
   * exclusive covers 2, 3 and 4.
   */
  public abstract IMESMaterialParameterFilter forAllowedWeighingMethodsLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forAllowedWeighingMethodsNotEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forBuildingBlockKeyEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forBuildingBlockKeyLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forBuildingBlockKeyNotEqualTo(Long value)
    throws DatasweepException;

  /**
   * String attributes get four matchers: containing, starting-with, equal and not-equal. No
   * ordering comparison on text is declared.
   */
  public abstract IMESMaterialParameterFilter forBuildingBlockTypeContaining(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forBuildingBlockTypeEqualTo(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forBuildingBlockTypeNotEqualTo(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forBuildingBlockTypeStartingWith(String value)
    throws DatasweepException;

  /**
   * Unlike the condition methods, this returns void and declares no exception, so it cannot sit
   * inside a chain of for... calls and must be its own statement. The short sortOrder selects the
   * direction, and its codes are not defined in this interface.
   */
  public abstract void addOrderByCreationTime(short sortOrder);

  public abstract IMESMaterialParameterFilter forDefaultWeighingMethodEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forDefaultWeighingMethodGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forDefaultWeighingMethodLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forDefaultWeighingMethodNotEqualTo(Long value)
    throws DatasweepException;

  /**
   * FkSourceEntity is compared as a plain Long here, so it takes the four numeric comparisons
   * rather than an object match like forMaterialEqualTo.
   */
  public abstract IMESMaterialParameterFilter forFkSourceEntityEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forFkSourceEntityGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forFkSourceEntityLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forFkSourceEntityNotEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLockFrozenEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLockFrozenGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLockFrozenLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLockFrozenNotEqualTo(Long value)
    throws DatasweepException;

  /**
   * Locked is a Boolean while LockFrozen above is a Long, so the two get different comparison
   * sets.
   */
  public abstract IMESMaterialParameterFilter forLockedEqualTo(Boolean value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLockedNotEqualTo(Boolean value)
    throws DatasweepException;

  /**
   * MeasuredValue attributes, like this tolerance, get only equal and not-equal. No ordering
   * comparison is declared, so a range on a measured quantity cannot be expressed through this
   * interface.
   */
  public abstract IMESMaterialParameterFilter forLowerToleranceAbsoluteEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLowerToleranceAbsoluteNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLowerToleranceRelativeEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forLowerToleranceRelativeNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  /**
   * The material is the one attribute matched by a Part object rather than by a scalar value, and
   * only for equality or inequality.
   */
  public abstract IMESMaterialParameterFilter forMaterialEqualTo(Part material)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forMaterialNotEqualTo(Part material)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forPlannedPotencyEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forPlannedPotencyNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forPlannedQuantityEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forPlannedQuantityNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  /**
   * PlannedQuantityMode is filtered by a Long, the same numeric form that the PNuts accessors
   * expose through getPlannedQuantityModeAsValue. DefaultWeighingMethod, SublotQualityStatus and
   * WeighingType follow the same pattern.
   */
  public abstract IMESMaterialParameterFilter forPlannedQuantityModeEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forPlannedQuantityModeGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forPlannedQuantityModeLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forPlannedQuantityModeNotEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forQuantityFixedEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forQuantityFixedGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forQuantityFixedLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forQuantityFixedNotEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSortIndexEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSortIndexGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSortIndexLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSortIndexNotEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSublotQualityStatusEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSublotQualityStatusGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSublotQualityStatusLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forSublotQualityStatusNotEqualTo(Long value)
    throws DatasweepException;

  /**
   * The five target-weight attributes are the base value plus LTL and UTL, each absolute and
   * relative. All of them are MeasuredValue, so each has only the equal and not-equal pair.
   */
  public abstract IMESMaterialParameterFilter forTargetWeightEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightLTLAbsEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightLTLAbsNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightLTLRelEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightLTLRelNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightUTLAbsEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightUTLAbsNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightUTLRelEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forTargetWeightUTLRelNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUpperToleranceAbsoluteEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUpperToleranceAbsoluteNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUpperToleranceRelativeEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUpperToleranceRelativeNotEqualTo(MeasuredValue value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageDescriptionContaining(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageDescriptionEqualTo(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageDescriptionNotEqualTo(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageDescriptionStartingWith(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageNameContaining(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageNameEqualTo(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageNameNotEqualTo(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageNameStartingWith(String value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageTypeEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageTypeGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageTypeLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forUsageTypeNotEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forWeighingSequenceEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forWeighingSequenceGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forWeighingSequenceLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forWeighingSequenceNotEqualTo(Long value)
    throws DatasweepException;

  /**
   * Like the other choice-backed attributes, WeighingType is compared by its numeric Long value,
   * so a meaning string has to be turned into that Long before it can be used in a filter.
   */
  public abstract IMESMaterialParameterFilter forWeighingTypeEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forWeighingTypeGreaterThanOrEqualTo(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forWeighingTypeLessThan(Long value)
    throws DatasweepException;

  public abstract IMESMaterialParameterFilter forWeighingTypeNotEqualTo(Long value)
    throws DatasweepException;
}
