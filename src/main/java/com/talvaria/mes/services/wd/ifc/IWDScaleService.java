/*
 * Declares scale handling for weighing. It covers choosing suitable scales from candidate
 * equipment by capacity, tolerances, unit compatibility and resolution, sending device commands
 * through a Scales handle, and classifying a reading against limits. create turns a scale
 * equipment and a mode into the Scales handle that most device methods take alongside the
 * equipment. Each deprecated selection or check overload has a counterpart that adds strictCheck
 * and a PlannedQuantityMode. Device commands report problems through the checked
 * ScaleCommandException.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.util.List;

public interface IWDScaleService extends IMESService {

	/**
	 * Start and stop take only the Scales handle, with no equipment argument.
	 */
	void startPermanentWeighing(Scales scales);

	void stopPermanentWeighing(Scales scales);

	/**
	 * selects scale from an array of scales for a certain quantity
	 * 
	 * @param scaleEquipments
	 * @param quantity
	 *            MeasuredValue in recipe UoM to be checked for Scale capacity
	 * @param tolerances
	 *            restricted MeasuredValue tolerance
	 * @param converter
	 * @return i, the index for scale array scaleEquipments
	 * @throws ScaleSelectException
	 * @throws ScaleCommandException
	 */
	@Deprecated
	int automaticScaleSelection(IMESScaleEquipment[] scaleEquipments, IMeasuredValue quantity, Tolerances tolerances, IMeasuredValueConverter converter)
			throws ScaleSelectException, ScaleCommandException;
	
	/**
	 * Like the deprecated overload it returns an index into scaleEquipments, but it adds
	 * strictCheck and the PlannedQuantityMode to the selection inputs.
	 */
	int automaticScaleSelection(IMESScaleEquipment[] scaleEquipments, IMeasuredValue quantity, Tolerances tolerances, IMeasuredValueConverter converter, boolean strictCheck, PlannedQuantityMode plannedQuantityMode)
			throws ScaleSelectException, ScaleCommandException;

	/**
	 * Also returns an index into the given array rather than the equipment itself.
	 */
	int getScaleWithCoarsestResolution(IMESScaleEquipment[] scaleEquipments, IUnitOfMeasure uom, IMeasuredValueConverter converter)
			throws ScaleSelectException, ScaleCommandException;

	@Deprecated
	boolean checkScaleRestriction(IMESScaleEquipment scaleEquipment, IMeasuredValue quantity, Tolerances tolerances);
	
	/**
	 * Returns a plain boolean, whereas the PNuts counterpart wraps the same check in a Response.
	 */
	boolean checkScaleRestriction(final IMESScaleEquipment scaleEquipment, final IMeasuredValue quantity, final Tolerances tolerances, final boolean strictCheck, final PlannedQuantityMode plannedQuantityMode);

	@Deprecated
	boolean checkScalePrecision(MeasuredValue quantity, MeasuredValue precision);
	
	/**
	 * Unlike the deprecated form, which compares a quantity with a single precision value, this
	 * takes tolerances and the specific scale.
	 */
	boolean checkScalePrecision(final MeasuredValue quantity, final Tolerances tolerances, final IMESScaleEquipment scaleEquipment, final boolean strictCheck, final PlannedQuantityMode plannedQuantityMode);

	@Deprecated
	List<Range> getAllowedRanges(IMESScaleEquipment scaleEquipment, Tolerances tolerances);
	
	/**
	 * Besides strictCheck and the mode, this overload also needs the quantity, which the
	 * deprecated form does not take.
	 */
	List<Range> getAllowedRanges(IMESScaleEquipment scaleEquipment, Tolerances tolerances, boolean strictCheck, MeasuredValue quantity, PlannedQuantityMode plannedQuantityMode);

	/**
	 * Works on a List of equipment and returns a List, unlike the array-and-index selection
	 * methods.
	 */
	List<IMESScaleEquipment> getScalesWithCompatibleUOMFromList(List<IMESScaleEquipment> scaleEquipments, IUnitOfMeasure uom, IMeasuredValueConverter converter);
	
	@Deprecated
	List<IMESScaleEquipment> getAllowedScalesForTolerancesFromList(List<IMESScaleEquipment> scaleEquipments, Tolerances tolerances, IMeasuredValueConverter converter);
	
	List<IMESScaleEquipment> getAllowedScalesForTolerancesFromList(List<IMESScaleEquipment> scaleEquipments, Tolerances tolerances, IMeasuredValueConverter converter, boolean strictCheck, MeasuredValue quantity, PlannedQuantityMode plannedQuantityMode);
		
	boolean checkScaleForCompatibleUOM(final IMESScaleEquipment scale, final IUnitOfMeasure uom, final IMeasuredValueConverter converter);
	
	@Deprecated
	boolean checkScaleAllowedForTolerances(IMESScaleEquipment scale, Tolerances tolerances, final IMeasuredValueConverter converter);
		
	boolean checkScaleAllowedForTolerances(final IMESScaleEquipment scale, final Tolerances tolerances, final IMeasuredValueConverter converter, boolean strictCheck, MeasuredValue quantity, PlannedQuantityMode plannedQuantityMode);
	
	/**
	 * Result codes for a weighing check: undefined is -1, and in-tolerance, underweigh and
	 * overweigh follow as 0, 1 and 2.
	 */
	public static final int WEIGHING_CONDITION_UNDEFINED = -1;
	public static final int WEIGHING_CONDITION_INTOLERANCE = 0;
	public static final int WEIGHING_CONDITION_UNDERWEIGH = 1;
	public static final int WEIGHING_CONDITION_OVERWEIGH = 2;

	/**
	 * The int return lines up with the WEIGHING_CONDITION_* constants declared just above.
	 */
	int checkWeighingCondition(MeasuredValue value, MeasuredValue lowerLimit, MeasuredValue upperLimit);

	MeasuredValue weigh(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	/**
	 * One tare overload takes an explicit tare value, and the next one takes none.
	 */
	MeasuredValue tare(IMESScaleEquipment scaleEquipment, Scales scales, MeasuredValue tareValue) throws ScaleCommandException;

	MeasuredValue tare(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	MeasuredValue tareClear(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	MeasuredValue calibrate(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	MeasuredValue adjust(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	/**
	 * Takes the nominal and both limits as IMeasuredValue, while the readings are returned as
	 * MeasuredValue.
	 */
	void nominalWithLimits(IMESScaleEquipment scaleEquipment, Scales scales, IMeasuredValue nominal, IMeasuredValue lowerLimit,
			IMeasuredValue upperLimit) throws ScaleCommandException;

	void zero(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	String id(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	void keys(IMESScaleEquipment scaleEquipment, Scales scales, boolean lockState) throws ScaleCommandException;
	
	int getScalesCurrentWeighingMode(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	/**
	 * The only method that can also throw ScaleValidationException.
	 */
	Scales create(IMESScaleEquipment scaleEquipment, int mode) throws ScaleCommandException, ScaleValidationException;

	void open(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	void close(IMESScaleEquipment scaleEquipment, Scales scales) throws ScaleCommandException;

	/**
	 * Takes only the Scales handle. The equipment is needed for close but not here.
	 */
	void destroy(Scales scales) throws ScaleCommandException;

}
