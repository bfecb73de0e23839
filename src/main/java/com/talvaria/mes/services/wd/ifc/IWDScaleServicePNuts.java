package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.scales.Scales;

import java.util.List;

/**
 * Response-returning counterpart of IWDScaleService. No method here declares a checked exception,
 * so the caller cannot rely on catch blocks.
 */
public interface IWDScaleServicePNuts extends IMESServicePNuts {

	/**
	 * Counterpart of the deprecated three-argument overload in IWDScaleService.
	 */
	Response checkScaleAllowedForTolerances(IMESScaleEquipment scaleEquipment, Tolerances tolerances, final IMeasuredValueConverter converter);

	Response checkScaleAllowedForTolerances(final IMESScaleEquipment scaleEquipment, final Tolerances tolerances, final IMeasuredValueConverter converter, final boolean strictCheck, final MeasuredValue quantity, final PlannedQuantityMode plannedQuantityMode);

	Response checkScaleForCompatibleUOM(final IMESScaleEquipment scaleEquipment, final IUnitOfMeasure uom, final IMeasuredValueConverter converter);

	/**
	 * Counterpart of the deprecated precision-value overload in IWDScaleService.
	 */
	Response checkScalePrecision(MeasuredValue quantity, MeasuredValue precision);

	Response checkScalePrecision(final MeasuredValue quantity, final Tolerances tolerances, final IMESScaleEquipment scaleEquipment, final boolean strictCheck,
			final PlannedQuantityMode plannedQuantityMode);

	/**
	 * Counterpart of the deprecated overload without strictCheck and plannedQuantityMode.
	 */
	Response checkScaleRestriction(IMESScaleEquipment scaleEquipment, IMeasuredValue quantity, Tolerances tolerances);

	Response checkScaleRestriction(final IMESScaleEquipment scaleEquipment, final IMeasuredValue quantity, final Tolerances tolerances, final boolean strictCheck, final PlannedQuantityMode plannedQuantityMode);

	Response adjust(IMESScaleEquipment scaleEquipment, Scales scales);

	Response calibrate(IMESScaleEquipment scaleEquipment, Scales scales);

	Response tare(IMESScaleEquipment scaleEquipment, Scales scales);

	Response tare(IMESScaleEquipment scaleEquipment, Scales scales, MeasuredValue tareValue);

	Response tareClear(IMESScaleEquipment scaleEquipment, Scales scales);

	Response weigh(IMESScaleEquipment scaleEquipment, Scales scales);

	/**
	 * The Response wraps the Scales instance that every other command here takes.
	 */
	Response create(IMESScaleEquipment scaleEquipment, int mode);

	/**
	 * The Response wraps an index into scaleEquipments, as in IWDScaleService, not the scale
	 * itself.
	 */
	Response automaticScaleSelection(final IMESScaleEquipment[] scaleEquipments, IMeasuredValue quantity, Tolerances tolerances,
			final IMeasuredValueConverter converter);

	Response automaticScaleSelection(final IMESScaleEquipment[] scaleEquipments, IMeasuredValue quantity, Tolerances tolerances,
			final IMeasuredValueConverter converter, final boolean strictCheck, final PlannedQuantityMode plannedQuantityMode);

	/**
	 * The Response wraps the int condition code defined in IWDScaleService.
	 */
	Response checkWeighingCondition(MeasuredValue value, MeasuredValue lowerLimit, MeasuredValue upperLimit);

	/**
	 * retrieves the scale index with the coarsest resolution in the assigned
	 * IMESScaleEquipment array
	 *
	 * @param scaleEquipments
	 *            IMESScaleEquipment[]
	 * @param uom
	 *            IUnitOfMeasure recipeUoM
	 * @param converter
	 * @return Response with the index for scale array scaleEquipments
	 */
	Response getScaleWithCoarsestResolution(final IMESScaleEquipment[] scaleEquipments, final IUnitOfMeasure uom,
			final IMeasuredValueConverter converter);

	Response getScalesCurrentWeighingMode(IMESScaleEquipment scaleEquipment, Scales scales);

	/**
	 * get scale identification
	 *
	 * @param scaleEquipment
	 *            IMESScaleEquipment
	 * @param scales
	 *            Scales
	 * @return Response of type String
	 */
	Response id(final IMESScaleEquipment scaleEquipment, final Scales scales);

	/**
	 * get scale weighing field ranges according to tolerances
	 *
	 * @param scaleEquipment
	 * @param tolerances
	 * @return Response with the allowed ranges
	 */
	Response getAllowedRanges(IMESScaleEquipment scaleEquipment, Tolerances tolerances);

	/**
	 * get scale weighing field ranges according to tolerances
	 *
	 * @param scaleEquipment
	 * @param tolerances
	 * @param strictCheck
	 * @param quantity
	 * @param plannedQuantityMode
	 * @return Response with the allowed ranges
	 */
	Response getAllowedRanges(final IMESScaleEquipment scaleEquipment, final Tolerances tolerances, final boolean strictCheck, final MeasuredValue quantity, final PlannedQuantityMode plannedQuantityMode);

	/**
	 * return all scales in given list the tolerances would apply to
	 *
	 * @param scaleEquipments
	 * @param tolerances
	 * @param converter
	 * @return Response with the allowed scales
	 */
	Response getAllowedScalesForTolerancesFromList(final List scaleEquipments, final Tolerances tolerances, final IMeasuredValueConverter converter);

	/**
	 * scaleEquipments is a raw List here, whereas the IWDScaleService methods take a typed List.
	 */
	Response getAllowedScalesForTolerancesFromList(final List scaleEquipments, final Tolerances tolerances, final IMeasuredValueConverter converter,
			final boolean strictCheck, final MeasuredValue quantity, final PlannedQuantityMode plannedQuantityMode);

	/**
	 * Raw List counterpart of the typed method in IWDScaleService.
	 */
	Response getScalesWithCompatibleUOMFromList(List scaleEquipments, IUnitOfMeasure uom, IMeasuredValueConverter converter);

	/**
	 * close the scale connection
	 *
	 * @param scaleEquipment
	 * @param scales
	 */
	Response close(IMESScaleEquipment scaleEquipment, Scales scales);

	/**
	 * destroy the Scale object
	 *
	 * @param scales
	 */
	Response destroy(final Scales scales);

	/**
	 * enable/disable the scales keypad
	 *
	 * @param scaleEquipment
	 * @param scales
	 * @param lockState
	 */
	Response keys(final IMESScaleEquipment scaleEquipment, final Scales scales, final boolean lockState);

	/**
	 * set the nominal weight
	 *
	 * @param scaleEquipment
	 * @param scales
	 * @param nominal
	 * @param lowerLimit
	 * @param upperLimit
	 */
	Response nominalWithLimits(final IMESScaleEquipment scaleEquipment, final Scales scales,
			final IMeasuredValue nominal, final IMeasuredValue lowerLimit, final IMeasuredValue upperLimit);

	Response open(IMESScaleEquipment scaleEquipment, Scales scales);

	/**
	 * The fully qualified name refers to the same Response type imported above.
	 */
	com.datasweep.compatibility.client.Response startPermanentWeighing(Scales scales);

	Response stopPermanentWeighing(Scales scales);

	/**
	 * zero the scale regardless of load
	 *
	 * @param scaleEquipment
	 * @param scales
	 */
	Response zero(final IMESScaleEquipment scaleEquipment, final Scales scales);
}
