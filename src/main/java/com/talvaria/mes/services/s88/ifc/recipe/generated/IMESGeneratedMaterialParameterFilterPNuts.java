/*
 * Mirrors the material-parameter filter contract in a form where every method returns a
 * com.datasweep Response and none declares a checked exception; this includes getFilteredObjects
 * and addOrderByCreationTime. The same attributes and comparison sets appear with the same
 * parameter types. Long attributes take equal, not-equal, greater-than-or-equal and less-than;
 * String attributes add containing and starting-with; Boolean, MeasuredValue and Part attributes
 * take only equal and not-equal. Because nothing here returns the filter type, calls cannot be
 * chained on their return value, and each result has to be read out of its Response.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Extends IMESATObjectFilterPNuts, in parallel with the typed filter, which extends
 * IMESATObjectFilter.
 */
public abstract interface IMESGeneratedMaterialParameterFilterPNuts extends IMESATObjectFilterPNuts
{
  /**
   * The matching objects come back wrapped in a Response instead of a typed List, so their element
   * type is not checked at compile time.
   */
  public abstract Response getFilteredObjects();

  /**
   * Where the typed filter declares DatasweepException, these methods declare nothing, so the
   * compiler does not force callers to handle a failure. Whatever the outcome, it reaches callers
   * through the returned Response.
   */
  public abstract Response forMFCRelevantEqualTo(Boolean value);

  public abstract Response forMFCRelevantNotEqualTo(Boolean value);

  public abstract Response forAllowedWeighingMethodsEqualTo(Long value);

  public abstract Response forAllowedWeighingMethodsGreaterThanOrEqualTo(Long value);

  public abstract Response forAllowedWeighingMethodsLessThan(Long value);

  public abstract Response forAllowedWeighingMethodsNotEqualTo(Long value);

  public abstract Response forBuildingBlockKeyEqualTo(Long value);

  public abstract Response forBuildingBlockKeyGreaterThanOrEqualTo(Long value);

  public abstract Response forBuildingBlockKeyLessThan(Long value);

  public abstract Response forBuildingBlockKeyNotEqualTo(Long value);

  public abstract Response forBuildingBlockTypeContaining(String value);

  public abstract Response forBuildingBlockTypeEqualTo(String value);

  public abstract Response forBuildingBlockTypeNotEqualTo(String value);

  public abstract Response forBuildingBlockTypeStartingWith(String value);

  /**
   * Here ordering also returns a Response, whereas the typed counterpart returns void. The codes
   * for sortOrder are not defined in this interface.
   */
  public abstract Response addOrderByCreationTime(short sortOrder);

  public abstract Response forDefaultWeighingMethodEqualTo(Long value);

  public abstract Response forDefaultWeighingMethodGreaterThanOrEqualTo(Long value);

  public abstract Response forDefaultWeighingMethodLessThan(Long value);

  public abstract Response forDefaultWeighingMethodNotEqualTo(Long value);

  public abstract Response forFkSourceEntityEqualTo(Long value);

  public abstract Response forFkSourceEntityGreaterThanOrEqualTo(Long value);

  public abstract Response forFkSourceEntityLessThan(Long value);

  public abstract Response forFkSourceEntityNotEqualTo(Long value);

  public abstract Response forLockFrozenEqualTo(Long value);

  public abstract Response forLockFrozenGreaterThanOrEqualTo(Long value);

  public abstract Response forLockFrozenLessThan(Long value);

  public abstract Response forLockFrozenNotEqualTo(Long value);

  public abstract Response forLockedEqualTo(Boolean value);

  public abstract Response forLockedNotEqualTo(Boolean value);

  public abstract Response forLowerToleranceAbsoluteEqualTo(MeasuredValue value);

  public abstract Response forLowerToleranceAbsoluteNotEqualTo(MeasuredValue value);

  public abstract Response forLowerToleranceRelativeEqualTo(MeasuredValue value);

  public abstract Response forLowerToleranceRelativeNotEqualTo(MeasuredValue value);

  /**
   * As in the typed filter, the material is matched by a Part object, and only for equality or
   * inequality.
   */
  public abstract Response forMaterialEqualTo(Part material);

  public abstract Response forMaterialNotEqualTo(Part material);

  public abstract Response forPlannedPotencyEqualTo(MeasuredValue value);

  public abstract Response forPlannedPotencyNotEqualTo(MeasuredValue value);

  public abstract Response forPlannedQuantityEqualTo(MeasuredValue value);

  public abstract Response forPlannedQuantityNotEqualTo(MeasuredValue value);

  public abstract Response forPlannedQuantityModeEqualTo(Long value);

  public abstract Response forPlannedQuantityModeGreaterThanOrEqualTo(Long value);

  public abstract Response forPlannedQuantityModeLessThan(Long value);

  public abstract Response forPlannedQuantityModeNotEqualTo(Long value);

  public abstract Response forQuantityFixedEqualTo(Long value);

  public abstract Response forQuantityFixedGreaterThanOrEqualTo(Long value);

  public abstract Response forQuantityFixedLessThan(Long value);

  public abstract Response forQuantityFixedNotEqualTo(Long value);

  public abstract Response forSortIndexEqualTo(Long value);

  public abstract Response forSortIndexGreaterThanOrEqualTo(Long value);

  public abstract Response forSortIndexLessThan(Long value);

  public abstract Response forSortIndexNotEqualTo(Long value);

  public abstract Response forSublotQualityStatusEqualTo(Long value);

  public abstract Response forSublotQualityStatusGreaterThanOrEqualTo(Long value);

  public abstract Response forSublotQualityStatusLessThan(Long value);

  public abstract Response forSublotQualityStatusNotEqualTo(Long value);

  /**
   * The target-weight group is declared in a different order than in the typed filter, with the
   * NotEqualTo form after the LTL and UTL variants. Callers are unaffected, since methods are
   * resolved by name and parameter types.
   */
  public abstract Response forTargetWeightEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightLTLAbsEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightLTLAbsNotEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightLTLRelEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightLTLRelNotEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightNotEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightUTLAbsEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightUTLAbsNotEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightUTLRelEqualTo(MeasuredValue value);

  public abstract Response forTargetWeightUTLRelNotEqualTo(MeasuredValue value);

  public abstract Response forUpperToleranceAbsoluteEqualTo(MeasuredValue value);

  public abstract Response forUpperToleranceAbsoluteNotEqualTo(MeasuredValue value);

  public abstract Response forUpperToleranceRelativeEqualTo(MeasuredValue value);

  public abstract Response forUpperToleranceRelativeNotEqualTo(MeasuredValue value);

  public abstract Response forUsageDescriptionContaining(String value);

  public abstract Response forUsageDescriptionEqualTo(String value);

  public abstract Response forUsageDescriptionNotEqualTo(String value);

  public abstract Response forUsageDescriptionStartingWith(String value);

  public abstract Response forUsageNameContaining(String value);

  public abstract Response forUsageNameEqualTo(String value);

  public abstract Response forUsageNameNotEqualTo(String value);

  public abstract Response forUsageNameStartingWith(String value);

  public abstract Response forUsageTypeEqualTo(Long value);

  public abstract Response forUsageTypeGreaterThanOrEqualTo(Long value);

  public abstract Response forUsageTypeLessThan(Long value);

  public abstract Response forUsageTypeNotEqualTo(Long value);

  public abstract Response forWeighingSequenceEqualTo(Long value);

  public abstract Response forWeighingSequenceGreaterThanOrEqualTo(Long value);

  public abstract Response forWeighingSequenceLessThan(Long value);

  public abstract Response forWeighingSequenceNotEqualTo(Long value);

  /**
   * As in the typed filter, WeighingType is filtered by its numeric Long value, not by a choice
   * element or meaning string as the accessor interface also allows.
   */
  public abstract Response forWeighingTypeEqualTo(Long value);

  public abstract Response forWeighingTypeGreaterThanOrEqualTo(Long value);

  public abstract Response forWeighingTypeLessThan(Long value);

  public abstract Response forWeighingTypeNotEqualTo(Long value);
}
