package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.parameter.product.gwweighingmethod.GetWeightWeighingMethodChoicelistEnum0510;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Checks the configuration held by a {@link IGetWeightModel0610} for consistency issues.
 *
 */
public class GetWeightConsistencyChecker0610 {

	/**
	 * {@link FieldHolder} is used for lazy loading of required services.
	 *
	 */
	private static class FieldHolder {

		/** The {@link IMESScaleEquipmentService}. */
		private static final IMESScaleEquipmentService SCALE_EQUIPMENT_SERVICE =
				ServiceFactory.getService(IMESScaleEquipmentService.class);
		/** The {@link IWDCalculationService}. */
		private static final IWDCalculationService CALCULATION_SERVICE =
				ServiceFactory.getService(IWDCalculationService.class);
	}

	/** The model to check. */
	private final IGetWeightModel0610 model;

	/** The identifier of the message pack used for the localized messages. */
	private static final String MSG_PACK = "GetWeightConsistency0610";

	/** The prefix of the message key for planned quantity messages. */
	private final static String PLANNED_QUANTITY_MSG_PREFIX = "plannedQuantity";

	/** The prefix of the message key for upper tolerance messages. */
	private final static String UPPER_TOLERANCE_MSG_PREFIX = "upperTolerance";

	/** The prefix of the message key for lower tolerance messages. */
	private final static String LOWER_TOLERANCE_MSG_PREFIX = "lowerTolerance";

	/** The suffix of message keys starting with the message prefix in case of a missing unit of measure. */
	private final static String NO_UOM_MSG_SUFFIX = "NoUOM_Error";

	/** The suffix of message keys starting with the message prefix in case of a unit of measure that is no weighing uom. */
	private final static String NO_WEIGHING_UOM_MSG_SUFFIX = "NoWeighingUOM_Error";

	/** The list of consistency issues found until now. */
	private final List<String> issueList = new ArrayList<>();

	/**
	 * Runs all consistency checks on the given model.
	 *
	 * @param theModel
	 *            the {@link IGetWeightModel0610}
	 */
	GetWeightConsistencyChecker0610(final IGetWeightModel0610 theModel) {
		// All checks run in this constructor, so the result is fixed once the object exists. The
		// order matters because later checks are skipped when earlier ones have already found
		// issues.
		model = theModel;
		// check if we need the scale equipment
		boolean equipmentRequired = isScaleEquipmentRequired();
		// Scales are needed except for net weighing with quantity entry.
		if (equipmentRequired) {
			checkIssuesWithEquipment();
			// The list is empty before the equipment check, so this tests only the equipment
			// result. The default tare is checked against the selected scales only when those
			// scales passed.
			if (isConsistent()) {
				checkIssuesWithDefaultTare();
			}
		}
		// check for invalid operation mode or weighing method
		checkIssuesWithModeAndMethod();
		// make sure we have gross weighing active if the scale test mode is active
		checkIssuesWithScaleTestMode();
		// check for invalid planned quantities
		checkIssuesWithPlannedQuantity();
		// Any earlier issue skips the limit calculation, including one from the equipment, mode,
		// scale test or units of measure. The limits depend on valid units and scales.
		if (isConsistent()) {
			checkIssuesWithPlannedQuantityAndScales();
		}
	}

	/**
	 * Tells if the consistency check was completed with no issues.
	 *
	 * @return {@code true} if the consistency check was completed with no issues, {@code false} otherwise.
	 */
	final boolean isConsistent() {
		// Checks only ever add issues, so this stays true only while no check has reported
		// anything.
		return issueList.isEmpty();
	}

	/**
	 * @return an unmodifiable {@link List} containing the consistency issues that were found; will never be {@code null}
	 *         .
	 */
	List<String> getIssueList() {
		// Callers get a read-only view of the live list.
		return Collections.unmodifiableList(issueList);
	}

	/** Standard check for the {@link IMESS88Equipment} configured in the parameter. */
	private void checkIssuesWithEquipment() {
		IMESS88Equipment s88Equipment = model.getS88EquipmentFromParameter();
		if (s88Equipment == null) {
			issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "noEquipmentEntity_Error"));
		} else {
			if (!isScalesEquipment(s88Equipment)) {
				issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "noScalesEquipment_Error",
						s88Equipment.getIdentifier()));
			} else {
				// When the scales resource has no owner yet, no mismatch is reported.
				IMESScaleEquipment ownerOfScales = ScalesResource.getInstance().getScaleEqm();
				// if scales resource is working with other scales than the configured ones,
				// we need to report it so the user knows about it!
				IMESScaleEquipment scalesContainer = FieldHolder.SCALE_EQUIPMENT_SERVICE
						.createMESEquipment(s88Equipment, IMESScaleEquipment.class);
				if (ownerOfScales != null && !Objects.equals(scalesContainer, ownerOfScales)) {
					// there are scales resources but the one configured is not the same equipment it was initialized
					// with.
					issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK,
							"scalesResourceOwnedByOtherScales_Error", ownerOfScales.getName(), scalesContainer.getName()));
				}

				// now check if the scales are usable
				if (scalesContainer != null) {
					// A validation failure becomes an issue with the exception's localized text
					// and does not propagate. Manual and other scales are validated differently.
					try {
						if (scalesContainer.isManualScale()) {
							FieldHolder.SCALE_EQUIPMENT_SERVICE.validateManualScale(scalesContainer);
						} else {
							FieldHolder.SCALE_EQUIPMENT_SERVICE.validateScale(scalesContainer);
						}
					} catch (ScaleValidationException ex) {
						issueList.add(ex.getLocalizedMessage());
					}
				}
			}
		}
	}

	/**
	 * @param s88Equipment
	 *            the equipment to check
	 * @return {@code true} if the equipment is a scales equipment
	 */
	private boolean isScalesEquipment(final IMESS88Equipment s88Equipment) {
		return FieldHolder.SCALE_EQUIPMENT_SERVICE.isScalesEquipment(s88Equipment);
	}

	/**
	 * Checks consistency issues with the default tare.
	 */
	private void checkIssuesWithDefaultTare() {
		IMeasuredValue defaultTare = model.getDefaultTare();
		// Without a default tare or selected scales there is nothing to compare, and no issue is
		// added.
		if (defaultTare != null) {
			IMESScaleEquipment scales = model.getSelectedScalesEquipment();
			if (scales != null) {
				IUnitOfMeasure scalesUom = ManualScalesValueHelper0610.getUomOfScales(scales);
				IUnitOfMeasure tareUom = defaultTare.getUnitOfMeasure();
				// An issue is added when the tare's unit cannot be converted into the unit of the
				// scales.
				if (!SimpleMeasuredValueConverter.getInstance().canConvert(tareUom, scalesUom)) {
					issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "cannotConvertDefaultTareToScalesUoM",
							scales.getName(), scalesUom.getSymbol(), MeasuredValueUtilities.toDisplayString(defaultTare)));
				}
			}
		}
	}

	/**
	 * @return {@code false} for net weighing with quantity entry, {@code true} otherwise.
	 */
	private boolean isScaleEquipmentRequired() {
		// A missing mode or method leaves the scales required. The mode and method check reports
		// the missing value separately.
		boolean equipmentRequired = true;
		GetWeightOperationModeChoicelistEnum0500 operationModeEnum = model.getOperationModeEnum();
		if (operationModeEnum != null && GetWeightOperationModeChoicelistEnum0500.GET_NET_WEIGHT == operationModeEnum) {
			GetWeightWeighingMethodChoicelistEnum0510 weighingMethodEnum = model.getGetWeightWeighingMethodEnum();
			if (weighingMethodEnum != null
					&& GetWeightWeighingMethodChoicelistEnum0510.QuantityEntry == weighingMethodEnum) {
				// in case of quantity entry, we do not need a scales device
				equipmentRequired = false;
			}
		}
		return equipmentRequired;
	}

	/** Checks that an operation mode and, for net weighing, a weighing method are set. */
	private void checkIssuesWithModeAndMethod() {
		GetWeightOperationModeChoicelistEnum0500 operationModeEnum = model.getOperationModeEnum();
		// A weighing method is required only for net weighing. For other modes the method is not
		// checked.
		if (operationModeEnum == null) {
			issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "invalidOperationMode_Error"));
		} else {
			if (GetWeightOperationModeChoicelistEnum0500.GET_NET_WEIGHT == operationModeEnum) {
				// check for the weighing method
				if (model.getGetWeightWeighingMethodEnum() == null) {
					issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "invalidWeighingMethod_Error"));
				}
			}
		}
	}

	/** Checks that the scale test mode is only used with gross weighing. */
	private void checkIssuesWithScaleTestMode() {
		// is scale test active?
		if (model.isScaleTestMode()) {
			// yes -> require operation mode gross weight
			GetWeightOperationModeChoicelistEnum0500 operationModeEnum = model.getOperationModeEnum();
			// With scale test active and no mode set, this issue is added as well as
			// invalidOperationMode_Error.
			if (operationModeEnum == null || GetWeightOperationModeChoicelistEnum0500.GET_GROSS_WEIGHT != operationModeEnum) {
				issueList.add(
						I18nMessageUtility.getLocalizedMessage(MSG_PACK, "invalidOperationModeForScaleTest_Error"));
			}
		}
	}

	/** Checks the units of measure of the planned quantity and its tolerances. */
	private void checkIssuesWithPlannedQuantity() {
		IMeasuredValue nominal = model.getNominalQuantity();
		// 1) no planned quantity is ok!
		if (nominal != null) {
			IUnitOfMeasure nominalUoM = nominal.getUnitOfMeasure();
			if (nominalUoM == null) {
				issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, PLANNED_QUANTITY_MSG_PREFIX + "NoUOM_Error",
						WDHelper0610.toDisplayString(nominal)));
			} else {
				// 2) check if the planned Quantity has a usable UoM
				if (!FieldHolder.CALCULATION_SERVICE.isWeighingUOM(nominalUoM)) {
					// A non-weighing unit does not stop the tolerance checks, so several issues
					// can be reported together.
					issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK,
							PLANNED_QUANTITY_MSG_PREFIX + NO_WEIGHING_UOM_MSG_SUFFIX,
							WDHelper0610.toDisplayString(nominal)));
				}
				// 3) check the tolerances
				checkIssuesWithTolerance(model.getNominalLowerTolerance(), LOWER_TOLERANCE_MSG_PREFIX);
				checkIssuesWithTolerance(model.getNominalUpperTolerance(), UPPER_TOLERANCE_MSG_PREFIX);
			}
		}
	}

	/**
	 * @param tolerance
	 *            the tolerance to check; percentages are not checked
	 * @param nameOfTolerance
	 *            the message key prefix of the tolerance
	 */
	private void checkIssuesWithTolerance(final IMeasuredValue tolerance, final String nameOfTolerance) {
		// Percentage tolerances are skipped. Only absolute ones need a weighing unit. The message
		// key is prefix plus suffix, for example "lowerTolerance" + "NoWeighingUOM_Error" gives
		// "lowerToleranceNoWeighingUOM_Error".
		if (tolerance != null && !MeasuredValueUtilities.isPercentage(tolerance)) {
			IUnitOfMeasure toleranceUoM = tolerance.getUnitOfMeasure();
			if (toleranceUoM == null) {
				issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, 
						nameOfTolerance + NO_UOM_MSG_SUFFIX, WDHelper0610.toDisplayString(tolerance)));
			} else {
				if (!FieldHolder.CALCULATION_SERVICE.isWeighingUOM(toleranceUoM)) {
					issueList.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, 
							nameOfTolerance + NO_WEIGHING_UOM_MSG_SUFFIX, WDHelper0610.toDisplayString(tolerance)));
				}
			}
		}
	}

	/** Check issues with defined planned quantity and its tolerances as well as with the selected scales. */
	private void checkIssuesWithPlannedQuantityAndScales() {
		if (model.hasPlannedQuantity()) {
			IMeasuredValue nominal = model.getNominalQuantity();
			// Tolerances may be null here.
			Tolerances tolerances = model.determineAbsoluteTolerances();
			IMESScaleEquipment scalesContainer = model.getSelectedScalesEquipment();
			try {
				checkDetermineNominalAndLimits(nominal, tolerances, scalesContainer);
			} catch (InvalidDataException ex) {
				// A failed limit calculation is recorded as an issue with the exception's
				// localized text.
				issueList.add(ex.getLocalizedMessage());
			}
		}
	}

	/**
	 * Determines the effective Lower/Upper Limit using the Scales.
	 *
	 * @param nominal
	 *            The nominal quantity.
	 * @param tolerances
	 *            The tolerances. May be {@code null}.
	 * @param scalesContainer
	 *            The scales.
	 * @throws InvalidDataException
	 *             If a serious problem occurred.
	 */
	private void checkDetermineNominalAndLimits(final IMeasuredValue nominal, final Tolerances tolerances,
			final IMESScaleEquipment scalesContainer)
			throws InvalidDataException {
		// The equipment service is looked up on each call, not through FieldHolder.
		IWDEquipmentService equipmentService = ServiceFactory.getService(IWDEquipmentService.class);
		// Only the InvalidDataException matters, and the calculated limits are discarded. Scale
		// test mode computes limits without the resolution offset and passes no
		// PlannedQuantityMode.
		if (model.isScaleTestMode()) {
			// determine limits without "resolution offset"
			equipmentService.determineNominalAndLimitsWithoutResolutionOffset(nominal, tolerances,
					scalesContainer);
		} else {
			// get the planned quantity mode
			PlannedQuantityMode nominalAndTolerancesUOMMode = (nominal != null) ? PlannedQuantityMode.AS_DEFINED
					: PlannedQuantityMode.NONE;
			// AS_DEFINED is used when a nominal quantity exists, NONE otherwise.
			equipmentService.determineNominalAndLimits(nominal, tolerances, scalesContainer,
					nominalAndTolerancesUOMMode);
		}
	}
}
