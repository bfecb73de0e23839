/*
 * Creates, numbers, splits, enlarges and replaces order step inputs (weighing positions) of an
 * order step, and answers completion and work-center binding questions about them. Changes to
 * inputs and outputs are persisted by saving the owning order step, so the save helpers check the
 * dirty flags of both and then go through saveOrderStep. Quantity increases and replacements reuse
 * an unfinished input of the same position when one exists, otherwise they duplicate an input and
 * reset its per-weighing data; they then update the master input's total remaining quantity and
 * position status. Splits always create a new input, whose planned quantity comes from the
 * calculation service in the processing unit of measure. Replacement rules are delegated to a
 * sublot replacement helper.
 */
package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.OrderStepInputUtility;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotAlreadyAllocatedException;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.order.ifc.IOrderStepViewService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.CalcRemainingPlannedQtyException;
import com.talvaria.mes.services.wd.ifc.CalcRemainingToleranceException;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.ISublotReplacementHelper;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDUOMConversionService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.MESAllSplitOSIs;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;
import com.talvaria.scales.Range;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state of its own: all data lives in the UDAs of the inputs and outputs it receives, and
 * collaborating services are looked up through ServiceFactory on each call.
 */
public class BasicOrderStepInputService implements IBasicOrderStepInputService {
	
	/**
	 * Resource bundle name used for the localized work-center lock error messages.
	 */
	static final String MSG_PACK_NAME = "wad_ExceptionMessage"; //$NON-NLS-1$
	/**
	 * Order step state names for which isCompleted(OrderStep) reports true; they are compared
	 * exactly and case-sensitively against the state name from getCurrentState.
	 */
	private static final String [] OS_COMPLETE_STATES = { "Cancelled", "Finished", "Anulled" };
	/**
	 * Empty bitmask, used when neither the caller nor the part supplies allowed weighing methods,
	 * so only the default method's bit ends up set.
	 */
	private static final long NO_ALLOWED_WEIGHING_METHODS = 0;
	/**
	 * Passed as quantityFixed and as forceQuantity when quantity is added, and as the helper mode
	 * for real replacements; its negation selects the helper mode used only for checks.
	 */
	protected static final boolean FOR_REPLACE_ONLY = true;
        
	/**
	 * Resolves the default weighing method in three steps: the caller's value, then the part's
	 * UDA, then NET_WEIGHING, so the result is never null.
	 */
	private IMESChoiceElement evaluateDefaultWeighingMethod(
			IMESChoiceElement defaultWeighingMethod, Part part) {
		if (defaultWeighingMethod == null) {
			defaultWeighingMethod = MESNamedUDAPart.getDefaultWeighingMethod(part);
			if (defaultWeighingMethod == null) {
				defaultWeighingMethod = EnumWeighingMethods.NET_WEIGHING;
			}
		}
		return defaultWeighingMethod;
	}
	
	/**
	 * Takes the allowed-methods bitmask from the caller or the part, falling back to 0, then ORs
	 * in the default method's value so the default is always among the allowed ones; for example a
	 * part mask of 5 and a default value of 2 give 7.
	 */
	private Long evaluateAllowedWeighingMethods(
			Long allowedWeighingMethods, Part part, IMESChoiceElement dwm) {
		if (allowedWeighingMethods == null) {
			allowedWeighingMethods = MESNamedUDAPart.getAllowedWeighingMethods(part);
			if (allowedWeighingMethods == null) {
				allowedWeighingMethods = NO_ALLOWED_WEIGHING_METHODS;
			}
		}					
		return (allowedWeighingMethods | dwm.getValue());
	}
	
	/**
	 * Convenience overload with no absolute tolerances, potency, allowed or default methods, or
	 * weighing sequence; the full creator resolves these from the part or from defaults.
	 */
	@Override
	public OrderStepInput createOrderStepInput(final OrderStep os, final Part part, IMeasuredValue quantity,
			final IMeasuredValue [] tolerancesRel, IMESChoiceElement weighingType, IMESChoiceElement materialType, String position) throws Exception {
		return createOrderStepInput(os, part, quantity, tolerancesRel, weighingType, null, null,
				materialType, position, null);		
	}
	
	/**
	 * Same as the previous overload but also stores a weighing sequence on the new input.
	 */
	public OrderStepInput createOrderStepInput(final OrderStep os, final Part part, IMeasuredValue quantity,
			final IMeasuredValue [] tolerancesRel, IMESChoiceElement weighingType, IMESChoiceElement materialType, String position, Long weighingSequence) throws Exception {
		return createOrderStepInput(os, part, quantity, tolerancesRel, weighingType, null, null,
				materialType, position, weighingSequence);		
	}
	

	/**
	 * Bridges the short overloads to the full creator, passing null for absolute tolerances and
	 * planned potency.
	 */
	private OrderStepInput createOrderStepInput(final OrderStep os, 
			final Part part, 
			IMeasuredValue quantity, 
			final IMeasuredValue [] tolerancesRel, 
			IMESChoiceElement weighingType, 
			final Long allowedWeighingMethods, 
			final  IMESChoiceElement defaultWeighingMethod,
			IMESChoiceElement materialType, 
			String position, 
			Long weighingSequence) throws Exception {
		return createOrderStepInput(os, part, quantity, tolerancesRel, null, null, weighingType, allowedWeighingMethods, 
				defaultWeighingMethod, materialType, position, weighingSequence);
	}
	
	/**
	 * Full creator without a weighing sequence; delegates with a null sequence.
	 */
	@Override
	@Transactional
	public OrderStepInput createOrderStepInput(final OrderStep os,
			final Part part, IMeasuredValue quantity,
			final IMeasuredValue [] tolerancesRel, IMeasuredValue [] tolerancesAbs, 
			IMeasuredValue plannedPotency,
			IMESChoiceElement weighingType, final Long allowedWeighingMethods, 
			final IMESChoiceElement defaultWeighingMethod, IMESChoiceElement materialType,String position) throws Exception {
		return createOrderStepInput( os, part, quantity,
				tolerancesRel, tolerancesAbs, 
				plannedPotency,
				weighingType, allowedWeighingMethods, 
				defaultWeighingMethod, materialType, position, null);
	}
	
	/**
	 * Creates one input and one matching output for the part, links them and fills the UDAs that
	 * later weighing, split and replace logic reads. tolerancesRel must hold at least two elements
	 * (lower at index 0, upper at index 1), each of which may be null; tolerancesAbs may be null
	 * as a whole. The order step is saved only at the end, so an exception in an earlier step
	 * leaves nothing persisted.
	 */
	@Transactional
	public OrderStepInput createOrderStepInput(final OrderStep os,
			final Part part, IMeasuredValue quantity,
			final IMeasuredValue [] tolerancesRel, IMeasuredValue [] tolerancesAbs, 
			IMeasuredValue plannedPotency,
			IMESChoiceElement weighingType, final Long allowedWeighingMethods, 
			final IMESChoiceElement defaultWeighingMethod, IMESChoiceElement materialType,
			String position, Long weighingSequence) throws Exception {

		// Input and output are created with the quantity cast to MeasuredValue, so callers must
		// pass that implementation.
		OrderStepInput orderStepInput = os.addOrderStepInput(part, (MeasuredValue) quantity, 1);

		// The output uses the same part, and its planned quantity is set explicitly from the same
		// quantity.
		OrderStepOutput orderStepOutput = os.addOrderStepOutput(part, 1);
		MESNamedUDAOrderStepOutput.setPlannedQuantity(orderStepOutput, (MeasuredValue)quantity);
		
		// Input and output must be linked; a failed link aborts before anything is saved.
		if (!	orderStepInput.associateOrderStepOutput(orderStepOutput) ) {
			throw new MESException("Cannot associate OSO.");
		}  

		// Numbers take the lowest free suffix among the step's existing inputs and outputs, see
		// getNextOSINumber.
		MESNamedUDAOrderStepInput.setNumber(orderStepInput, getNextOSINumber(os));
		MESNamedUDAOrderStepOutput.setNumber(orderStepOutput, getNextOSONumber(os));
		// A freshly created input is recorded as its own origin.
		MESNamedUDAOrderStepInput.setOriginOSIName(orderStepInput, orderStepInput.getName());
		
		// Initialize 
		MESNamedUDAOrderStepInput.setIsSpitCopy(orderStepInput, MesClassUtility.LONG_FALSE);
		MESNamedUDAOrderStepInput.setTotalPositionStatus(orderStepInput, OSIPositionStatus.NOT_STARTED.longValue());
		MESNamedUDAOrderStepInput.setSplitNumber(orderStepInput, 0L);
		MESNamedUDAOrderStepInput.setStatus(orderStepInput, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
		
		// Inputs created without a weighing type are treated as auxiliary material.
		if (weighingType == null) 
			weighingType = EnumWeighingTypes.AUXILIARY;
		
		MESNamedUDAOrderStepInput.setWeighingType(orderStepInput, weighingType);
		MESNamedUDAOrderStepInput.setMaterialType(orderStepInput, materialType);
		
		// The default method is resolved first because the allowed mask is derived from it.
		IMESChoiceElement dwm = evaluateDefaultWeighingMethod(defaultWeighingMethod, part); 
		MESNamedUDAOrderStepInput.setDefaultWeighingMethod(orderStepInput, dwm);
		MESNamedUDAOrderStepInput.setAllowedWeighingMethods(orderStepInput, 
				evaluateAllowedWeighingMethods(allowedWeighingMethods, part, dwm));
		
		MESNamedUDAOrderStepInput.setReplacedOSI(orderStepInput, null);
		
		
		MESNamedUDAOrderStepInput.setPosition(orderStepInput, position);
		MESNamedUDAOrderStepInput.setWeighingSequence(orderStepInput, weighingSequence);
		
		// Active weighings get a planned potency of 100 % when none is given, so they always carry
		// a potency value.
		if ((EnumWeighingTypes.ACTIVE.equals(weighingType))
				&& plannedPotency == null) {
			plannedPotency = MeasuredValueUtilities.createMV("100", "%");
		}
		if (plannedPotency != null) {
			MESNamedUDAOrderStepInput.setPlannedPotency(orderStepInput, (MeasuredValue)plannedPotency);
		}
		
		IMeasuredValue tolerance;
		tolerance = tolerancesRel[0]; // lower
		if (tolerance != null) {
			MESNamedUDAOrderStepInput.setLowerToleranceRelative(orderStepInput, (MeasuredValue)tolerance);
		}
		tolerance = tolerancesRel[1]; // upper
		if (tolerance != null) {
			MESNamedUDAOrderStepInput.setUpperToleranceRelative(orderStepInput, (MeasuredValue)tolerance);
		}
		if (tolerancesAbs != null) {
			tolerance = tolerancesAbs[0]; // lower
			if (tolerance != null) {
				MESNamedUDAOrderStepInput.setLowerToleranceAbsolute(orderStepInput, (MeasuredValue)tolerance);
			}
			tolerance = tolerancesAbs[1]; // upper
			if (tolerance != null) {
				MESNamedUDAOrderStepInput.setUpperToleranceAbsolute(orderStepInput, (MeasuredValue)tolerance);
			}
		}
		
		// New inputs start in AS_DEFINED mode, and the planned quantity is copied as the original
		// planned quantity so later changes leave the first value readable.
		MESNamedUDAOrderStepInput.setPlannedQuantityMode(orderStepInput, PlannedQuantityMode.AS_DEFINED.getChoiceElement());
		MESNamedUDAOrderStepInput.setOriginalPlannedQuantity(orderStepInput, orderStepInput.getPlannedQuantity());
		
		saveOrderStep(os);
		return orderStepInput;
	}
	
	/**
	 * For a step with n inputs, tries suffixes 1 to n and returns the first number not used by a
	 * non-split input; split positions are skipped in the comparison. With n inputs at most n of
	 * the n+1 candidates can be taken, so leaving the loop returns suffix n+1. For example, two
	 * inputs numbered with suffixes 1 and 3 give suffix 2.
	 */
	protected String getNextOSINumber(final OrderStep os) {
		long suffixNumber = 1;
		String tmpOSINumber;
		List<OrderStepInput> orderStepInputs = os.getOrderStepInputItems();
		int size = orderStepInputs.size();
		for (int i = 0; i < size; i++) {
			tmpOSINumber = buildOSINumber(suffixNumber);
			if (!existsOSI(orderStepInputs, tmpOSINumber)) {
				return tmpOSINumber;
			}
			suffixNumber++;
		}
		tmpOSINumber = buildOSINumber(suffixNumber);
		return tmpOSINumber;
	}
	
	/**
	 * Same search as getNextOSINumber, but over the outputs, and every output takes part in the
	 * comparison.
	 */
	protected String getNextOSONumber(final OrderStep os) {
		long suffixNumber = 1;
		String tmpOSONumber;
		List<OrderStepOutput> orderStepOutputs = os.getOrderStepOutputItems();
		int size = orderStepOutputs.size();
		for (int i = 0; i < size; i++) {
			tmpOSONumber = buildOSONumber(suffixNumber);
			if (!existsOSO(orderStepOutputs, tmpOSONumber)) {
				return tmpOSONumber;
			}
			suffixNumber++;
		}
		tmpOSONumber = buildOSONumber(suffixNumber);
		return tmpOSONumber;
	}
	
	private String buildOSINumber(long suffixNumber) {
		return buildMFCumber(suffixNumber, "mfcIdentPrefix_Input_Label", "-I-1");  //$NON-NLS-1$//$NON-NLS-2$
	}

	private String buildOSONumber(long suffixNumber) {
		return buildMFCumber(suffixNumber, "mfcIdentPrefix_Output_Label", "-O-1");  //$NON-NLS-1$//$NON-NLS-2$
	}
	
	/**
	 * Builds the number from a localized prefix in the recipe designer bundle, with the suffix as
	 * message argument, followed by the fixed ending "-I-1" or "-O-1".
	 */
	private String buildMFCumber(long suffixNumber, String msgID, String mfcSuffix) {
		String mfcPrefix = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", msgID, new Object []{suffixNumber});
		return mfcPrefix + mfcSuffix;
	}
	
	/**
	 * Case-insensitive match against each number UDA; a null number never matches because
	 * equalsIgnoreCase returns false for null.
	 */
	private boolean existsOSI(final List<OrderStepInput> orderStepInputs, final String tmpOSINumber) {
		String number;
		for(OrderStepInput osi : orderStepInputs) {
			if (!isSplitPosition(osi)) {
				number = MESNamedUDAOrderStepInput.getNumber(osi);
				if (tmpOSINumber.equalsIgnoreCase(number))
					return true;
			}
			
		}
		return false;
	}

	private boolean existsOSO(final List<OrderStepOutput> orderStepOutputs, final String tmpOSONumber) {
		String number;
		for(OrderStepOutput oso : orderStepOutputs) {
			number = MESNamedUDAOrderStepOutput.getNumber(oso);
			if (tmpOSONumber.equalsIgnoreCase(number))
				return true;
		}
		return false;
	}

	
	@Override
	public boolean isSplitPosition(OrderStepInput osi) {
		return OrderStepInputUtility.isSplitPosition(osi);
	}
	
	/**
	 * Same operation as increaseOSIQuantity, under another name.
	 */
	@Override
	@Transactional
	public OrderStepInput createAdditionalOSI(OrderStepInput originalOSI, IMeasuredValue withQuantity, IMeasuredValue lowerToleranceRel,
			IMeasuredValue upperToleranceRel, IMeasuredValue lowerToleranceAbs, IMeasuredValue upperToleranceAbs) throws DatasweepException, MESException {
		return increaseOSIQuantity (originalOSI, withQuantity, lowerToleranceRel, upperToleranceRel, lowerToleranceAbs, upperToleranceAbs);
	}
	
	/**
	 * Adds withQuantity to the position. An existing unfinished input of the position grows by
	 * that amount; otherwise the last input of the BOM item is duplicated with that amount as its
	 * planned quantity. The result is flagged as added quantity, loses its nominal quantity and
	 * receives exactly the passed tolerances, so null arguments clear them. Example: an unfinished
	 * input planned at 2 kg plus 0.5 kg becomes 2.5 kg, which is also written as the master's
	 * total remaining quantity.
	 */
	@Override
	@Transactional
	public OrderStepInput increaseOSIQuantity(OrderStepInput originalOSI,
			IMeasuredValue withQuantity, IMeasuredValue lowerToleranceRel,
			IMeasuredValue upperToleranceRel, IMeasuredValue lowerToleranceAbs,
			IMeasuredValue upperToleranceAbs) throws DatasweepException, MESException {

		// A missing quantity becomes zero in the original's planned unit, so the call still
		// creates or flags an input without changing any amount.
		if (withQuantity == null) {
			withQuantity = MeasuredValueUtilities.createMV("0", originalOSI.getPlannedQuantity().getUnitOfMeasure().getSymbol());
		}
		
		OrderStepInput additionalOSI = increasePlannedQuantity(originalOSI, FOR_REPLACE_ONLY, withQuantity);
		
		MESNamedUDAOrderStepInput.setNominalQuantity(additionalOSI, null);
		MESNamedUDAOrderStepInput.setAddedQuantity(additionalOSI, MesClassUtility.LONG_TRUE);
		MESNamedUDAOrderStepInput.setLowerToleranceRelative(additionalOSI, (MeasuredValue)lowerToleranceRel);
		MESNamedUDAOrderStepInput.setUpperToleranceRelative(additionalOSI, (MeasuredValue)upperToleranceRel);
		MESNamedUDAOrderStepInput.setLowerToleranceAbsolute(additionalOSI, (MeasuredValue)lowerToleranceAbs);
		MESNamedUDAOrderStepInput.setUpperToleranceAbsolute(additionalOSI, (MeasuredValue)upperToleranceAbs);
		MESNamedUDAOrderStepInput.setTotalPositionStatus(originalOSI, OSIPositionStatus.IN_PROCESS.longValue());
		// The flag goes on the master, where checkReplaceTargetSublotAllowed reads it to refuse
		// sublot replacement.
		MESNamedUDAOrderStepInput.setIsQuantityIncreased(getMasterOSIForOSI(originalOSI), MesClassUtility.LONG_TRUE);
		// forceQuantity is true here, so the order step state check is skipped and the master's
		// total remaining quantity is set to the result's planned quantity.
		saveOrderStepInputAndUpdateTotalRemainingQuantity(additionalOSI, FOR_REPLACE_ONLY);
		
		return additionalOSI;
	}

	/**
	 * Returns the unfinished input of the position only when it carries the added-quantity UDA;
	 * any non-null value qualifies, including a false one.
	 */
	public OrderStepInput getAdditionalOSI(OrderStepInput originalOSI) {
		OrderStepInput additionalOSI = OrderUtils.getUnfinishedOSI(originalOSI);
		if (additionalOSI == null)
			return null;
		if (null == MESNamedUDAOrderStepInput.getAddedQuantity(additionalOSI))
			return null;
		
		return additionalOSI;
	}
	
	/**
	 * Plans the quantity of osiToReplace again, by default the amount its target sublot held (see
	 * getTargetSublotQuantity). The replacement input is found or created as in
	 * increasePlannedQuantity. Every input of the position with the same target sublot is linked
	 * to it, the master is reopened with the replacement's planned quantity as remaining quantity,
	 * and the sublot is flagged as replaced.
	 */
	@Override
	@Transactional
	public OrderStepInput replaceOSI(OrderStepInput osiToReplace, boolean quantityFixed, IMeasuredValue withQuantity) throws DatasweepException, MESException {
		IMeasuredValue quantity;
		if (withQuantity != null) {
			quantity = withQuantity;  
		} else {
			quantity = getTargetSublotQuantity(osiToReplace);
		}
		final OrderStepInput replacementOSI = increasePlannedQuantity(osiToReplace, quantityFixed, quantity);
		// When an existing unfinished input is reused and it already replaces another input, that
		// first replaced key is kept.
		if (null == MESNamedUDAOrderStepInput.getReplacedOSI(replacementOSI)) {
			MESNamedUDAOrderStepInput.setReplacedOSI(replacementOSI, osiToReplace.getKey());
		}
		linkReplacedOSIsToReplacementOSI(replacementOSI, MESNamedUDAOrderStepInput.getTargetSublot(osiToReplace));
		reopenMasterOsiForReplace(osiToReplace, replacementOSI.getPlannedQuantity());
		
		// Saving osiToReplace saves its order step, which also writes the replacement and master
		// changes made above.
		saveOrderStepInput(osiToReplace);

        // The sublot is a separate object that is not written with the order step, so it needs its
        // own save.
        Sublot targetSublot = MESNamedUDAOrderStepInput.getTargetSublot(osiToReplace);
        if (targetSublot != null) {
            MESNamedUDASublot.setWasReplaced(targetSublot, MesClassUtility.LONG_TRUE);
            saveSublot(targetSublot);
        }

        return replacementOSI;
	}

	/**
	 * Writes newRemainingQty as the master's total remaining quantity and moves the master back to
	 * IN_PROCESS so the position shows as open again; nothing is saved here.
	 */
	private void reopenMasterOsiForReplace(OrderStepInput anOsi, MeasuredValue newRemainingQty) {
		final OrderStepInput master = getMasterOSIForOSI(anOsi);
		MESNamedUDAOrderStepInput.setTotalRemainingQuantity(master, newRemainingQty);
		MESNamedUDAOrderStepInput.setTotalPositionStatus(master, OSIPositionStatus.IN_PROCESS.longValue());
	}

	protected void saveSublot(Sublot theSublot) throws DatasweepException {
		theSublot.Save(null, null);
	}

	/**
	 * Returns the unfinished input of the position with its planned quantity raised by
	 * additionalPlannedQty. If there is none, it returns a duplicate of the position's last input
	 * with additionalPlannedQty as its planned quantity. The addition is delegated to OrderUtils
	 * together with the part.
	 */
	protected OrderStepInput increasePlannedQuantity(OrderStepInput osiToClone, boolean quantityFixed, IMeasuredValue additionalPlannedQty) throws DatasweepException, MESException {
		OrderStepInput dest = OrderUtils.getUnfinishedOSI(osiToClone);
		IMeasuredValue plannedQty = additionalPlannedQty;
		if (dest == null) {
			// The duplicate is saved right away (see duplicateOSIForPMCAction) and carries the
			// quantityFixed flag.
			dest = duplicateOSIForPMCAction(getLastOSIOfBomItem(osiToClone), quantityFixed, plannedQty);
		} else {
			Part part = osiToClone.getPart();
			plannedQty = OrderUtils.add(additionalPlannedQty, dest.getPlannedQuantity(), part);
			dest.setPlannedQuantity((MeasuredValue)plannedQty);
		}
		return dest;
	}

	/**
	 * Sorts all split inputs of the BOM item, including unprocessed ones, by position in
	 * descending order and takes the first. If that input is not a split position and is
	 * cancelled, the master is returned instead, so a cancelled non-split input is never the
	 * template.
	 */
	public OrderStepInput getLastOSIOfBomItem(OrderStepInput osi) {
		MESAllSplitOSIs allSplitOSIs = new MESAllSplitOSIs(osi, true /* incl. nonprocessed split. */);
		allSplitOSIs.sortByPosition(false /* descending */);
		OrderStepInput lastSplitOSI = allSplitOSIs.get(0);
		IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(lastSplitOSI);
		if (!isSplitPosition(lastSplitOSI) && EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals(status)) {
			lastSplitOSI = getMasterOSIForOSI(lastSplitOSI);
		}
		return lastSplitOSI;
	}

	/**
	 * Uses the helper in check mode (forReplaceOnly false), the same mode as
	 * getOutputsToBeReplaced.
	 */
	public boolean isAllowedToReplace(final OrderStepInput osiToReplace) {
		ISublotReplacementHelper helper = createSublotReplacementHelper(osiToReplace, !FOR_REPLACE_ONLY);
		return helper.isAllowed();
	}
	
	/**
	 * Creates a new helper on each call through ServiceFactory; the flag tells it whether it
	 * serves a real replacement or only a check.
	 */
	protected ISublotReplacementHelper createSublotReplacementHelper(final OrderStepInput osiToReplace, final boolean forReplaceOnly) {
		final ISublotReplacementHelper result = (ISublotReplacementHelper)ServiceFactory.newMESObject(ISublotReplacementHelper.class);
		result.setOsiToReplace(osiToReplace,forReplaceOnly);
		return result;
	}

	
	
	public String getOutputsToBeReplaced(final OrderStepInput osiToReplace) {
		ISublotReplacementHelper helper = createSublotReplacementHelper(osiToReplace, !FOR_REPLACE_ONLY);
		return helper.getOutputsToBeReplaced();
	}

	/**
	 * Uses the helper in replace mode, matching replaceOSIUsingCalculatedRemainingQty, so the
	 * reported remaining quantity fits the replacement that would be made.
	 */
	public MeasuredValue getRemainingQtyAfterReplace(final OrderStepInput osiToReplace) {
		ISublotReplacementHelper helper = createSublotReplacementHelper(osiToReplace, FOR_REPLACE_ONLY);
		return helper.getRemainingQtyAfterReplace();
	}

	public OrderStepInput replaceOSIUsingCalculatedRemainingQty(final OrderStepInput osiToReplace) {
		ISublotReplacementHelper helper = createSublotReplacementHelper(osiToReplace, FOR_REPLACE_ONLY);
		return helper.replaceOSI();
	}

	/**
	 * True if the input or its order step is new or changed; callers use it to skip a save when
	 * nothing would be written.
	 */
	protected boolean isOsiModified(final OrderStepInput osi, final OrderStep os) {
		return (osi.isChanged() || osi.isNew() || os.isChanged() || os.isNew());
	}

	@Override
	@Transactional
	public void saveOrderStepInput(final OrderStepInput osi) {
		OrderStep os = osi.getOrderStep();
		if (isOsiModified(osi, os)) {
			saveOrderStep(os);
		}
	}
	
	protected boolean isOsoModified(final OrderStepOutput oso, final OrderStep os) {
		return (oso.isChanged() || oso.isNew() || os.isChanged() || os.isNew());
	}

	@Override
	@Transactional
	public void saveOrderStepOutput(final OrderStepOutput oso) {
		OrderStep os = oso.getOrderStep();
		if (isOsoModified(oso, os)) {
			saveOrderStep(os);
		}
	}
	
	/**
	 * Saves like saveOrderStepInput, but also writes the input's planned quantity as the master's
	 * total remaining quantity in two cases: when forceQuantity is set, or when the order step is
	 * in state "Reactivated" and the input's status is not finished. If neither the input nor the
	 * order step is dirty, nothing happens, not even the quantity update.
	 */
	protected void saveOrderStepInputAndUpdateTotalRemainingQuantity(final OrderStepInput osi,
			final boolean forceQuantity) {
		OrderStep os = osi.getOrderStep();
		if (isOsiModified(osi, os)) {
			boolean setQuantity = forceQuantity;
			if (!setQuantity) {
				boolean isReactivated = "Reactivated".equals(this.getCurrentState(os));
				IMESChoiceElement osiStatus = MESNamedUDAOrderStepInput.getStatus(osi); 
				boolean notFinished = !EnumOrderStepInputStatus.isFinishedStatus(osiStatus);
				setQuantity = (isReactivated && notFinished);
			}
			if (setQuantity) {
				// The total remaining quantity is kept on the master, not on the input being
				// saved.
				final OrderStepInput totalRemainingQtyReceiver = getMasterOSIForOSI(osi);
				MESNamedUDAOrderStepInput.setTotalRemainingQuantity(totalRemainingQtyReceiver,
						osi.getPlannedQuantity());
			}
			saveOrderStep(os);
		}
	}
	
	@Override
	@Transactional
	public void saveOrderStep(final OrderStep os) {
		try {
			os.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Saving of OrderStep failed", e);
		}
	}

	@Override
	public OrderStepInput getMasterOSIForOSI(OrderStepInput osi) {
		return OrderStepInputUtility.getMasterOSIForOSI(osi);
	}

	/**
	 * An input is a master when the utility returns the input itself as its own master.
	 */
	@Override
	public boolean isMasterOsi(final OrderStepInput osi) {
		return getMasterOSIForOSI(osi).equals(osi);
	}
	
	/**
	 * Runs the same planned-quantity and tolerance calculations that a split would, discarding the
	 * results, so invalid data or failed calculations surface as exceptions before anything is
	 * changed.
	 */
	@Override
	public void checkSplit(
			final OrderStepInput srcOrderStepInput, 
			final MeasuredValue actualQty,
			final boolean keepTargetSublot
			) throws InvalidDataException, CalcRemainingToleranceException, MESIncompatibleUoMException, CalcRemainingPlannedQtyException {

		getPlannedQtyForDestSplitOSI(actualQty, srcOrderStepInput, true);
		getAbsoluteTolerancesForSplitOSI(actualQty, srcOrderStepInput);
	}
	

	/**
	 * Splits with a planned quantity for the new input that is computed from actualQty.
	 */
	@Override
	@Transactional
	public OrderStepInput split(
			final OrderStepInput osi, 
			final MeasuredValue actualQty,
			final boolean keepTargetSublot
			) throws DatasweepException, MESException {
		return doSplit(osi, actualQty, keepTargetSublot,null);
	}
	
	
	/**
	 * Performs the split of the given OSI. If no planned quantity for the
	 * destination OSI is given, it is calculated by
	 * {@link #getPlannedQtyForDestSplitOSI}.
	 */
	protected OrderStepInput doSplit(
			final OrderStepInput osi, 
			final MeasuredValue actualQty,
			final boolean keepTargetSublot,
			final IMeasuredValue plannedQtyForDestSplitOSI
			) throws DatasweepException, MESException {

		// The source input's consumed and actual quantity are updated first, and that change is
		// saved before the new input exists.
		changeActualQuantityInternal(osi, actualQty);
		
		IMeasuredValue useQty =  plannedQtyForDestSplitOSI;
		if (plannedQtyForDestSplitOSI == null) {
			useQty = getPlannedQtyForDestSplitOSI(actualQty, osi, true);
		}
		// The new input takes over the source's used absolute tolerances, or none when no planned
		// quantity applies.
		final IMeasuredValue[] useTolerancesForSplitOSI = getAbsoluteTolerancesForSplitOSI(actualQty, osi);
		final OrderStepInput destSplitOSI = duplicateOSIForSplit(keepTargetSublot, osi, 
				useQty, useTolerancesForSplitOSI
				);
	
		// The new input receives the source's batch and sublot allocations; this can fail if a
		// sublot is already allocated.
		copyBatchSublotAllocations(osi, destSplitOSI);
		
		saveOrderStepInput(destSplitOSI);
		
		return destSplitOSI;
	}
	
	/**
	 * Sets the consumed quantity of the OSI and changes its actual quantity,
	 * if the new quantity differs from the consumed quantity.
	 */
	protected void changeActualQuantityInternal(
			final OrderStepInput osi,
			final IMeasuredValue newActualQty
			) throws InvalidDataException {

		// Equal quantities, including both being null, skip the update and the save entirely.
		if (!areEqual(newActualQty, MESNamedUDAOrderStepInput.getConsumedQuantity(osi))) {

			MESNamedUDAOrderStepInput.setConsumedQuantity(osi, (MeasuredValue)newActualQty);
			// The consumed quantity is saved before changeActualQuantity is called, so it stays
			// stored even if that call fails.
			saveOrderStepInput(osi);
			
			
			// update actual quantity
			Response response = osi.changeActualQuantity(null, (MeasuredValue)newActualQty, null, PCContext.getDefaultAccessPrivilege());
			// An error response is wrapped in a DatasweepException to obtain its message, then
			// rethrown as InvalidDataException.
			if (response.isError()) {
				DatasweepException de = new DatasweepException(response);
				throw new InvalidDataException(de.getMessage(), de);
			}
		}
	}
	
	@Override
	public String getCurrentState(OrderStep os) {
		// Reads the "orderStepStatus" state of the order step and returns null when no current
		// state is set.
		ObjectState cs = os.getCurrentState("orderStepStatus");
		return (cs != null) ? cs.getState().getName() : null;
	}
	
	/**
	 * Reserves the input for the current work center. An empty result list from the view service
	 * counts as success, and only then are the work center and the SELECTED status set on the
	 * input; this method does not save them.
	 */
	@Override
	public boolean bindOSItoWorkCenter(final OrderStepInput osi ) {
		
		WorkCenter curWrkCenter = PCContext.getFunctions().getCurrentWorkCenter();
		List<Long> osiIDs = Collections.singletonList(osi.getKey());
		IOrderStepViewService ovs = ServiceFactory.getService(IOrderStepViewService.class);
		List<?> selectedOSIs = ovs.selectOrderStepInputsForWorkCenter(osiIDs, curWrkCenter);
		boolean result = selectedOSIs.isEmpty();
		if (result) {
			MESNamedUDAOrderStepInput.setWorkCenter(osi, curWrkCenter);
			MESNamedUDAOrderStepInput.setStatus(osi, EnumOrderStepInputStatus.OSI_STATUS_SELECTED);
		}
		return result;
	}
	
	/**
	 * Releases the input from its work center and returns false if it is not bound. Otherwise an
	 * empty result from the view service counts as success, and then the status goes back to
	 * CREATED and the work center is cleared; the input is not saved here.
	 */
	@Override
	public boolean unbindOSIFromWorkCenter(final OrderStepInput osi ) {
		boolean result;
		WorkCenter wc = MESNamedUDAOrderStepInput.getWorkCenter(osi);
		if (wc == null) {
			result = false; // not selected
		} else {
			List<Long> osiIDs = Collections.singletonList(osi.getKey());
			IOrderStepViewService ovs = ServiceFactory.getService(IOrderStepViewService.class);
			List<?> deselectedOSIs = ovs.deselectOrderStepInputsForWorkCenter(osiIDs, wc, false);
			result = deselectedOSIs.isEmpty();
			if (result) {
				MESNamedUDAOrderStepInput.setStatus(osi, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
				MESNamedUDAOrderStepInput.setWorkCenter(osi, null);
			}
		}
		return result;
	}
	/**
	 * Looks up the work center holding the input directly in the database and builds the cancel
	 * variant of the lock message.
	 */
	@Override
	public String getErrorMsgOSIBoundByAnotherWorkCenter(final OrderStepInput osi) {
		Long wcKey = getReservingWorkcenter(osi.getKey());
		return getErrorMsgOtherWKCLockedOsi(PCContext.getFunctions().getWorkCenterByKey(wcKey), true);
	}

	
	/**
	 * Reads the work-center column of the input's UDA row with a plain SQL query and parses it as
	 * a Long.
	 */
	private Long getReservingWorkcenter(final Long osiKey ) {

		FastLaneReader flr = new FastLaneReader();
		ColumnDescriptor [] columnDescriptor = new ColumnDescriptor[2];
		columnDescriptor[0] = new ColumnDescriptor("UDA_OrderStepInput.object_key");
		columnDescriptor[1] = new ColumnDescriptor("UDA_OrderStepInput.X_workCenter_51");

		final String selectFrom = "FROM UDA_OrderStepInput WHERE object_key = {0} ";
		// the key is passed as plain text, so that no digit grouping is applied
		final String selectStmt = MessageFormat.format(selectFrom , String.valueOf(osiKey));

		List<String[]> rv = flr.executeQuery(columnDescriptor, false, selectStmt);

		// Columns follow the order of columnDescriptor: index 0 is the object key, index 1 the
		// work center key.
		String [] row = rv.get(0);
		return Long.valueOf(row[1]);
	}	

	/**
	 * Picks the cancel or the identification message by forCancel; a null work center gives an
	 * empty name in the message.
	 */
	protected String getErrorMsgOtherWKCLockedOsi(final WorkCenter wc, boolean forCancel) {
		String wcName = (wc != null) ? wc.getName() : "";
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
				forCancel ? "cancelOSIFailedStillProcessed_ErrorMsg" : "identificationOSIFailedStillProcessed_ErrorMsg" , new Object []{wcName});
	}
	
	/**
	 * Does nothing when the step is already "In process"; otherwise the order step service starts
	 * it, and an error response becomes an MESException carrying its first message.
	 */
	@Override
	@Transactional
	public void startOrderStep(OrderStep os) throws MESException {
		
		String currentState = getCurrentState(os);
		if (currentState.equals("In process")) {
			return;
		}
		IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
		Response response = orderStepService.startOrderStep(os);
		if (response.isError()) {
			throw new MESException(response.getFirstErrorMessage());
		}
	}	
	
	/**
	 * Returns true at once when the step is already "Finished"; otherwise it returns whether the
	 * order step service completed the step, without throwing on failure.
	 */
	@Override
	@Transactional
	public boolean completeOrderStep(OrderStep os)  {
		String currentState = getCurrentState(os);
		if (currentState.equals("Finished")) {
			return true;
		}
		IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
		Response response = orderStepService.completeOrderStep(os);
		return response.isOk();
	}
	
	/**
	 * Works on a clone so that removing completed inputs does not change the order step's own
	 * list; the result holds only the inputs whose status is not finished.
	 */
	@Override
	public List<OrderStepInput> getOrderStepInputs(OrderStep os) {
		List<OrderStepInput> result = (List<OrderStepInput>) os.getOrderStepInputItems().clone();
		for(Iterator<OrderStepInput> iter = result.iterator(); iter.hasNext(); ) {
			OrderStepInput osi = iter.next();
			if (!isUncompleted(osi)) {
				iter.remove();
			}
			
		}
		return result;
	}

	/**
	 * Default quantity for a replacement. A cancelled input gives its planned quantity. Otherwise
	 * the result is the target sublot's quantity; for an active weighing with both potencies set,
	 * that quantity is passed through multiplyAndDivide with the actual and the planned potency.
	 * Without a target sublot the result is zero in the planned unit.
	 */
	public IMeasuredValue getTargetSublotQuantity(OrderStepInput osiToReplace) throws MESIncompatibleUoMException {
		MeasuredValue quantity = null;
		if (MESNamedUDAOrderStepInput.getStatus(osiToReplace).equals(EnumOrderStepInputStatus.OSI_STATUS_CANCELLED) ) {
			quantity = osiToReplace.getPlannedQuantity();
		} else {
			Sublot targetSublot = MESNamedUDAOrderStepInput.getTargetSublot(osiToReplace);
			if (targetSublot != null) {
				quantity = targetSublot.getQuantity();
                IMESChoiceElement weighingType = MESNamedUDAOrderStepInput.getWeighingType(osiToReplace);
				if (EnumWeighingTypes.ACTIVE.equals(weighingType)) {
					MeasuredValue plannedPotency = MESNamedUDAOrderStepInput.getPlannedPotency(osiToReplace);
					MeasuredValue actualPotency = MESNamedUDAOrderStepInput.getActualPotency(osiToReplace);
					if ((plannedPotency != null) && (actualPotency != null)) {
						quantity = MeasuredValueUtilities.multiplyAndDivide(quantity, actualPotency, plannedPotency);
					}
				}
			} else {
				quantity = MeasuredValueUtilities.createMV("0", osiToReplace.getPlannedQuantity().getUnitOfMeasure().getSymbol());
			}
		}
		return quantity;
	}

	/**
	 * An order step with no current state also counts as uncompleted, because isInStates returns
	 * false then.
	 */
	@Override
	public boolean isUncompleted(OrderStep os) {
		return !isInStates(os, OS_COMPLETE_STATES);
	}

    @Override
    public boolean isCompleted(OrderStep os) {
        return isInStates(os, OS_COMPLETE_STATES);
    }

	@Override
	public boolean isUncompleted(OrderStepInput osi) {
        return !isCompleted(osi);
	}

    /**
     * Throws on a missing status rather than treating it as either state; otherwise an input is
     * complete when EnumOrderStepInputStatus classes its status as finished.
     */
    @Override
    public boolean isCompleted(OrderStepInput osi) {
        IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(osi);
        if (status == null) {
            throw new MESRuntimeException("Status of OrderStepInput " + osi.getKey() + " is null.");
        }
        return EnumOrderStepInputStatus.isFinishedStatus(status);
    }
	
	/**
	 * True when the view service lists no order step inputs on the work center's worklist.
	 */
	@Override
	public boolean isWorkListComplete(WorkCenter workcenter) {
		IOrderStepViewService orderStepService = ServiceFactory.getService(IOrderStepViewService.class);
		List<?> osiList = orderStepService.getOrderStepInputViewsOfWorklist(workcenter);
		return osiList.isEmpty();
	}
	
	/**
	 * A completed order step counts as complete without looking at its inputs; otherwise every
	 * input must be finished, and an empty input list also gives true.
	 */
	@Override
	public boolean isOSIComplete(OrderStep os) {
		if (isUncompleted(os)) {
			List<OrderStepInput> osis = os.getOrderStepInputItems();
			for (OrderStepInput osi : osis) {
				if (isUncompleted(osi)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Same check for a given list; the list must be non-empty and all entries must belong to one
	 * order step, whose state decides as above.
	 */
	@Override
	public boolean isOSIComplete(List<OrderStepInput> listOfOSIs) {
		checkNotEmptyAndSameOrderStep(listOfOSIs);
		OrderStep theOS = listOfOSIs.get(0).getOrderStep();
        
		if (isUncompleted(theOS)) {
			// if orderstep is completed, then all OSIs are completed
			for (OrderStepInput osi : listOfOSIs) {
				if (isUncompleted(osi)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Throws IllegalArgumentException for an empty list, or at the first input whose order step
	 * differs from that of the first element.
	 */
	private void checkNotEmptyAndSameOrderStep(List<OrderStepInput> listOfOSIs) {
		if (listOfOSIs.isEmpty()) {
			throw new IllegalArgumentException("The list of OrderStepInputs must not be empty.");
		}
		final OrderStep theOS = listOfOSIs.get(0).getOrderStep();
		
        for(OrderStepInput osi : listOfOSIs) {
        	if (!theOS.equals(osi.getOrderStep())) {
        		throw new IllegalArgumentException("All positions must have the same orderstep, but found different orderstep for: "
        					+ " (OrderSteps: " + theOS.getName() + " - " + osi.getOrderStep().getName() + ").");
        	}
		}
	}
	
	/**
	 * Compares the current state name exactly and case-sensitively; a missing state matches
	 * nothing.
	 */
	private boolean isInStates(final OrderStep os, final String [] states) {
        String currentState = getCurrentState(os);
        if (currentState == null) {
            return false;
        }
        for (String state : states) {
            if (currentState.equals(state)) {
                return true;
            }
        }
        return false;
    }
	

	/**
	 * Duplicate used when adding quantity or replacing; it is saved immediately.
	 */
	protected OrderStepInput duplicateOSIForPMCAction(OrderStepInput srcOrderStepInput, boolean quantityFixed, final IMeasuredValue newPlannedQty) throws DatasweepException, MESException {
		return duplicateOSIForIndependentWeighing(srcOrderStepInput, quantityFixed, newPlannedQty, true);
	}

	/**
	 * Duplicates the source input with newPlannedQty through the order service. It then resets
	 * everything that belongs to an actual weighing: scale, tare, replacement links, work center,
	 * actual potency, totals, weighing method and nominal values. The copy restarts as CREATED and
	 * NOT_STARTED, takes its planned potency from the source, and gets the source's batch
	 * allocations last, after the optional save.
	 */
	protected OrderStepInput duplicateOSIForIndependentWeighing(final OrderStepInput srcOrderStepInput, boolean quantityFixed,
					final IMeasuredValue newPlannedQty, final boolean immediatelySave) throws DatasweepException,
					MESException {
		IMESOrderService oss = ServiceFactory.getService(IMESOrderService.class);
		final OrderStepInput result;
		if (immediatelySave) {
			result = oss.duplicateOrderStepInput(srcOrderStepInput, (MeasuredValue)newPlannedQty);
		} else {
			result = oss.duplicateOrderStepInputWithoutSaving(srcOrderStepInput, (MeasuredValue)newPlannedQty);
		}
		MESNamedUDAOrderStepInput.setQuantityFixed(result, MesClassUtility.boolToLong(quantityFixed));

		MESNamedUDAOrderStepInput.setScaleName(result, null);
		MESNamedUDAOrderStepInput.setTare(result, null);
		MESNamedUDAOrderStepInput.setTareType(result,null);
		MESNamedUDAOrderStepInput.setReplacedOSI(result, null);
		MESNamedUDAOrderStepInput.setReplacedByOSI(result, null);
		MESNamedUDAOrderStepInput.setWorkCenter(result, null);
		MESNamedUDAOrderStepInput.setActualPotency(result, null);
		MESNamedUDAOrderStepInput.setPlannedPotency(result, MESNamedUDAOrderStepInput.getPlannedPotency(srcOrderStepInput));
		MESNamedUDAOrderStepInput.setStatus(result, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
		MESNamedUDAOrderStepInput.setTotalPositionStatus(result, OSIPositionStatus.NOT_STARTED.longValue());
		MESNamedUDAOrderStepInput.setTotalActualQuantity(result, null);
		MESNamedUDAOrderStepInput.setTotalConsumedQuantity(result, null);
		MESNamedUDAOrderStepInput.setTotalIdentifiedQuantity(result, null);
		MESNamedUDAOrderStepInput.setTotalNumTargetSublots(result, null);
		MESNamedUDAOrderStepInput.setTotalRemainingQuantity(result, null);
		MESNamedUDAOrderStepInput.setTotalSampledQuantity(result, null);
		MESNamedUDAOrderStepInput.setTotalWastedQuantity(result, null);
		MESNamedUDAOrderStepInput.setWeighingMethod(result, null);
		
		// UDAs
		MESNamedUDAOrderStepInput.setNominalQuantity(result, null);
		MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(result, null);
		MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(result, null);
		
		if (immediatelySave) {
			saveOrderStepInput( result);
		}
                
                // Only batch allocations are copied here; doSplit copies sublot allocations as
                // well.
                ServiceFactory.getService(IMatMgmtSupportService.class).copyBatchAllocationsOfOrderStepInput(srcOrderStepInput, result);

		return result;
	}
	
	/**
	 * Marks all OSIs of the same position that have the given target sublot as
	 * replaced by the replacement OSI.
	 */
	protected void linkReplacedOSIsToReplacementOSI(
			final OrderStepInput replacementOSI,
			final Sublot targetSublot
			) {
		// A null target sublot links nothing. Positions are compared with equals, and each
		// matching input gets the replacement's key as its replaced-by value.
		List<OrderStepInput> osis = replacementOSI.getOrderStep().getOrderStepInputItems();
		String position = MESNamedUDAOrderStepInput.getPosition(replacementOSI);
		for(OrderStepInput osi : osis) {
			if (MESNamedUDAOrderStepInput.getPosition(osi).equals(position)) {
				if (targetSublot != null && targetSublot.equals(MESNamedUDAOrderStepInput.getTargetSublot(osi))) {
					MESNamedUDAOrderStepInput.setReplacedByOSI(osi, replacementOSI.getKey());
				}
			}
		}
	}

	/**
	 * Creates the new input of a split through the order service without saving, and saves it at
	 * the end. Its absolute and used absolute tolerances come from useAbsoluteTolerances (index 0
	 * lower, index 1 upper). Relative and nominal tolerances, nominal quantity, actual potency and
	 * tare are cleared, so the split input carries only absolute limits.
	 */
	protected OrderStepInput duplicateOSIForSplit(
			final boolean keepTargetSublot,
			final OrderStepInput srcOrderStepInput,
			final IMeasuredValue destPlannedQty,
			final IMeasuredValue[] useAbsoluteTolerances) throws DatasweepException, MESException {
		IMESOrderService oss = ServiceFactory.getService(IMESOrderService.class);
		OrderStepInput dest = oss.duplicateOrderStepInputWithoutSaving(srcOrderStepInput, (MeasuredValue)destPlannedQty);
		
		MESNamedUDAOrderStepInput.setLowerToleranceAbsolute(dest, (MeasuredValue)useAbsoluteTolerances[0]);
		MESNamedUDAOrderStepInput.setUpperToleranceAbsolute(dest, (MeasuredValue)useAbsoluteTolerances[1]);
		MESNamedUDAOrderStepInput.setUsedLowerToleranceAbsolute(dest, (MeasuredValue)useAbsoluteTolerances[0]);
		MESNamedUDAOrderStepInput.setUsedUpperToleranceAbsolute(dest, (MeasuredValue)useAbsoluteTolerances[1]);
		
		// create split positions never with nominal toleranes
		MESNamedUDAOrderStepInput.setNominalQuantity(dest, null);
		MESNamedUDAOrderStepInput.setLowerToleranceRelative(dest, null);
		MESNamedUDAOrderStepInput.setUpperToleranceRelative(dest, null);
		MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(dest, null);
		MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(dest, null);
		MESNamedUDAOrderStepInput.setActualPotency(dest, null);
		MESNamedUDAOrderStepInput.setTare(dest, null);
		MESNamedUDAOrderStepInput.setTareType(dest, null);
		
		MESNamedUDAOrderStepInput.setStatus(dest, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
		
		// The consumed quantity starts equal to the duplicate's actual quantity.
		MESNamedUDAOrderStepInput.setConsumedQuantity(dest, dest.getActualQuantity());
		
		MESNamedUDAOrderStepInput.setReplacedOSI(dest, null);
		
		
		// Without keepTargetSublot the new input starts with no scale, target sublot or container;
		// the choice is also stored as 1 or 0.
		if (!keepTargetSublot) {
			MESNamedUDAOrderStepInput.setScaleName(dest, null);
			MESNamedUDAOrderStepInput.setTargetSublot(dest, null);
			MESNamedUDAOrderStepInput.setTargetContainer(dest, null);
		}
		MESNamedUDAOrderStepInput.setIntendedSplitKeepTargetSL(dest, keepTargetSublot ? 1L : 0L);
	
		saveOrderStepInput(dest);
		return dest;
	}

        /**
         * Copies batch allocations first, then sublot allocations, from one input to the other.
         */
        protected void copyBatchSublotAllocations(OrderStepInput fromOSI, OrderStepInput toOSI)
                                        throws MESSublotAlreadyAllocatedException {
                IMatMgmtSupportService matMgmtSupportService = ServiceFactory.getService(IMatMgmtSupportService.class);
                matMgmtSupportService.copyBatchAllocationsOfOrderStepInput(fromOSI, toOSI);
                matMgmtSupportService.copySublotAllocationsOfOrderStepInput(fromOSI, toOSI);
        }
        
	/**
	 * Computes the planned quantity for the new input of a split, in the processing unit. It is
	 * zero when the input's planned quantity mode is NONE or an as-produced quantity is not yet
	 * calculated. Otherwise the actual and nominal quantities are converted to the processing
	 * unit, and the calculation service derives the remaining planned quantity from them, the
	 * weighing type and the potencies. dontAllowNoRemainingQty chooses between the two calculation
	 * variants.
	 */
	protected IMeasuredValue getPlannedQtyForDestSplitOSI(
			final IMeasuredValue actualQty,
			final OrderStepInput osi,
                        final boolean dontAllowNoRemainingQty
			) throws MESIncompatibleUoMException, InvalidDataException, CalcRemainingPlannedQtyException {
		
		IWDCalculationService calcService = ServiceFactory.getService(IWDCalculationService.class);
		final IMeasuredValue currentPlannedQty = getPlannedQuantityForCalculationSandbox(osi);
		final IWDOrderStepInputService oss = ServiceFactory.getService(IWDOrderStepInputService.class);
		boolean isPlannedQtyNotYetCalculatedForAsProduced = oss.isPlannedQtyNotYetCalculatedForAsProduced(osi);
		if (PlannedQuantityMode.NONE.equals(oss.getPlannedQuantityMode(osi)) || isPlannedQtyNotYetCalculatedForAsProduced) {
			// The zero takes the unit of the converted planned quantity, so it matches the unit of
			// the other results.
			return MeasuredValueUtilities.createZero(currentPlannedQty.getUnitOfMeasure());
		}
		
		final MeasuredValue nominalQuantity = MESNamedUDAOrderStepInput.getNominalQuantity(osi);
		
		boolean activeWeighing = EnumWeighingTypes.ACTIVE.equals(MESNamedUDAOrderStepInput.getWeighingType(osi));
				
		
		final IWDUOMConversionService uomSvc = ServiceFactory.getService(IWDUOMConversionService.class);
		// all calculations are done in the processing UoM
		IMeasuredValue useActualQty = uomSvc.convertToProcessingUoM(osi, actualQty);
		IMeasuredValue nominalQty = uomSvc.convertToProcessingUoM(osi, nominalQuantity);
			
		MeasuredValue plannedPotency = MESNamedUDAOrderStepInput.getPlannedPotency(osi);
		MeasuredValue actualPotency = MESNamedUDAOrderStepInput.getActualPotency(osi);
		
		if (dontAllowNoRemainingQty) {
			return calcService.calcRemainingPlannedQty(
				    currentPlannedQty,
					nominalQty,
					activeWeighing,
					plannedPotency,
					actualPotency, 
					useActualQty
					);
                } else {
			return calcService.calcRemainingPlannedQtyAllowNoRemainingQty(
					currentPlannedQty,
					nominalQty,
					activeWeighing,
					plannedPotency,
					actualPotency, 
					useActualQty
					);
                }
		
	}	

		
	/**
	 * Converts value into the unit that the conversion service picks for calculations on this
	 * input, passing the input's part to the conversion.
	 */
	@Override
	public IMeasuredValue convertToCalculationUOM(final OrderStepInput osi, final IMeasuredValue value) throws MESIncompatibleUoMException {
		IWDUOMConversionService uomSvc = ServiceFactory.getService(IWDUOMConversionService.class);
		IUnitOfMeasure uomForCalculation = uomSvc.getTargetUOMForCalculation(osi);
		return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), value, uomForCalculation);
	}

	/**
	 * Absolute tolerances for the new input of a split. The result is {null, null} when no planned
	 * quantity applies; otherwise it is the source's used absolute tolerances, unchanged. A
	 * missing or negative used tolerance throws InvalidDataException naming the UDA, while zero is
	 * accepted.
	 */
	protected IMeasuredValue [] getAbsoluteTolerancesForSplitOSI(final IMeasuredValue actualQty, final OrderStepInput osi) throws InvalidDataException, CalcRemainingToleranceException {
		IWDOrderStepInputService oss = ServiceFactory.getService(IWDOrderStepInputService.class);
		boolean isPlannedQtyNotYetCalculatedForAsProduced = oss.isPlannedQtyNotYetCalculatedForAsProduced(osi);
		if (PlannedQuantityMode.NONE.equals(oss.getPlannedQuantityMode(osi)) || isPlannedQtyNotYetCalculatedForAsProduced) {
			return new IMeasuredValue[]{null, null};
		}
		MeasuredValue usedLowerToleranceAbs = MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(osi);
		MeasuredValue usedUpperToleranceAbs = MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(osi);
		if ((usedLowerToleranceAbs == null) || usedLowerToleranceAbs.signum() < 0) {
			throw new InvalidDataException("usedLowerToleranceAbsolute");
		}
		if ((usedUpperToleranceAbs == null) || usedUpperToleranceAbs.signum() < 0) {
			throw new InvalidDataException("usedUpperToleranceAbsolute");
		}

                final IMeasuredValue [] result = {usedLowerToleranceAbs, usedUpperToleranceAbs};
		
		return result;
	}
		
	/**
	 * Returns the scale resolution for actualQty, or null when no scale is set or the method is
	 * identification only. Otherwise the scale is loaded by name, and the resolution of the range
	 * that contains actualQty is returned; any failure is rethrown unchecked.
	 */
	protected IMeasuredValue getScaleResolutionForOSI(final IMeasuredValue actualQty, final OrderStepInput osi ) {
		IMeasuredValue resolution = null;
		String scaleName = MESNamedUDAOrderStepInput.getScaleName(osi);
		
		if( scaleName == null || EnumWeighingMethods.IDENTIFICATION_ONLY.equals(MESNamedUDAOrderStepInput.getWeighingMethod(osi)) ) {
			return resolution;
		}
		IMESScaleEquipmentService scaleService = ServiceFactory.getService(IMESScaleEquipmentService.class);
		IMESScaleEquipment scale = scaleService.loadMESScaleEquipmentByName(scaleName);
		try {
			resolution = Range.getRangeInfinite(scale.getRanges(), actualQty).getResolution();
		} catch (final Exception ex) {
			throw new MESRuntimeException( ex);
		}
		return resolution;
	}

	
	/**
	 * Null-safe equality: the same reference or both null gives true, and a null first argument
	 * with a non-null second gives false.
	 */
	private static boolean areEqual(final Object o1, final Object o2) {
		if (o1 == o2)
			return true;
		return	(o1 != null) && o1.equals(o2);
	}


	@Override
	public boolean isReplaced(OrderStepInput osi) {
		return OrderStepInputUtility.isReplaced(osi);
	}
	
	/**
	 * Planned quantity used for calculations, in its stored unit;
	 * getPlannedQuantityForCalculationSandbox builds on it.
	 */
	public MeasuredValue getPlannedQuantityForCalculation(OrderStepInput orderStepInput) {
		return orderStepInput.getPlannedQuantity();
	}

	/**
	 * Converts that planned quantity into the processing unit, so it can be combined with the
	 * converted actual and nominal values in getPlannedQtyForDestSplitOSI.
	 */
	protected MeasuredValue getPlannedQuantityForCalculationSandbox(OrderStepInput orderStepInput) throws MESIncompatibleUoMException {
		IWDUOMConversionService uomSvc = ServiceFactory.getService(IWDUOMConversionService.class);
		return (MeasuredValue)uomSvc.convertToProcessingUoM(orderStepInput,
				getPlannedQuantityForCalculation(orderStepInput));
	}
			
	/**
	 * Decides in order. If the master input has increased quantity, replacement is refused with
	 * OSI_HAS_INCREASED_QTY. Otherwise replacement is allowed only when the helper's remaining
	 * quantity after replacement is above zero; a remaining quantity of 0 kg, a negative one or
	 * null gives OSI_HAS_ILLEGAL_REMAINING.
	 */
	@Override
	public IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult
			checkReplaceTargetSublotAllowed(
			OrderStepInput osiToReplace) {
		Long isQuantityIncreased = 
				MESNamedUDAOrderStepInput.getIsQuantityIncreased(getMasterOSIForOSI(osiToReplace));
        // Only LONG_TRUE counts; null or any other value lets the check go on.
        if (isQuantityIncreased != null && isQuantityIncreased.equals(MesClassUtility.LONG_TRUE)) {
			return IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult.OSI_HAS_INCREASED_QTY;
        }
        
		MeasuredValue remainingQtyAfterReplace = getRemainingQtyAfterReplace(osiToReplace);
        if (remainingQtyAfterReplace != null && remainingQtyAfterReplace.signum() > 0) {
			return IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult.OSI_MAY_REPLACED;
        }
        
		return IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult.OSI_HAS_ILLEGAL_REMAINING;
        
	}
	
}
