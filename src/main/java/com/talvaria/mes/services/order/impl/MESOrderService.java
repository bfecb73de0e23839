/*
 * Creates and manages process orders and the production postings made against them. Orders are
 * created with their processing type, usage type and export status set before the first save.
 * Workflow orders also get an order context, which attachMasterRecipe later updates. Status
 * transitions are handed to FSMBroker through local subclasses of the transition-transaction
 * helpers. Producing a sublot takes database locks on the order and step, picks the producing
 * inputs, calls the sublot service, updates the output's position status and the order's actual
 * quantity, and defers broadcast and warehouse notices until after commit. Order names come from a
 * sequence, and loaded orders are kept in a per-thread cache.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ClientUtility;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderFilter;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.client.User;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.ThreadLocalCache;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMBroker;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.AbstractStatusTransitionTransactionExc;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.AbstractStatusTransitionTransactionOld;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChange;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChangeFilter;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContextFilter;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;
import com.talvaria.mes.services.commons.ifc.order.OrderStepOutputProductionConfig;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.inventory.ifc.BatchBuilder;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.ISublotService.SublotInfo;
import com.talvaria.mes.services.inventory.ifc.ProduceSublotInfo;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContextInfo;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierTooLongException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;
import com.talvaria.mes.services.order.ifc.ArchivePurgeExportedStatus;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistoryFilter;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.exceptions.MESNoSuitableOrderStepInputsFoundException;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.MESMaterialUtility;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.EnumReviewModes;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wd.ifc.messaging.ProduceSublotBroadcastSender;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESOrderService implements IMESOrderService
{

	private final static Log LOGGER = LogFactory.getLog(MESOrderService.class);

	/**
	 * Message pack name used both for the localized MESException in attachMasterRecipe and for the
	 * order change message built in createOrderChangeEntry.
	 */
	private static final String EXC_MSGPCK_NAME = "ui_Order";

	/**
	 * Name of the sequence that createOrderName builds its order numbers from, together with the
	 * configured prefix and length.
	 */
	public static final String SEQUENCER_NAME = "ORDER_SEQUENCER";

	/**
	 * Configuration key prefix. The keys DefaultOrderPrefix, OrderNumberLength and
	 * ProductionReviewedMandatory are appended to it when values are read from MESConfiguration.
	 */
	public static final String ORDER_CONFIG_PATH = "LibraryHolder/services-order-ifc.jar/";

	/**
	 * Resolved once when the class loads and shared by all instances; sendMessagesAfterCommit uses
	 * it to report newly created sublots after the transaction commits.
	 */
	private static final IOutboundWarehouseService WH_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);

	/**
	 * Each thread lazily gets its own ThreadLocalCache through withInitial, so orders loaded by
	 * loadOrder on one thread are never seen by another thread.
	 */
	protected ThreadLocal<ThreadLocalCache<ProcessOrder>> threadLocalCache = ThreadLocal.withInitial(ThreadLocalCache::new);

	/**
	 * Shared creation path for batch and workflow orders: the purge check, order and item
	 * creation, UDA setup, save, refresh, and an order context for workflow orders only. The
	 * returned item is the one read back from the refreshed order.
	 */
	private ProcessOrderItem createOrder(final String orderName, final String partName, final MeasuredValue measuredValue,
			final S88ProcessingType processingType) throws DatasweepException
	{
		// Runs before anything is created, so an identifier that was ever purged fails with a
		// runtime exception and nothing is persisted.
		checkIfEverPurged(orderName);

		// create
		ProcessOrder order = PCContext.getFunctions().createProcessOrder(orderName);
		ProcessOrderItem orderItem = order.createProcessOrderItem(orderName, partName, "1", measuredValue);

		// The processing type, usage type and export status are set before the first save, so the
		// single Save below persists them together with the new order.
		MESNamedUDAProcessOrderItem.setProcessingType(orderItem, processingType.getChoiceElement());

		MESNamedUDAProcessOrderItem.setUsageType(orderItem, EnumRecipeUsageType.PRODUCTION);
		MESNamedUDAProcessOrderItem.setExportedStatus(orderItem, ArchivePurgeExportedStatus.NOT_EXPORTED.getChoiceElement());

		final boolean isWorkflow = processingType.equals(S88ProcessingType.WORKFLOW);

		order.Save(null, null, PCContext.getDefaultAccessPrivilege());
		// must refresh to get the ControlRecipe
		order.refresh();
		// Replaces the item reference created before saving with the first item of the refreshed
		// order; this method adds only one item, so firstElement is that item.
		orderItem = (ProcessOrderItem) order.getProcessOrderItems().firstElement();
		final ControlRecipe controlRecipe = ProcessOrderHelper.getControlRecipe(orderItem);
		// The item may still have no control recipe at this point; it is refreshed only when
		// present, and the created order is returned either way.
		if (null != controlRecipe)
		{
			controlRecipe.refresh();
		}
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Created new " + processingType + " order");
		}

		// Only workflow orders get an order context here. attachMasterRecipe later reads the first
		// context for the item and sets its production-relevant flag.
		if (isWorkflow)
		{
			createOrderContext(orderItem);
		}

		return orderItem;
	}

	/**
	 * Builds the order context for a workflow item with the production-relevant flag off;
	 * attachMasterRecipe turns it on or off later from the master recipe. A failed save is
	 * rethrown unchecked with the original message.
	 */
	private void createOrderContext(final ProcessOrderItem poi)
	{
		final IMESOrderContext context = ObjectFactory.getInstance().createObject(IMESOrderContext.class);

		context.setOrder(poi);

		context.setProductionRelevant(false);

		try
		{
			context.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Saving MESOrderContext failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Guard used before an order identifier is reused; it asks OrderUtils whether an order with
	 * this identifier was ever purged and throws an unchecked exception if so.
	 */
	private void checkIfEverPurged(final String orderIdentifier)
	{
		if (OrderUtils.wasOrderEverPurged(orderIdentifier))
		{
			throw new MESRuntimeException("Order with identifier <" + orderIdentifier + "> was already purged sometime ago");
		}
	}

	/**
	 * Creates a batch order for the given part and quantity.
	 */
	@Override
	public ProcessOrderItem createOrder(final String orderName, final String partName, final MeasuredValue measuredValue)
			throws DatasweepException
	{
		// Public batch variant; the workflow-only order context step in the shared path is skipped
		// because the type is BATCH.
		return createOrder(orderName, partName, measuredValue, S88ProcessingType.BATCH);
	}


	/**
	 * The ordered part is the shared produced material for master workflows, created on demand.
	 * The planned quantity is one in that part's unit of measure, so every workflow order is for
	 * exactly one unit.
	 */
	@Override
	public ProcessOrderItem createWorkflowOrder(final String orderIdentifier) throws DatasweepException
	{
		final Part wfPart = MESMaterialUtility.getOrCreateProducedMaterialForMasterWorkflow();
		final IUnitOfMeasure uoM = MESNamedUDAPart.getUnitOfMeasure(wfPart);
		final MeasuredValue mv = MeasuredValueUtilities.createOne(uoM);
		return createOrder(orderIdentifier, wfPart.getPartNumber(), mv, S88ProcessingType.WORKFLOW);
	}

	/**
	 * Delegates to the static MESOrderServiceCache, so the switch affects every instance of this
	 * service, not just this one.
	 */
	public void enableAndFlushCache(final boolean on)
	{
		MESOrderServiceCache.enableAndFlushCache(on);
	}

	/**
	 * Rejects a null step with a runtime exception, then resolves the item through
	 * MESOrderServiceCache. The input, output and transaction-history helpers below all go through
	 * this method.
	 */
	@Override
	public ProcessOrderItem getOrderForOrderStep(final OrderStep orderStep)
	{
		if (orderStep == null)
		{
			throw new MESRuntimeException(getClass().getName() + ".getOrderForOrderStep(): orderStep must not be null");
		}

		return MESOrderServiceCache.getCachedProcessOrderItem(orderStep);
	}

	/**
	 * Returns true only when the step has exactly one output, that output has processing type 1
	 * and a part, and the part equals the part of the step's order; any other case, including no
	 * outputs or two, gives false.
	 */
	@Override
	public boolean isOrderStepProducingOrderedPart(final OrderStep orderStep)
	{
		if (orderStep == null)
		{
			throw new MESRuntimeException(getClass().getName() + ".isLastOrderStep(): orderStep must not be null");
		}

		final List osoList = orderStep.getOrderStepOutputItems();
		if (osoList != null && osoList.size() == 1)
		{
			final OrderStepOutput oso = (OrderStepOutput) osoList.get(0);
			final Part part = oso.getPart();
			if (oso.getProcessingType() == 1 && part != null)
			{
				return part.equals(getOrderForOrderStep(orderStep).getPart());
			}
		}
		return false;
	}

	/**
	 * A null filter is passed to fetch process orders. Orders without items are skipped, and only
	 * the first item of each order is collected, so the list holds at most one item per order.
	 */
	@Override
	public List<ProcessOrderItem> getAllOrders()
	{
		final List<ProcessOrderItem> orders = new ArrayList<ProcessOrderItem>();
		final Vector<ProcessOrder> allOrders = PCContext.getFunctions().getFilteredProcessOrders(null);
		for (final ProcessOrder temp : allOrders)
		{
			if (!temp.getProcessOrderItems().isEmpty())
			{
				orders.add((ProcessOrderItem) temp.getProcessOrderItems().elementAt(0));
			}
		}
		return orders;
	}

	/**
	 * Apply a transition to the given process order item.
	 *
	 * @param processOrderItem
	 *                           The process order item to apply the transition to.
	 * @param transitionName
	 *                           The name of the transition to apply.
	 * @param signatureExecutor
	 *                           Signature executor for creating the signature for the status transition.
	 * @param test
	 *                           The tests are just run and the method returns only the test response
	 * @return The response of applying the transition.
	 * @deprecated Use {@link #applyOrderStatusTransitionExc(ProcessOrderItem,String,IESignatureExecutor,boolean)}
	 *             instead
	 */
	@Deprecated
	private Response applyOrderStatusTransition(final ProcessOrderItem processOrderItem,
			final String transitionName,
			final IESignatureExecutor signatureExecutor,
			final boolean test)
	{
		// The local subclass provides only the raw step: it builds an FSM context from the
		// transition name and item and lets FSMBroker apply it, returning a Response. Signature
		// handling and test mode are done by
		// AbstractStatusTransitionTransactionOld.applyStatusTransition.
		final class StatusTransitionTransaction extends AbstractStatusTransitionTransactionOld
		{
			@Override
			protected Response performRawStatusTransition(final String transitionName, final boolean testOnly)
			{
				ProcessOrderItemStatusTransitionFSMContext transitionContext = new ProcessOrderItemStatusTransitionFSMContext(
						transitionName,
						processOrderItem, test);
				return FSMBroker.applyTransition(transitionContext);
			}
		}

		return new StatusTransitionTransaction().applyStatusTransition(processOrderItem, transitionName, signatureExecutor, test);
	}

	@Override
	@Deprecated
	public Response applyOrderStatusTransition(final String pTransitionName, final ProcessOrderItem pProcessOrderItem)
	{
		// Runs the deprecated path without a signature executor and never in test mode.
		return applyOrderStatusTransition(pProcessOrderItem, pTransitionName, null, false);
	}

	@Override
	public TransitionReturnData applyOrderStatusTransitionExc(final ProcessOrderItem processOrderItem,
			final String transitionName,
			final IESignatureExecutor signatureExecutor,
			final boolean test) throws MESTransitionFailedException
	{
		// Public entry that also saves the signature; the variant below passes withSave false
		// instead.
		return applyOrderStatusTransitionExc(processOrderItem, transitionName, signatureExecutor, test, true);
	}

	@Override
	public TransitionReturnData applyOrderStatusTransitionExcWithoutSavingSignature(final ProcessOrderItem processOrderItem,
			final String transitionName,
			final IESignatureExecutor signatureExecutor,
			final boolean test) throws MESTransitionFailedException
	{
		return applyOrderStatusTransitionExc(processOrderItem, transitionName, signatureExecutor, test, false);
	}

	private TransitionReturnData applyOrderStatusTransitionExc(final ProcessOrderItem processOrderItem,
			final String transitionName,
			final IESignatureExecutor signatureExecutor,
			final boolean test,
			final boolean withSave) throws MESTransitionFailedException
	{
		// In real mode FSMBroker applies the transition and returns its data. In test mode the
		// transition is only tested: any returned entries become a MESTransitionFailedException,
		// and a passing test returns null, so test-mode callers get null on success.
		final class StatusTransitionTransaction extends AbstractStatusTransitionTransactionExc
		{
			@Override
			protected TransitionReturnData performRawStatusTransition(final String transitionName, final boolean test)
					throws MESTransitionFailedException
			{
				ProcessOrderItemStatusFSMTransitionRequest transitionRequest = new ProcessOrderItemStatusFSMTransitionRequest(
						transitionName, processOrderItem);

				if (!test)
				{
					return FSMBroker.applyStatusTransition(transitionRequest);
				}
				else
				{
					List entries = FSMBroker.testStatusTransition(transitionRequest);

					if (!entries.isEmpty())
					{
						throw new MESTransitionFailedException(entries);
					}

					return null;
				}
			}
		}

		// The withSave flag is passed on to the base class, which decides whether the signature
		// from the executor is stored along with the transition.
		return new StatusTransitionTransaction().applyStatusTransition(processOrderItem, transitionName, signatureExecutor, test,
				withSave);
	}

	@Override
	public TransitionReturnData applyOrderStatusTransitionExc(final ProcessOrderItem processOrderItem,
			final String transitionName,
			final IESignatureExecutor signatureExecutor) throws MESTransitionFailedException
	{
		return applyOrderStatusTransitionExc(processOrderItem, transitionName, signatureExecutor, false);
	}

	@Override
	public TransitionReturnData applyOrderStatusTransitionExc(final String transitionName, final ProcessOrderItem processOrderItem)
			throws MESTransitionFailedException
	{
		// Chains to the test-aware overload with test false, which then runs with no signature
		// executor.
		return applyOrderStatusTransitionExc(transitionName, processOrderItem, false);
	}

	/**
	 * @see #applyOrderStatusTransitionExc(ProcessOrderItem,String,IESignatureExecutor,boolean)
	 */
	@Override
	public TransitionReturnData applyOrderStatusTransitionExc(final String transitionName, final ProcessOrderItem processOrderItem,
			final boolean test)
			throws MESTransitionFailedException
	{
		return applyOrderStatusTransitionExc(processOrderItem, transitionName, null, test);
	}

	@Override
	@Transactional
	public ControlRecipe attachMasterRecipe(final ProcessOrderItem poi, final MasterRecipe masterRecipe)
			throws DatasweepException, MESException
	{
		// The control recipe is named after the item. A null result means nothing was attached,
		// and a localized MESException from the order message pack is thrown.
		final ControlRecipe controlRecipe = OrderUtils.createControlRecipe(poi, poi.getName(), masterRecipe, null);

		if (null == controlRecipe)
		{
			throw new MESException(EXC_MSGPCK_NAME, "ExceptionNoControlRecipeAttached", new Object[0]);
		}

		// Usage type and confidential access privilege are copied from the master recipe, so the
		// order follows the recipe's classification from here on.
		MESNamedUDAProcessOrderItem.setUsageType(poi, MESNamedUDAMasterRecipe.getUsageType(masterRecipe));
		MESNamedUDAProcessOrderItem.setAccPrivConfidentialObject(poi, MESNamedUDAMasterRecipe.getAccPrivConfidentialObject(masterRecipe));

		// Workflow orders only: this relies on the order context that createOrder created for the
		// item and takes the first match of the filter. Its production-relevant flag is set from
		// the master recipe's long value through longToBool.
		if (S88ProcessingType.WORKFLOW.equals(S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(poi))))
		{
			final IMESOrderContextFilter filter = createOrderContextFilter(poi);

			try
			{
				final IMESOrderContext oc = filter.getFilteredObjects().get(0);

				oc.setProductionRelevant(MesClassUtility.longToBool(MESNamedUDAMasterRecipe.getIsWFProductionRelevant(masterRecipe)));

				oc.Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
			catch (DatasweepException e)
			{
				throw new MESRuntimeException("Saving of order context failed", e);
			}
		}

		((DKeyed) ClientUtility.getInnerData(poi))
				.setModificationFlag((short) 2);

		return controlRecipe;
	}

	@Override
	public OrderStepInput createOrderStepInputManually(final OrderStep orderStep,
			final String osiNumber,
			final Part part,
			final OrderStepOutput oso,
			final MeasuredValue plannedQuantity) throws DatasweepException, MESException
	{
		// Creation, numbering and saving are all done by OrderStepInOutputUtils; this overload
		// links the input to an existing output.
		return OrderStepInOutputUtils.INSTANCE.createOrderStepInputManually(orderStep, osiNumber, part, oso, plannedQuantity);
	}

	@Override
	public OrderStepInput createOrderStepInputManually(final OrderStep orderStep,
			final String osiNumber,
			final Part part,
			final Part referenceRelatedPart,
			final MeasuredValue plannedQuantity) throws DatasweepException, MESException
	{
		// Same as above, but the new input refers to a related part instead of an output.
		return OrderStepInOutputUtils.INSTANCE.createOrderStepInputManually(orderStep, osiNumber, part, referenceRelatedPart,
				plannedQuantity);

	}

	/**
	 * Creates a control recipe on demand, named after the item's parent order, and saves it before
	 * adding the step. This order matters because the new step is created on that recipe. Each
	 * failed save or creation is turned into a DatasweepException that carries the Response.
	 */
	@Override
	@Transactional
	public OrderStep createOrderStepManually(final ProcessOrderItem poi, final String osNumber) throws DatasweepException
	{
		if (null == ProcessOrderHelper.getControlRecipe(poi))
		{
			OrderUtils.createControlRecipe(poi, poi.getParent().getName(), null, null);
			// The creation call does not report failure itself, so the item is checked again. A
			// still-missing recipe becomes a DatasweepException wrapping an error Response.
			if (null == ProcessOrderHelper.getControlRecipe(poi))
			{
				Response response = new Response();
				Exception e = new Exception("ControlRecipe creation failed. Order explosion not possible.");
				response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
				throw new DatasweepException(response);
			}

			Response response = ProcessOrderHelper.getControlRecipe(poi).save(null, null, PCContext.getDefaultAccessPrivilege());
			if (!response.isOk())
			{
				throw new DatasweepException(response);
			}
		}

		// The step is created with a null argument, then given the caller's number and PRODUCTION
		// usage before its save is checked.
		OrderStep orderStep = ProcessOrderHelper.getControlRecipe(poi).createOrderStep(null);
		MESNamedUDAOrderStep.setNumber(orderStep, osNumber);
		MESNamedUDAOrderStep.setUsageType(orderStep, EnumRecipeUsageType.PRODUCTION);
		Response response = orderStep.save(null, null, PCContext.getDefaultAccessPrivilege());
		if (!response.isOk())
		{
			throw new DatasweepException(response);
		}

		return orderStep;
	}

	protected static OrderStepInput createOriginOrderStepInput(final OrderStep orderStep,
			final String osiNumber,
			final Part part,
			final MeasuredValue plannedQuantity,
			final int pqm)
	{
		// Static pass-through kept for callers that use it; pqm is the planned quantity mode as an
		// int.
		return OrderStepInOutputUtils.createOriginOrderStepInput(orderStep, osiNumber, part, plannedQuantity, pqm);
	}

	@Override
	@Transactional
	public void detachMasterRecipe(ProcessOrderItem poi) throws MESException
	{
		// An item with no control recipe makes this a no-op.
		ControlRecipe controlRecipe = ProcessOrderHelper.getControlRecipe(poi);

		if (controlRecipe != null)
		{
			// The assertion runs before anything is removed, so a refused reset leaves every step
			// in place.
			OrderUtils.assertOrderStepsAllowProcessOrderItemReset(controlRecipe);

			// Steps are removed one by one, and the first error aborts with a runtime exception.
			// Inside the transaction, earlier removals are then expected to be rolled back with
			// it.
			for (final Iterator it = controlRecipe.getOrderSteps().iterator(); it.hasNext();)
			{
				final OrderStep os = (OrderStep) it.next();
				Response response = os.remove();

				if (response.isError())
				{
					throw new MESRuntimeException("Removing order step failed. " + response.getFirstErrorMessage());
				}
			}
			// The recipe's order step cache is cleared after its steps are gone and before the
			// recipe itself is removed.
			controlRecipe.clearOrderStepCache();
			Response response = controlRecipe.remove();
			if (!response.isOk())
			{
				throw new MESRuntimeException("PC call controlRecipe.remove failed. " + response.getFirstErrorMessage());
			}
		}
	}

	@Override
	@Transactional
	public OrderStepInput duplicateOrderStepInput(final OrderStepInput srcOSI) throws DatasweepException, MESException
	{
		// Keeps the source's planned quantity; the true flag in the next overload makes the copy
		// be saved.
		return duplicateOrderStepInput(srcOSI, srcOSI.getPlannedQuantity());
	}

	@Override
	@Transactional
	public OrderStepInput duplicateOrderStepInput(final OrderStepInput srcOSI, final MeasuredValue plannedQty)
			throws DatasweepException, MESException
	{
		return OrderStepInOutputUtils.INSTANCE.duplicateOrderStepInput(srcOSI, plannedQty, true);
	}

	@Override
	@Transactional
	public OrderStepInput duplicateOrderStepInput(final OrderStepInput srcOSI,
			final Part partNuParam,
			final MeasuredValue plannedQty) throws DatasweepException, MESException
	{
		return OrderStepInOutputUtils.INSTANCE.duplicateOrderStepInput(srcOSI, partNuParam, plannedQty, true, null);
	}

	@Override
	public OrderStepInput duplicateOrderStepInputWithoutSaving(final OrderStepInput srcOSI)
			throws DatasweepException, MESException
	{
		// The WithoutSaving variants pass false, so the duplicate is not saved and the caller must
		// persist it.
		return OrderStepInOutputUtils.INSTANCE.duplicateOrderStepInput(srcOSI, srcOSI.getPlannedQuantity(), false);
	}

	@Override
	public OrderStepInput duplicateOrderStepInputWithoutSaving(final OrderStepInput srcOSI, final MeasuredValue plannedQty)
			throws DatasweepException, MESException
	{
		return OrderStepInOutputUtils.INSTANCE.duplicateOrderStepInput(srcOSI, plannedQty, false);
	}

	/**
	 * Fills in the step, its order and the order's confidential access privilege. A context passed
	 * in is changed in place and returned; null gets a fresh one.
	 */
	public TransactionHistoryContext configureTransactionHistoryContext(final TransactionHistoryContext thContext,
			final OrderStep orderStep)
	{
		TransactionHistoryContext result = thContext;
		if (null == result)
		{
			result = new TransactionHistoryContext();
		}
		result.setOrderStepIdentifier(orderStep);

		final ProcessOrderItem poi = getOrderForOrderStep(orderStep);
		result.setOrderIdentifier(poi);
		result.setAccessPrivilegeConfidentialObject(MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(poi));
		return result;
	}

	@Override
	@Transactional
	public Sublot produceSublot(final OrderStepOutput oso,
			final Batch batch,
			final String sublotName,
			final MeasuredValue quantity,
			final MeasuredValue tare,
			final boolean deleteSourceIfEMpty,
			final Location sourceStorageLocation,
			final boolean removeQty0FromSourceSublot,
			final TransactionHistoryContext thContext)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// Packs the separate arguments into a ProduceSublotInfo with a null batch; the next
		// overload sets the target batch on it.
		return produceSublot(oso,
				batch,
				new ProduceSublotInfo(null, quantity, tare).sublotName(sublotName)
						.deleteSourceSublot(deleteSourceIfEMpty)
						.storageLocation(sourceStorageLocation)
						.removeQty0FromSourceSublot(removeQty0FromSourceSublot),
				thContext);
	}

	@Override
	@Transactional
	public Sublot produceSublot(final OrderStepOutput oso, Batch batch, final ProduceSublotInfo produceSublotInfo,
			final TransactionHistoryContext thContext)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// Writes the batch into the caller's info object, which is then passed along by reference.
		produceSublotInfo.targetBatch(batch);
		return produceSublot(oso, produceSublotInfo, thContext);
	}

	@Transactional
	public Sublot produceSublot(final OrderStepOutput oso, Batch batch,
			final ProduceSublotInfo produceSublotInfo,
			final TransactionHistoryContext thContext,
			boolean sendMessage)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// This overload also switches off quality-status handling, so no status is taken from the
		// output unless the info already carries one.
		produceSublotInfo
				.targetBatch(batch)
				.considerSublotQualityStatus(false);

		return produceSublot(oso, produceSublotInfo, thContext, sendMessage);

	}

	@Override
	@Transactional
	public Sublot produceSublot(final OrderStepOutput oso, final ProduceSublotInfo produceSublotInfo,
			final boolean ignoreSublotQualityStatusFromOso,
			final TransactionHistoryContext thContext)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// Stores the ignore flag on the caller's info before the shared path reads it.
		produceSublotInfo.setIgnoreSublotQualityStatusFromOso(ignoreSublotQualityStatusFromOso);

		return produceSublot(oso, produceSublotInfo, thContext);
	}

	@Transactional
	public Sublot produceSublot(final OrderStepOutput oso, final ProduceSublotInfo produceSublotInfo, final TransactionHistoryContext thContext)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// Default path: broadcast messages are sent.
		return produceSublot(oso, produceSublotInfo, thContext, true);
	}

	@Transactional
	public Sublot produceSublot(OrderStepOutput oso,
			final ProduceSublotInfo produceSublotInfo,
			final TransactionHistoryContext thContext,
			boolean sendMessage) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
					MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// Single-sublot production runs without concurrency handling and with warehouse
		// notification on. A null SublotInfo is passed through as a null Sublot.
		final ISublotService.SublotInfo sublotInfo = produceSublotInternally(oso, produceSublotInfo, thContext, sendMessage,
				true, new OrderStepOutputProductionConfig().setSupportConcurrentProduction(false));
		return sublotInfo == null ? null : sublotInfo.getSublot();
	}

	/**
	 * Core production step shared by single and multiple sublot production. Its order matters:
	 * locks first, then the producing inputs, the sublot itself, the output's position status, the
	 * target sublot on the inputs, the order's actual quantity, and the broadcast last. It returns
	 * null only on the concurrent path, when the output was already completed elsewhere.
	 */
	private SublotInfo produceSublotInternally(OrderStepOutput oso,
			final ProduceSublotInfo produceSublotInfo,
			final TransactionHistoryContext thContext,
			boolean sendMessage,
			boolean informWarehouse,
			final OrderStepOutputProductionConfig prodConfig)
			throws MESNoSuitableOrderStepInputsFoundException,
			MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
	{
		Objects.requireNonNull(oso, "OrderStepOutput is null");
		// Locks the order and the step before any of their data is read, so parallel postings to
		// the same step wait for each other.
		OrderUtils.acquireDBLocksForOrderAndOrderStep(oso);

		final OrderStep orderStep = oso.getOrderStep();
		// The flag from the info decides whether inputs whose source sublot has quantity zero also
		// count. An empty result stops production with a checked exception.
		final List<OrderStepInput> osiList = calcProducingOSIList(orderStep, oso, produceSublotInfo.getRemoveQty0FromSourceSublot());

		if (osiList.isEmpty())
		{
			throw new MESNoSuitableOrderStepInputsFoundException("no suitable OrderStepInput(s) found");
		}

		// The input-side context is the caller's own object, changed in place; the output side
		// always gets a fresh context for the same step.
		final TransactionHistoryContext thcInput = configureTransactionHistoryContext(thContext, orderStep);
		final TransactionHistoryContext thcOutput = configureTransactionHistoryContext(null, orderStep);

		//a sublotQualityStatus passed as parameter has priority over the defined on the OSO
		if (!produceSublotInfo.isIgnoreSublotQualityStatusFromOso() && produceSublotInfo.isConsiderSublotQualityStatus()
				&& produceSublotInfo.getSublotQualityStatus() == null)
		{
			produceSublotInfo.sublotQualityStatus(MESNamedUDAOrderStepOutput.getSublotQualityStatus(oso));
		}

		ISublotService.SublotInfo sublotInfo;
		// On the concurrent path a null result means the output is already in a completed state;
		// the method returns null before any status, input or quantity update.
		if (prodConfig.isSupportConcurrentProduction())
		{
			sublotInfo = produceSublotConcurrently(oso, produceSublotInfo, informWarehouse, osiList, thcInput, thcOutput);
			if (null == sublotInfo)
			{
				return null;
			}
		}
		else
		{
			sublotInfo = ServiceFactory.getService(ISublotService.class)
					.produceSublot(produceSublotInfo, oso, osiList, new TransactionHistoryContextInfo(thcInput, thcOutput),
							informWarehouse);
		}
		final Sublot producedTarget = sublotInfo.getSublot();

		// Closes the output position when the config asks for it; otherwise the position is only
		// raised to in-process.
		setTotalPositionStatusAccordingly(oso, prodConfig);

		// Points every producing input at the new sublot and saves the step once. This is also the
		// save that persists the position status set just above on the step's output.
		updateTargetSublotInOsiListAndSaveOS(orderStep, osiList, producedTarget);

		updateActualOrderQuantity(produceSublotInfo.getTargetBatch(), producedTarget, oso);

		// The broadcast is registered to go out after commit, and only when asked for and the
		// posted quantity is neither null nor zero.
		if (sendMessage && !MeasuredValueUtilities.isNullOrZero(produceSublotInfo.getQuantity()))
		{
			ProduceSublotBroadcastSender messageSender = new ProduceSublotBroadcastSender(oso, Collections.singletonList(producedTarget));
			messageSender.sendAfterCommit();
		}

		return sublotInfo;
	}

	private void setTotalPositionStatusAccordingly(OrderStepOutput oso, final OrderStepOutputProductionConfig prodConfig)
			throws MESIncompatibleUoMException
	{
		if (prodConfig.isDoCloseOSO())
		{
			closePosition(oso, prodConfig);
		}
		else
		{
			setTotalPositionStatusToInProcess(oso);
		}
	}

	/**
	 * Raises the output's total position status to IN_PROCESS only when it is unset or lower, and
	 * never lowers it. For example, a status above IN_PROCESS is left alone and false is returned.
	 * The boolean tells the caller whether the step needs saving.
	 */
	private boolean setTotalPositionStatusToInProcess(final OrderStepOutput oso)
	{
		Long inProcessStatus = OSOPositionStatus.IN_PROCESS.longValue();

		Long totalStatus = MESNamedUDAOrderStepOutput.getTotalPositionStatus(oso);

		if (totalStatus == null || totalStatus.compareTo(inProcessStatus) < 0)
		{
			MESNamedUDAOrderStepOutput.setTotalPositionStatus(oso, inProcessStatus);
			return true;
		}
		return false;
	}

	@Override
	@Transactional
	public void closeOSOPosition(OrderStepOutput oso, final OrderStepOutputProductionConfig osoProductionConfig)
			throws MESIncompatibleUoMException
	{
		// Locks the order and step before closing, as production does; the closing itself is
		// shared with the production path.
		Objects.requireNonNull(oso, "oso must not be null");
		OrderUtils.acquireDBLocksForOrderAndOrderStep(oso);

		closePosition(oso, osoProductionConfig);
	}

	private void closePosition(OrderStepOutput oso, OrderStepOutputProductionConfig prodConfig)
			throws MESIncompatibleUoMException
	{
		// The produced quantity is expressed in the limits' unit when limits are set. The output
		// service then computes and saves the completion status, telling it whether the output has
		// no planned quantity.
		final IMeasuredValue producedQty = getProducedQtyForLimitChecks(oso, prodConfig);
		final IOrderStepOutputService osoSvc = ServiceFactory.getService(IOrderStepOutputService.class);
		osoSvc.calculateAndSaveCompletionStatus(oso, isPlannedQuantityModeNone(oso), producedQty, prodConfig.getLimits(), true);
	}

	/**
	 * With nothing produced yet, the result is zero in the limits' unit, or in the part's unit
	 * when no limit is set. Otherwise, with limits, the total is converted through the part, for
	 * example 2 kg to 2000 g when the limits are in grams. Without limits the raw total is
	 * returned.
	 */
	private IMeasuredValue getProducedQtyForLimitChecks(OrderStepOutput oso, OrderStepOutputProductionConfig prodConfig)
			throws MESIncompatibleUoMException
	{
		final IMeasuredValue mvProducedQty = getOverallProducedQuantity(oso);
		final IUnitOfMeasure uomOfLimits = getUoMOfLimits(prodConfig.getLimits());

		if (mvProducedQty == null)
		{
			final IUnitOfMeasure uom = uomOfLimits != null ? uomOfLimits : MESNamedUDAPart.getUnitOfMeasure(oso.getPart());
			return MeasuredValueUtilities.createMV(BigDecimal.valueOf(0), uom);
		}
		else if (uomOfLimits != null)
		{
			return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(oso.getPart(), mvProducedQty, uomOfLimits);
		}
		return mvProducedQty;
	}

	/**
	 * Sums the initial weights of the output's produced sublots, fetched refreshed; the result is
	 * null when there are none. No converter is given, so sublots in different units raise
	 * MESIncompatibleUoMException, which is logged and rethrown.
	 */
	private IMeasuredValue getOverallProducedQuantity(OrderStepOutput oso) throws MESIncompatibleUoMException
	{
		IOrderStepOutputService orderStepOutputService = ServiceFactory.getService(IOrderStepOutputService.class);
		final List<Sublot> producedSublots = orderStepOutputService.getProducedSublotsRefreshed(oso, false, true);
		MeasuredValue producedQuantity = null;
		for (final Sublot currentSublot : producedSublots)
		{
			final MeasuredValue mv = MESNamedUDASublot.getInitialWeight(currentSublot);
			try
			{
				producedQuantity = MeasuredValueUtilities.addArgsOptional(producedQuantity, mv, null);
			}
			catch (final MESIncompatibleUoMException e)
			{
				LOGGER.error("Catched exception " + e.getLocalizedMessage());
				throw e;
			}
		}
		return producedQuantity;
	}

	/**
	 * The lower limit's unit is preferred; the upper limit's is used only when no lower limit is
	 * set, and null when neither is.
	 */
	private IUnitOfMeasure getUoMOfLimits(Limits theLimits)
	{
		if (theLimits.isLowerSpecified())
		{
			return theLimits.getLower().getUnitOfMeasure();
		}
		else if (theLimits.isUpperSpecified())
		{
			return theLimits.getUpper().getUnitOfMeasure();
		}
		return null;
	}

	private boolean isPlannedQuantityModeNone(final OrderStepOutput oso)
	{
		IMESChoiceElement mode = MESNamedUDAOrderStepOutput.getPlannedQuantityMode(oso);
		// True only when the output's planned quantity mode equals the NONE choice element; a null
		// mode gives false.
		return PlannedQuantityMode.NONE.getChoiceElement().equals(mode);
	}

	private SublotInfo produceSublotConcurrently(OrderStepOutput oso,
			ProduceSublotInfo produceSublotInfo,
			boolean informWarehouse,
			final List<OrderStepInput> osiList,
			final TransactionHistoryContext thcInput,
			final TransactionHistoryContext thcOutput)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException,
			MESIncompatibleUoMException
	{
		// The step is reloaded first so that a completed or frozen status set by another terminal
		// in parallel is seen before more is produced.
		OrderStepOutput refreshedOSO = getRefreshedOSO(oso);
		// if went in parallel another terminal already set PS to COMPLETE or FREEZED
		if (OSOPositionStatus.COMPLETED_STATES.contains(OSOPositionStatus.get(refreshedOSO)))
		{
			// Null ends production without posting. In produceMultipleSublotsInternally it also
			// stops the loop, so fewer sublots than requested may come back.
			return null;
		}

		return ServiceFactory.getService(ISublotService.class)
				.produceSublot(produceSublotInfo, oso, osiList, new TransactionHistoryContextInfo(thcInput, thcOutput), informWarehouse);
	}

	/**
	 * Refreshing the step reloads its outputs; the output is then looked up again by key. The
	 * returned object is used only for the status check, and production continues with the
	 * caller's output object.
	 */
	private OrderStepOutput getRefreshedOSO(OrderStepOutput oso)
	{
		OrderStep pcOrderStep = oso.getOrderStep();
		try
		{
			pcOrderStep.refresh(); // reloads the outputs of the order step
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException(e);
		}
		return pcOrderStep.getOrderStepOutput(oso.getKey());
	}

	/**
	 * Update the target sublot in osi list and save OS.
	 */
	private void updateTargetSublotInOsiListAndSaveOS(final OrderStep ordStep, final List<OrderStepInput> osiList,
			final Sublot targetSublot)
	{
		// All inputs get the same target sublot, and one save of the step persists them; a failed
		// save names the step number in the runtime exception.
		try
		{
			for (final OrderStepInput osi : osiList)
			{
				MESNamedUDAOrderStepInput.setTargetSublot(osi, targetSublot);
			}
			ordStep.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Save for " + MESNamedUDAOrderStep.getNumber(ordStep) + " failed", e);
		}
	}

	/**
	 * Change quantity (priviledged addition or substraction)
	 */
	@Override
	@Transactional
	public Sublot changeQuantityOfProducedSublot(OrderStepOutput oso, final Sublot targetSublot, final MeasuredValue quantity,
			final TransactionHistoryContext thContext)
	{
		// Takes the same order and step locks as production before touching the sublot.
		Objects.requireNonNull(oso, "OrderStepOutput is null");
		OrderUtils.acquireDBLocksForOrderAndOrderStep(oso);
		final OrderStep orderStep = oso.getOrderStep();
		final TransactionHistoryContext thc = configureTransactionHistoryContext(thContext, orderStep);
		// addQtyToProducedSublot sets quantity as the sublot's new total, so the order gets the difference.
		final MeasuredValue oldQuantity = targetSublot.getQuantity();

		// The service returns the sublot after the change, and its quantity is compared with the
		// value captured just before the call.
		Sublot result = ServiceFactory.getService(ISublotService.class).addQtyToProducedSublot(targetSublot, quantity, oso, thc);

		// The step is saved only when the position status actually changed.
		if (setTotalPositionStatusToInProcess(oso))
		{
			try
			{
				orderStep
						.Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
			catch (DatasweepException e)
			{
				throw new MESRuntimeException("Save for " + MESNamedUDAOrderStep.getNumber(orderStep) + " failed", e);
			}

		}

		try
		{
			// Only the difference goes into the order's actual quantity, computed with the part's
			// converter: old 10 kg and new 12 kg add 2 kg, and new 8 kg adds minus 2 kg. A unit
			// mismatch is rethrown unchecked.
			updateActualOrderQuantity(targetSublot.getBatch(), MeasuredValueUtilities.subtractArgsOptional(result.getQuantity(), oldQuantity,
					PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(targetSublot.getPart())), oso);
		}
		catch (MESIncompatibleUoMException e)
		{
			throw new MESRuntimeException(e);

		}
		return result;
	}

	/**
	 * Production posts the sublot's current quantity, not its initial weight.
	 */
	private void updateActualOrderQuantity(final Batch targetBatch, final Sublot producedSublot, final OrderStepOutput oso) throws MESIncompatibleUoMException
	{
		updateActualOrderQuantity(targetBatch, producedSublot.getQuantity(), oso);
	}

	private void updateActualOrderQuantity(final Batch targetBatch, final MeasuredValue mv, final OrderStepOutput oso) throws MESIncompatibleUoMException
	{
		// Only production into the order's own batch counts toward the order's actual quantity;
		// sublots for any other batch leave it unchanged.
		if (batchMatchesBatchOfProcessOrderItem(targetBatch, oso))
		{
			ProcessOrderItem poi = getOrderForOrderStepOutput(oso);
			MeasuredValue actualQty = MESNamedUDAProcessOrderItem.getActualQuantity(poi);
			IMeasuredValueConverter measuredValueConverterForPart = PartRelatedMeasuredValueUtilities
					.getMeasuredValueConverterForPart(targetBatch.getPart());
			// The part's converter lets the quantity be added even when its unit differs
			// from the order's. For production the sublot's current quantity is used, not its initial weight.
			IMeasuredValue newActualQty = MeasuredValueUtilities.addArgsOptional(actualQty, mv, measuredValueConverterForPart);
			MESNamedUDAProcessOrderItem.setActualQuantity(poi, (MeasuredValue) newActualQty);
			try
			{
				// The quantity is a UDA on the item, so the parent order is saved to persist it; a
				// failure is rethrown unchecked.
				poi.getParent().Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
			catch (DatasweepException e)
			{
				throw new MESRuntimeException(e);
			}
		}
	}

	/**
	 * Reads the single count row of the query and reports true for any count other than zero.
	 */
	private boolean batchMatchesBatchOfProcessOrderItem(Batch batch, OrderStepOutput oso)
	{
		List<String[]> data = selectMatchingProcessOrderItemRaw(batch, oso);
		String[] row = data.get(0);
		long numberOfMatches = Long.parseLong(row[0]);
		if (!(numberOfMatches == 0))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Walks from the output through its step and control recipe to the order item's UDA row and
	 * the batch it refers to, restricted to one output key and one batch key. The %n and %s
	 * placeholders are filled by String.format in the method below.
	 */
	private final static String SQL_SELECT_BATCH_MATCHING_POI =
			"from ORDER_STEP_OUTPUT oso%n"
					+ "inner join ORDER_STEP os on (os.order_step_key=oso.order_step_key)%n"
					+ "inner join CONTROL_RECIPE cr on (cr.control_recipe_key = os.control_recipe_key)%n"
					+ "inner join  UDA_ProcessOrderItem uda_poi on (uda_poi.object_key=cr.order_item_key)%n"
					+ "inner join BATCH b on (b.batch_key=uda_poi.X_batch_105)%n"
					+ "where oso.oso_key=%s%n" + "and b.batch_key=%s%n";

	private List<String[]> selectMatchingProcessOrderItemRaw(final Batch batch, final OrderStepOutput oso)
	{
		FastLaneReader reader = new FastLaneReader();
		// Asks for one unformatted count column; the two keys are formatted straight into the SQL
		// text.
		return reader.executeQueryUnformatted(new ColumnDescriptor[] { new ColumnDescriptor("count(*)") }, false,
				String.format(SQL_SELECT_BATCH_MATCHING_POI, oso.getKey(), batch.getKey()));
	}

	@Override
	@Transactional
	public List<Sublot> produceSublots(final OrderStepOutput oso, final Batch batch, final int quantity, final IMeasuredValue weight,
			final Location loc,
			final TransactionHistoryContext thContext)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// The int argument is the number of sublots, each of the given weight with no tare. Inputs
		// with zero source quantity are included, and quality status is not taken from the output.
		ProduceSublotInfo produceSublotInfo = new ProduceSublotInfo(batch, (MeasuredValue) weight, (MeasuredValue) null)
				.sublotName(null)
				.deleteSourceSublot(false)
				.storageLocation(loc)
				.removeQty0FromSourceSublot(true)
				.considerSublotQualityStatus(false);
		return produceSublots(oso, quantity, produceSublotInfo, thContext);

	}

	@Override
	@Transactional
	public List<Sublot> produceSublots(final OrderStepOutput oso, final int quantity,
			final ProduceSublotInfo produceSublotInfo,
			final TransactionHistoryContext thContext)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException
	{
		// Plain multiple production: no concurrency checks, and the output is never closed.
		return produceMultipleSublotsInternally(oso, quantity, produceSublotInfo, thContext,
				new OrderStepOutputProductionConfig().setSupportConcurrentProduction(false).setDoCloseOSO(false));
	}

	@Override
	public List<Sublot> produceSublotsConcurrently(OrderStepOutput oso, int quantity, ProduceSublotInfo produceSublotInfo,
			final OrderStepOutputProductionConfig productionOSOConfig, TransactionHistoryContext thContext)
			throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException,
			MESNoSuitableOrderStepInputsFoundException
	{
		// Sets the concurrency flag on the caller's config object itself before the shared loop
		// reads it.
		productionOSOConfig.setSupportConcurrentProduction(true);
		return produceMultipleSublotsInternally(oso, quantity, produceSublotInfo, thContext, productionOSOConfig);
	}

	private List<Sublot> produceMultipleSublotsInternally(final OrderStepOutput oso,
			final int quantity,
			final ProduceSublotInfo produceSublotInfo,
			final TransactionHistoryContext thContext,
			OrderStepOutputProductionConfig productionConfig)
			throws MESNoSuitableOrderStepInputsFoundException,
			MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
	{
		// Produces up to quantity sublots, one call per sublot. Per-call broadcasts and warehouse
		// notices are off; they are sent once for all results afterwards. A quantity of zero or
		// less produces nothing and sends nothing.
		Objects.requireNonNull(oso, "oso must not be null");
		List<Sublot> produced = new ArrayList<>();
		List<SublotInfo> sublotInfos = new ArrayList<>();

		// Worked out once from the per-sublot quantity, since the same info object is reused for
		// every sublot.
		boolean sendMessage = !MeasuredValueUtilities.isNullOrZero(produceSublotInfo.getQuantity());

		final OrderStepOutputProductionConfig prodConfigIntermediate = new OrderStepOutputProductionConfig()
				.setSupportConcurrentProduction(productionConfig.isSupportConcurrentProduction())
				.setDoCloseOSO(false);


		for (int i = 0; i < quantity; i++)
		{
			// Every call but the last uses a config that never closes the output, so closing can
			// happen only after the final sublot. With quantity 3, iterations 0 and 1 use the
			// intermediate config and iteration 2 uses the caller's.
			final OrderStepOutputProductionConfig prodConfig = i == quantity - 1 ? productionConfig : prodConfigIntermediate;
			SublotInfo sublotInfo;
			if (productionConfig.isSupportConcurrentProduction())
			{
				// In concurrent mode each sublot goes through its own callInTransactionImpl call.
				sublotInfo = produceSublotInDBTransaction(oso, produceSublotInfo, thContext, false, false, prodConfig);
			}
			else
			{
				sublotInfo = produceSublotInternally(oso, produceSublotInfo, thContext, false, false,
						prodConfig);
			}
			if (null == sublotInfo)
			{
				// A null result means the output was already completed concurrently, and no
				// further sublots are attempted.
				break;
			}
			produced.add(sublotInfo.getSublot());
			sublotInfos.add(sublotInfo);
		}
		if (!produced.isEmpty())
		{
			sendMessagesAfterCommit(oso, produced, sublotInfos, sendMessage);
		}

		return produced;
	}

	/**
	 * Encapsulates method for using {@link Transactional}
	 */
	@Transactional
	private SublotInfo produceSublotInDBTransaction(OrderStepOutput oso,
			final ProduceSublotInfo produceSublotInfo,
			final TransactionHistoryContext thContext,
			boolean sendMessage,
			boolean informWarehouse,
			final OrderStepOutputProductionConfig prodConfig)
			throws MESNoSuitableOrderStepInputsFoundException,
			MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
			MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
	{
		// Checked production exceptions are rethrown as they are, so callers keep their types; any
		// other failure from the transactional call is wrapped in MESRuntimeException.
		try
		{
			return TransactionInterceptor.callInTransactionImpl(new Callable<SublotInfo>()
			{
				@Override
				public SublotInfo call() throws Exception
				{
					return produceSublotInternally(oso, produceSublotInfo, thContext, sendMessage, informWarehouse, prodConfig);
				}
			});
		}
		catch (MESNoSuitableOrderStepInputsFoundException | MESQuantityExceedsAllowedVariationException
				| MESSublotOperationNotAllowedException | MESQuantityMustNotBeNegativeException | MESIncompatibleUoMException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new MESRuntimeException(e);
		}
	}

	private void sendMessagesAfterCommit(final OrderStepOutput oso,
			final List<Sublot> producedSublots,
			final List<ISublotService.SublotInfo> producedSublotInfos,
			boolean sendMessage)
	{
		// The broadcast covers every produced sublot, whether new or reused.
		if (sendMessage)
		{
			final ProduceSublotBroadcastSender messageSender = new ProduceSublotBroadcastSender(oso, producedSublots);
			messageSender.sendAfterCommit();
		}
		// Only sublots the sublot service reports as newly created are passed to the warehouse.
		List<Sublot> newSublots = producedSublotInfos.stream()
				.filter(ISublotService.SublotInfo::isNewSublot)
				.map(ISublotService.SublotInfo::getSublot)
				.collect(Collectors.toList());
		newSublots.toArray(new Sublot[newSublots.size()]);

		// The warehouse call is deferred until after commit. If it fails, the affected sublots are
		// attached to the exception before it is rethrown.
		new AfterCommitRunnable()
		{
			@Override
			public void run()
			{
				try
				{
					WH_SERVICE.sublotsCreated(newSublots);
				}
				catch (final WarehouseRuntimeException e)
				{
					e.setResult(newSublots);
					throw e;
				}
			};
		}.execute();
	}

	@Override
	public List<OrderStepInput> calcProducingOSIList(final OrderStep orderStep, final OrderStepOutput oso, final boolean includeQty0)
	{
		return OrderStepInOutputUtils.INSTANCE.calcProducingOSIList(orderStep, oso, includeQty0);
	}

	@Override
	public String createUniqueOrderName(final String prefix)
	{
		final ProcessOrderFilter filter = PCContext.getFunctions().createProcessOrderFilter();
		// Starts at the number of all process orders plus one and counts up until no order has the
		// candidate name. For example, with prefix X and 5 orders, it tries X6, then X7, and so
		// on.
		int suffix = PCContext.getFunctions().getFilteredProcessOrderCount(filter) + 1;
		String candidate;
		while (true)
		{
			candidate = prefix + suffix;
			// The same filter is reused, and each pass sets the name condition to the new
			// candidate before counting.
			filter.forNameEqualTo(candidate);

			if (PCContext.getFunctions().getFilteredProcessOrderCount(filter) == 0)
			{
				break;
			}
			suffix++;
		}
		return candidate;
	}


	@Override
	public List<Dependent> createAlternativeOSI(final OrderStepInput baseOsi,
			final Part altPn,
			final MeasuredValue plannedQuantity,
			final String materialPosition,
			final Long weighingType,
			final MeasuredValue lowerTolerance,
			final MeasuredValue upperTolerance) throws DatasweepException, MESException
	{
		// The short form uses planned quantity mode AS_DEFINED and passes null for the weighing
		// methods, the absolute tolerances and the potency.
		return OrderStepInOutputUtils.INSTANCE.createAlternativeOSI(baseOsi, altPn, PlannedQuantityMode.AS_DEFINED.longValue(),
				plannedQuantity, materialPosition, weighingType, null, null, lowerTolerance, upperTolerance, null, null, null);

	}


	@Override
	public List<Dependent> createAlternativeOSI(final OrderStepInput baseOsi,
			final Part altPn,
			final Long plannedQuantityMode,
			final MeasuredValue plannedQuantity,
			final String materialPosition,
			final Long weighingType,
			final Long allowedWeighingMethods,
			final Long defaultWeighingMethod,
			final MeasuredValue lowerRelTol,
			final MeasuredValue upperRelTol,
			final MeasuredValue lowerAbsTol,
			final MeasuredValue upperAbsTol,
			final MeasuredValue potency) throws DatasweepException, MESException
	{
		return OrderStepInOutputUtils.INSTANCE.createAlternativeOSI(baseOsi,
				altPn,
				plannedQuantityMode,
				plannedQuantity,
				materialPosition,
				weighingType,
				allowedWeighingMethods,
				defaultWeighingMethod,
				lowerRelTol,
				upperRelTol,
				lowerAbsTol,
				upperAbsTol,
				potency);
	}

	@Override
	public ProcessOrderItem getOrderForOrderStepInput(final OrderStepInput osi)
	{
		// Resolves the input's step and then goes through the same null check and cache as
		// getOrderForOrderStep.
		return getOrderForOrderStep(OrderStepInOutputUtils.getOrderStepForOrderStepInput(osi));
	}

	@Override
	public ProcessOrderItem getOrderForOrderStepOutput(final OrderStepOutput oso)
	{
		return getOrderForOrderStep(OrderStepInOutputUtils.getOrderStepForOrderStepOutput(oso));
	}

	@Override
	public IMESOrderDefChangeHistory createOrderDefinitionChangeHistoryEntry(final ProcessOrderItem poi,
			final long eventType,
			final String newMatIdent,
			final MeasuredValue newPlannedQty,
			final MeasuredValue newLowerTol,
			final MeasuredValue newUpperTol,
			final long newWeighingType,
			final String newMatPosition,
			final String replaced,
			final IMESSignature signature,
			final MeasuredValue newLowerAbsTol,
			final MeasuredValue newUpperAbsTol,
			final MeasuredValue newPlannedPotency)
	{
		// The entry is stamped with the server time and the item's key, and saved right away; a
		// failed save is rethrown unchecked.
		final MESOrderDefChangeHistory entry = new MESOrderDefChangeHistory();
		entry.setEventTypeAsValue(eventType);
		entry.setNewMaterialIdentifier(newMatIdent);
		entry.setNewPlannedQty(newPlannedQty);
		entry.setNewLowerTolerance(newLowerTol);
		entry.setNewUpperTolerance(newUpperTol);
		entry.setNewWeighingType(newWeighingType);
		entry.setNewMaterialPosition(newMatPosition);
		entry.setReplaced(replaced);
		entry.setSignature(signature);
		entry.setTimestamp(PCContext.getCurrentServerTime());
		entry.setProcessOrderItemKey(poi.getKey());
		entry.setNewLowerToleranceAbs(newLowerAbsTol);
		entry.setNewUpperToleranceAbs(newUpperAbsTol);
		entry.setNewPlannedPotency(newPlannedPotency);

		try
		{
			entry.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Saving OrderDefinitionChangeHistory entry failed: " + e.getMessage(), e);
		}

		return entry;
	}

	@Override
	public IMESOrderChange createOrderChangeEntry(final ProcessOrderItem poi,
			final long eventType,
			final String description,
			IMESSignature signature)
	{
		// Returns null without writing anything when the item's current orderStatus state carries
		// the DoNotTrackOrderChanges semantic property, so callers must allow for null.
		if (FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(poi, "orderStatus",
				"pmc.DoNotTrackOrderChanges"))
		{
			return null;
		}

		final IMESOrderChange entry = ServiceFactory.newMESObject(IMESOrderChange.class);
		entry.setChangeTypeAsValue(eventType);
		entry.setDescription(description);
		// With a signature the entry records the signature; without one it records the logged-in
		// user's name, first name and last name instead.
		if (signature != null)
		{
			entry.setSignature(signature);
		}
		else
		{
			final User loggedInUser = PCContext.getFunctions().getCurrentUser();
			entry.setLoggedInUser(loggedInUser.getName());
			entry.setLoggedInUserFirstName(loggedInUser.getFirstName());
			entry.setLoggedInUserLastName(loggedInUser.getLastName());
		}
		entry.setProcessOrderItemKey(poi.getKey());
		entry.setTimestamp(PCContext.getCurrentServerTime());

		try
		{
			entry.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Saving MESOrderChange entry failed: " + e.getMessage(), e);
		}
		return entry;
	}

	@Override
	public IMESOrderChange createOrderChangeEntry(ProcessOrderItem poi, long eventType, String description, String oldValue, String newValue,
			IMESSignature signature)
	{
		// Builds the description from the localized OrderChangeMessage, filled with the
		// description and the old and new values; a missing value is shown as dashes.
		return createOrderChangeEntry(poi, eventType, I18nMessageUtility.getLocalizedMessage(EXC_MSGPCK_NAME, "OrderChangeMessage",
				new Object[] { description, StringUtilsEx.stringOrDashes(oldValue), StringUtilsEx.stringOrDashes(newValue) }),
				signature);
	}

	@Override
	public IMESOrderDefChangeHistoryFilter createOrderDefinitionChangeHistoryFilter()
	{
		return new MESOrderDefChangeHistoryFilter();
	}

	@Override
	public IMESOrderChangeFilter createOrderChangeFilter()
	{
		return (IMESOrderChangeFilter) ServiceFactory.newMESObject(IMESOrderChangeFilter.class);
	}

	@Override
	public void createTargetBatch(final ProcessOrderItem poi)
	{
		// Does nothing when the order already has a batch, so calling it twice creates only one
		// batch.
		if (MESNamedUDAProcessOrderItem.getBatch(poi) != null)
		{
			// Order already has a Batch
			return;
		}

		try
		{
			final IBatchService bs = ServiceFactory.getService(IBatchService.class);

			// The batch is built for the ordered part with the order's usage type, treatment ID
			// and a history context naming the order and its confidential privilege. It is then
			// stored on the item, and the parent order is saved.
			BatchBuilder batchBuilder = new BatchBuilder(poi.getPart());
			batchBuilder.usageType(MESNamedUDAProcessOrderItem.getUsageType(poi));
			TransactionHistoryContext thc = new TransactionHistoryContext();
			thc.setOrderIdentifier(poi);
			thc.setAccessPrivilegeConfidentialObject(MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(poi));
			batchBuilder.thContext(thc);
			batchBuilder.treatmentId(MESNamedUDAProcessOrderItem.getTreatmentID(poi));
			MESNamedUDAProcessOrderItem.setBatch(poi, bs.createBatch(batchBuilder));
			poi.getParent().Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (final DatasweepException | MESWrongExpiryDateException | MESWrongRetestDateException
				| MESBatchIdentifierNotUniqueException | MESBatchIdentifierTooLongException e)
		{
			throw new MESRuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Default order number prefix; getOrderNumberPrefix returns the configured DefaultOrderPrefix
	 * instead when one is set.
	 */
	private static final String NAME_PREFIX = "SFD";

	/**
	 * Default order number length, which OrderNumberLength in the configuration can override.
	 */
	private static final Long NAME_LENGTH = 12L;

	@Override
	public String createOrderName()
	{
		// Numbers are taken from the sequence with leading zeroes, and any name that loadOrder
		// already finds is skipped. A number used by an order created outside this sequence is
		// therefore passed over.
		final Sequence sequence = new Sequence.Builder(SEQUENCER_NAME, getOrderNumberLength()).prefix(getOrderNumberPrefix()).leadingZeroes(true)
				.build();
		// Skip names already used by existing orders
		String name = null;
		do
		{
			name = sequence.getNextValue();
		}
		while (loadOrder(name) != null);

		return name;

	}

	@Override
	public ProcessOrder loadOrder(final String orderName)
	{
		// The first lookup checks the calling thread's cache; on a miss the order is fetched by
		// name and cached under its name and key. Names not found are not cached, so they are
		// looked up again on every call.
		final ThreadLocalCache<ProcessOrder> cache = getProcessOrderCache();
		ProcessOrder result = cache.get(orderName);

		if (result == null) // Not in Cache
		{
			result = PCContext.getFunctions().getProcessOrderByName(orderName);
			if (result != null)
			{
				cache.put(orderName, result.getKey(), result);
			}
		}
		return result;
	}

	public ThreadLocalCache<ProcessOrder> getProcessOrderCache()
	{
		return threadLocalCache.get();
	}

	public String getOrderNumberPrefix()
	{
		final String prefix = NAME_PREFIX;
		// Check if we have a custom configuration (optional)
		final MESConfiguration config = MESConfiguration.getMESConfiguration();
		// The default value and description are passed along with the key to MESConfiguration.
		return config.getString(ORDER_CONFIG_PATH + "DefaultOrderPrefix", prefix, "Default prefix for order");
	}

	public int getOrderNumberLength()
	{
		final Long defaultLength = NAME_LENGTH;
		final MESConfiguration config = MESConfiguration.getMESConfiguration();
		// Read as a Long and narrowed to int for the sequence builder.
		return config.getLong(ORDER_CONFIG_PATH + "OrderNumberLength", defaultLength, "Length of order number").intValue();
	}

	@Override
	public boolean isAutomatedOrderReviewAllowed(final ProcessOrderItem orderItem)
	{
		// A missing control recipe raises NullPointerException with the item name in the message.
		Objects.requireNonNull(orderItem, "Process order item is 'null'");

		final ControlRecipe controlRecipe = ProcessOrderHelper.getControlRecipe(orderItem);
		Objects.requireNonNull(controlRecipe, "Control recipe of process order item '" + orderItem.getName() + "' not found");

		final MasterRecipe masterRecipe = controlRecipe.getMasterRecipe();
		Objects.requireNonNull(orderItem, "Master recipe of process order item '" + orderItem.getName() + "' not found");

		final IMESChoiceElement reviewMode = MESNamedUDAMasterRecipe.getReviewMode(masterRecipe);

		// Automatic review needs review mode AUTOMATIC on the master recipe and no recorded
		// quality exception for the order.
		if (!EnumReviewModes.AUTOMATIC.equals(reviewMode))
		{
			return false;
		}

		final IS88ExceptionRecordingService exceptionService = ServiceFactory.getService(IS88ExceptionRecordingService.class);

		return !exceptionService.existsQualityException(orderItem);
	}

	@Override
	public boolean isManualOrderReviewAllowed(ProcessOrderItem orderItem)
	{
		MESConfiguration config = MESConfiguration.getMESConfiguration();
		// When ProductionReviewedMandatory is off, which is the default, manual review is always
		// allowed; otherwise the order must already be production-reviewed.
		boolean needProductionReviewBeforeManualReview = config.getBoolean(ORDER_CONFIG_PATH + "ProductionReviewedMandatory", false,
				"If true, the order needs to be production-reviewed before it can be manually reviewed.");
		if (needProductionReviewBeforeManualReview)
		{
			return OrderUtils.isProductionReviewed(orderItem);
		}
		else
		{
			return true;
		}
	}

	@Override
	public IMESOrderContextFilter createOrderContextFilter()
	{
		return ObjectFactory.getInstance().createObject(IMESOrderContextFilter.class);
	}

	@Override
	public IMESOrderContextFilter createOrderContextFilter(final ProcessOrderItem poi)
	{
		IMESOrderContextFilter filter = createOrderContextFilter();

		try
		{
			// A null item leaves the filter unrestricted, so it matches every order context;
			// otherwise the filter returned by forOrderEqualTo is used.
			if (poi != null)
			{
				filter = filter.forOrderEqualTo(poi);
			}
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Unexpected exception while creation filter.", e);
		}

		return filter;
	}
}
