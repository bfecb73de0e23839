/*
 * Computes nominal quantities and tolerance limits for weighing materials, using IMeasuredValue
 * arithmetic, and the quantity still left to weigh. Each material role has its own way of getting
 * the nominal quantity. An active substance scales the planned quantity by its potencies. A
 * compensator gets its share of the mass still missing after the actives are weighed. A filler
 * gets the planned amount minus what was already weighed. Auxiliary and material-tracking items
 * use the planned quantity directly. Bad input raises InvalidDataException with a localized
 * message from the srv_wd.WDCalculationService pack, and other checked failures are wrapped in
 * MESRuntimeException. The only shared state is the static oneKG value, whose unit serves as the
 * weighing unit.
 */
package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyCompensatorException;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyFillerException;
import com.talvaria.mes.services.wd.ifc.CalcRemainingPlannedQtyException;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

import java.util.Objects;

/**
 * Holds no instance state, so one instance can serve any number of calculations; every method
 * works only on its arguments and the static kilogram unit.
 */
public class WDCalculationService implements IWDCalculationService {
   /**
    * Names the message pack and the keys whose localized texts become exception messages; each key
    * string here matches a literal passed to I18nMessageUtility below.
    */
   private static final String MSG_PACK_NAME = "srv_wd.WDCalculationService";
   private static final String DIFFERENT_UOM_POTENCIES = "DifferentUOMPotencies";
   private static final String CN_COMPENSATOR_NEGATIVE_QTY_COMPENSATORSUM = "Compensator_NegativeQtyCompensatorSum";
   private static final String CN_COMPENSATOR_NEGATIVE_PLANNED_QTY_ACTIVESUM = "Compensator_NegativePlannedQtyActiveSum";
   private static final String CN_COMPENSATOR_NEGATIVE_ACTUAL_QTY_ACTIVESUM = "Compensator_NegativeActualQtySum";
   private static final String CN_COMPENSATOR_CANNOT_COMPENSATE_ACTIVE_QTY = "Compensator_CannotCompensateActiveQty";
   private static final String CN_COMPENSATOR_NO_PLANNEDQTY_ACTIVE_SUBSTANCES = "Compensator_NoPlannedQtyForActiveSubstance";
   private static final String CN_COMPENSATOR_NO_ACTUALQTY_ACTIVE_SUBSTANCES = "Compensator_NoActualQtyForActiveSubstances";
   private static final String CN_COMPENSATOR_NEGATIVE_PLANNED_QTY_COMPENSATORSUM = "Compensator_NegativePlannedQtyCompensatorSum";
   private static final String CN_FILLER_NEGATIVE_ACTUAL_QTY_SUMACTIVESUM = "Filler_NegativeActualQtyActiveSum";
   private static final String CN_FILLER_ACTUAL_QTY_TOOBIG = "Filler_ActualQtyTooBig";
   private static final String NOMINAL_QTY_ILLEGAL = "NominalQtyIllegal";
   private static final String PLANNED_QTY_ILLEGAL = "PlannedQtyIllegal";
   private static final String TARGET_WEIGHT_ILLEGAL = "TargetWeightIllegal";
   private static final String ACTUAL_QTY_ILLEGAL = "ActualQtyIllegal";
   private static final String PLANNED_POTENCY_ILLEGAL = "PlannedPotencyIllegal";
   private static final String ACTUAL_POTENCY_ILLEGAL = "ActualPotencyIllegal";
   private static final String NOMINAL_LOWER_TOLERANCE_ILLEGAL = "NominalLowerToleranceIllegal";
   private static final String NOMINAL_UPPER_TOLERANCE_ILLEGAL = "NominalUpperToleranceIllegal";
   private static final String REMAINING_PLANNED_QTY_NEGATIVE = "RemainingPlannedQuantityIsNegative";
   /**
    * Only the unit of this value is read, as the target unit for weighing conversions; it is set
    * once in the static initializer at the end of the class.
    */
   private static IMeasuredValue oneKG;

   public WDCalculationService() {
   }

   /**
    * Nominal quantity is the planned quantity times planned potency divided by actual potency; for
    * example, 10 kg planned at 100 % planned and 80 % actual potency gives 12.5 kg. The result has
    * five entries: the nominal quantity, the two calcTolerances results, and two absolute
    * tolerances.
    */
   public IMeasuredValue[] calcNominalQtyAndTolerancesForActive(IMeasuredValue plannedQuantity, IMeasuredValue plannedPotency, IMeasuredValue actualPotency, Part forPart, final IMeasuredValue[] tolerancesRelative, final IMeasuredValue[] tolerancesAbsolute) throws InvalidDataException {
      // Runs before any arithmetic so both potencies are positive and share a unit; a zero actual
      // potency is rejected here rather than reaching the division.
      this.validatePlannedAndActualPotency(plannedPotency, actualPotency);
      // Only null is rejected at this point; the sign of the planned quantity is not checked
      // before scaling.
      if (plannedQuantity == null) {
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "PlannedQtyIllegal", null));
      } else {
         try {
            IMeasuredValue nominalQty = MeasuredValueUtilities.multiplyAndDivide(plannedQuantity, plannedPotency, actualPotency);
            // A null or zero nominal quantity cannot carry tolerances, so it is reported as
            // NominalQtyIllegal rather than as a calculation failure.
            if (nominalQty != null && nominalQty.signum() != 0) {
               // Absolute tolerances are scaled with the same potency ratio so they sit on the
               // nominal basis that calcTolerances works against.
               IMeasuredValue[] nominalRel = this.convertAbsoluteTolerancesToNominal(plannedPotency, actualPotency, tolerancesAbsolute);
               IMeasuredValue[] tolerancesProvisional = OrderUtils.calcTolerances(forPart, nominalQty, tolerancesRelative, nominalRel);
               // Works from the planned quantity as well, so relative tolerances converted in that
               // helper are taken from the planned rather than the nominal amount.
               IMeasuredValue[] usedTolerancesAbsolute = this.calcNormalizedUsedTolerancesAbs(forPart, plannedQuantity, nominalQty, tolerancesRelative, tolerancesAbsolute, nominalRel);
               // nominal quantity, lower/upper tolerance limits, lower/upper absolute tolerances actually used
               return new IMeasuredValue[]{nominalQty, tolerancesProvisional[0], tolerancesProvisional[1], usedTolerancesAbsolute[0], usedTolerancesAbsolute[1]};
            } else {
               throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "NominalQtyIllegal", null));
            }
         } catch (InvalidDataException e) {
            throw e;
         } catch (Exception e) {
            throw new MESRuntimeException(e);
         }
      }
   }

   /**
    * Returns a two-entry array, lower then upper, with each present absolute tolerance scaled by
    * planned over actual potency; a null array or null entry leaves null in that slot. A non-null
    * input must have at least two entries.
    */
   private IMeasuredValue[] convertAbsoluteTolerancesToNominal(IMeasuredValue plannedPotency, IMeasuredValue actualPotency, IMeasuredValue[] tolerancesAbsolute) throws MESIncompatibleUoMException {
      IMeasuredValue[] nominalRel = new IMeasuredValue[]{null, null};
      if (tolerancesAbsolute != null) {
         for(int i = 0; i < 2; ++i) {
            if (tolerancesAbsolute[i] != null) {
               nominalRel[i] = MeasuredValueUtilities.multiplyAndDivide(tolerancesAbsolute[i], plannedPotency, actualPotency);
            }
         }
      }

      return nominalRel;
   }

   /**
    * Decides for each side, lower then upper, which tolerance is used, and reports it as an
    * absolute value on the planned basis. If OrderUtils judges the absolute tolerance to be used,
    * the unscaled input value is returned. Otherwise the relative tolerance is converted against
    * the planned quantity. toleranceRel is indexed directly, so it must be a two-entry array.
    */
   private IMeasuredValue[] calcNormalizedUsedTolerancesAbs(Part forPart, IMeasuredValue plannedQuantity, IMeasuredValue nominalQuantity, IMeasuredValue[] toleranceRel, IMeasuredValue[] toleranceAbs, IMeasuredValue[] tolerancesAbsAsNominal) throws MESException {
      IMeasuredValue[] usedToleranceAbs = new IMeasuredValue[]{null, null};

      for(int i = 0; i < 2; ++i) {
         if (OrderUtils.isAbsoluteToleranceUsed(forPart, nominalQuantity, toleranceRel[i], tolerancesAbsAsNominal[i])) {
            // The original absolute value is kept, not the potency-scaled one, because the result
            // refers to the planned quantity.
            usedToleranceAbs[i] = toleranceAbs == null ? null : toleranceAbs[i];
         } else {
            usedToleranceAbs[i] = OrderUtils.convertRelativeTolerancesToAbsolute(plannedQuantity, toleranceRel[i]);
         }
      }

      return usedToleranceAbs;
   }

   /**
    * The compensator's nominal quantity is its planned quantity times the remaining amount,
    * divided by the planned sum of all compensators. For example, actives planned 10 kg and
    * weighed 12 kg, with compensators planned at 30 kg and 60 kg, give 90 + 10 − 12 = 88 kg
    * remaining. The 30 kg compensator then gets 30 × 88 / 90 ≈ 29.33 kg.
    */
   public IMeasuredValue[] calcNominalQtyAndTolerancesForCompensator(IMeasuredValue plannedQuantityCompensator, IMeasuredValue[] plannedQuantitiesActive, IMeasuredValue[] plannedQuantitiesCompensator, IMeasuredValue[] actualQuantitiesActive, Part forPart, IMeasuredValue[] tolerancesRelative, IMeasuredValue[] tolerancesAbsolute) throws InvalidDataException, CalcNominalQtyCompensatorException {
      // Argument checks come first because they guarantee the two active arrays are non-empty and
      // free of null actual entries before they are summed.
      this.validateArgsForCalcNominalQtyAndTolerancesForCompensator(plannedQuantitiesActive, plannedQuantityCompensator, actualQuantitiesActive);
      IMeasuredValue plannedSumActive = this.calcSum(plannedQuantitiesActive);
      IMeasuredValue plannedSumCompensators = this.calcSum(plannedQuantitiesCompensator);
      IMeasuredValue actualSum = this.calcSum(actualQuantitiesActive);
      // Only negative sums are rejected; zero sums pass on to the remaining-amount check.
      this.validateSumsForCalcNominalQtyAndTolerancesForCompensator(plannedSumActive, plannedSumCompensators, actualSum);
      IMeasuredValue remainingAmount = null;

      try {
         // Remaining amount is the total planned mass, compensators plus actives, minus what was
         // actually weighed of the actives.
         remainingAmount = plannedSumCompensators.add(plannedSumActive).subtract(actualSum);
         // Zero or less means the actives already used up all the planned mass, so nothing is left
         // for compensators; this has its own exception type rather than InvalidDataException.
         if (remainingAmount.signum() <= 0) {
            throw new CalcNominalQtyCompensatorException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "Compensator_CannotCompensateActiveQty", null));
         } else {
            IUnitOfMeasure resultUoM = plannedQuantityCompensator.getUnitOfMeasure();
            // Both the compensator total and the remaining amount are converted, using the part's
            // conversion, to this compensator's unit so the ratio is formed in one unit.
            IMeasuredValue compensationFactor = this.convertToUOM(forPart, plannedSumCompensators, resultUoM);
            remainingAmount = this.convertToUOM(forPart, remainingAmount, resultUoM);
            IMeasuredValue nominalQty = MeasuredValueUtilities.multiplyAndDivide(plannedQuantityCompensator, remainingAmount, compensationFactor);
            IMeasuredValue tolerances[] = OrderUtils.calcTolerances(forPart, nominalQty, tolerancesRelative, tolerancesAbsolute);
            // The last two entries repeat the tolerance values, so this result has the same
            // five-entry layout as the active-substance result.
            return new IMeasuredValue[]{nominalQty, tolerances[0], tolerances[1], tolerances[0], tolerances[1]};
         }
      } catch (InvalidDataException e) {
         throw e;
      } catch (CalcNominalQtyCompensatorException e) {
         throw e;
      } catch (Exception e) {
         throw new MESRuntimeException(e);
      }
   }

   /**
    * Checks each sum in order and stops at the first negative one; zero is allowed.
    */
   private void validateSumsForCalcNominalQtyAndTolerancesForCompensator(IMeasuredValue plannedSumActive, IMeasuredValue plannedSumCompensators, IMeasuredValue actualSum) throws InvalidDataException {
      if (plannedSumActive.signum() == -1) {
         this.throwInvalidDataException("Compensator_NegativePlannedQtyActiveSum");
      }

      if (plannedSumCompensators.signum() == -1) {
         this.throwInvalidDataException("Compensator_NegativePlannedQtyCompensatorSum");
      }

      if (actualSum.signum() == -1) {
         this.throwInvalidDataException("Compensator_NegativeActualQtySum");
      }

   }

   /**
    * Always throws; it never returns normally, so callers treat any call as ending the method.
    */
   private void throwInvalidDataException(String msgConstant) throws InvalidDataException {
      throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", msgConstant, null));
   }

   /**
    * Checks run in a fixed order, and the first failure ends the call. A null compensator quantity
    * is rejected before its sign is read. A planned compensator quantity of zero is accepted.
    */
   protected void validateArgsForCalcNominalQtyAndTolerancesForCompensator(IMeasuredValue[] plannedQuantitiesActive, IMeasuredValue plannedQuantityCompensator, IMeasuredValue[] actualQuantitiesActive) throws InvalidDataException {
      if (plannedQuantityCompensator == null) {
         this.throwInvalidDataException("PlannedQtyIllegal");
      }

      if (plannedQuantityCompensator.signum() == -1) {
         this.throwInvalidDataException("Compensator_NegativeQtyCompensatorSum");
      }

      if (plannedQuantitiesActive.length == 0) {
         this.throwInvalidDataException("Compensator_NoPlannedQtyForActiveSubstance");
      }

      if (actualQuantitiesActive.length == 0) {
         this.throwInvalidDataException("Compensator_NoActualQtyForActiveSubstances");
      }

      // Every actual entry must be present, because calcSum adds them one after another.
      IMeasuredValue[] quantities = actualQuantitiesActive;
      int count = actualQuantitiesActive.length;

      for(int index = 0; index < count; ++index) {
         IMeasuredValue qty = quantities[index];
         if (qty == null) {
            this.throwInvalidDataException("Compensator_NoActualQtyForActiveSubstances");
         }
      }

   }

   /**
    * Nominal filler quantity is the planned filler minus the summed actual quantities of the
    * affected materials. For example, 100 kg planned with 12 kg and 30 kg weighed gives 58 kg. The
    * result uses the five-entry layout with repeated tolerances.
    */
   public IMeasuredValue[] calcNominalQtyAndTolerancesForFiller(IMeasuredValue plannedQuantityFiller, IMeasuredValue[] actualQtyAffected, Part forPart, IMeasuredValue[] tolerancesRelative, IMeasuredValue[] tolerancesAbsolute) throws InvalidDataException, CalcNominalQtyFillerException {
      if (plannedQuantityFiller != null && plannedQuantityFiller.signum() != -1) {
         IUnitOfMeasure resultUoM = plannedQuantityFiller.getUnitOfMeasure();
         IMeasuredValue actualQuantity;
         // With no affected quantities the sum is zero in the filler's unit, so the nominal
         // quantity equals the planned one.
         if (actualQtyAffected.length == 0) {
            actualQuantity = MeasuredValueUtilities.createZero(resultUoM);
         } else {
            actualQuantity = this.calcSum(actualQtyAffected);
         }

         // A negative total of actual quantities is invalid input, checked before any conversion.
         if (actualQuantity.signum() == -1) {
            throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "Filler_NegativeActualQtyActiveSum", null));
         } else {
            try {
               // The actual sum is converted through the part into the filler's unit before
               // subtracting, so mixed units among the affected quantities still give one
               // comparable amount.
               IMeasuredValue nominalQuantity = plannedQuantityFiller.subtract(this.convertToUOM(forPart, actualQuantity, resultUoM));
               // Zero or less means the materials already weighed use up the whole planned filler
               // amount.
               if (nominalQuantity.signum() <= 0) {
                  throw new CalcNominalQtyFillerException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "Filler_ActualQtyTooBig", null));
               } else {
                  // Converting again keeps the result in the filler's unit whatever unit the
                  // subtraction produced.
                  nominalQuantity = this.convertToUOM(forPart, nominalQuantity, resultUoM);
                  IMeasuredValue tolerances[] = OrderUtils.calcTolerances(forPart, nominalQuantity, tolerancesRelative, tolerancesAbsolute);
                  return new IMeasuredValue[]{nominalQuantity, tolerances[0], tolerances[1], tolerances[0], tolerances[1]};
               }
            } catch (CalcNominalQtyFillerException e) {
               throw new CalcNominalQtyFillerException(e.getMessage());
            } catch (Exception e) {
               throw new MESRuntimeException(e);
            }
         }
      } else {
         // Rejects both a null and a negative planned filler quantity.
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "PlannedQtyIllegal", null));
      }
   }

   /**
    * Auxiliary materials are weighed at their planned quantity, so the shared direct path is used.
    */
   public IMeasuredValue[] calcNominalQtyAndTolerancesForAuxiliary(IMeasuredValue plannedQuantityFiller, Part forPart, IMeasuredValue[] tolerancesRelative, IMeasuredValue[] tolerancesAbsolute) throws InvalidDataException {
      return this.calcNominalQtyAndTolerancesDirect(plannedQuantityFiller, forPart, tolerancesRelative, tolerancesAbsolute);
   }

   /**
    * The planned quantity is returned unchanged as the nominal quantity, with tolerances computed
    * around it. Zero is accepted; null or negative is rejected as PlannedQtyIllegal.
    */
   private IMeasuredValue[] calcNominalQtyAndTolerancesDirect(IMeasuredValue plannedQuantityFiller, Part forPart, IMeasuredValue[] tolerancesRelative, IMeasuredValue[] tolerancesAbsolute) throws InvalidDataException {
      if (plannedQuantityFiller != null && plannedQuantityFiller.signum() != -1) {
         IMeasuredValue tolerances[];
         try {
            tolerances = OrderUtils.calcTolerances(forPart, plannedQuantityFiller, tolerancesRelative, tolerancesAbsolute);
         } catch (MESException e) {
            throw new MESRuntimeException(e);
         }

         return new IMeasuredValue[]{plannedQuantityFiller, tolerances[0], tolerances[1], tolerances[0], tolerances[1]};
      } else {
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "PlannedQtyIllegal", null));
      }
   }

   /**
    * Material tracking uses the same direct path: the nominal quantity equals the planned
    * quantity.
    */
   public IMeasuredValue[] calcNominalQtyAndTolerancesForMaterialTracking(IMeasuredValue plannedQuantity, Part forPart, IMeasuredValue[] tolerancesRelative, IMeasuredValue[] tolerancesAbsolute) throws InvalidDataException {
      return this.calcNominalQtyAndTolerancesDirect(plannedQuantity, forPart, tolerancesRelative, tolerancesAbsolute);
   }

   /**
    * Returns three entries, the target weight followed by the two calcTolerances results. A zero
    * target weight is accepted; null or negative is rejected as TargetWeightIllegal.
    */
   public IMeasuredValue[] calcTargetWeightTolerances(IMeasuredValue targetWeight, Part forPart, IMeasuredValue[] targetWeightTolerancesRelative, IMeasuredValue[] targetWeightTolerancesAbsolute) throws InvalidDataException {
      if (targetWeight != null && targetWeight.signum() != -1) {
         IMeasuredValue tolerances[];
         try {
            tolerances = OrderUtils.calcTolerances(forPart, targetWeight, targetWeightTolerancesRelative, targetWeightTolerancesAbsolute);
         } catch (MESException e) {
            throw new MESRuntimeException(e);
         }

         return new IMeasuredValue[]{targetWeight, tolerances[0], tolerances[1]};
      } else {
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "TargetWeightIllegal", null));
      }
   }

   /**
    * Stricter wrapper that needs a positive nominal quantity. It turns the null returned for a
    * negative remainder into CalcRemainingPlannedQtyException, while a remainder of exactly zero
    * is returned as a value.
    */
   public IMeasuredValue calcRemainingPlannedQty(IMeasuredValue plannedQty, IMeasuredValue nominalQty, boolean useTechnicalPotency, IMeasuredValue potencyGoods, IMeasuredValue potencyMaterial, IMeasuredValue actualQty) throws InvalidDataException, CalcRemainingPlannedQtyException {
      if (nominalQty != null && nominalQty.signum() > 0) {
         try {
            IMeasuredValue resultQuantity = this.calcRemainingPlannedQtyAllowNoRemainingQty(plannedQty, nominalQty, useTechnicalPotency, potencyGoods, potencyMaterial, actualQty);
            if (resultQuantity == null) {
               throw new CalcRemainingPlannedQtyException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "RemainingPlannedQuantityIsNegative", null));
            } else {
               return resultQuantity;
            }
         } catch (InvalidDataException e) {
            throw e;
         } catch (CalcRemainingPlannedQtyException e) {
            throw e;
         } catch (Exception e) {
            throw new MESRuntimeException(e);
         }
      } else {
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "NominalQtyIllegal", null));
      }
   }

   /**
    * Returns the quantity still to weigh. A zero nominal quantity gives null, and a negative
    * remainder also gives null instead of an exception. Without technical potency it is nominal
    * minus actual, so 12.5 kg nominal with 5 kg weighed leaves 7.5 kg.
    */
   public IMeasuredValue calcRemainingPlannedQtyAllowNoRemainingQty(IMeasuredValue plannedQty, IMeasuredValue nominalQty, boolean useTechnicalPotency, IMeasuredValue potencyGoods, IMeasuredValue potencyMaterial, IMeasuredValue actualQty) throws InvalidDataException {
      if (nominalQty != null && nominalQty.signum() >= 0) {
         if (nominalQty.signum() == 0) {
            return null;
         } else if (actualQty != null && actualQty.signum() > 0) {
            try {
               IMeasuredValue remainingQtyEffective;
               // With technical potency, the actual quantity is mapped back to the planned basis
               // and subtracted from the planned quantity. For example, 10 kg planned, goods
               // potency 100 %, material potency 80 % and 5 kg weighed gives 5 × 80 / 100 = 4 kg,
               // leaving 6 kg.
               if (useTechnicalPotency) {
                  // The planned quantity is needed only in this branch, so it is validated only
                  // here.
                  if (plannedQty == null || plannedQty.signum() <= 0) {
                     throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "PlannedQtyIllegal", null));
                  }

                  IMeasuredValue nominalQtyFromActualTechnical = this.recalculateNominalToPlanned(potencyGoods, potencyMaterial, actualQty);
                  // The remainder is expressed in the planned quantity's unit; the other branch
                  // uses the nominal quantity's unit.
                  remainingQtyEffective = plannedQty.subtract(nominalQtyFromActualTechnical).convert(plannedQty.getUnitOfMeasure());
               } else {
                  remainingQtyEffective = nominalQty.subtract(actualQty).convert(nominalQty.getUnitOfMeasure());
               }

               // A remainder of exactly zero is still returned as a value; only an overshoot gives
               // null.
               if (remainingQtyEffective.signum() >= 0) {
                  return remainingQtyEffective;
               } else {
                  return null;
               }
            } catch (InvalidDataException e) {
               throw e;
            } catch (Exception e) {
               throw new MESRuntimeException(e);
            }
         } else {
            throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "ActualQtyIllegal", null));
         }
      } else {
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "NominalQtyIllegal", null));
      }
   }

   /**
    * Inverse of the active-substance scaling: the nominal quantity times actual potency divided by
    * planned potency gives the planned-basis amount. The potencies are validated first with the
    * same rules as the forward calculation.
    */
   protected IMeasuredValue recalculateNominalToPlanned(IMeasuredValue plannedPotency, IMeasuredValue actualPotency, IMeasuredValue nominalQty) throws InvalidDataException {
      this.validatePlannedAndActualPotency(plannedPotency, actualPotency);

      try {
         return MeasuredValueUtilities.multiplyAndDivide(nominalQty, actualPotency, plannedPotency);
      } catch (MESIncompatibleUoMException e) {
         throw new MESRuntimeException(e);
      }
   }

   /**
    * The planned potency is checked first, then the actual potency, then unit equality. Both must
    * be non-null and strictly positive, and their units must be equal by Objects.equals, which
    * also treats two null units as equal.
    */
   protected void validatePlannedAndActualPotency(IMeasuredValue plannedPotency, IMeasuredValue actualPotency) throws InvalidDataException {
      if (plannedPotency != null && plannedPotency.signum() > 0) {
         if (actualPotency != null && actualPotency.signum() > 0) {
            if (!Objects.equals(actualPotency.getUnitOfMeasure(), plannedPotency.getUnitOfMeasure())) {
               throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "DifferentUOMPotencies", null));
            }
         } else {
            throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "ActualPotencyIllegal", null));
         }
      } else {
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "PlannedPotencyIllegal", null));
      }
   }

   /**
    * Both nominal tolerances must be non-null and zero or greater. The lower one is checked first,
    * so when both are bad only the lower-tolerance message is reported.
    */
   protected void validateArgsForCalcRemainingTolerances(IMeasuredValue nominalLowerTolerance, IMeasuredValue nominalUpperTolerance) throws InvalidDataException {
      if (nominalLowerTolerance != null && nominalLowerTolerance.signum() >= 0) {
         if (nominalUpperTolerance == null || nominalUpperTolerance.signum() < 0) {
            throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "NominalUpperToleranceIllegal", null));
         }
      } else {
         throw new InvalidDataException(I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "NominalLowerToleranceIllegal", null));
      }
   }

   /**
    * Tolerances are scaled back with the same potency ratio as quantities, including the same
    * potency validation.
    */
   protected IMeasuredValue calcNominalToleranceWithPotency(IMeasuredValue tolerance, IMeasuredValue plannedPotency, IMeasuredValue actualPotency) throws InvalidDataException {
      return this.recalculateNominalToPlanned(plannedPotency, actualPotency, tolerance);
   }

   /**
    * Adds from the first element onward, so the result carries whatever unit IMeasuredValue.add
    * produces from the first element. An empty array yields null, and a single element is returned
    * as it is. A failing addition, such as one with a null entry or incompatible units, is wrapped
    * in MESRuntimeException.
    */
   private IMeasuredValue calcSum(IMeasuredValue[] input) {
      IMeasuredValue sum = null;
      if (input.length > 0) {
         sum = input[0];
      }

      for(int i = 1; i < input.length; ++i) {
         try {
            sum = sum.add(input[i]);
         } catch (Exception e) {
            throw new MESRuntimeException(e);
         }
      }

      return sum;
   }

   /**
    * Converts into the unit of the static one-kilogram value, using the part for any part-specific
    * conversion.
    */
   public IMeasuredValue convertToWeighingUOM(Part forPart, IMeasuredValue sourceValue) throws MESIncompatibleUoMException {
      return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(forPart, sourceValue, oneKG.getUnitOfMeasure());
   }

   /**
    * Reports whether the part-aware conversion into the kilogram unit is possible, without
    * converting anything.
    */
   public boolean canConvertToWeighingUOM(Part forPart, IUnitOfMeasure sourceUoM) {
      return PartRelatedMeasuredValueUtilities.canConvertToUoM(forPart, sourceUoM, oneKG.getUnitOfMeasure());
   }

   /**
    * A unit counts as a weighing unit only when its type is exactly "Weight"; null gives false.
    */
   public boolean isWeighingUOM(IUnitOfMeasure uom) {
      return uom != null && "Weight".equals(uom.getType());
   }

   /**
    * Final, so the compensator and filler calculations above always use this part-aware conversion
    * even in subclasses.
    */
   @Deprecated
   public final IMeasuredValue convertToUOM(Part forPart, IMeasuredValue sourceValue, IUnitOfMeasure targetUoM) throws MESIncompatibleUoMException {
      return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(forPart, sourceValue, targetUoM);
   }

   @Deprecated
   public final boolean canConvertToUOM(Part forPart, IUnitOfMeasure sourceUoM, IUnitOfMeasure targetUoM) {
      return PartRelatedMeasuredValueUtilities.canConvertToUoM(forPart, sourceUoM, targetUoM);
   }

   static {
      // Runs once at class load, so oneKG is set before any instance method reads its unit.
      oneKG = MeasuredValueUtilities.createMV("1 kg");
   }
}
