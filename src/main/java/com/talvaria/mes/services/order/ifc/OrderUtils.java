package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Step;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMFC;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseLockUtility;
import com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifier;
import com.talvaria.mes.services.commons.ifc.purge.IPurgedObjectsIdentifierService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helper functions for orders and the objects of the UDA-framework they are built of.
 */
public final class OrderUtils
{

	/**
	 * Shared logger for the lookups below that return null when nothing matches.
	 */
	private static final Log LOGGER = LogFactory.getLog( OrderUtils.class );

	/** Internal control-type for control-recipes. */
	public static final int CONTROL_RECIPE_TYPE = 0;

	/**
	 * Decimal places for measured values.
	 */
	public static final int STD_DECIMALS = 9;

	private OrderUtils()
	{
		// Prevent instantiation
	}

	/**
	 * Converts a mfcQty from input- to output-UoM and returns it. If no Conversion is configured, input mfcQty is returned.
	 * 
	 * @param mfc
	 * The MFC
	 * @param mfcQty
	 * The mfcQty to be converted.
	 * @return The converted mfcQty, see description above.
	 */
	public static MeasuredValue applyOutputConversion(final MFC mfc, final MeasuredValue mfcQty)
	{
		// A null result means no output conversion is configured, so the quantity passes through
		// unchanged, UoM included.
		MeasuredValue convertMV = MESNamedUDAMFC.getConversionToOutput( mfc );
		if (convertMV == null)
		{
			return mfcQty;
		}

		// Only the numeric value of mfcQty enters the product; its own UoM is not passed to the
		// multiplication.
		MeasuredValue mvToConv = MeasuredValueUtilities.createMV( mfcQty.getValue(), "" );

		try
		{
			// Any failure of the multiplication is rethrown unchecked, so callers need no checked
			// exception handling.
			return convertMV.multiply( mvToConv );
		}
		catch ( Exception dse )
		{
			throw new MESRuntimeException( dse );
		}
	}

	/**
	 * Applies the UDA-Copying util-method on Sublot and Consumption.
	 * 
	 * @param srcClassType
	 * srcclass
	 * @param srcObj
	 * srcObj
	 * @param dstClassType
	 * dstClassType
	 * @param dstObj
	 * dstObj
	 * @throws DatasweepException
	 * in case of any UDA-problem.
	 */
	public static void genericUDACopying( final String srcClassType, final INamedUDA srcObj, final String dstClassType,
			final INamedUDA dstObj ) throws DatasweepException
	{
		// GenericCopyUtility reports UDA problems wrapped in MESRuntimeException; the wrapper is
		// removed here so callers get the checked DatasweepException this method declares.
		try
		{
			GenericCopyUtility.genericUDACopying( srcClassType, srcObj, dstClassType, dstObj );
		}
		catch ( final MESRuntimeException re )
		{
			if (re.getCause() instanceof DatasweepException)
			{
				throw (DatasweepException) re.getCause();
			}
			// Runtime failures with any other cause propagate unchanged.
			throw re;
		}
	}

	/**
	 * @see com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility#genericATRow2UDACopying(java.lang.String,
	 * com.datasweep.compatibility.client.ATRow, java.lang.String, com.datasweep.compatibility.client.INamedUDA)
	 * @param srcClassType
	 * srcclass name, used for getting the UDA value(s)
	 * @param srcATObj
	 * srcATRow, used for getting the specified UDA value if given by classes in stack
	 * @param dstClassType
	 * dstClassType
	 * @param dstUDAObj
	 * dstObj
	 * @throws DatasweepException
	 * in case of any UDA-problem.
	 */
	public static void genericATRow2UDACopying( final String srcClassType, final ATRow srcATObj, final String dstClassType,
			final INamedUDA dstUDAObj ) throws DatasweepException
	{
		// Same unwrapping as genericUDACopying: a wrapped DatasweepException surfaces as itself,
		// and everything else is rethrown unchanged.
		try
		{
			GenericCopyUtility.genericATRow2UDACopying( srcClassType, srcATObj, dstClassType, dstUDAObj );
		}
		catch ( final MESRuntimeException re )
		{
			if (re.getCause() instanceof DatasweepException)
			{
				throw (DatasweepException) re.getCause();
			}
			throw re;
		}
	}

	/**
	 * Retrieves the output-MFCs for a given routestep of a process-order-item. Note: The order of the returned mfcs is not
	 * sorted.
	 * 
	 * @param poi
	 * The order-item
	 * @param routeStep
	 * The routestep
	 * @return List of outputmfcs
	 */
	@SuppressWarnings("unchecked")
	public static List<MFC> getOutputMFCs( final ProcessOrderItem poi, final Step routeStep )
	{
		// Never null; the list is empty if no MFC of the master recipe leaves this step.
		final List<MFC> outputMFCs = new ArrayList<MFC>();
		String stepName = routeStep.getName();

		// MFCs are read from the master recipe behind the order's control recipe, so the order
		// must already have a control recipe.
		for ( MFC mfc : (List<MFC>) OrderUtils.getControlRecipe( poi ).getMasterRecipe().getMFCs() )
		{
			// Steps are matched by name, not by identity; MFCs without an out-step are skipped.
			if (mfc.getOutStep() != null && mfc.getOutStep().getName().equals( stepName ))
			{
				outputMFCs.add( mfc );
			}
		}

		return outputMFCs;
	}

	/**
	 * Calculates the resulting tolerances for both sides (under/over):
	 * <ul>
	 * <li>the relative tolerance is converted to an absolute one against the nominal quantity
	 * <li>if an absolute tolerance is given, the smaller of both values is used.
	 * </ul>
	 * 
	 * @param forPart
	 * The Part contains the UoM value
	 * @param nominalQuantity
	 * MeasuredValue contains the common quantity
	 * @param tolerancesRelative
	 * The array containing the relative tolerances. This is an array of MeasuredValue objects. Both sides (under/over) are
	 * contained in the array. The array might be null.
	 * @param tolerancesAbsolute
	 * The array containing the absolute tolerances. This is an array of MeasuredValue objects. Both sides (under/over) are
	 * contained in the array, or <code>null</code> if no absolute tolerance is provided.
	 * @return The defacto tolerances for the representation. This is an array of MeasuredValue objects. Both sides (under/over)
	 * are contained in the array.
	 * @throws MESException
	 * in case of any failure
	 */
	public static IMeasuredValue[] calcTolerances( final Part forPart, final IMeasuredValue nominalQuantity,
			final IMeasuredValue[] tolerancesRelative, final IMeasuredValue[] tolerancesAbsolute ) throws MESException
	{
		// One slot per side, in the same index order as the input arrays; a side stays null when
		// neither tolerance is given for it.
		IMeasuredValue[] tolerances = new IMeasuredValue[] { null, null };

		// Both input arrays, when not null, must hold at least two entries.
		for (int idx = 0; idx < 2; ++idx)
		{
			// relative tolerance is usually in %
			if (tolerancesRelative != null)
			{
				// Example: a relative tolerance worth 5 % of a 200 g nominal gives 10 g on this
				// side.
				tolerances[idx] = OrderUtils.convertRelativeTolerancesToAbsolute( nominalQuantity, tolerancesRelative[idx] );
			}

			// get configured absolute tolerances
			if ((tolerancesAbsolute != null) && (tolerancesAbsolute[idx] != null))
			{
				// The part's converter lets min compare tolerances given in different UoMs.
				IMeasuredValueConverter mvConverter = PartRelatedMeasuredValueUtilities
						.getMeasuredValueConverterForPart( forPart );
				// With an absolute tolerance of 8 g against the 10 g from the relative one, 8 g is
				// kept.
				tolerances[idx] = MeasuredValueUtilities.min( tolerancesAbsolute[idx], tolerances[idx], mvConverter );
			}
		}

		return tolerances;
	}

	/**
	 * Convert and return the relative tolerances to absolute tolerances against a nominal quantity. If the nominal quantity is
	 * <code>null</code>, <code>null</code> is returned.<br>
	 * If the relative tolerances is <code>null</code>, <code>null</code> is returned.
	 * 
	 * @param nominalQuantity
	 * The Nominal Quantity contains UoM of value
	 * @param partTolerancesRelative
	 * The tolerance in %
	 * 
	 * @return The absolute Tolerances or <code>null</code>, if the nominal quantity is <code>null</code>
	 * @throws MESIncompatibleUoMException
	 * if the conversion values has a different UoM
	 */
	public static IMeasuredValue convertRelativeTolerancesToAbsolute( final IMeasuredValue nominalQuantity,
			final IMeasuredValue partTolerancesRelative ) throws MESIncompatibleUoMException
	{
		// If either input is missing, the result is null, not zero, so callers must handle null.
		if ((nominalQuantity == null) || (partTolerancesRelative == null))
		{
			return null;
		}

		// Incompatible UoMs raise the declared MESIncompatibleUoMException.
		return MeasuredValueUtilities.multiply( nominalQuantity, partTolerancesRelative );
	}

	/**
	 * Tests if the absolute tolerance value should be used (true) or the relative tolerance (false) against a nominal quantity,
	 * that is compared to it.
	 * 
	 * @param forPart
	 * The part to obtain the required MeasuredValue converter for
	 * @param nominalQuantity
	 * The Nominal Quantity contains UoM of the value
	 * @param relativeTolerance
	 * The tolerance in %
	 * @param absoluteTolerance
	 * The absolute tolerance
	 * @return is absolute Tolerance used / absolute Tolerancevalue is lower than relative
	 * @throws MESException
	 * in case of failure
	 */
	public static boolean isAbsoluteToleranceUsed( final Part forPart, final IMeasuredValue nominalQuantity,
			final IMeasuredValue relativeTolerance, final IMeasuredValue absoluteTolerance ) throws MESException
	{
		if (relativeTolerance == null || absoluteTolerance == null)
		{
			// without both values, the absolute tolerance is used whenever it is set
			return absoluteTolerance != null;
		}

		IMeasuredValue absoluteFromRelative = convertRelativeTolerancesToAbsolute( nominalQuantity, relativeTolerance );
		// True when the absolute tolerance is the smaller one, e.g. an absolute 8 g against 10 g
		// derived from the relative tolerance.
		return MeasuredValueUtilities.isFirstArgMin( absoluteTolerance, absoluteFromRelative, getMVConverterForPart( forPart ) );
	}

	/**
	 * The part's configured converter, shared by add, subtract, the tolerance check and the order
	 * and MFC lookups, so they all convert the same way.
	 */
	private static IMeasuredValueConverter getMVConverterForPart( final Part forPart )
	{
		return PartRelatedMeasuredValueUtilities.getConfiguredPartSpecificMeasuredValueConverter( forPart );
	}

	/**
	 * Tests if a value can be converted from the source to the destination UoM
	 * 
	 * @param fromUoM
	 * source
	 * @param toUoM
	 * destination
	 * @param partInQuestion
	 * The part
	 * @return is it possible to convert
	 */
	public static boolean canConvert( final IUnitOfMeasure fromUoM, final IUnitOfMeasure toUoM, final Part partInQuestion )
	{
		return PartRelatedMeasuredValueUtilities.canConvertToUoM( partInQuestion, fromUoM, toUoM );
	}

	/**
	 * Adds two values of same dimension/category. The part is used as strategy object.
	 * 
	 * @param mv1
	 * augend
	 * @param mv2
	 * addend
	 * @param forPart
	 * The part
	 * @return sum of iunitofmeasure
	 * @throws MESIncompatibleUoMException
	 * if values are incompatible to each other
	 */
	public static MeasuredValue add( final IMeasuredValue mv1, final IMeasuredValue mv2, final Part forPart )
			throws MESIncompatibleUoMException
	{
		// The part's converter lets mv1 and mv2 be in different but convertible UoMs.
		return MeasuredValueUtilities.add( mv1, mv2, getMVConverterForPart( forPart ) );
	}

	/**
	 * Subtracts two values of same dimension/category. The part is used as strategy object.
	 * 
	 * @param minuend
	 * The minuend. Must not be <code>null</code>.
	 * @param subtrahend
	 * The subtrahend. Must not be <code>null</code>.
	 * @param forPart
	 * The part
	 * @return difference of the values
	 * @throws MESIncompatibleUoMException
	 * if values are incompatible to each other
	 */
	public static MeasuredValue subtract( final IMeasuredValue minuend, final IMeasuredValue subtrahend, final Part forPart )
			throws MESIncompatibleUoMException
	{
		// Uses the same converter as add, so sums and differences stay consistent for one part.
		return MeasuredValueUtilities.subtract( minuend, subtrahend, getMVConverterForPart( forPart ) );
	}

	/**
	 * Converts mv to the UoM used by thisPart. This method uses following measured value converters in the given order; until a
	 * successful conversion
	 * is done.
	 * <ul>
	 * <li> {@link com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter}
	 * <li>
	 * {@link com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities#getConfiguredPartSpecificMeasuredValueConverter(Part)}
	 * </ul>
	 * 
	 * @param mv
	 * Measured value to be converted. May be <code>null</code>.
	 * @param thisPart
	 * Part of order which UoM is used for conversion
	 * @return mv converted to UoM of thisPart.<br>
	 * If thisPart has no UoM configured, mv will be returned (as is).<br>
	 * If mv is <code>null</code> and thisPart has UoM configured a zero measuredValue in UoM of thisPart will be
	 * returned.
	 * @throws MESIncompatibleUoMException
	 * if mv could not be converted to UoM of thisPart (if any)
	 * @exception IllegalArgumentException
	 * if thisPart == null
	 */
	public static MeasuredValue convertMVToUoMOfPart( MeasuredValue mv, final Part thisPart ) throws MESIncompatibleUoMException
	{
		// test pre-conditions
		if (thisPart == null)
		{
			// Checked first, so a null part fails even when mv is null.
			throw new IllegalArgumentException( "part must not be null" );
		}

		UnitOfMeasure targetUoM = MESNamedUDAPart.getUnitOfMeasure( thisPart );
		// A part without UoM returns mv as is, null included; the null-to-zero rule below applies
		// only when the part has a UoM.
		if (targetUoM == null)
		{
			// part has no UoM configured
			// ==> return mv as is
			return mv;
		}

		if (mv == null)
		{
			// return zero MV in UoM of part
			return MeasuredValueUtilities.createZero( targetUoM );
		}

		// 1. try first simple MeasuredValue converter
		IUnitOfMeasure fromUoM = mv.getUnitOfMeasure();
		// The generic converter is tried first; the part's converter is needed only for UoM pairs
		// the generic one cannot handle.
		IMeasuredValueConverter mvConverter = SimpleMeasuredValueConverter.getInstance();
		if (!mvConverter.canConvert( targetUoM, fromUoM ))
		{
			// 2. try part related MV converter
			mvConverter = getMVConverterForPart( thisPart );
			// Without a part-specific converter the generic one is used anyway, so an
			// unconvertible pair fails in convert below rather than here.
			if (mvConverter == null)
			{
				// 3. try to use simple anyway;
				// note: if it is possible to convert targetUoM to fromUoM,
				// it is also possible to convert vice versa ...
				mvConverter = SimpleMeasuredValueConverter.getInstance();
			}
		}

		// convert returns the interface type; toMeasuredValue turns it back into the MeasuredValue
		// this method returns.
		mv = MeasuredValueUtilities.toMeasuredValue( mvConverter.convert( mv, targetUoM ) );

		return mv;
	}

	/**
	 * Retrieves the measuredValueConverter related to the order. This will be the same as for the order's part
	 * {@link #getMVConverterForPart(Part)}.
	 * 
	 * @param order
	 * The order to obtain the converter for
	 * @return measuredValueConverter
	 */
	public static IMeasuredValueConverter getMVConverterForOrder( final ProcessOrderItem order )
	{
		// The order's part decides the converter; order must not be null.
		return getMVConverterForPart( order.getPart() );
	}

	/**
	 * Retrieves the measuredValueConverter related to the MFC. This will be the same as for the MFC's part
	 * {@link #getMVConverterForPart(Part)}.<br>
	 * If the MFC references a process BOM item, the part is taken from processBomItem. For other types the standard clipper
	 * function is used {@link MFC#getPart()}.
	 * 
	 * @param mfc
	 * The MFC to obtain the converter for
	 * @return measuredValueConverter
	 */
	public static IMeasuredValueConverter getMVConverterForMFC( final MFC mfc )
	{
		// Goes through getPartOfMFC, so type 1 MFCs take the part of their process BOM item.
		Part part = getPartOfMFC( mfc );
		return getMVConverterForPart( part );
	}

	/**
	 * Retrieves the part for the referenced entity.
	 * 
	 * @param mfc
	 * The mfc
	 * @return The associated part. <br>
	 * <code>null</code> in case of a not completely configured structure.
	 */
	public static Part getPartOfMFC( final MFC mfc )
	{
		Part part;

		// type 1: the MFC references a process BOM item
		if (mfc.getType() == 1)
		{
			// Type 1 needs a process BOM item; its part may still be null for an incompletely
			// configured structure.
			part = mfc.getProcessBomItem().getPart();
		}
		else
		{
			part = mfc.getPart();
		}
		return part;
	}

	/**
	 * Converts a given mfcQty from input- to capacity-UoM and returns it in capacity-UoM.<br>
	 * If no Conversion was configured, the input mfcQty is returned. This depends on {@link MESNamedUDAMFC#getConvFactorToCapacity(MFC)}
	 * 
	 * @param mfc
	 * The MFC
	 * @param mfcQty
	 * The mfcQty to be converted.
	 * @param capacityUoM
	 * The UoM to be used for the resulting value
	 * @return The converted mfcQty in capacity-UoM, see description above.
	 */
	public static MeasuredValue applyCapacityConversion( final MFC mfc, final MeasuredValue mfcQty,
			final IUnitOfMeasure capacityUoM )
	{

		// A null factor means no capacity conversion is configured, and mfcQty is returned in its
		// own UoM, not in capacityUoM.
		MeasuredValue maybeFactor = MESNamedUDAMFC.getConvFactorToCapacity( mfc );
		if (maybeFactor == null)
		{
			return mfcQty;
		}

		MeasuredValue convertedToCapacityUoM = null;
		// capacityUoM must be a UnitOfMeasure instance; any other IUnitOfMeasure implementation
		// fails here with ClassCastException.
		UnitOfMeasure uomCapacity = (UnitOfMeasure) capacityUoM;
		try
		{
			// multiply by the conversion factor to Capacity-UoM
			convertedToCapacityUoM = mfcQty.multiply( maybeFactor );
		}
		catch ( Exception dse )
		{
			// Wrapped unchecked, as in applyOutputConversion.
			throw new MESRuntimeException( dse );
		}

		// create the value in Capacity-UoM
		BigDecimal theValueInput = convertedToCapacityUoM.getValue();
		// Only the numeric product is kept and tagged with capacityUoM at 9 decimals. For example,
		// 4 units times a factor of 2.5 becomes 10 in capacityUoM, whatever UoM the product had.
		return PCContext.getFunctions().createMeasuredValue( theValueInput, uomCapacity, STD_DECIMALS );
	}

	/**
	 * Checks if the measured value is <code>null</code> or zero. Same as MeasuredValueUtilities
	 * 
	 * @param measuredValue
	 * the value, may be <code>null</code>
	 * @return true if measuredvalue is null or has value zero
	 */
	public static boolean isNullOrZero( final IMeasuredValue measuredValue )
	{
		return MeasuredValueUtilities.isNullOrZero( measuredValue );
	}

	/**
	 * Returns all (may be unstarted) predecessor OSIs of given OSO.
	 * 
	 * @param oso
	 * oso
	 * @return unmodifiable list of predecessor-OSIs (may be unstarted OrderStepInputs), list may be empty but not
	 * <code>null</code>
	 */
	@SuppressWarnings("unchecked")
	public static List<OrderStepInput> getPredecessorOrderStepInputs( final OrderStepOutput oso )
	{

		List<OrderStepInput> returnVal = new ArrayList<OrderStepInput>();

		// Only inputs of the output's own order step are considered.
		for ( OrderStepInput osi : (List<OrderStepInput>) oso.getOrderStep().getOrderStepInputItems() )
		{
			if (osi.isOrderStepOutputAssociated( oso ))
			{
				returnVal.add( osi );
			}
		}

		// Unmodifiable, so callers cannot change the collected list; it is empty, not null, when
		// no input is associated.
		return Collections.unmodifiableList( returnVal );
	}

	/**
	 * Finds the predecessor-OSI of the given OSO that is not a split copy.
	 * 
	 * @param oso
	 * oso
	 * @return the original predecessor-OSI of the given oso, or <code>null</code> if none is found
	 */
	public static OrderStepInput getOriginalPredecessorOSI( final OrderStepOutput oso )
	{

		List<OrderStepInput> predecessorOSIs = getPredecessorOrderStepInputs( oso );

		// A missing or false split flag counts as original; the first such OSI is returned.
		for ( OrderStepInput predecessorOSI : predecessorOSIs )
		{
			// there can be only one non-split predecessor-OSI
			if (!Objects.equals( MESNamedUDAOrderStepInput.getIsSpitCopy( predecessorOSI ), MesClassUtility.LONG_TRUE ))
			{
				return predecessorOSI;
			}
		}

		// Logged at warning level, unlike the info in getPredecessorOSI; the caller still gets
		// null.
		LOGGER.warn( "No original predecessor-OSI found in list of predecessor-OSIs of OSO." );
		return null;
	}

	/**
	 * Finds the predecessor-OSI of the given OSO whose target sublot equals the given sublot.
	 * 
	 * @param oso
	 * oso
	 * @param targetSublot
	 * targetSublot
	 * @return predecessor-OSI of given oso with the given targetSublot, or <code>null</code> if none is found
	 */
	public static OrderStepInput getPredecessorOSI( final OrderStepOutput oso, final Sublot targetSublot )
	{

		List<OrderStepInput> predecessorOSIs = getPredecessorOrderStepInputs( oso );

		for ( OrderStepInput predecessorOSI : predecessorOSIs )
		{
			// Objects.equals makes a null targetSublot match an OSI without a target sublot; the
			// first match wins.
			if (Objects.equals( MESNamedUDAOrderStepInput.getTargetSublot( predecessorOSI ), targetSublot ))
			{
				return predecessorOSI;
			}
		}

		// Logged at info level only; a missing match is not treated as an error here.
		LOGGER.info( "No predecessor-OSI with this target-sublot found in list of predecessor-OSIs of OSO." );
		return null;
	}

	/**
	 * Returns the associated controlrecipe of a given order
	 * 
	 * @param poi
	 * The order-item
	 * @return The associated Controlrecipe
	 */
	public static ControlRecipe getControlRecipe( final ProcessOrderItem poi )
	{
		return ProcessOrderHelper.getControlRecipe( poi );
	}

	/**
	 * Creates a new {@link ControlRecipe}. Additionally the {@link ControlRecipe} has to be setup (e.g. copy ...)
	 * 
	 * @param poi
	 * The order
	 * @param controlRecipeTag
	 * The tag
	 * @param masterRecipe
	 * The masterrecipe this is based on
	 * @param accessPrivilege
	 * The access privilege of the control recipe
	 * @return The created control recipe, or <code>null</code> if creation failed
	 */
	public static ControlRecipe createControlRecipe( final ProcessOrderItem poi, final String controlRecipeTag,
			final MasterRecipe masterRecipe, final AccessPrivilege accessPrivilege )
	{
		try
		{
			// CONTROL_RECIPE_TYPE marks the runtime recipe as a control recipe.
			return (ControlRecipe) poi.createRuntimeRecipe_( controlRecipeTag, masterRecipe, accessPrivilege, false,
					CONTROL_RECIPE_TYPE );
		}
		catch ( DatasweepException de )
		{
			// The DatasweepException is dropped without logging, so callers must check for null.
			return null;
		}
	}

	private static boolean isOsiFinished( final OrderStepInput inputOSI )
	{
		return EnumOrderStepInputStatus.isFinishedStatus( MESNamedUDAOrderStepInput.getStatus( inputOSI ) );
	}

	/**
	 * Returns the given inputOSI if it is unfinished, otherwise an unfinished inputOSI of the same order step with the same
	 * origin OSI name.
	 * 
	 * @param inputOSI
	 * the input OSI
	 * @return unfinished input OSI - may still be running - or <code>null</code> if none exists
	 */
	public static OrderStepInput getUnfinishedOSI( final OrderStepInput inputOSI )
	{
		// An unfinished input, including a running one, is returned itself without searching its
		// siblings.
		if (!isOsiFinished( inputOSI ))
		{
			return inputOSI; // if this source or subscriber is not finished then return it.
		}

		OrderStep orderStep = inputOSI.getOrderStep();
		// Must not be null, because it is dereferenced in the loop below.
		String originOSIName = MESNamedUDAOrderStepInput.getOriginOSIName( inputOSI );

		@SuppressWarnings("unchecked")
		List<OrderStepInput> allInputItems = orderStep.getOrderStepInputItems();

		// The loop also visits inputOSI, which is finished and therefore skipped; the first
		// unfinished sibling with the same origin name is returned.
		for ( OrderStepInput osi : allInputItems )
		{
			// search for not-finished-subscriber and/or source:
			boolean isSameSourceAndActive = originOSIName.equals( MESNamedUDAOrderStepInput.getOriginOSIName( osi ) )
					&& !isOsiFinished( osi );
			if (isSameSourceAndActive)
			{
				return osi; // return not-finished source or subscriber
			}
		}

		// Null when every input of this origin is finished.
		return null;
	}

	/**
	 * Checks if an orderstep has any not finished InputOSI.
	 * 
	 * @return true if there is an InputOsi that is not finished.
	 * @param orderStep
	 * the Orderstep
	 */
	public static boolean existsUnfinishedOSI( final OrderStep orderStep )
	{
		// Stops at the first unfinished input; a step without inputs yields false.
		@SuppressWarnings("unchecked")
		final Iterator<OrderStepInput> iterateInputs = orderStep.getOrderStepInputItems().iterator();
		while (iterateInputs.hasNext())
		{
			if (!isOsiFinished( iterateInputs.next() ))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the process order item the given orderStep belongs to.
	 * 
	 * @param os
	 * the orderstep
	 * @return associated processOrderItem (containing order-fields)
	 */
	public static ProcessOrderItem getProcessOrderItemOfOrderStep( final OrderStep os )
	{
		ControlRecipe cr = os.getControlRecipe();
		// The step must belong to a control recipe.
		return cr.getProcessOrderItem();
	}

	/**
	 * Checks if the related orderSteps will allow datasweep to reset the processOrderItem.
	 * 
	 * @param controlRecipe
	 * the controlRecipe the processOrderItem is related to
	 * @throws MESException
	 * if an orderStep's current state does not allow the reset.
	 */
	public static void assertOrderStepsAllowProcessOrderItemReset( ControlRecipe controlRecipe ) throws MESException
	{
		@SuppressWarnings("unchecked")
		List<OrderStep> orderSteps = controlRecipe.getOrderSteps();

		// Fails on the first step whose current status lacks the reset property; a recipe without
		// steps passes.
		for ( OrderStep os : orderSteps )
		{
			if (!FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned( os, "orderStepStatus",
					"orderStep.allow.ProcessOrderItem.reset" ))
			{

				ProcessOrderItem orderItem = getProcessOrderItemOfOrderStep( os );
				// Workflow orders get their own message key; the step number fills the message.
				boolean isWorkflowOrder = isWorkflowOrder( orderItem );

				String labelKey = isWorkflowOrder ? "ExceptionOrderStepStatusHigherThanExploded_WO"
						: "ExceptionOrderStepStatusHigherThanExploded";
				throw new MESException( "ui_Order", labelKey, new Object[] { MESNamedUDAOrderStep.getNumber( os ) } );
			}
		}
	}

	public static boolean isWeighingStep( final OrderStep os )
	{
		IMESChoiceElement type = MESNamedUDAOrderStep.getType( os );
		// A step without a type is not a weighing step.
		return EnumRouteStepTypes.WEIGHING.equals( type );
	}

	public static S88ProcessingType getProcessingType( final ProcessOrderItem poi )
	{
		return S88ProcessingType.valueOf( MESNamedUDAProcessOrderItem.getProcessingTypeAsValue( poi ) );
	}

	/**
	 * Checks if <code>poi</code> is a order of type batch
	 * 
	 * @param poi
	 * the poi
	 * @return <code>true</code> if a Batch order<br>
	 * <code>false</code> otherwise
	 */
	public static boolean isBatchOrder( final ProcessOrderItem poi )
	{
		Long processingTypeValue = MESNamedUDAProcessOrderItem.getProcessingTypeAsValue( poi );
		// Compared as Long values with equals, so an order without a processing type is neither
		// batch nor workflow.
		return S88ProcessingType.BATCH.getChoiceElement().getValue().equals( processingTypeValue );
	}

	/**
	 * Checks if <code>poi</code> is a order of type workflow
	 * 
	 * @param poi
	 * the poi
	 * @return <code>true</code> if a Workflow order<br>
	 * <code>false</code> otherwise
	 */
	public static boolean isWorkflowOrder( final ProcessOrderItem poi )
	{
		Long processingTypeValue = MESNamedUDAProcessOrderItem.getProcessingTypeAsValue( poi );
		return S88ProcessingType.WORKFLOW.getChoiceElement().getValue().equals( processingTypeValue );
	}

	/**
	 * Returns if the order is in state "ProductionReviewed".
	 * 
	 * @param poi
	 * poi
	 * @return true if the order is "production reviewed" false otherwise
	 */
	public static boolean isProductionReviewed( final ProcessOrderItem poi )
	{
		// Compares the current state name in the orderStatus FSM; any other name, or none, gives
		// false.
		return "ProductionReviewed".equals( poi.getCurrentStateName( "orderStatus" ) );
	}

	/**
	 * Checks the export status of the order for the archive.
	 * 
	 * @param poi
	 * poi
	 * @return true if the orders exportStatus is different than "Not Exported"
	 */
	public static boolean isOrderExportedForArchive( final ProcessOrderItem poi )
	{
		IMESChoiceElement exportedStatus = MESNamedUDAProcessOrderItem.getExportedStatus( poi );
		// Any status other than NOT_EXPORTED counts as exported.
		return !ArchivePurgeExportedStatus.NOT_EXPORTED.is( exportedStatus );
	}

	/**
	 * Sets the Exported UDA to the export status for the order for the archive.
	 * 
	 * @param poi
	 * poi
	 */
	public static void markOrderAsExportedForArchive( final ProcessOrderItem poi )
	{
		MESNamedUDAProcessOrderItem.setExportedStatus( poi, ArchivePurgeExportedStatus.EXPORTED.getChoiceElement() );
	}

	/**
	 * Saves the Process- Order - Item.
	 * 
	 * @param poi
	 * The poi
	 */
	public static void saveOrder( final ProcessOrderItem poi )
	{
		try
		{
			// The whole parent process order is saved, not only this item.
			PCContext.getFunctions().save( poi.getParent() );
		}
		catch ( DatasweepException de )
		{
			// The failure surfaces unchecked, with the original cause attached.
			throw new MESRuntimeException( "Failed to save order", de );
		}
	}

	/**
	 * Refresh the processorder itself. This can be necessary in case other services work on the order via rollin/rollout.
	 * 
	 * @param poi
	 * The poi
	 */
	public static void refreshOrder( final ProcessOrderItem poi )
	{
		// Works on the parent process order; if it no longer exists, it is marked as deleted
		// instead.
		MESObjectManagerSupport.refreshOrMarkAsDeleted( poi.getParent() );
	}

	/**
	 * Checks if the identified order has ever been purged.
	 * 
	 * @param orderIdentifier
	 * the order's main identifying key in MES
	 * @return <code>true</code> if the given order has ever been purged <code>false</code> if not purged so far
	 */
	public static boolean wasOrderEverPurged( final String orderIdentifier )
	{
		final IPurgedObjectsIdentifierService purgedOrderDAO = ServiceFactory
				.getService( IPurgedObjectsIdentifierService.class );

		// Looked up by the ProcessOrderItem type string, which must match the type recorded when
		// purging.
		return purgedOrderDAO.wasObjectEverPurged( "ProcessOrderItem", orderIdentifier, null );
	}

	/**
	 * Returns metadata of already purged order as identified by given orderIdentifier or <code>null</code> if not found.
	 * 
	 * @param orderIdentifier
	 * the order's main identifying key in MES
	 * @return order metadata or <code>null</code> if not found
	 */
	public static IMESPurgedObjectIdentifier getMetaDataOfPurgedOrder( final String orderIdentifier )
	{
		final IPurgedObjectsIdentifierService purgedOrderDAO = ServiceFactory
				.getService( IPurgedObjectsIdentifierService.class );

		// Uses the same lookup key as wasOrderEverPurged.
		return purgedOrderDAO.getMetaDataOfPurgedObject( "ProcessOrderItem", orderIdentifier, null );
	}

	/**
	 * Returns the process order item for the given order number or <code>null</code> if order could not be found.
	 * 
	 * @param orderNumber
	 * orderNumber
	 * @return process order item
	 */
	@SuppressWarnings("unchecked")
	public static ProcessOrderItem getProcessOrderItemByNumber( final String orderNumber )
	{
		ProcessOrder processOrder = PCContext.getFunctions().getProcessOrderByName( orderNumber );

		if (processOrder == null)
		{
			return null;
		}

		List<ProcessOrderItem> itemList = processOrder.getProcessOrderItems();

		return itemList.get( 0 ); // we always have one and only one item
	}

	/**
	 * Acquires the DB locks first on the ProcessOrder and then on the OrderStep of the given OrderStepInput. Locking in
	 * this fixed order prevents potential deadlocks.
	 * 
	 * @param osi
	 * The instance whose ancestral parents in the datasweep object model are locked
	 */
	public static void acquireDBLocksForOrderAndOrderStep( final OrderStepInput osi )
	{
		// A null input is only logged, and no lock is taken at all.
		if (osi == null)
		{
			LOGGER.warn( "OrderStepInput is null, no acquireDBLock performed" );
			return;
		}
		
		// The order lock comes first and the step lock second; any other place taking both locks
		// must use the same sequence.
		ProcessOrder po = (ProcessOrder) ServiceFactory.getService( IMESOrderService.class )
				.getOrderForOrderStepInput( osi ).getParent();
		DataBaseLockUtility.acquireDBLock( po );
		OrderStep os = osi.getOrderStep();
		DataBaseLockUtility.acquireDBLock( os );
	}

	/**
	 * Acquires the DB locks first on the order and then on the OrderStep of the given OrderStepOutput. Locking in this
	 * fixed order prevents potential deadlocks.
	 * 
	 * @param oso
	 * The instance whose ancestral parents in the datasweep object model are locked
	 */
	public static void acquireDBLocksForOrderAndOrderStep( final OrderStepOutput oso )
	{
		if (oso == null)
		{
			LOGGER.warn( "OrderStepOutput is null, no acquireDBLock performed" );
			return;
		}
		
		// Locks the object the service returns for the output directly, not its parent as the
		// OrderStepInput variant does.
		DataBaseLockUtility.acquireDBLock( ServiceFactory.getService( IMESOrderService.class )
				.getOrderForOrderStepOutput( oso ) );
		OrderStep os = oso.getOrderStep();
		DataBaseLockUtility.acquireDBLock( os );
	}
}
