/*
 * Builds a purge graph for one process order by loading the order and walking everything that
 * hangs off it. That covers order items, order contexts, context data, the control recipe with its
 * order steps, inputs, outputs, batch allocations and reports, the runtime hierarchy from
 * procedure down to phase, and the exception records, signed actions and signatures found along
 * the way. collect is the entry point; each addAll method fetches a list through a service, a
 * filter or a direct query and hands each element to a matching addSingle method, which creates a
 * node through PurgeNodeFactory and links it to a parent node. Nodes land in the graph inherited
 * from AbstractPurgeDataSource, and several steps look earlier nodes up in that graph, so the
 * order of calls inside the addSingle methods matters. An object cache, emptied at the start of
 * each collect, is handed to the recipe loader and later read for item and phase extensions.
 */
package com.talvaria.mes.services.archivepurge.impl.purge;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.ObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelation;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelationFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelation;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeGraph;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeNode;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeNodeFactory;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeNodeKey;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextData;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocation;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistoryFilter;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.IS88SignedActionService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.model.ESignatureAssocFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Purge data source rooted at a process order, turning the order's stored objects into graph nodes
 * and edges; the display object type given to AbstractPurgeDataSource is derived from the S88
 * processing type.
 */
public class ProcessOrderDataSource extends AbstractPurgeDataSource {
	private final static Log LOGGER = LogFactory.getLog(ProcessOrderDataSource.class);

	/**
	 * One cache for the whole collect: loadControlRecipe passes it to the recipe loader, while
	 * addAllOrderChangeRecords and addCompletionSignature read extensions from it by key.
	 */
	private final ObjectCache objectCache = new ObjectCache();

	public ProcessOrderDataSource(final String identifier, final S88ProcessingType pot) {
		// The processing type is mapped to its display enum, and that enum's choice element is
		// what AbstractPurgeDataSource receives together with the identifier.
		super(identifier, ArchivePurgeDisplayObjectType.getEnumForOrderProcessingType(pot).getChoiceElement());
	}

	/**
	 * Returns the inherited graph; when loadOrder yields null for the identifier, nothing is
	 * cleared or added and the graph is returned as it stands.
	 */
	@Override
	public PurgeGraph collect() {
		String identifier = getRootObjectIdentifier();
		// The timer is closed by try-with-resources on every exit from this block, including when
		// a step below throws a MESRuntimeException.
		try (AutoTimeMeasurementUtility autoTimeMeasurementUtility = new AutoTimeMeasurementUtility("PurgeGraph collect(): " + identifier, LOGGER, Level.DEBUG, TimeUnit.MILLISECONDS);) {
			IMESOrderService service = ServiceFactory.getService(IMESOrderService.class);
			ProcessOrder order = service.loadOrder(identifier);
			if (order != null) {
				// The cache is emptied and the factory initialized before the first node is made
				// and before any control recipe of this order is loaded with the cache.
				objectCache.clear();
				PurgeNodeFactory.INSTANCE.initialize();

				PurgeNode node = PurgeNodeFactory.INSTANCE.createProcessOrderNode(order);
				// The root node goes in with its associated UDA node before the item nodes, which
				// are linked to it in addAllProcessOrderItems.
				addNodeWithAssociatedUDANode(node);

				addObjectStates(order, node);

				addAllProcessOrderItems(order, node);
				// Signatures keyed to the order itself are collected last, after every item and
				// its whole subtree.
				addAllSignaturesForKeyed(order);
			}

		}
		return graph;
	}

	/**
	 * For each item the control recipe is loaded first; then the item node is linked under the
	 * order, and the item's contexts, states, context data, recipe subtree,
	 * order-to-unit-procedure links and signatures follow in that order. The recipe subtree needs
	 * the item node to link to, so it cannot move ahead of it.
	 */
	protected void addAllProcessOrderItems(final ProcessOrder processOrder, final PurgeNode processOrderNode) {
		Vector<ProcessOrderItem> processOrderItems = processOrder.getProcessOrderItems(false);
		for (ProcessOrderItem processOrderItem : processOrderItems) {
			// Loading before the item node is created means a recipe load failure ends collect
			// with a MESRuntimeException before anything for this item is added.
			IMESControlRecipe mesControlRecipe = loadControlRecipe(processOrderItem);

			PurgeNode itemNode = PurgeNodeFactory.INSTANCE.createProcessOrderItemNode(processOrderItem);
			addEdges(itemNode, processOrderNode);
			addAllOrderContext(processOrderItem, itemNode);
			addObjectStates(processOrderItem, itemNode);
			addAllContextData(processOrderItem, itemNode);
			addControlRecipe(mesControlRecipe, itemNode);
			addOrderToRtUnitProcedures(processOrderItem, itemNode);
			addAllSignaturesForKeyed(processOrderItem);
		}
	}

	/**
	 * Resolves the item's control recipe through OrderUtils and loads its MES view with the shared
	 * object cache. A DatasweepException becomes a MESRuntimeException naming the item; nothing in
	 * this class catches it, so the whole collect stops.
	 */
	private IMESControlRecipe loadControlRecipe(final ProcessOrderItem poi) {
		try (AutoTimeMeasurementUtility autoTimeMeasurementUtility = new AutoTimeMeasurementUtility("loadControlRecipe: " + getRootObjectIdentifier(), LOGGER, Level.DEBUG, TimeUnit.MILLISECONDS);) {
			IS88RecipeLoaderService recipeLoader = ServiceFactory.getService(IS88RecipeLoaderService.class);
			try {
				return recipeLoader.loadControlRecipe(OrderUtils.getControlRecipe(poi), objectCache);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Error when loading control recipe of order: " + poi.getName(), e);
			}
		}
	}

	/**
	 * Every order context that the order service's filter returns for the item becomes a child of
	 * the item node; an empty result adds nothing.
	 */
	protected void addAllOrderContext(final ProcessOrderItem processOrderItem, final PurgeNode processOrderItemNode) {
		IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
		List<IMESOrderContext> filteredObjects = orderService.createOrderContextFilter(processOrderItem).getFilteredObjects();
		for (IMESOrderContext orderContext : filteredObjects) {
			addSingleOrderContext(orderContext, processOrderItemNode);
		}
	}

	protected void addSingleOrderContext(final IMESOrderContext orderContext, final PurgeNode processOrderItemNode) {
		// The context node is made through the same factory method as the item node itself and
		// linked under the item node.
		PurgeNode orderContextNode = PurgeNodeFactory.INSTANCE.createProcessOrderItemNode(orderContext);
		addEdgesWithATObjects(orderContext, orderContextNode, null, processOrderItemNode);
	}

	/**
	 * Restricts the change-history filter to the item's key; a DatasweepException while setting
	 * that criterion is rethrown as MESRuntimeException. Each matching history entry is then
	 * linked under the item node.
	 */
	protected void addAllOrderDefChangeHistory(final ProcessOrderItem processOrderItem, final PurgeNode processOrderItemNode) {
		IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
		IMESOrderDefChangeHistoryFilter filter = orderService.createOrderDefinitionChangeHistoryFilter();
		try {
			filter.forProcessOrderItemKeyEqualTo(processOrderItem.getKey());
		} catch (DatasweepException de) {
			throw new MESRuntimeException("Unexpected exception while building filter", de);
		}
		List<IMESOrderDefChangeHistory> filteredObjects = filter.getFilteredObjects();
		for (IMESOrderDefChangeHistory orderDefChangeHistory : filteredObjects) {
			addSingleOrderDefChangeHistory(orderDefChangeHistory, processOrderItemNode);
		}
	}

	protected void addSingleOrderDefChangeHistory(final IMESOrderDefChangeHistory orderDefChangeHistory, final PurgeNode processOrderItemNode) {
		PurgeNode orderDefChangeHistoryNode = PurgeNodeFactory.INSTANCE.createOrderDefChangeHistoryNode(orderDefChangeHistory);
		addEdgesWithATObjects(orderDefChangeHistory, orderDefChangeHistoryNode, null, processOrderItemNode);
	}

	protected void addAllOrderChangeRecords(final ProcessOrderItem processOrderItem) {
		// The item's extension is read from the object cache by the item key; a null record list
		// adds nothing, while an empty list simply loops zero times.
		ProcessOrderItemExtension procOrderExt = objectCache.get(ProcessOrderItemExtension.class, processOrderItem.getKey());
		List<OrderChangeFastBeanModel> changeRecords = procOrderExt.getOrderChangeRecords();
		if (changeRecords != null) {
			for (OrderChangeFastBeanModel orderChangeRecord : changeRecords) {
				addOrderChangeRecord(orderChangeRecord);
			}
		}
	}

	/**
	 * The change record node is added on its own, with no edge to a parent. When the record
	 * carries a signature key, a signature node for that key is added the same way; a null key
	 * skips it.
	 */
	protected void addOrderChangeRecord(final OrderChangeFastBeanModel orderChangeRecord) {
		PurgeNode orderChangeRecordNode = PurgeNodeFactory.INSTANCE.createOrderChangeNode(orderChangeRecord.getKey());
		addNode(orderChangeRecordNode);
		Long esigKey = orderChangeRecord.getEsigKey();
		if (esigKey != null) {
			PurgeNode esigNode = PurgeNodeFactory.INSTANCE.createSignatureNode(esigKey);
			addNode(esigNode);
		}
	}

	/**
	 * A null recipe adds nothing. Otherwise the recipe node goes under the item node, then order
	 * steps, runtime procedures and change records follow; order steps come before runtime
	 * procedures, whose unit procedures are linked to order step nodes.
	 */
	protected void addControlRecipe(final IMESControlRecipe mesControlRecipe, final PurgeNode processOrderItemNode) {
		if (mesControlRecipe != null) {
			ControlRecipe controlRecipe = mesControlRecipe.getControlRecipe();
			PurgeNode controlRecipeNode = PurgeNodeFactory.INSTANCE.createControlRecipeNode(controlRecipe);
			addEdges(controlRecipeNode, processOrderItemNode);
			addAllOrderSteps(mesControlRecipe, controlRecipeNode);
			addAllRtProcedures(mesControlRecipe, controlRecipeNode);
			// Change records are looked up through the recipe's own process order item, whose key
			// selects the extension in the object cache.
			addAllOrderChangeRecords(controlRecipe.getProcessOrderItem());
		}
	}

	protected void addAllOrderSteps(final IMESControlRecipe mesControlRecipe, final PurgeNode controlRecipeNode) {
		List<OrderStep> orderSteps = mesControlRecipe.getControlRecipe().getOrderSteps();
		for (OrderStep orderStep : orderSteps) {
			addSingleOrderStep(orderStep, controlRecipeNode);
		}
	}

	/**
	 * The step is linked under the recipe before its outputs are added; addAllOrderStepOutputs
	 * fetches the step's node from the graph by the step object, so it must already be there.
	 */
	protected void addSingleOrderStep(final OrderStep orderStep, final PurgeNode controlRecipeNode) {
		PurgeNode orderStepNode = PurgeNodeFactory.INSTANCE.createOrderStepNode(orderStep);
		addEdges(orderStepNode, controlRecipeNode);
		addObjectStates(orderStep, orderStepNode);
		addAllOrderStepInputs(orderStep, orderStepNode);
		addAllOrderStepOutputs(orderStep, orderStepNode);
		addAllOrderStepRelatedReports(orderStep, orderStepNode);
		addAllSignaturesForKeyed(orderStep);
	}

	protected void addAllOrderStepInputs(final OrderStep orderStep, final PurgeNode orderStepNode) {
		for (Object orderStepInputObject : orderStep.getOrderStepInputItems()) {
			// The input collection is iterated as plain objects, so each element is cast; an
			// element of another type would throw ClassCastException.
			OrderStepInput orderStepInput = (OrderStepInput) orderStepInputObject;
			addSingleOrderStepInput(orderStepInput, orderStepNode);
		}
	}

	/**
	 * After the input is linked under its parent (an order step, or an output when called from
	 * addSingleOrderStepOutput), the input it replaced and the input that replaced it are each
	 * linked, followed by its batch allocations.
	 */
	protected void addSingleOrderStepInput(final OrderStepInput orderStepInput, final PurgeNode orderStepNode) {
		PurgeNode orderStepInputNode = PurgeNodeFactory.INSTANCE.createOrderStepInputNode(orderStepInput);
		addEdges(orderStepInputNode, orderStepNode);

		// Either replacement key may be null; addAdditionalOrderStepInput then adds nothing for
		// it.
		Long replacedOSIKey = MESNamedUDAOrderStepInput.getReplacedOSI(orderStepInput);
		addAdditionalOrderStepInput(orderStepInput, orderStepInputNode, replacedOSIKey);

		Long replacedByOSIKey = MESNamedUDAOrderStepInput.getReplacedByOSI(orderStepInput);
		addAdditionalOrderStepInput(orderStepInput, orderStepInputNode, replacedByOSIKey);

		addAllBatchAllocations(orderStepInput, orderStepInputNode);
	}

	/**
	 * Resolves the key within the same order step. A match is linked with the current input node
	 * as first argument and the other input as second, whereas most calls here pass the new node
	 * first and its parent second. A key with no matching input only logs a warning, so collect
	 * continues.
	 */
	protected void addAdditionalOrderStepInput(final OrderStepInput orderStepInput, final PurgeNode orderStepInputNode, final Long additionalKey) {
		if (additionalKey != null) {
			OrderStepInput additionalOrderStepInput = orderStepInput.getOrderStep().getOrderStepInput(additionalKey);
			if (additionalOrderStepInput != null) {
				PurgeNode additionalNode = PurgeNodeFactory.INSTANCE.createOrderStepInputNode(additionalOrderStepInput);
				addEdges(orderStepInputNode, additionalNode);
			}
			else {
				LOGGER.warn(String.format("OrderStepInput: %s references another OSI: %s, which doesn't exist", orderStepInput.getKey(), additionalKey));
			}
		}
	}

	protected void addAllBatchAllocations(final OrderStepInput orderStepInput, final PurgeNode orderStepInputNode) {
		IMatMgmtSupportService matMgmtSupportService = ServiceFactory.getService(IMatMgmtSupportService.class);
		// Allocations come from the material management service for this one input; each becomes a
		// child of the input node.
		List<IMESBatchAllocation> batchAllocations = matMgmtSupportService.getBatchAllocationsForOrderStepInput(orderStepInput);
		for (IMESBatchAllocation batchAllocation : batchAllocations) {
			addSingleBatchAllocation(batchAllocation, orderStepInputNode);
		}
	}

	protected void addSingleBatchAllocation(final IMESBatchAllocation batchAllocation, final PurgeNode orderStepInputNode) {
		PurgeNode batchAllocationNode = PurgeNodeFactory.INSTANCE.createBatchAllocationNode(batchAllocation);
		addEdges(batchAllocationNode, orderStepInputNode);
	}

	protected void addAllOrderStepOutputs(final OrderStep orderStep, final PurgeNode orderStepNode) {
		List<OrderStepOutput> orderStepOutputs = orderStep.getOrderStepOutputItems();
		// Outputs are linked to the step node as found in the graph by the step object, not to the
		// orderStepNode parameter.
		PurgeNode orderStepNode4Database = graph.getNode(orderStep);
		for (OrderStepOutput orderStepOutput : orderStepOutputs) {
			addSingleOrderStepOutput(orderStepOutput, orderStepNode4Database);
		}
	}

	/**
	 * Each output is linked under its step, its sublot label reports are added, and every order
	 * step input associated with the output is added again through addSingleOrderStepInput with
	 * the output node as parent, bringing its replacement links and batch allocations along.
	 */
	protected void addSingleOrderStepOutput(final OrderStepOutput orderStepOutput, final PurgeNode orderStepNode) {
		PurgeNode orderStepOutputNode = PurgeNodeFactory.INSTANCE.createOrderStepOutputNode(orderStepOutput);
		addEdges(orderStepOutputNode, orderStepNode);

		addAllSublotLabelReports(orderStepOutput, orderStepOutputNode);

		List<OrderStepInput> associatedOrderStepInputs = orderStepOutput.getAssociatedOrderStepInputs();
		for (OrderStepInput orderStepInput : associatedOrderStepInputs) {
			addSingleOrderStepInput(orderStepInput, orderStepOutputNode);
		}
	}

	/**
	 * Reports are matched to the step by the step number stored in the report UDA table. A step
	 * number that matches no row adds no report.
	 */
	@SuppressWarnings("unchecked")
	protected void addAllOrderStepRelatedReports(final OrderStep orderStep, final PurgeNode orderStepNode) {
		String orderStepNumber = MESNamedUDAOrderStep.getNumber(orderStep);
		// quotes are doubled so the value stays inside the SQL string literal
		List<String[]> reportKeys = (List<String[]>) PCContext.getFunctions()
				.getArrayDataFromActive("select object_key from UDA_Report where X_orderStepNumber_S = '" + StringUtils.replace(orderStepNumber, "'", "''") + "'");
		for (String[] reportKeyArray : reportKeys) {
			// The first column of each row is the report object key; Long.parseLong throws
			// NumberFormatException for a non-numeric value, which ends collect.
			addSingleReport(Long.parseLong(reportKeyArray[0]), orderStepNode);
		}
	}

	/**
	 * Produced sublots are fetched refreshed for the output. For each one with a label ID, the
	 * REPORT rows whose guid equals that ID give report keys that are linked under the output
	 * node.
	 */
	@SuppressWarnings("unchecked")
	protected void addAllSublotLabelReports(final OrderStepOutput orderStepOutput, final PurgeNode orderStepOutputNode) {
		IOrderStepOutputService osoService = ServiceFactory.getService(IOrderStepOutputService.class);
		List<Sublot> producedSublots = osoService.getProducedSublotsRefreshed(orderStepOutput, false, true);
		for (Sublot producedSublot : producedSublots) {
			ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
			String sublotLabelID = sublotService.getSublotLabelID(producedSublot);
			// A sublot whose label ID is null or empty is skipped without running a query.
			if (StringUtils.isNotEmpty(sublotLabelID)) {
				// quotes are doubled so the value stays inside the SQL string literal
				List<String[]> reportKeys = (List<String[]>) PCContext.getFunctions()
						.getArrayDataFromActive("select report_key from REPORT where guid = '" + StringUtils.replace(sublotLabelID, "'", "''") + "'");
				for (String[] reportKeyArray : reportKeys) {
					addSingleReport(Long.parseLong(reportKeyArray[0]), orderStepOutputNode);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected void addSingleReport(final long reportKey, final PurgeNode orderStepNode) {
		PurgeNode reportNode = PurgeNodeFactory.INSTANCE.createReportNode(reportKey);
		addEdges(reportNode, orderStepNode);
		List<String[]> reportBlobs = (List<String[]>) PCContext.getFunctions()
				.getArrayDataFromActive("select report_key from REPORT_BLOB where report_key = " + reportKey);
		if (!reportBlobs.isEmpty()) {
			PurgeNode reportBlobNode = PurgeNodeFactory.INSTANCE.createReportBlobNode(reportKey);
			addEdges(reportBlobNode, reportNode);
		}
	}

	/**
	 * Every runtime procedure of the control recipe is added under the recipe node, each with its
	 * whole subtree.
	 */
	protected void addAllRtProcedures(final IMESControlRecipe mesControlRecipe, final PurgeNode controlRecipeNode) {
		List<IMESRtProcedure> rtProcedures = mesControlRecipe.getAllRtProcedures();
		for (IMESRtProcedure rtProcedure : rtProcedures) {
			addSingleRtProcedure(rtProcedure, controlRecipeNode);
		}
	}

	/**
	 * Each runtime procedure is linked under the recipe node, then gets its process parameters and
	 * after that its unit procedures.
	 */
	protected void addSingleRtProcedure(final IMESRtProcedure rtProcedure, final PurgeNode controlRecipeNode) {
		PurgeNode rtProcedureNode = PurgeNodeFactory.INSTANCE.createRtProcedureNode(rtProcedure);
		addEdgesWithATObjects(rtProcedure, rtProcedureNode, null, controlRecipeNode);
		addAllRtProcessParameters(rtProcedure, rtProcedureNode);
		addAllRtUnitProcedures(rtProcedure, rtProcedureNode);
	}

	protected void addAllRtUnitProcedures(final IMESRtProcedure rtProcedure, final PurgeNode rtProcedureNode) {
		List<IMESRtUnitProcedure> rtUnitProcedures = rtProcedure.getAllRtUnitProcedures();
		for (IMESRtUnitProcedure rtUnitProcedure : rtUnitProcedures) {
			addSingleRtUnitProcedure(rtUnitProcedure, rtProcedureNode);
		}
	}

	/**
	 * A unit procedure is linked twice: under its runtime procedure and under a node for its order
	 * step, made again through the factory from the step object. Exceptions and signed actions are
	 * collected after the node is linked, because their relation nodes look the origin entity up
	 * in the graph. Operation templates come before operations, since addSingleRtOperation finds
	 * each operation's template node in the graph. Orders attached to this unit procedure are
	 * handled last.
	 */
	protected void addSingleRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure, final PurgeNode rtProcedureNode) {
		PurgeNode rtUnitProcedureNode = PurgeNodeFactory.INSTANCE.createRtUnitProcedureNode(rtUnitProcedure);
		addEdgesWithATObjects(rtUnitProcedure, rtUnitProcedureNode, null, rtProcedureNode);
		addAllRtProcessParameters(rtUnitProcedure, rtUnitProcedureNode);
		OrderStep orderStep = rtUnitProcedure.getOrderStep();
		addEdgesWithATObjects(rtUnitProcedure, rtUnitProcedureNode, null, PurgeNodeFactory.INSTANCE.createOrderStepNode(orderStep));
		addAllExceptions(rtUnitProcedure);
		addAllSignedActions(rtUnitProcedure);
		addAllOperationRtTemplates(rtUnitProcedure, rtUnitProcedureNode);
		addAllRtOperations(rtUnitProcedure, rtUnitProcedureNode);
		addAttachedOrders(rtUnitProcedure, rtUnitProcedureNode);
	}

	/**
	 * Each operation template of the unit procedure is linked under it; a DatasweepException while
	 * loading them is rethrown as MESRuntimeException and ends collect.
	 */
	@SuppressWarnings("unchecked")
	protected void addAllOperationRtTemplates(final IMESRtUnitProcedure rtUnitProcedure, final PurgeNode rtUnitProcedureNode) {
		try {
			List<IMESOperationRtTemplate> operationRtTemplates = rtUnitProcedure.getAllOperationRtTemplates();
			for (IMESOperationRtTemplate operationRtTemplate : operationRtTemplates) {
				addSingleOperationRtTemplate(operationRtTemplate, rtUnitProcedureNode);
			}
		}
		catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	protected void addSingleOperationRtTemplate(final IMESOperationRtTemplate operationRtTemplate, final PurgeNode rtUnitProcedureNode) {
		PurgeNode operationRtTemplateNode = PurgeNodeFactory.INSTANCE.createOperationRtTemplateNode(operationRtTemplate);
		addEdgesWithATObjects(operationRtTemplate, operationRtTemplateNode, null, rtUnitProcedureNode);
	}

	/**
	 * Each operation is added with its parameters, template link, exceptions, signed actions and
	 * phases; a DatasweepException while loading them is rethrown as MESRuntimeException.
	 */
	protected void addAllRtOperations(final IMESRtUnitProcedure rtUnitProcedure, final PurgeNode rtUnitProcedureNode) {
		try {
			List<IMESRtOperation> rtOperations = rtUnitProcedure.getAllRtOperations();
			for (IMESRtOperation rtOperation : rtOperations) {
				addSingleRtOperation(rtOperation, rtUnitProcedureNode);
			}
		}
		catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	protected void addSingleRtOperation(final IMESRtOperation rtOperation, final PurgeNode rtUnitProcedureNode) {
		PurgeNode rtOperationNode = PurgeNodeFactory.INSTANCE.createRtOperationNode(rtOperation);
		addEdgesWithATObjects(rtOperation, rtOperationNode, null, rtUnitProcedureNode);
		addAllRtProcessParameters(rtOperation, rtOperationNode);

		// When the operation has a template, a second edge ties it to the template node already in
		// the graph, with the template object as the third argument instead of null; an operation
		// without a template keeps only its unit procedure edge.
		IMESOperationRtTemplate operationRtTemplate = rtOperation.getOperationRtTemplate();
		if (operationRtTemplate != null) {
			PurgeNode operationRtTemplateNode = graph.getNode(operationRtTemplate);
			addEdgesWithATObjects(rtOperation, rtOperationNode, operationRtTemplate, operationRtTemplateNode);
		}

		addAllExceptions(rtOperation);
		addAllSignedActions(rtOperation);
		addAllRtPhases(rtOperation, rtOperationNode);
	}

	/**
	 * Every phase of the operation is added under the operation node; a DatasweepException while
	 * loading them is rethrown as MESRuntimeException.
	 */
	@SuppressWarnings("unchecked")
	protected void addAllRtPhases(final IMESRtOperation rtOperation, final PurgeNode rtOperationNode) {
		try {
			List<IMESRtPhase> rtPhases = rtOperation.getAllRtPhases();
			for (IMESRtPhase rtPhase : rtPhases) {
				addSingleRtPhase(rtPhase, rtOperationNode);
			}
		}
		catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Phase children are added in this order: parameters, phase data, phase output, exceptions,
	 * signed actions, then the completion signature; exceptions and signed actions need the phase
	 * node linked first.
	 */
	protected void addSingleRtPhase(final IMESRtPhase rtPhase, final PurgeNode rtOperationNode) {
		PurgeNode rtPhaseNode = PurgeNodeFactory.INSTANCE.createRtPhaseNode(rtPhase);
		addEdgesWithATObjects(rtPhase, rtPhaseNode, null, rtOperationNode);
		addAllRtProcessParameters(rtPhase, rtPhaseNode);
		addAllRtPhaseData(rtPhase, rtPhaseNode);
		addSingleRtPhaseOutput(rtPhase, rtPhaseNode);
		addAllExceptions(rtPhase);
		addAllSignedActions(rtPhase);
		addCompletionSignature(rtPhase);
	}

	/**
	 * Reads the phase extension from the shared cache by phase key and casts its completion
	 * signature; when there is none, nothing is added.
	 */
	private void addCompletionSignature(final IMESRtPhase rtPhase) {
		RtPhaseExtension rtPhaseExtObject = objectCache.get(RtPhaseExtension.class, rtPhase.getKey());
		ESignatureAssocFastBeanModel eSignatureAssocFastBeanModel = (ESignatureAssocFastBeanModel) rtPhaseExtObject.getCompletionSignature();
		if (eSignatureAssocFastBeanModel != null) {
			addSignature(eSignatureAssocFastBeanModel);
		}
	}

	/**
	 * Serves procedures, unit procedures, operations and phases alike through IRuntimeEntity.
	 * Parameter instances of any other type than IMESRtProcessParameter are skipped.
	 */
	@SuppressWarnings("unchecked")
	protected void addAllRtProcessParameters(final IRuntimeEntity rtEntity, final PurgeNode runtimeNode) {
		List<IMESProcessParameterInstance> parameters = rtEntity.getParameters();
		for (IMESProcessParameterInstance param : parameters) {
			if (param instanceof IMESRtProcessParameter) {
				addSingleRtProcessParameter((IMESRtProcessParameter) param, runtimeNode);
			}
		}
	}

	/**
	 * The parameter is linked under its runtime entity, then its associated parameter data, if
	 * any, is linked to it.
	 */
	protected void addSingleRtProcessParameter(final IMESRtProcessParameter rtProcessParameter, final PurgeNode runtimeNode) {
		PurgeNode rtProcessParameterNode = PurgeNodeFactory.INSTANCE.createRtProcessParameterNode(rtProcessParameter);
		addEdgesWithATObjects(rtProcessParameter, rtProcessParameterNode, null, runtimeNode);
		addRtProcessParameterData(rtProcessParameter.getAssociatedProcessParameterData(), rtProcessParameterNode);
	}

	/**
	 * A null data object adds nothing. Otherwise the call passes null as first argument and the
	 * data object as third, the reverse of the usual pattern, with the parameter node second and
	 * the data node fourth.
	 */
	protected void addRtProcessParameterData(final IMESProcessParameterData rtProcessParameterData, final PurgeNode rtProcessParameterNode) {
		if (rtProcessParameterData != null) {
			PurgeNode rtProcessParameterDataNode = PurgeNodeFactory.INSTANCE.createRtProcessParameterDataNode(rtProcessParameterData);
			addEdgesWithATObjects(null, rtProcessParameterNode, rtProcessParameterData, rtProcessParameterDataNode);
		}
	}

	/**
	 * Every phase data entry of the phase is passed on; each one is filtered by persistence before
	 * a node is made.
	 */
	@SuppressWarnings("unchecked")
	protected void addAllRtPhaseData(final IMESRtPhase rtPhase, final PurgeNode rtPhaseNode) {
		List<IMESRtPhaseData> rtPhaseDataList = rtPhase.getAllRtPhaseData();
		for (IMESRtPhaseData rtPhaseData : rtPhaseDataList) {
			addSingleRtPhaseData(rtPhaseData, rtPhaseNode);
		}
	}

	protected void addSingleRtPhaseData(final IMESRtPhaseData rtPhaseData, final PurgeNode rtPhaseNode) {
		// Only persistent phase data get a node; any other entry is skipped without an edge.
		if (isPersistent(rtPhaseData)) {
			PurgeNode rtPhaseDataNode = PurgeNodeFactory.INSTANCE.createRtPhaseDataNode(rtPhaseData);
			addEdgesWithATObjects(rtPhaseData, rtPhaseDataNode, null, rtPhaseNode);
		}
	}

	protected void addSingleRtPhaseOutput(final IMESRtPhase rtPhase, final PurgeNode rtPhaseNode) {
		IMESRtPhaseOutput rtPhaseOutput = rtPhase.getRtPhaseOutput();
		// The null test comes first, so isPersistent is never called with a null output.
		if (rtPhaseOutput != null && isPersistent(rtPhaseOutput)) {
			PurgeNode rtPhaseOutputNode = PurgeNodeFactory.INSTANCE.createRtPhaseOutputNode(rtPhaseOutput);
			addEdgesWithATObjects(rtPhaseOutput, rtPhaseOutputNode, null, rtPhaseNode);
		}
	}

	/**
	 * Exception records are looked up for the given runtime context. Each caller links its own
	 * node first, which addSingleExceptionObjectRelation relies on when it finds the origin node
	 * in the graph.
	 */
	@SuppressWarnings("unchecked")
	protected void addAllExceptions(final IS88ExceptionRecordContext exceptionRecordContext) {
		IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		List<IMESExceptionRecord> exceptionRecords = exceptionRecordingService.getExceptionRecordsForContext(exceptionRecordContext);
		for (IMESExceptionRecord exceptionRecord : exceptionRecords) {
			addSingleException(exceptionRecord);
		}
	}

	/**
	 * The record node is added without a parent edge; its object relations, its signature and its
	 * comments follow.
	 */
	protected void addSingleException(final IMESExceptionRecord exceptionRecord) {
		PurgeNode exceptionRecordNode = PurgeNodeFactory.INSTANCE.createExceptionRecordNode(exceptionRecord);
		addNode(exceptionRecordNode);
		addAllExceptionObjectRelations(exceptionRecord, exceptionRecordNode);
		addSingleSignature(exceptionRecord.getESignature());
		addAllExceptionComments(exceptionRecord, exceptionRecordNode);
	}

	/**
	 * Relations are filtered by this exception record; a DatasweepException from the filter is
	 * rethrown as MESRuntimeException.
	 */
	protected void addAllExceptionObjectRelations(final IMESExceptionRecord exceptionRecord, final PurgeNode exceptionRecordNode) {
		try {
			IExceptionRecordingService exceptionRecordingService = ServiceFactory.getService(IExceptionRecordingService.class);
			IMESExceptionObjectRelationFilter filter = exceptionRecordingService.createExceptionObjectRelationFilter();
			filter.forExceptionRecordEqualTo(exceptionRecord);
			List<IMESExceptionObjectRelation> objectRelations = filter.getFilteredObjects();
			for (IMESExceptionObjectRelation objectRelation : objectRelations) {
				addSingleExceptionObjectRelation(objectRelation, exceptionRecordNode);
			}
		}
		catch (DatasweepException e) {
			throw new MESRuntimeException("Error when counting object relations of exception record", e);
		}

	}

	protected void addSingleExceptionObjectRelation(final IMESExceptionObjectRelation objectRelation, final PurgeNode exceptionRecordNode) {
		// The origin node is found in the graph by the relation's context name and key; the
		// relation node is then linked both to its exception record and to that origin node.
		PurgeNode originContextNode = graph.getNode(new PurgeNodeKey(objectRelation.getCtxName(), objectRelation.getCtxKey()));

		PurgeNode exceptionObjectRelationNode = PurgeNodeFactory.INSTANCE.createExceptionObjectRelationNode(objectRelation);
		addEdgesWithATObjects(objectRelation, exceptionObjectRelationNode, null, exceptionRecordNode);
		addEdgesWithATObjects(objectRelation, exceptionObjectRelationNode, null, originContextNode);
	}

	/**
	 * Each comment of the record is linked under the record node along with its own signature.
	 */
	protected void addAllExceptionComments(final IMESExceptionRecord exceptionRecord, final PurgeNode exceptionRecordNode) {
		List<IMESExceptionComment> comments = exceptionRecord.getExceptionComments();
		for (IMESExceptionComment comment : comments) {
			addSingleExceptionComment(comment, exceptionRecordNode);
		}
	}

	protected void addSingleExceptionComment(final IMESExceptionComment exceptionComment, final PurgeNode exceptionRecordNode) {
		PurgeNode exceptionCommentNode = PurgeNodeFactory.INSTANCE.createExceptionCommentNode(exceptionComment);
		addEdgesWithATObjects(exceptionComment, exceptionCommentNode, null, exceptionRecordNode);
		addSingleSignature(exceptionComment.getESignature());
	}

	@SuppressWarnings("unchecked")
	protected void addAllSignedActions(final IRuntimeEntity runtimeEntity) {
		IS88SignedActionService signedActionService = ServiceFactory.getService(IS88SignedActionService.class);
		List<IMESSignedActionRelation> signedActionRelations = signedActionService.getSignedActionRelationsForRuntimeEntity(runtimeEntity);
		for (IMESSignedActionRelation signedActionRelation : signedActionRelations) {
			addSingleSignedAction(signedActionRelation.getSignedAction(), signedActionRelation);
		}
	}

	/**
	 * The action node is added without a parent edge; its relation node links it to the
	 * originating entity.
	 */
	protected void addSingleSignedAction(final IMESSignedAction signedAction, final IMESSignedActionRelation signedActionRelation) {
		PurgeNode signedActionNode = PurgeNodeFactory.INSTANCE.createSignedActionNode(signedAction);
		addNode(signedActionNode);
		addSingleSignature(signedAction.getESignature());
		addSingleSignedActionRelation(signedActionRelation, signedActionNode);
	}

	protected void addSingleSignedActionRelation(final IMESSignedActionRelation signedActionRelation, PurgeNode signedActionNode) {
		// As with exception relations, the origin node is found in the graph by context name and
		// key, and the relation node is linked to both the action and that origin node.
		PurgeNode originContextNode = graph.getNode(new PurgeNodeKey(signedActionRelation.getCtxName(), signedActionRelation.getCtxKey()));

		PurgeNode signedActionRelationNode = PurgeNodeFactory.INSTANCE.createSignedActionRelationNode(signedActionRelation);
		addEdgesWithATObjects(signedActionRelation, signedActionRelationNode, null, signedActionNode);
		addEdgesWithATObjects(signedActionRelation, signedActionRelationNode, null, originContextNode);
	}

	/**
	 * Finds the links where this item is the appended order and adds each one only when the unit
	 * procedure it points to has no row left. The counterpart, addAttachedOrders, checks links
	 * from the unit procedure's side and adds them when the order item is gone.
	 */
	protected void addOrderToRtUnitProcedures(final ProcessOrderItem processOrderItem, final PurgeNode processOrderItemNode) {
		IS88OrderAppendService service = ServiceFactory.getService(IS88OrderAppendService.class);
		IMESOrderToRtUnitProcedureFilter filter = service.createOrderToRtUnitprocedureFilter();
		try {
			filter.forAppendedOrderEqualTo(processOrderItem);
		}
		catch (DatasweepException de) {
			throw new MESRuntimeException("Error when adding order filter criterion", de);
		}
		List<IMESOrderToRtUnitProcedure> filteredObjects = filter.getFilteredObjects();
		for (IMESOrderToRtUnitProcedure orderToRtUnitProcedure : filteredObjects) {
			// Check if its parent object (the rtUnitProcedure) is purgeable
			if (isPurgeableDueToPurgedRtUnitProcedure(orderToRtUnitProcedure)) {
				PurgeNode orderToRtUnitProcedureNode = PurgeNodeFactory.INSTANCE.createOrderToRtUnitProcedureNode(orderToRtUnitProcedure);
				addEdgesWithATObjects(orderToRtUnitProcedure, orderToRtUnitProcedureNode, null, processOrderItemNode);
			}
		}
	}

	/**
	 * A null or non-positive unit procedure key counts as purgeable without any query.
	 */
	protected boolean isPurgeableDueToPurgedRtUnitProcedure(final IMESOrderToRtUnitProcedure orderToRtUnitProcedure) {
		String rtUnitProcedureTableName = "AT_X_RtUnitProcedure";
		String rtUnitProcedurePrimaryKey = "atr_key";
		Long rtUnitProcedureKey = orderToRtUnitProcedure.getRtUnitProcedureKey();

		return noRowForReferencedKey(rtUnitProcedureTableName, rtUnitProcedurePrimaryKey, rtUnitProcedureKey);
	}

	/**
	 * Walks the links attached to this unit procedure and adds a node for each one whose appended
	 * process order item no longer exists. It is linked to the unit procedure node, with the unit
	 * procedure as the third argument. Links whose order item still exists are not added here.
	 */
	protected void addAttachedOrders(final IMESRtUnitProcedure rtUnitProcedure, final PurgeNode rtUnitProcedureNode) {
		IS88OrderAppendService orderAppendService = ServiceFactory.getService(IS88OrderAppendService.class);
		IMESOrderToRtUnitProcedureFilter filter = orderAppendService.createOrderToRtUnitprocedureFilter();
		try {
			filter.forRtUnitProcedureEqualTo(rtUnitProcedure);
		}
		catch (DatasweepException e) {
			throw new MESRuntimeException("Error when counting object relations of exception record", e);
		}
		List<IMESOrderToRtUnitProcedure> attachedOrders = filter.getFilteredObjects();
		for (IMESOrderToRtUnitProcedure attachedOrder : attachedOrders) {
			// Cascaded purge: check if its parent object (the processOrderItem) is purgeable
			if (isPurgeableDueToPurgedOrder(attachedOrder)) {
				// The node here is made by createOrderToRtUnitProcedureNode, the same factory call
				// as in addOrderToRtUnitProcedures.
				PurgeNode processOrderItemNode = PurgeNodeFactory.INSTANCE.createOrderToRtUnitProcedureNode(attachedOrder);
				addEdgesWithATObjects(attachedOrder, processOrderItemNode, rtUnitProcedure, rtUnitProcedureNode);
			}
		}
	}

	protected boolean isPurgeableDueToPurgedOrder(final IMESOrderToRtUnitProcedure orderToRtUnitProcedure) {
		String processOrderItemTableName = "PROCESS_ORDER_ITEM";
		String processOrderItemPrimaryKey = "order_item_key";
		Long processOrderItemKey = orderToRtUnitProcedure.getAppendedProcessOrderItemKey();

		return noRowForReferencedKey(processOrderItemTableName, processOrderItemPrimaryKey, processOrderItemKey);
	}

	/**
	 * Returns true for a null, zero or negative key without querying. Otherwise it counts rows
	 * whose key column equals the key, reads the count as text from the first column of the first
	 * row, parses it as a long and returns true when it is below one. Example: a key of 5 with a
	 * count of "0" gives true.
	 */
	@SuppressWarnings("unchecked")
	private boolean noRowForReferencedKey(final String tableName, final String primaryKey, final Long orderKey) {
		if (orderKey == null || orderKey < 1) {
			return true;
		}
		List<String[]> resultRows = (List<String[]>) PCContext.getFunctions().getArrayDataFromActive("SELECT COUNT(*) FROM " + tableName + " WHERE " + primaryKey + "=" + orderKey);
		long noOfResults = Long.parseLong(resultRows.get(0)[0]);
		return (noOfResults < 1);
	}

	/**
	 * Context data returned by the context data service's filter for the item each become a child
	 * of the item node, keyed by the context data's own key.
	 */
	protected void addAllContextData(final ProcessOrderItem processOrderItem, final PurgeNode processOrderItemNode) {
		IMESContextDataService contextDataService = ServiceFactory.getService(IMESContextDataService.class);
		List<IMESContextData> filteredObjects = contextDataService.createContextDataFilter(processOrderItem).getFilteredObjects();
		for (IMESContextData contextData : filteredObjects) {
			addSingleContextData(contextData, processOrderItemNode);
		}

	}

	private void addSingleContextData(final IMESContextData contextData, final PurgeNode processOrderItemNode) {
		PurgeNode contextDataNode = PurgeNodeFactory.INSTANCE.createContextDataNode(contextData.getKey());
		addEdgesWithATObjects(contextData, contextDataNode, null, processOrderItemNode);
	}
}
