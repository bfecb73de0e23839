package com.talvaria.mes.services.wip.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.EnumMaterialType;
import com.talvaria.mes.services.wip.ifc.AllocatedBatch;
import com.talvaria.mes.services.wip.ifc.AllocatedSublot;
import com.talvaria.mes.services.wip.ifc.ConsumptionOptions;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.IdentificationResult;
import com.talvaria.mes.services.wip.ifc.IdentificationSublot;
import com.talvaria.mes.services.wip.ifc.LimitsAndPlannedQuantity;
import com.talvaria.mes.services.wip.ifc.OrderStepInputHelper;
import com.talvaria.mes.services.wip.ifc.OrderStepInputPosition;
import com.talvaria.mes.services.wip.ifc.OrderStepInputSublot;
import com.talvaria.mes.services.wip.ifc.UpdateAccountStatusOptions;
import com.talvaria.mes.services.wip.ifc.exceptions.MESOSEOperationNotAllowedException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the recurring functionality necessary to operate the order step execution flow.
 * 
 */
public class OrderStepExecutionService implements IOrderStepExecutionService {

	/**
	 * This is the message id for the exception thrown when a sublot is neither consumed nor
	 * produced by the given order step.
	 */
	private static final String MSG_ID_SUBLOT_NOT_INVOLVED_IN_ORDER_STEP_EXC_MSG = "sublotNotInvolvedInOrderStep_ExcMsg";

	@Override
	public boolean isOrderStepInProcess(final OrderStep orderStep) {
		checkOrderStepArgument(orderStep);
		ObjectState state = orderStep.getCurrentState("orderStepStatus");
		// The state name is compared as a literal, and a step with no status state counts as not
		// in process.
		return state != null && "In process".equals(state.getState().getName());
	}

	@Transactional
	public List<IdentificationResult> startExecution(final OrderStep orderStep, final WorkCenter workCenter)
			throws MESException, DatasweepException {
		checkOrderStepArgument(orderStep);
		if (workCenter == null) {
			throw new IllegalArgumentException("workCenter must not be null");
		}
		
		// This list is immutable and stays empty when the step was already in process, so callers
		// must not add to it.
		List<IdentificationResult> results = Collections.emptyList();

		// Starting the order step if necessary.
		if (!isOrderStepInProcess(orderStep)) {
			// The start transition and automatic identification and consumption run only on the
			// first start. A restart only changes the work center.
			getOrderStepService().applyOrderStepStatusTransitionExc("start", orderStep);
			// Trying the automatic identification and consumption
			results = OrderStepExIdentificationAndConsumption
					.performAutomaticIdentificationAndConsumption(orderStep);
		}

		// Setting the new work center
		MESNamedUDAOrderStep.setWorkCenter(orderStep, workCenter);
		// The step is saved on every call, so that the new work center is persisted even when the
		// step was already running.
		orderStep.Save(null, StringUtils.EMPTY, PCContext.getDefaultAccessPrivilege());
		return results;
	}

	public void setAutomatedConsumptionForOSI(final OrderStepInput orderStepInput, final boolean automatedConsumption)
			throws MESException, DatasweepException {
		OrderStepExIdentificationAndConsumption.setAutomatedConsumptionForOSI(orderStepInput, automatedConsumption);
	}

	@Transactional
	public IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
			final String sublotBarcode, final OrderStepInputPosition osiPosition,
			final List<IESignatureExecutor> signaturesException,
			final IESignatureExecutor signatureManualIdentification, IMESContainerEquipment container)
			throws MESException, DatasweepException {
		return OrderStepExIdentificationAndConsumption.identifySublotForOSIAndSplitIfNecessary(sublot, sublotBarcode,
				osiPosition, signaturesException, signatureManualIdentification);
	}

	@Override
	@Transactional
	public IdentificationResult identifySublotForOSIAndSplitIfNecessary(Sublot sublot, String sublotBarcode,
			OrderStepInputPosition osiPosition, List<IESignatureExecutor> signaturesException,
			IESignatureExecutor signatureManualIdentification, IMESContainerEquipment container,
			TransactionHistoryContext thContext) throws MESException, DatasweepException {
		return OrderStepExIdentificationAndConsumption.identifySublotForOSIAndSplitIfNecessary(sublot, sublotBarcode,
				osiPosition, signaturesException, signatureManualIdentification, null, thContext);
	}


	@Transactional
	public IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
			final String sublotBarcode, final OrderStepInputPosition osiPosition,
			final List<IESignatureExecutor> signaturesException,
			final IESignatureExecutor signatureManualIdentification, IMESContainerEquipment container,
			final List<String> sublotCheckBeanNames) throws MESException, DatasweepException {
		return OrderStepExIdentificationAndConsumption.identifySublotForOSIAndSplitIfNecessary(sublot, sublotBarcode,
				osiPosition, signaturesException, signatureManualIdentification, sublotCheckBeanNames, null);
	}

	@Transactional
	public IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
			final String sublotBarcode, final OrderStepInputPosition osiPosition,
			final List<IESignatureExecutor> signaturesException,
			final IESignatureExecutor signatureManualIdentification, IMESContainerEquipment container,
			IIdentificationCheckSuite checkSuite)
			throws MESException, DatasweepException {
		return OrderStepExIdentificationAndConsumption
				.identifySublotForOSIAndSplitIfNecessary(sublot, sublotBarcode, osiPosition,
						signaturesException, signatureManualIdentification, checkSuite);
	}

	@Transactional
	public Map<Sublot, IdentificationResult> identifySublotsForOSIsAndSplitIfNecessary(
			final List<IdentificationSublot> sublotData) throws MESException, DatasweepException {
		return OrderStepExIdentificationAndConsumption.identifySublotsForOSIsAndSplitIfNecessary(sublotData);
	}

	@Transactional
	public LimitsAndPlannedQuantity determineLimitsAndPlannedQuantity(OrderStepInput osi) throws MESException {
		return OrderStepExIdentificationAndConsumption.determineLimitsAndPlannedQuantity(osi);
	}

	public QuantityRangeCondition checkQuantityInRange(OrderStepInput osi, IMeasuredValue actualQuantity)
			throws MESException {
		return OrderStepExIdentificationAndConsumption.checkQuantityInRange(osi, actualQuantity);
	}

	public IdentificationSublot createIdentificationSublotData(final Sublot theSublot, final String theSublotBarcode,
			final OrderStepInputPosition theOsiPosition, final List<IESignatureExecutor> theSignaturesException,
			final IESignatureExecutor theSignatureManualIdentification, final IIdentificationCheckSuite theCheckSuite,
			final List<String> theSignedExceptions) {
		return new IdentificationSublot(theSublot, theSublotBarcode, theOsiPosition, theSignaturesException,
				theSignatureManualIdentification, theCheckSuite, theSignedExceptions);
	}

	public List<OrderStepInput> findMatchingOSIsForIdentification(final Sublot sublot, final OrderStep orderStep) {
		return OrderStepExIdentificationAndConsumption.findMatchingOSIsForIdentification(sublot, orderStep);
	}

	@Transactional
	public void finishIdentification(final OrderStep orderStep) throws MESException, DatasweepException {
		OrderStepExIdentificationAndConsumption.finishIdentification(orderStep);
	}

	public IMeasuredValue getIdentifiedQuantity(final OrderStepInput osi) throws MESIncompatibleUoMException {
		return OrderStepInputHelper.getIdentifiedQuantity(osi);
	}

	public IMeasuredValue getOriginalIdentifiedQuantity(final OrderStepInput osi) {
		return MESNamedUDAOrderStepInput.getIdentifiedQuantity(osi);
	}

	public IMeasuredValue getAccountedQuantity(final OrderStepInput osi) throws MESIncompatibleUoMException {
		return OrderStepInputHelper.getAccountedQuantity(osi);
	}

        public IMeasuredValue getTotalAccountedQuantity(final OrderStepInput osi) throws MESIncompatibleUoMException {
                return OrderStepInputHelper.getTotalAccountedQuantity(osi);
        }

	public List<OrderStepInput> getUnsplittedOrderStepInputs(final OrderStep orderStep,
			final boolean hideMustNotBeIdentified, boolean hideAutomaticConsumption) {
		return OrderStepExecutionUtils.getUnsplitOrderStepInputs(orderStep, hideMustNotBeIdentified,
				hideAutomaticConsumption);
	}

	public List<OrderStepInputPosition> getOrderStepInputPositions(final OrderStep orderStep,
			final boolean hideMustNotBeIdentified, boolean hideAutomaticConsumption)
					throws MESIncompatibleUoMException {
		return OrderStepExIdentificationAndConsumption.getOrderStepInputPositions(orderStep, hideMustNotBeIdentified,
				hideAutomaticConsumption);
	}

	@Override
	public OrderStepInputPosition getOrderStepInputPosition(final OrderStepInput originOSI)
			throws MESIncompatibleUoMException {
		return OrderStepExIdentificationAndConsumption.getOrderStepInputPosition(originOSI);
	}

	public OrderStepInput getUnsplitOrigin(final OrderStepInput osi) {
		return OrderStepExecutionUtils.getUnsplitOrigin(osi);
	}

	public List<OrderStepInputSublot> getIdentifiedOSISublots(final OrderStepInput orderStepInput,
			final boolean hideReleased, final boolean showOnlyConsumed) {
		return OrderStepExIdentificationAndConsumption.getIdentifiedOSISublots(orderStepInput,
				hideReleased, showOnlyConsumed);
	}

	public OrderStepInputSublot refreshOSISublot(final OrderStepInputSublot osiSublot) {
		return OrderStepExIdentificationAndConsumption.refreshOSISublot(osiSublot);
	}

	public List<Sublot> getAttachedSublots(final OrderStepInput osi) {
		List<Sublot> attachedSublots = OrderStepExecutionUtils.getAttachedSublots(osi);
		// The list returned by the utility is sorted in place, ascending by name with
		// String.compareTo, so uppercase names sort before lowercase ones.
		Collections.sort(attachedSublots, new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				Sublot sublot1 = (Sublot) o1;
				Sublot sublot2 = (Sublot) o2;
				return sublot1.getName().compareTo(sublot2.getName());
			}
		});
		return attachedSublots;
	}

	public OrderStepInput findOrderStepInputWithAttachedSublot(OrderStep orderStep, Sublot sublot) {
		return getMFCService().findOrderStepInputWithAttachedSublot(orderStep, sublot);
	}

	@SuppressWarnings("unchecked")
	public OrderStepOutput findOrderStepProducingSublot(OrderStep orderStep, Sublot sublot) {
		checkOrderStepArgument(orderStep);
		checkSublotArgument(sublot);
		// A null output list yields null. The first output whose produced sublots contain the
		// sublot, compared by equals, is returned.
		List<OrderStepOutput> outputItems = orderStep.getOrderStepOutputItems();
		if (outputItems != null) {
			for (int i = 0; i < outputItems.size(); i++) {
				OrderStepOutput oso = outputItems.get(i);
				List<Sublot> producedSublots = getProducedSublots(oso);
				if (producedSublots.contains(sublot)) {
					return oso;
				}
			}
		}
		return null;
	}

	public List<AllocatedBatch> getAllocatedBatches(final OrderStepInput orderStepInput)
			throws MESIncompatibleUoMException {
		return OrderStepExIdentificationAndConsumption.getAllocatedBatches(orderStepInput);
	}

	@Override
	public List<AllocatedSublot> getAllocatedSublots(final OrderStepInput orderStepInput) {
		return OrderStepExIdentificationAndConsumption.getAllocatedSublots(orderStepInput);
	}

	@Deprecated
	public List<Sublot> getNotIdentifiedButProducedSublotsForTheOSI(final OrderStepInput osi) {
		return OrderStepExIdentificationAndConsumption.getNotIdentifiedButProducedSublotsForTheOSI(osi);
	}

	public List<Sublot> getNotIdentifiedNotReplacedButProducedSublotsForTheOSI(final OrderStepInput osi) {
		return OrderStepExIdentificationAndConsumption.getNotIdentifiedNotReplacedButProducedSublotsForTheOSI(osi);
	}

	public void partitionSublotsAttachedToOrderStepInput(final OrderStepInput osi,
			final List<OrderStepInputSublot> work, final List<OrderStepInputSublot> usedAndReleased,
			final List<OrderStepInputSublot> unusedAndReleased, final boolean hideZeroQtySublotsInWork) {
		OrderStepExIdentificationAndConsumption.partitionSublotsAttachedToOrderStepInput(osi, work, usedAndReleased,
				unusedAndReleased, hideZeroQtySublotsInWork);
	}

	@Transactional
	public void consumeSublotAttachedToOrderStepInput(OrderStepInput osi, IMeasuredValue consumedQty,
			final ConsumptionOptions consumeOptions, String comment) throws MESIncompatibleUoMException,
					MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException {
		OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOrderStepInput(osi, consumedQty, consumeOptions,
				comment);
	}

	@Override
	@Transactional
	public void consumeSublotAttachedToOrderStepInput(OrderStepInput osi, IMeasuredValue consumedQty,
			final boolean releaseIdentification, String comment) throws MESIncompatibleUoMException,
					MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException {
		// Only the release flag is set on the options, and every other option keeps its default.
		OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOrderStepInput(osi, consumedQty,
				new ConsumptionOptions().setReleaseIdentification(releaseIdentification), comment);
	}

	@Transactional
	public void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi, final IMeasuredValue consumedQty,
			final boolean releaseIdentification, final boolean deleteSublot, final String comment)
					throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
					MESSublotOperationNotAllowedException {
		OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOrderStepInput(osi, consumedQty,
				new ConsumptionOptions().setReleaseIdentification(releaseIdentification).setDeleteSublot(deleteSublot),
				comment);
	}

	@Transactional
	@Override
	public void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi, final IMeasuredValue consumedQty,
			final boolean releaseIdentification, final boolean deleteSublot, final String comment,
			TransactionHistoryContext thContext) throws MESIncompatibleUoMException,
			MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException {
		OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOrderStepInput(osi, consumedQty,
				new ConsumptionOptions().setReleaseIdentification(releaseIdentification).setDeleteSublot(deleteSublot),
				comment, thContext);
	}


	@Transactional
	public void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi, final IMeasuredValue consumedQty,
			final boolean releaseIdentification, final String comment, final TransactionSubtype consumptionType)
					throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
					MESSublotOperationNotAllowedException {
		OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOrderStepInput(osi, consumedQty,
				new ConsumptionOptions().setReleaseIdentification(releaseIdentification), comment, consumptionType);
	}

	@Transactional
	public void consumeSublotAttachedToOrderStepInput(final OrderStepInput osi, final IMeasuredValue consumedQty,
			final boolean releaseIdentification, final boolean deleteSublot, final String comment,
			final TransactionSubtype consumptionType) throws MESIncompatibleUoMException,
					MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException {
		// No transaction history context is passed, so the callee has to build its own.
		OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOrderStepInput(osi, consumedQty,
				new ConsumptionOptions().setReleaseIdentification(releaseIdentification).setDeleteSublot(deleteSublot),
				comment, consumptionType, null);
	}

	/** Returns the produced and not replaced sublots relevant for WIP. */
	private List<Sublot> getProducedSublots(OrderStepOutput oso) {
		// The produced sublots are refreshed on each call. Replaced sublots are filtered out
		// below, so findOrderStepProducingSublot never matches them.
		List<Sublot> producedSublots = ServiceFactory
				.getService(IOrderStepOutputService.class).getProducedSublotsRefreshed(oso, false, true);
		List<Sublot> resultList = new ArrayList<Sublot>(producedSublots.size());
		for (Sublot sl : producedSublots) {
			Long wasReplaced = MESNamedUDASublot.getWasReplaced(sl);
			// The null check must come before the comparison with 0, because comparing a null Long
			// with 0 would throw a NullPointerException. Null and 0 both count as not replaced,
			// and any other value excludes the sublot.
			if (wasReplaced == null || wasReplaced == 0) {
				resultList.add(sl);
			}
		}
		return resultList;
	}

	@Deprecated
	@Transactional
	public void changeQuantityOfSublotWithinOrderStepContext(final Sublot sublot, final OrderStep orderStep,
			final IMeasuredValue deltaSublotQuantity, final String comment) throws MESIncompatibleUoMException,
					MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException,
					MESOSEOperationNotAllowedException {
		checkSublotArgument(sublot);
		checkOrderStepArgument(orderStep);
		checkDeltaSublotQuantityArgument(deltaSublotQuantity);

		// A consuming input is looked for first. If the sublot is both attached to an input and
		// produced by an output, the input path is taken. If it is neither, the call throws.
		OrderStepInput osi = findOrderStepInputWithAttachedSublot(orderStep, sublot);
		if (osi != null) {
			// There is an order step input which consumed the sublot.
			changeQuantityOfConsumedSublot(sublot, osi, deltaSublotQuantity, comment);
		} else {
			OrderStepOutput oso = findOrderStepProducingSublot(orderStep, sublot);
			if (oso != null) {
				// There is an order step output which produced the sublot.
				changeQuantityOfProducedSublot(sublot, oso, deltaSublotQuantity, comment);
			} else {
				throw new MESOSEOperationNotAllowedException(MSG_ID_SUBLOT_NOT_INVOLVED_IN_ORDER_STEP_EXC_MSG);
			}
		}
	}

	private void checkOrderStepArgument(OrderStep orderStep) {
		if (orderStep == null) {
			throw new IllegalArgumentException("orderStep must not be null");
		}
	}

	private void checkDeltaSublotQuantityArgument(IMeasuredValue deltaSublotQuantity) {
		if (deltaSublotQuantity == null) {
			throw new IllegalArgumentException("deltaSublotQuantity must not be null");
		}
	}

	private void checkSublotArgument(Sublot sublot) {
		if (sublot == null) {
			throw new IllegalArgumentException("sublot must not be null");
		}
	}

	/**
	 * Changes the quantity of the sublot as specified in the passed order step
	 * input. <br>
	 * <br>
	 * Parameter deltaSublotQuantity must have a positive sign for increasing
	 * the sublot quantity and a negative sign for decreasing the sublot
	 * quantity.
	 * 
	 * 
	 * @param sublot
	 *            a sublot
	 * @param orderStepInput
	 *            a non null orderStepInput with attached sublot
	 * @param deltaSublotQuantity
	 *            a not null change of the quantity
	 * @param comment
	 *            nullable comment
	 * @throws MESIncompatibleUoMException
	 *             Mismatching UoM of order step input and sublot
	 * @throws MESQuantityMustNotBeNegativeException
	 *             if the new quantity of the sublot is negative
	 */

	private void changeQuantityOfConsumedSublot(final Sublot sublot, final OrderStepInput orderStepInput,
			final IMeasuredValue deltaSublotQuantity, final String comment) throws MESIncompatibleUoMException,
					MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException {
		checkSublotArgument(sublot);
		if (orderStepInput == null) {
			throw new IllegalArgumentException("orderStepInput must not be null");
		} else if (deltaSublotQuantity == null) {
			throw new IllegalArgumentException("deltaSublotQuantity must not be null");
		}

		TransactionHistoryContext context = getOrderService().configureTransactionHistoryContext(null,
				orderStepInput.getOrderStep());
		context.setRemark(comment);

		// The delta is converted to the part's UoM before it is added to the sublot. Example: a
		// delta of -500 g on a 2 kg sublot gives 1.5 kg when the part is kept in kg.
		MeasuredValue deltaSublotQuantityCvt = OrderUtils.convertMVToUoMOfPart((MeasuredValue) deltaSublotQuantity,
				sublot.getPart());
		MeasuredValue newQty = MeasuredValueUtilities.add(sublot.getQuantity(), deltaSublotQuantityCvt,
				null);

		// Changing the quantity of the sublot and the order step input.
		getSublotService().changeSublotQuantity(sublot, newQty, orderStepInput, context);

		// The input's consumed quantity moves opposite to the sublot. Example: +1 kg on the sublot
		// books -1 kg of consumption. The unconverted delta is passed here.
		OrderStepExIdentificationAndConsumption.updateConsumedQuantityOfOrderStepInput(orderStepInput,
				deltaSublotQuantity.negate());

		// The order step must be saved
		try {
			// The DatasweepException is wrapped unchecked because this method does not declare it.
			orderStepInput.getOrderStep().Save(null, StringUtils.EMPTY, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when saving order step of OSI", e);
		}

	}

	private void changeQuantityOfProducedSublot(final Sublot sublot, final OrderStepOutput orderStepOutput,
			final IMeasuredValue deltaSublotQuantity, final String comment) throws MESIncompatibleUoMException,
					MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException {
		checkSublotArgument(sublot);
		if (orderStepOutput == null) {
			throw new IllegalArgumentException("orderStepOutput must not be null");
		} else if (deltaSublotQuantity == null) {
			throw new IllegalArgumentException("deltaSublotQuantity must not be null");
		}
		TransactionHistoryContext context = getOrderService().configureTransactionHistoryContext(null,
				orderStepOutput.getOrderStep());
		context.setRemark(comment);

		MeasuredValue deltaSublotQuantityCvt = OrderUtils.convertMVToUoMOfPart((MeasuredValue) deltaSublotQuantity,
				sublot.getPart());
		MeasuredValue newQty = MeasuredValueUtilities.add(sublot.getQuantity(), deltaSublotQuantityCvt,
				null);

		// Changing the quantity of the sublot
		getSublotService().changeSublotQuantity(sublot, newQty, null, context);

		// Modify the actual quantity of the order if the sublot belongs to the produced batch
		ProcessOrderItem processOrderItem = getOrderService().getOrderForOrderStepOutput(orderStepOutput);
		Batch producedBatch = MESNamedUDAProcessOrderItem.getBatch(processOrderItem);
		// The order's actual quantity changes only for sublots of the batch the order produces.
		// Sublots of other batches leave it as it is.
		if (sublot.getBatch().equals(producedBatch)) {

			IMeasuredValue oldPOQty = MESNamedUDAProcessOrderItem.getActualQuantity(processOrderItem);
			// The actual quantity moves with the sublot. Example: an actual quantity of 100 kg and
			// a delta of +5 kg gives 105 kg.
			MeasuredValue newQtyPO = MeasuredValueUtilities.addArgsOptional(oldPOQty,
					deltaSublotQuantityCvt, null);
			MESNamedUDAProcessOrderItem.setActualQuantity(processOrderItem, newQtyPO);
			// The parent of the order item is what gets saved. A save that is not OK aborts with a
			// runtime exception.
			if (!processOrderItem.getParent().save(null, null, PCContext.getDefaultAccessPrivilege()).isOk()) {
				throw new MESRuntimeException("Could not save ProcessOrderItem");
			}

		}

	}

	@Transactional
	public void finishExecution(final OrderStep orderStep, final IESignatureExecutor signatureExecutor)
			throws DatasweepException, MESTransitionFailedException {
		checkOrderStepArgument(orderStep);
		// Release any sublot identification
		releaseSublotIdentifications(orderStep);

		// Finishing the order step only if necessary.
		ObjectState state = orderStep.getCurrentState("orderStepStatus");
		// The complete transition is skipped when the step is already finished. Identifications
		// are still released and the signature is still saved, so repeating the call is harmless
		// for the status.
		boolean isAlreadyFinished = state != null && state.getState().getName().equals("Finished");

		if (!isAlreadyFinished) {
			// This runs after the identifications are released, so no sublot stays identified for
			// a step that is being completed.
			getOrderStepService().applyOrderStepStatusTransitionExc("complete", orderStep);
		}

		// Saving the signature in the context of the order step
		if (signatureExecutor != null) {
			// The signature is linked to the order step and saved only after the status transition
			// has succeeded.
			signatureExecutor.addContext(orderStep);
			signatureExecutor.save();
		}
	}

	@Transactional
	public void cancelExecution(final OrderStep orderStep, final IESignatureExecutor signatureExecutor)
			throws DatasweepException, MESTransitionFailedException {
		checkOrderStepArgument(orderStep);

		// Release any sublot identification
		releaseSublotIdentifications(orderStep);

		// Cancelling the order step only if necessary.
		ObjectState state = orderStep.getCurrentState("orderStepStatus");
		// As in finishExecution, only the transition is skipped when the step is already
		// cancelled. Release and signature still happen.
		boolean isAlreadyCancelled = state != null
				&& state.getState().getName().equals("Cancelled");

		if (!isAlreadyCancelled) {
			getOrderStepService().applyOrderStepStatusTransitionExc("cancel", orderStep);
		}

		// Saving the signature in the context of the order step
		if (signatureExecutor != null) {
			signatureExecutor.addContext(orderStep);
			signatureExecutor.save();
		}
	}

	private void deleteSublotLogically(final Sublot sl, final OrderStepInput osi) {
		OrderStep orderStep = osi.getOrderStep();

		// Determine the suitable transaction subtype
		TransactionSubtype txSubType = TransactionSubtype.CONSUMPTION_INPUT_MATERIAL;

		TransactionHistoryContext thcontext = getMFCService().createTxHistoryContext(orderStep, txSubType,
				"Auto-Delete empty sublot in WIP ");

		try {
			getSublotService().deleteSublotLogically(sl, thcontext);
		} catch (MESQuantityExceedsAllowedVariationException e) {
			// This case cannot happen because the quantity of the sublot was
			// changed to 0.
			throw new MESRuntimeException("unable to delete sublot logically", e);
		}
	}

	/**
	 * Return true if the given material is of type "intra-material", false
	 * otherwise
	 * 
	 * @param material
	 *            the material
	 * @return true if the given material is of type "intra-material", false
	 *         otherwise
	 */
	public static boolean isIntraMaterial(final Part material) {
		// This overload decides by the part's material type, while the Sublot overload decides by
		// the produced-in-order-step UDA, so the two can disagree.
		IMESChoiceElement materialType = MESNamedUDAPart.getMaterialType(material);
		return EnumMaterialType.INTRA_MATERIAL.equals(materialType);
	}

	/**
	 * Returns true, if the sublot is an intraMaterial; false otherwise
	 * 
	 * @param sublot
	 *            the sublot
	 * @return true, if the sublot is an intraMaterial; false otherwise
	 */
	public static boolean isIntraMaterial(final Sublot sublot) {
		// we search for sublots which have the UDA representing the production
		// order step set
		return !StringUtils.isEmpty(MESNamedUDASublot.getProducedInOrderStep(sublot));
	}

	private void releaseSublotIdentification(final Sublot sl, final OrderStepInput osi) {
		if (sl != null) {
			getMFCService().releaseIdentification(sl, osi);

			// Release happens first. Only afterwards is an emptied intra-material sublot deleted
			// logically, and non-empty or other sublots are kept.
			if (getSublotService().isEmpty(sl) && isIntraMaterial(sl)) {
				// Note: the sublots of type "intra-material" are produced intermediate materials.
				// If these sublots have a quantity equal to 0 they are always deleted.
				deleteSublotLogically(sl, osi);
			}
		}
	}

	/**
	 * Releases the identifications of the sublots currently identified for the
	 * order step inputs of the passed order step.
	 * 
	 * @param orderStep
	 *            the order step
	 */
	@SuppressWarnings("unchecked")
	private void releaseSublotIdentifications(final OrderStep orderStep) {
		for (OrderStepInput osi : (Vector<OrderStepInput>) orderStep.getOrderStepInputItems()) {
			// release identifications of sublots attached to order step
			// inputs.
			Sublot sl = OrderStepExIdentificationAndConsumption.getCurrentlyIdentifiedSublot(osi);
			// Inputs with no currently identified sublot are skipped.
			if (sl != null) {
				releaseSublotIdentification(sl, osi);
			}
		}
	}

	@Transactional
	public void setConsumptionQuantities(final OrderStepInput osi,
			final Map<TransactionSubtype, IMeasuredValue> quantities, final String comment)
					throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
					MESSublotOperationNotAllowedException, DatasweepException {
		// This overload always changes the sublot quantity as well.
		setConsumptionQuantities(osi, quantities, true, comment);
	}

	@Transactional
	public void setConsumptionQuantities(OrderStepInput osi, Map<TransactionSubtype, IMeasuredValue> quantities,
			String comment, UpdateAccountStatusOptions updateAccountStatusOptions)
					throws DatasweepException, MESException {
		// This overload always changes the sublot quantity and uses no preset transaction history
		// context.
		setConsumptionQuantities(osi, quantities, true, comment, null, updateAccountStatusOptions);
	}

	@Transactional
	public void setConsumptionQuantities(final OrderStepInput osi,
			final Map<TransactionSubtype, IMeasuredValue> quantities,
			boolean changeSublotQuantity,
			final String comment)
					throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
					MESSublotOperationNotAllowedException, DatasweepException {
		// The three declared exceptions are rethrown unchanged. Any other MESException is wrapped
		// unchecked because this overload does not declare MESException.
		try {
			setConsumptionQuantities(osi, quantities, changeSublotQuantity, comment, null,
					new UpdateAccountStatusOptions());
		} catch (MESIncompatibleUoMException | MESQuantityMustNotBeNegativeException
				| MESSublotOperationNotAllowedException e) {
			throw e;
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}
	}

	@Transactional
	@Override
	public void setConsumptionQuantity(final OrderStepInput osi,
			final TransactionSubtype transactionSubtype,
			final IMeasuredValue quantity,
			boolean changeSublotQuantity,
			final String comment,
			final TransactionHistoryContext thContext)
					throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
					MESSublotOperationNotAllowedException, DatasweepException {
		// This map is immutable and holds exactly one subtype, so only that subtype is booked.
		Map<TransactionSubtype, IMeasuredValue> quantities = Collections.singletonMap(transactionSubtype, quantity);
		try {
			// Same narrowing as in the overload above, applied to a single subtype.
			setConsumptionQuantities(osi, quantities, changeSublotQuantity, comment, thContext,
					new UpdateAccountStatusOptions());
		} catch (MESIncompatibleUoMException | MESQuantityMustNotBeNegativeException
				| MESSublotOperationNotAllowedException e) {
			throw e;
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Sets consumption quantities of the specified OSI.
	 * <p>
	 * If the specified OSI wasn't consumed before, then the specified consumption quantities are consumed. Otherwise, the specified
	 * consumption quantities are compared with the consumption quantities that were consumed before. If the new consumed quantities
	 * differ from the quantities that were consumed before, then the delta quantities are booked.
	 * <p>
	 * This method supports consumption for a maximum of 3 transaction subtypes.
	 * <p>
	 * Examples:
	 * <p>
	 * Consumed before:
	 * <p>
	 * <code>CONSUMPTION_INPUT_MATERIAL</code> with <i>100 kg</i><br>
	 * <code>WASTE</code> with <i>10 kg</i>
	 * <p>
	 * Specified quantities and matching changes:<br>
	 *
	 * <table border="1">
	 * <tr>
	 * <th>Specified quantities</th>
	 * <th>Quantities change (specified - consumed)</th>
	 * </tr>
	 * <tr>
	 * <td>100 kg<br>
	 * 10 kg<br>
	 * 0 kg</td>
	 * <td>CONSUMPTION_INPUT_MATERIAL 0 kg<br>
	 * WASTE 0 kg<br>
	 * SAMPLE 0 kg</td>
	 * </tr>
	 * <tr>
	 * <td>80 kg<br>
	 * 5 kg<br>
	 * 1 kg</td>
	 * <td>CONSUMPTION_INPUT_MATERIAL -20 kg<br>
	 * WASTE -5 kg<br>
	 * SAMPLE 1 kg</td>
	 * </tr>
	 * <tr>
	 * <td>120 kg<br>
	 * 7 kg<br>
	 * 2 kg</td>
	 * <td>CONSUMPTION_INPUT_MATERIAL 20 kg<br>
	 * WASTE -3 kg<br>
	 * SAMPLE 2 kg</td>
	 * </tr>
	 * </table>
	 *
	 * @param osi
	 *            an orderStepInput with attachedSublot
	 * @param quantities
	 *            consumption quantity per transaction subtype
	 * @param changeSublotQuantity
	 *            if true the quantity of the sublot is changed
	 * @param comment
	 *            optional comment for consumption
	 * @throws MESIncompatibleUoMException
	 *             if the quantity is not compatible UoM with the quantity of
	 *             the orderStepInput
	 * @throws MESQuantityMustNotBeNegativeException
	 *             if the new quantity of the sublot would be negative.
	 * @throws MESSublotOperationNotAllowedException
	 *             if the sublot is temporarily locked.
	 * @throws DatasweepException
	 *             if saving the order step fails
	 */
	private void setConsumptionQuantities(final OrderStepInput osi,
			final Map<TransactionSubtype, IMeasuredValue> quantities,
			boolean changeSublotQuantity,
			final String comment, final TransactionHistoryContext thContext,
			UpdateAccountStatusOptions updateAccountStatus)
					throws DatasweepException, MESException {
		if (osi == null) {
			throw new IllegalArgumentException("orderStepInput must not be null");
		} else {
			Sublot sublot = osi.getAttachSublot();
			// An input without an attached sublot is rejected, since both consumption paths book
			// against that sublot.
			if (sublot == null) {
				throw new IllegalArgumentException(
						"no sublot attached to osi " + MESNamedUDAOrderStepInput.getNumber(osi));
			} else if (!MesClassUtility.LONG_TRUE.equals(MESNamedUDAOrderStepInput.getHasBeenConsumed(osi))) {
				// not consumed, so we are done here after consumption
				consumeQuantities(osi, quantities, comment, thContext, updateAccountStatus);
			} else {
				updateConsumptionQuantities(osi, quantities, changeSublotQuantity, comment, thContext, sublot,
						updateAccountStatus);
			}
		}
	}

	/**
	 * Consume quantities that were not consumed before for the specified OSI.
	 */
	private void consumeQuantities(final OrderStepInput orderStepInput,
			final Map<TransactionSubtype, IMeasuredValue> quantities,
			final String comment, final TransactionHistoryContext thContext,
			UpdateAccountStatusOptions updateAccountStatus) throws MESException {
		ConsumptionOptions consumptionOptions = new ConsumptionOptions();

		// Each entry is consumed separately, in the map's iteration order, and all entries share
		// one default ConsumptionOptions instance.
		for (Map.Entry<TransactionSubtype, IMeasuredValue> quantity : quantities.entrySet()) {
			OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOSI(orderStepInput, quantity.getValue(),
					consumptionOptions, comment, quantity.getKey(), thContext, updateAccountStatus);
		}
	}

	/**
	 * Update quantities for the specified OSI, that were consumed before.
	 */
	private void updateConsumptionQuantities(
			final OrderStepInput orderStepInput,
			final Map<TransactionSubtype, IMeasuredValue> quantities,
			boolean changeSublotQuantity,
			final String comment,
			final TransactionHistoryContext thContext,
			final Sublot sublot,
			UpdateAccountStatusOptions updateAccountStatusOptions)
					throws DatasweepException, MESException {
		// All deltas are computed and ordered before the first booking. Keep it that way, so that
		// an invalid subtype or a UoM mismatch fails before any partial change.
		Set<Map.Entry<TransactionSubtype, IMeasuredValue>> deltaQuantities = generateSortedMapDeltaQtys(
				orderStepInput,
				quantities,
				sublot).entrySet();

		for (Map.Entry<TransactionSubtype, IMeasuredValue> deltaQuantity : deltaQuantities) {
			TransactionSubtype transactionSubtype = deltaQuantity.getKey();
			IMeasuredValue deltaQuantityValue = deltaQuantity.getValue();

			// The context is configured per delta because each booking carries its own transaction
			// subtype.
			TransactionHistoryContext context = getOrderService().configureTransactionHistoryContext(thContext,
					orderStepInput.getOrderStep());
			context.setRemark(comment);
			context.setTransactionHistorySubtype(transactionSubtype);

			// The input's consumed quantity is updated even when changeSublotQuantity is false.
			// Only the sublot quantity depends on that flag.
			OrderStepExIdentificationAndConsumption.updateConsumedQuantityOfOrderStepInput(orderStepInput,
					deltaQuantityValue, transactionSubtype, updateAccountStatusOptions);

			// A positive delta means more was consumed, so it is subtracted from the sublot.
			// Example: a sublot of 50 kg with a delta of +20 kg becomes 30 kg, and with a delta of
			// -5 kg it becomes 55 kg.
			MeasuredValue newQty = MeasuredValueUtilities.addArgsOptional(sublot.getQuantity(),
					deltaQuantityValue.negate(), null);
			if (changeSublotQuantity) {
				getSublotService().changeSublotQuantity(sublot, newQty, orderStepInput, context);
			}
		}

		// The account status is set once, after all deltas are booked, so it reflects the final
		// quantities and not an intermediate one.
		OrderStepExIdentificationAndConsumption.setAccountStatus(orderStepInput, updateAccountStatusOptions);

		// The order step must be saved
		orderStepInput.getOrderStep().Save(null, StringUtils.EMPTY, PCContext.getDefaultAccessPrivilege());
	}

	public void updateTotalAccountStatus(OrderStepInput osi) throws MESException {
		// The account status update is forced here, unlike the default options used elsewhere.
		OrderStepExIdentificationAndConsumption.setAccountStatus(osi, new UpdateAccountStatusOptions().updateAccountStatus());
	}

	/**
	 * Generates a sorted map of delta quantities per transaction subtype which contains the difference between the specified
	 * consumption quantities and the quantities which were consumed for the specified OSI.
	 *
	 * @param orderStepInput an OSI with an identified sublot
	 * @param quantities consumption quantities per transaction subtype
	 * @param sublot the sublot whose part defines the UoM of the quantities
	 * @return a sorted map consumption that contains the delta differences
	 * @throws MESIncompatibleUoMException if the specified quantities are incompatible with the part of the specified sublot
	 */
	protected Map<TransactionSubtype, IMeasuredValue> generateSortedMapDeltaQtys(
			final OrderStepInput orderStepInput,
			final Map<TransactionSubtype, IMeasuredValue> quantities,
			Sublot sublot) throws MESIncompatibleUoMException {
		Map<TransactionSubtype, IMeasuredValue> deltaConsumptions = new LinkedHashMap<>();

		for (Map.Entry<TransactionSubtype, IMeasuredValue> quantity : quantities.entrySet()) {
			// Each requested quantity is converted to the UoM of the sublot's part, so that it can
			// be subtracted from the stored consumed quantities and compared with the other
			// deltas.
			IMeasuredValue consumptionValue = OrderUtils.convertMVToUoMOfPart((MeasuredValue) quantity.getValue(),
					sublot.getPart());
			TransactionSubtype transactionSubtype = quantity.getKey();
			MeasuredValue consumedQty;

			// Only these three subtypes have a stored quantity on the input. Any other subtype
			// throws before anything is booked, because all deltas are computed before
			// updateConsumptionQuantities books any of them.
			if (transactionSubtype.equals(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL)) {
				consumedQty = MESNamedUDAOrderStepInput.getConsumedQuantity(orderStepInput);
			} else if (transactionSubtype.equals(TransactionSubtype.SAMPLE)) {
				consumedQty = MESNamedUDAOrderStepInput.getSampledQuantity(orderStepInput);
			} else if (transactionSubtype.equals(TransactionSubtype.WASTE)) {
				consumedQty = MESNamedUDAOrderStepInput.getWastedQuantity(orderStepInput);
			} else {
				throw new IllegalArgumentException("illegal consumption type for osi " + transactionSubtype.toString());
			}

			// If nothing was stored for the subtype before, the whole requested value is the
			// delta. Example: 5 kg SAMPLE requested with no sampled quantity stored gives a delta
			// of +5 kg. Otherwise the delta is requested minus stored, so 80 kg requested against
			// 100 kg stored gives -20 kg.
			MeasuredValue deltaQty = consumedQty == null ?
					(MeasuredValue) consumptionValue :
					MeasuredValueUtilities.addArgsOptional(consumptionValue, consumedQty.negate(), null);
			// A null delta leaves the subtype out of the result, so nothing is booked for it.
			if (deltaQty == null) {
				continue;
			}
			deltaConsumptions.put(transactionSubtype, deltaQty);
		}

		// We must first sort the deltas before processing them so that if we have a number of positive and negative differences we always
		// first process negative ones (thus increasing the goods rather than decreasing if increase is bigger)
		List<Map.Entry<TransactionSubtype, IMeasuredValue>> sortedDeltas = new ArrayList<>(deltaConsumptions.entrySet());
		// Deltas are sorted ascending by value, so negative deltas are booked before positive
		// ones. This works because every delta was converted to the part's UoM above. Example with
		// deltas CONSUMPTION_INPUT_MATERIAL +20 kg, WASTE -3 kg and SAMPLE +2 kg: the booking
		// order becomes WASTE -3, SAMPLE +2, CONSUMPTION_INPUT_MATERIAL +20. A sublot holding 20
		// kg then goes 20 → 23 → 21 → 1 and never drops below zero on the way.
		Collections.sort(sortedDeltas, new Comparator<Map.Entry<TransactionSubtype, IMeasuredValue>>() {
			@Override
			public int compare(Map.Entry<TransactionSubtype, IMeasuredValue> o1, Map.Entry<TransactionSubtype, IMeasuredValue> o2) {
				try {
					// compareTo may throw a checked exception, which a Comparator cannot declare,
					// so it is wrapped unchecked and aborts the whole sort.
					return o1.getValue().compareTo(o2.getValue());
				} catch (Exception e) {
					throw new MESRuntimeException(e);
				}
			}
		});

		// The sorted entries are copied into a LinkedHashMap so that iteration keeps the sorted
		// order. A HashMap here would lose the negative-first ordering that the caller relies on.
		Map<TransactionSubtype, IMeasuredValue> result = new LinkedHashMap<>();
		for (Map.Entry<TransactionSubtype, IMeasuredValue> delta : sortedDeltas) {
			result.put(delta.getKey(), delta.getValue());
		}
		return result;
	}

	@Transactional
	public void releaseOSISublots(final List<OrderStepInput> osInputs) throws 
		MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException, DatasweepException {
		// An empty list returns at once, without saving anything.
		if (osInputs.isEmpty()) {
			return;
		}
		OrderStep orderStep = null;

		for (OrderStepInput osIn : osInputs) {
			// All inputs must belong to one order step, because that order step is saved only once
			// after the loop. A mismatch throws after the earlier inputs in the list have already
			// been changed.
			if (orderStep == null) {
				orderStep = osIn.getOrderStep();
			} else if (!orderStep.equals(osIn.getOrderStep())) {
				throw new MESRuntimeException("Cannot handle order step inputs from different order steps");
			}
			Sublot sublot = osIn.getAttachSublot();
			// Every input must have an attached sublot, because that sublot is the one released
			// below.
			if (sublot == null) {
				throw new IllegalArgumentException(
						"no sublot attached to osi " + MESNamedUDAOrderStepInput.getNumber(osIn));
			}
			if (!MesClassUtility.LONG_TRUE.equals(MESNamedUDAOrderStepInput.getHasBeenConsumed(osIn))) {
				// not consumed, so now we consume 0 first
				// with consumption type "Consumed input material".
				OrderStepExIdentificationAndConsumption.consumeSublotAttachedToOrderStepInput(osIn, 
					null, new ConsumptionOptions().setReleaseIdentification(false), null,
					TransactionSubtype.CONSUMPTION_INPUT_MATERIAL, 
					null, new UpdateAccountStatusOptions().updateAccountStatus());
			}
			// release the sublot
			getMFCService().releaseIdentification(sublot, osIn);
			// adjust quantity/number identified values
			OrderStepInput unsplitOrigin = OrderStepExecutionUtils.getUnsplitOrigin(osIn);
			// The position status is derived from the origin's account status after the totals
			// have been adjusted.
			OrderStepExIdentificationAndConsumption.updateTotalIdentifiedQtyAndNumSublots(unsplitOrigin, sublot, 
				false); 
			// set osi status to "OSI_STATUS_COMPLETED" so osi is no longer (un-)releasable
			MESNamedUDAOrderStepInput.setStatus(osIn, EnumOrderStepInputStatus.OSI_STATUS_COMPLETED);
			// set position status to correct value according to the account status
			MESNamedUDAOrderStepInput.setTotalPositionStatus(unsplitOrigin, 
					getPositionStatusFromAccountStatus(unsplitOrigin));
		}
		// save order step once outside the loop
		if (orderStep != null) {
			orderStep.Save(null, StringUtils.EMPTY, PCContext.getDefaultAccessPrivilege());
		}
	}
	
	/**
	 * Returns the position status corresponding to the account status of OSI.
	 * @param originOSI the OSI
	 * @return the position status resulting from the account status, or null if
	 *      a backward compatible account status (or null) is set in the OSI
	 */
	@SuppressFBWarnings(value="DLS_DEAD_LOCAL_STORE", 
			justification="false positive: constants are used")
	private Long getPositionStatusFromAccountStatus(final OrderStepInput originOSI) {
		// A null account status, or one that maps to no range condition, yields null so that the
		// position status is cleared.
		Long totalAccountStatus = MESNamedUDAOrderStepInput.getTotalAccountStatus(originOSI);
		if (totalAccountStatus == null) {
			return null;
		}
		QuantityRangeCondition rangeCondition = QuantityRangeCondition.getRangeCondition(totalAccountStatus);
		if (rangeCondition == null) {
			return null;	//backward compatible status value set
		}
		// A lower-out-of-range condition maps to 30 and in-range maps to 40. Every other condition
		// maps to 50.
		if (QuantityRangeCondition.QUANTITY_LOWER_OUT_OF_RANGE.equals(rangeCondition)) {
			return 30L;
		} else if (QuantityRangeCondition.QUANTITY_IN_RANGE.equals(rangeCondition)) {
			return 40L;
		} else {
			return 50L;
		}
		
	}

	private IMESOrderStepService getOrderStepService() {
		return ServiceFactory.getService(IMESOrderStepService.class);
	}

	private ISublotService getSublotService() {
		return ServiceFactory.getService(ISublotService.class);
	}

	private IMFCService getMFCService() {
		return ServiceFactory.getService(IMFCService.class);
	}

	private IMESOrderService getOrderService() {
		return ServiceFactory.getService(IMESOrderService.class);
	}

	public void updateTotalIdentifiedQtyAndNumSublots(OrderStepInput osi, Sublot sublot, boolean increase) {
		OrderStepExIdentificationAndConsumption.updateTotalIdentifiedQtyAndNumSublots(osi, sublot, increase);
	}

}
