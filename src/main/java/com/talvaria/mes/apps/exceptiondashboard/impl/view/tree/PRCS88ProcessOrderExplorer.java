package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModelSelection;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.ObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.batchrecord.ifc.S88BaseDataUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.MESRtUnitProcedureStartTimeComperator;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordAssocFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.OperationRtTemplateExtension;
import com.talvaria.mes.services.s88.ifc.model.RtOperationExtension;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;
import com.talvaria.mes.services.s88.ifc.model.RtUnitProcedureExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Explorer of complete process order or workflow order.
 */
class PRCS88ProcessOrderExplorer extends JScrollPane implements IDestructible, IHelpURLProvider {
    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(PRCS88ProcessOrderExplorer.class);
    private static final String HELP_ID = "PRCS88ProcessOrderExplorer";

    /**
     * The tree is created once and reused; only its model changes per selection.
     */
    private final transient PRCS88ProcessOrderTree tree;

    /**
     * Order whose control recipe is loaded in cache.
     */
    private transient ProcessOrderItem loadedOrder;

    /**
     * Currently displayed order, workflow or unit procedure.
     */
    private transient ProcessOrderItem currentlyDisplayedOrder;
    private transient ProcessOrderItem currentlyDisplayedWorkflow;
    private transient IMESRtUnitProcedure currentlyDisplayedRtUnitProcedureFirstRow;
    private transient IMESRtUnitProcedure currentlyDisplayedRtUnitProcedureSecondRow;

    private transient ObjectCache objectCache;

    /**
     * Tree model of the complete loaded order.
     */
    private transient PRCS88ProcssOrderTreeModel completeOrderTreeModel;

    public PRCS88ProcessOrderExplorer(Action refreshAction) {
        // The cache belongs to this explorer and is cleared on an empty view and on destruct.
        objectCache = new ObjectCache();
        setDoubleBuffered(true);
        tree = new PRCS88ProcessOrderTree(refreshAction);
    }

    /**
     * Registers given listener to listen on selected tree node details.
     *
     * @param listener
     *            node listener
     */
    void addSelectionListener(IRuntimeObjectTreeSelectionListener listener) {
        tree.addSelectionListener(listener);
    }

    /**
     * Removes given listener from node selection listener list.
     *
     * @param listener
     *            node listener
     */
    void removeSelectionListener(IRuntimeObjectTreeSelectionListener listener) {
        tree.removeSelectionListener(listener);
    }

    /**
     * Selects node and expands path to selected node.
     *
     * @param entity
     *            entity whose node is to be marked
     */
    void setMarkedNode(IS88ExceptionRecordContext entity) {
        IS88RuntimeEntityNode node = tree.findRuntimeRecipeEntityNode(entity);
        tree.setMarkedNode(node);
    }

    /**
     * Adds given exception record to the node of displayed object tree.
     *
     * @param exceptionRecord
     *            the exception to add
     * @param exceptionRecordEntity
     *            entity the exception is recorded for
     */
    void addException(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext exceptionRecordEntity) {
        // When the entity is not in the cache of the loaded order, neither the cache nor the tree
        // is changed.
        if (!addExceptionToCache(exceptionRecord, exceptionRecordEntity)) {
            return;
        }
        // The node is searched in the complete order model, so the change also reaches nodes
        // outside the displayed part. This needs an order to be loaded, so that
        // completeOrderTreeModel is set.
        IS88RuntimeObjectNode node = completeOrderTreeModel.findRuntimeObjectNode(exceptionRecordEntity);
        if (node instanceof IS88RuntimeEntityNode) {
            ((IS88RuntimeEntityNode) node).addException(exceptionRecord);
        }
    }

    /**
     * Adds given exception to the cached object of entity extension of the runtime object that given record is
     * recorded for and puts the new exception record association into the cache.
     *
     * @param exceptionRecord
     *            the exception to add
     * @param exceptionRecordEntity
     *            entity the exception is recorded for
     * @return {@code true} when exception was added, {@code false} otherwise
     */
    private boolean addExceptionToCache(IMESExceptionRecord exceptionRecord,
            IS88ExceptionRecordContext exceptionRecordEntity) {
        IS88RecipeLoaderService s88LoaderService = ServiceFactory
                .getService(IS88RecipeLoaderService.class);
        Class runtimeEntityInterface = s88LoaderService.getRuntimeRecipeElementInterface(exceptionRecordEntity);
        long exceptionRecordEntityKey = exceptionRecordEntity.getKey();
        // The runtime entity and its extension are cached under the same key, the entity's key,
        // but under different types.
        IS88ExceptionRecordContext entityWithExceptions = (IS88ExceptionRecordContext) objectCache
                .get(runtimeEntityInterface, exceptionRecordEntityKey);
        if (entityWithExceptions == null) {
            LOGGER.warn("Runtime entity not found in cache " + exceptionRecordEntity.getKey());
            return false;
        }

        Class entityExtensionClass = s88LoaderService.getExtendedRuntimeRecipeElementClass(runtimeEntityInterface);
        IRuntimeRecipeElementExtensionForExceptions entityExtension = (IRuntimeRecipeElementExtensionForExceptions) objectCache
                .get(entityExtensionClass, exceptionRecordEntityKey);
        ExceptionRecordAssocFastBeanModel assoc = new ExceptionRecordAssocFastBeanModel();
        assoc.setCtxKey(exceptionRecordEntityKey);
        assoc.setKey(exceptionRecord.getKey());
        entityExtension.addExceptionRecord(assoc);
        // Stores the association under the exception record key. hasExceptions sees the record
        // through the extension's list filled just above.
        objectCache.put(ExceptionRecordFastBeanModel.class, assoc, assoc.getKey());
        return true;
    }

    /**
     * Shows report for specified exception record entity.
     *
     * @param entity
     *            exception record entity to show report for
     * @param withPrintButton
     *            {@code true} to display print button, {@code false} to omit print button.
     */
    void showReportForExceptionRecordContext(IS88ExceptionRecordContext entity, boolean withPrintButton) {
        IS88RuntimeObjectNode node = completeOrderTreeModel.findRuntimeObjectNode(entity);
        if (node != null && node.hasReport()) {
            node.showReport(withPrintButton);
        }
    }

    /**
     * Shows report for the loaded order.
     *
     * @param withPrintButton
     *            {@code true} to display print button, {@code false} to omit print button.
     */
    void showReportForOrder(boolean withPrintButton) {
        IS88RuntimeObjectNode root = completeOrderTreeModel.getRoot();
        root.showReport(withPrintButton);
    }

    /**
     * Loads specified {@link ProcessOrderItem}, if it is not already loaded.
     *
     * @param newPoi
     *            process order to load
     * @param exceptionReviewModel
     *            model of exception dashboard
     * @return the root node representing given process order
     */
    private IS88RuntimeObjectNode loadOrderIfNecessary(ProcessOrderItem newPoi,
            ExceptionReviewModel exceptionReviewModel) {
        // newPoi must not be null. A null loadedOrder never equals it, so the first call always
        // loads.
        if (!newPoi.equals(loadedOrder)) {
            return loadOrder(newPoi, exceptionReviewModel);
        }
        return completeOrderTreeModel.getRoot();
    }

    /**
     * Loads specified {@link ProcessOrderItem}.
     *
     * @param newPoi
     *            process order to load
     * @param exceptionReviewModel
     *            model of exception dashboard
     * @return the root node representing given process order
     */
    private IS88RuntimeObjectNode loadOrder(ProcessOrderItem newPoi, ExceptionReviewModel exceptionReviewModel) {
        loadControlRecipeIntoCache(newPoi);
        // The control recipe must be in objectCache before buildOrderTreeNode runs, because tree
        // building reads the recipe and its runtime objects only from the cache. A recipe missing
        // there makes getAllRtProcedures fail on null.
        loadedOrder = newPoi;
        IS88RuntimeObjectNode node = buildOrderTreeNode(newPoi, exceptionReviewModel);
        completeOrderTreeModel = new PRCS88ProcssOrderTreeModel(node);
        return node;
    }

    /**
     * Switches the explorer view to process order defined by given {@link IProcessOrderItemModel}.
     *
     * @param processOrderModel
     *            model of process order to display
     * @param exceptionReviewModel
     *            model of exception dashboard
     * @return pair of {@code Boolean.TRUE} and new tree model root; or {@code Boolean.FALSE} and {@code null} when view
     *         should not be updated
     */
    private Pair<Boolean, IS88RuntimeObjectNode> switchToProcessOrder(IProcessOrderItemModel processOrderModel,
            ExceptionReviewModel exceptionReviewModel) {
        ProcessOrderItem processOrderItem = processOrderModel.getProcessOrderItem();
        // Objects.equals copes with no order being displayed. Reselecting the shown order changes
        // nothing.
        if (Objects.equals(currentlyDisplayedOrder, processOrderItem)) {
            return new Pair<>(Boolean.FALSE, null);
        }
        IS88RuntimeObjectNode node = loadOrderIfNecessary(processOrderItem, exceptionReviewModel);
        updateCurrentlyDisplayedData(processOrderItem, null, null, null);
        return new Pair<>(Boolean.TRUE, node);
    }

    /**
     * Switches the explorer view to workflow order defined by given {@link IProcessOrderItemModel}.
     *
     * @param workflowOrderModel
     *            model of workflow order to display
     * @return pair of {@code Boolean.TRUE} and new tree model root; or {@code Boolean.FALSE} and {@code null} when view
     *         should not be updated
     */
    private Pair<Boolean, IS88RuntimeObjectNode> switchToWorkflowOrder(IProcessOrderItemModel workflowOrderModel) {
        ProcessOrderItem processOrderItem = workflowOrderModel.getProcessOrderItem();
        if (Objects.equals(currentlyDisplayedWorkflow, processOrderItem)) {
            return new Pair<>(Boolean.FALSE, null);
        }
        updateCurrentlyDisplayedData(null, processOrderItem, null, null);

        // Workflows are never loaded on their own. The node is looked up in the model of the
        // currently loaded order, and a workflow not found there yields null and an empty view.
        IS88RuntimeObjectNode node = completeOrderTreeModel.findRuntimeObjectNode(processOrderItem);
        return new Pair<>(Boolean.TRUE, node);
    }

    /**
     * Switches the explorer view to miniature of workflow order defined by given {@link RtUnitProcedureModel} by
     * displaying whole process order to which given unit procedure belongs.
     *
     * @param unitProcModel
     *            model of miniature of workflow order to display
     * @param exceptionReviewModel
     *            model of exception dashboard
     * @return pair of {@code Boolean.TRUE} and new tree model root; or {@code Boolean.FALSE} and {@code null} when view
     *         should not be updated
     */
    private Pair<Boolean, IS88RuntimeObjectNode> switchToUnitProcFirstRow(RtUnitProcedureModel unitProcModel,
            ExceptionReviewModel exceptionReviewModel) {
        IMESRtUnitProcedure rtUnitProcedure = unitProcModel.getRtUnitProcedure();
        if (Objects.equals(currentlyDisplayedRtUnitProcedureFirstRow, rtUnitProcedure)) {
            return new Pair<>(Boolean.FALSE, null);
        }
        ProcessOrderItem procOrder = unitProcModel.getProcessOrderItem().getProcessOrderItem();
        // Loads the whole process order the unit procedure belongs to. The returned root is not
        // needed, because the unit procedure node is looked up below.
        loadOrderIfNecessary(procOrder, exceptionReviewModel);
        updateCurrentlyDisplayedData(null, null, rtUnitProcedure, null);

        // A null result, when the unit procedure is not in the loaded order's tree, leads to a
        // cleared view.
        IS88RuntimeObjectNode node = completeOrderTreeModel.findRuntimeObjectNode(rtUnitProcedure);
        return new Pair<>(Boolean.TRUE, node);
    }

    /**
     * Switches the explorer view to miniature of workflow order defined by given {@link RtUnitProcedureModel} by
     * displaying subtree of previously selected whole workflow order.
     *
     * @param unitProcModel
     *            model of miniature of workflow order to display
     * @return pair of {@code Boolean.TRUE} and new tree model root; or {@code Boolean.FALSE} and {@code null} when view
     *         should not be updated
     */
    private Pair<Boolean, IS88RuntimeObjectNode> switchToUnitProcSecondRow(RtUnitProcedureModel unitProcModel) {
        IMESRtUnitProcedure rtUnitProcedure = unitProcModel.getRtUnitProcedure();
        if (Objects.equals(currentlyDisplayedRtUnitProcedureSecondRow, rtUnitProcedure)) {
            return new Pair<>(Boolean.FALSE, null);
        }
        updateCurrentlyDisplayedData(null, null, null, rtUnitProcedure);

        // The lookup runs in the complete model, not in the displayed tree, so it works even while
        // another miniature is shown. The cast below assumes the found node is an entity node.
        IS88RuntimeObjectNode originalNode = completeOrderTreeModel.findRuntimeObjectNode(rtUnitProcedure);
        if (originalNode == null) {
            /** workflow orders are not loaded into cache if they are not attached to loaded order */
            return new Pair<>(Boolean.TRUE, null);
        }
        /** clone subtree of workflow order to create miniature of workflow order */
        IS88RuntimeEntityNode clonedNode = ((IS88RuntimeEntityNode) originalNode).cloneSubtree();
        return new Pair<>(Boolean.TRUE, clonedNode);
    }

    /**
     * Clears completely the tree view; it destroys cache and selects no object for further view.
     *
     * @return {@code true} if view was updated, {@code false} otherwise
     */
    private boolean switchToEmptyTreeView() {
        // With nothing loaded there is nothing to clear. Returning false leaves all fields and the
        // view unchanged.
        if (loadedOrder == null) {
            return false;
        }

        updateCurrentlyDisplayedData(null, null, null, null);

        loadedOrder = null;
        if (completeOrderTreeModel != null) {
            completeOrderTreeModel.destruct();
            completeOrderTreeModel = null;
        }
        // The cache is cleared after the model is destroyed. The next order selection then reloads
        // its control recipe.
        objectCache.clear();
        clearTree();
        return true;
    }

    /**
     * Updates internally cached displayed data about order/workflow/miniature to displayed.
     *
     * @param processOrder
     *            currently displayed order
     * @param workflowOrder
     *            currently displayed workflow
     * @param rtUnitProcedureFirstRow
     *            currently displayed order when displaying miniature
     * @param rtUnitProcedureSecondRow
     *            currently displayed workflow when displaying miniature
     */
    private void updateCurrentlyDisplayedData(ProcessOrderItem processOrder, ProcessOrderItem workflowOrder,
            IMESRtUnitProcedure rtUnitProcedureFirstRow, IMESRtUnitProcedure rtUnitProcedureSecondRow) {
        // Every switch sets one field and nulls the other three, so only the last kind of
        // selection is remembered. For example, showing order A, then a workflow, then A again
        // rebuilds the view for A, while loadOrderIfNecessary still reuses the cached recipe.
        currentlyDisplayedOrder = processOrder;
        currentlyDisplayedWorkflow = workflowOrder;
        currentlyDisplayedRtUnitProcedureFirstRow = rtUnitProcedureFirstRow;
        currentlyDisplayedRtUnitProcedureSecondRow = rtUnitProcedureSecondRow;
    }

    /**
     * Updates visualized data of tree view according to the given selection.
     *
     * @param selectedItem
     *            item selected by user
     * @param exceptionReviewModel
     *            model of exception dashboard
     */
    void updateTreeView(ExceptionReviewModelSelection selectedItem, ExceptionReviewModel exceptionReviewModel) {
        Pair<Boolean, IS88RuntimeObjectNode> pair;
        switch (selectedItem) {
        case PROCESS_ORDER:
            pair = switchToProcessOrder(selectedItem.getSelectedOrder(), exceptionReviewModel);
            break;
        case ATTACHED_WORKFLOW:
            pair = switchToWorkflowOrder(selectedItem.getSelectedOrder());
            break;
        case RUNTIME_UNIT_PROCEDURE_FIRST_ROW:
            pair = switchToUnitProcFirstRow(selectedItem.getSelectedUnitProcedure(), exceptionReviewModel);
            break;
        case RUNTIME_UNIT_PROCEDURE_SECOND_ROW:
            pair = switchToUnitProcSecondRow(selectedItem.getSelectedUnitProcedure());
            break;
        case NOTHING:
            // The result is ignored. With nothing loaded this is a no-op.
            switchToEmptyTreeView();
            return;
        default:
            // Reached only for a selection constant not handled above.
            throw new MESRuntimeException("Unknown selected item");
        }
        // FALSE means the selection is already displayed, so the current view is left untouched.
        // TRUE with a null node clears the tree and leaves it empty.
        if (pair.getFirst()) {
            clearTree();
            IS88RuntimeObjectNode node = pair.getSecond();
            if (node != null) {
                updateTreeModel(node);
            }
        }
    }

    /**
     * Loads control recipe of given process order into cache.
     *
     * @param poi
     *            corresponding process order
     * @return loaded control recipe
     */
    private IMESControlRecipe loadControlRecipeIntoCache(ProcessOrderItem poi) {
        IS88RecipeLoaderService s88LoaderService = ServiceFactory
                .getService(IS88RecipeLoaderService.class);
        /** get control recipe from order */
        try (AutoTimeMeasurementUtility timeMeasurement = new AutoTimeMeasurementUtility(
                "loading control recipe of " + poi.getName(), Level.DEBUG)) {
            ControlRecipe cr = OrderUtils.getControlRecipe(poi);
            try {
                return s88LoaderService.loadControlRecipe(cr, objectCache, true, true);
            } catch (DatasweepException dse) {
                // The checked DatasweepException is wrapped with the order name, so callers only
                // deal with an unchecked exception.
                throw new MESRuntimeException("Error when loading control recipe of order: " + poi.getName(), dse);
            }
        }
    }

    private void clearTree() {
        setViewportView(null);
    }

    /**
     * Refreshes the whole tree model from cache.
     *
     * @param exceptionReviewModel
     *            model of exception dashboard
     */
    public void refreshTreeModel(ExceptionReviewModel exceptionReviewModel) {
        // Reloads the recipe even for the same order, which loadOrderIfNecessary would skip, and
        // needs a loaded order. The full order root is shown whatever was selected, and the
        // currently displayed fields stay unchanged.
        IS88RuntimeObjectNode root = loadOrder(loadedOrder, exceptionReviewModel);
        updateTreeModel(root);
    }

    /**
     * Update underlying model of displayed tree.
     *
     * @param rootNode
     *            root node of new model
     */
    private void updateTreeModel(IS88RuntimeObjectNode rootNode) {
        /**
         * Recreate model for tree from scratch so that dynamically shown information is updated too.
         */
        PRCS88ProcssOrderTreeModel newModel = new PRCS88ProcssOrderTreeModel(rootNode);
        tree.setModel(newModel);
        // Collapses the root of the new model before expandSubTree is called with 0 and 1, so the
        // initial expansion comes only from that call.
        TreePath treePath = new TreePath(rootNode);
        tree.collapsePath(treePath);
        tree.expandSubTree(treePath, 0, 1);
        // The tree is put into the viewport only here. clearTree removes it, and the constructor
        // never adds it.
        setViewportView(tree);
        setMarkedNode(null);
    }

    /**
     * Returns the number of procedure nodes added, one per list entry.
     */
    private int buildProcTreeNodes(IS88RuntimeObjectNode parent, List<IMESRtProcedure> procs,
            ExceptionReviewModel exceptionReviewModel) {
        int count = 0;
        for (IMESRtProcedure proc : procs) {
            count++;
            parent.add(buildProcTreeNode(proc, exceptionReviewModel));
        }
        return count;
    }

    private int buildUnitProcTreeNodes(IS88RuntimeObjectNode parent, List<IMESRtUnitProcedure> unitProcs,
            ExceptionReviewModel exceptionReviewModel) {
        int count = 0;
        for (IMESRtUnitProcedure unitProc : unitProcs) {
            parent.add(buildUnitProcTreeNode(unitProc, exceptionReviewModel));
            count++;
        }
        return count;
    }

    private int buildOperationTreeNodes(IS88RuntimeObjectNode parent, List<IMESRtOperation> operations) {
        int count = 0;
        for (IMESRtOperation operation : operations) {
            parent.add(buildOperationTreeNode(operation));
            count++;
        }
        return count;
    }

    private int buildOperationTemplateTreeNodes(IS88RuntimeObjectNode parent,
            List<IMESOperationRtTemplate> operationRtTemplates,
            List<IMESRtOperation> rtOperationsDerivedFromOperationRtTemplate) {
        int count = 0;
        for (IMESOperationRtTemplate operationRtTemplate : operationRtTemplates) {
            // Filter the operations derived within the whole unit procedure by the particular template
            List<IMESRtOperation> rtOperationsForTemplate = getRtOperationsForTemplate(operationRtTemplate,
                    rtOperationsDerivedFromOperationRtTemplate);
            IS88RuntimeObjectNode node = buildOperationTemplateTreeNode(operationRtTemplate, rtOperationsForTemplate);
            parent.add(node);
            count++;
        }
        return count;
    }

    private int buildAttachedWorkflowNodes(IMESRtUnitProcedure rtUnitProcedure, IS88RuntimeObjectNode parent,
            ExceptionReviewModel exceptionReviewModel) {
        int count = 0;
        long keyOfList = rtUnitProcedure.getKey();

        // The raw List cast only changes the static element type. Every cached link is scanned for
        // each unit procedure and matched by unit procedure key.
        List<IMESOrderToRtUnitProcedure> allAttachedWorkflows = (List<IMESOrderToRtUnitProcedure>) (List) objectCache
                .getObjects(IMESOrderToRtUnitProcedure.class);
        for (IMESOrderToRtUnitProcedure attachedWorkflow : allAttachedWorkflows) {
            // Compares key values through longValue rather than Long identity.
            if (attachedWorkflow.getRtUnitProcedureKey().longValue() == keyOfList) {
                count++;
                ProcessOrderItem attachedWorkflowInstance = attachedWorkflow.getAppendedOrder();
                // Recursion: an attached workflow gets a full order subtree, built from
                // objectCache like the main order.
                IS88RuntimeObjectNode attachedWorkflowNode = buildOrderTreeNode(attachedWorkflowInstance,
                        exceptionReviewModel);
                parent.add(attachedWorkflowNode);
            }
        }
        return count;
    }

    private int buildPhaseTreeNodes(IS88RuntimeObjectNode parent, List<IMESRtPhase> phases) {
        int count = 0;
        for (IMESRtPhase phase : phases) {
            // Phases hidden after completion get no node and are not counted. For example, five
            // phases with two hidden add three nodes and return 3.
            if (phase.getHideAfterCompletion()) {
                continue;
            }
            count++;
            parent.add(buildPhaseTreeNode(phase));
        }
        return count;
    }

    private IS88RuntimeObjectNode buildOrderTreeNode(ProcessOrderItem workflow,
            ExceptionReviewModel exceptionReviewModel) {
        S88ProcessOrderItemNode node = new S88ProcessOrderItemNode(workflow, exceptionReviewModel);
        long controlRecipeKey = OrderUtils.getControlRecipe(workflow).getKey();
        // Attached workflow orders come through here too, so their control recipes must already be
        // in objectCache from loading the main order. This method loads nothing itself.
        IMESControlRecipe crec = objectCache.get(IMESControlRecipe.class, controlRecipeKey);
        buildProcTreeNodes(node, crec.getAllRtProcedures(), exceptionReviewModel);
        return node;
    }

    private IS88RuntimeObjectNode buildProcTreeNode(IMESRtProcedure proc, ExceptionReviewModel exceptionReviewModel) {
        S88RtProcedureNode node = new S88RtProcedureNode(proc, false);
        // Sorting a copy leaves the list returned by the procedure in its own order.
        List<IMESRtUnitProcedure> allRtUnitProcedures = new ArrayList<>(proc.getAllRtUnitProcedures());
        /**
         * Sort the list of unit procedures by start time.
         */
        Collections.sort(allRtUnitProcedures, MESRtUnitProcedureStartTimeComperator.INSTANCE);
        buildUnitProcTreeNodes(node, allRtUnitProcedures, exceptionReviewModel);
        return node;
    }

    private IS88RuntimeObjectNode buildUnitProcTreeNode(IMESRtUnitProcedure unitProc,
            ExceptionReviewModel exceptionReviewModel) {
        S88RtUnitProcedureNode node = new S88RtUnitProcedureNode(unitProc,
                hasExceptions(unitProc, RtUnitProcedureExtension.class));
        List<IMESRtOperation> allRtOperationsRegular = getAllRtOperationsRegular(unitProc);
        // Child order in the tree: regular operations, then operation templates with their derived
        // operations, then attached workflows.
        buildOperationTreeNodes(node, allRtOperationsRegular);
        List<IMESRtOperation> allRtOperationsDerivedFromOperationRtTemplate = getAllRtOperationsDerivedFromOperationRtTemplate(
                unitProc);
        List<IMESOperationRtTemplate> operationRtTemplates = getRtOperationRtTemplates(unitProc);
        buildOperationTemplateTreeNodes(node, operationRtTemplates, allRtOperationsDerivedFromOperationRtTemplate);
        buildAttachedWorkflowNodes(unitProc, node, exceptionReviewModel);
        return node;
    }

    private IS88RuntimeObjectNode buildOperationTreeNode(IMESRtOperation operation) {
        boolean hasExceptions = hasExceptions(operation, RtOperationExtension.class);
        S88RtOperationNode node = new S88RtOperationNode(operation, hasExceptions);
        // Phases hidden in the EB report are not dropped here. isHiddenInEBReport only flags their
        // node as invisible.
        buildPhaseTreeNodes(node, S88BaseDataUtility.getRtPhasesVisibleInBatchReport(operation, false));
        return node;
    }

    private IS88RuntimeObjectNode buildOperationTemplateTreeNode(IMESOperationRtTemplate operationRtTemplate,
            List<IMESRtOperation> rtOperationsForTemplate) {
        boolean hasExceptions = hasExceptions(operationRtTemplate, OperationRtTemplateExtension.class);
        S88OperationRtTemplateNode node = new S88OperationRtTemplateNode(operationRtTemplate, hasExceptions);
        buildOperationTreeNodes(node, rtOperationsForTemplate);
        return node;
    }

    private S88RtPhaseNode buildPhaseTreeNode(IMESRtPhase phase) {
        boolean hasExceptions = hasExceptions(phase, RtPhaseExtension.class);
        boolean isInvisible = isHiddenInEBReport(phase);
        return new S88RtPhaseNode(phase, hasExceptions, isInvisible);
    }

    private List<IMESOperationRtTemplate> getRtOperationRtTemplates(IMESRtUnitProcedure rtunitprocedure) {
        try {
            return rtunitprocedure.getAllOperationRtTemplates();
        } catch (DatasweepException ds) {
            throw new MESRuntimeException(
                    "Unexpected exception when fetching runtime operations of runtime unit procedure", ds);
        }
    }

    private List<IMESRtOperation> getAllRtOperationsDerivedFromOperationRtTemplate(IMESRtUnitProcedure rtunitprocedure) {
        try {
            return rtunitprocedure.getAllRtOperationsDerivedFromOperationRtTemplate();
        } catch (DatasweepException ds) {
            throw new MESRuntimeException(
                    "Unexpected exception when fetching runtime operations derived from template of runtime unit procedure",
                    ds);
        }
    }

    private List<IMESRtOperation> getAllRtOperationsRegular(IMESRtUnitProcedure rtunitprocedure) {
        try {
            return rtunitprocedure.getAllRtOperationsRegular();
        } catch (DatasweepException ds) {
            throw new MESRuntimeException("Unexpected exception when fetching runtime operations", ds);
        }
    }

    /**
     * Filter out all operations from {@code rtOperationsDerivedFromOperationRtTemplate} which are not derived from
     * given {@code operationRtTemplate}.
     */
    private List<IMESRtOperation> getRtOperationsForTemplate(IMESOperationRtTemplate operationRtTemplate,
            List<IMESRtOperation> rtOperationsDerivedFromOperationRtTemplate) {
        List<IMESRtOperation> result = new ArrayList<>();
        for (IMESRtOperation rtOperation : rtOperationsDerivedFromOperationRtTemplate) {
            // Every derived operation is expected to have a template. Matching uses equals on the
            // template.
            if (rtOperation.getOperationRtTemplate().equals(operationRtTemplate)) {
                result.add(rtOperation);
            }
        }
        return result;
    }

    /**
     * Checks whether given runtime entity has any exceptions.
     *
     * @param runtimeEntity
     *            entity to check
     * @param extensionObjectClazz
     *            class which extends logical object entity of given object
     * @return {@code true} when entity has exceptions, {@code false} otherwise
     */
    private boolean hasExceptions(IRuntimeEntity runtimeEntity,
            Class<? extends IRuntimeRecipeElementExtensionForExceptions> extensionObjectClazz) {
        long key = runtimeEntity.getKey();
        IRuntimeRecipeElementExtensionForExceptions extension = (IRuntimeRecipeElementExtensionForExceptions) objectCache
                .get(extensionObjectClazz, key);
        // No extension cached for the entity means it has no exceptions.
        if (extension == null) {
            return false;
        }
        List<ExceptionRecordFastBeanModel> exceptionRecords = extension.getExceptionRecords();
        return !exceptionRecords.isEmpty();
    }

    /**
     * Check if this {@link IRuntimeEntity} isn't visible in the EBReport.
     *
     * @param runtimeEntity
     *            runtime object whose associated recipe element is PHASE
     * @return {@code true} when the PHASE has been set up as being invisible in the batch report
     */
    private boolean isHiddenInEBReport(IRuntimeEntity runtimeEntity) {
        IRecipeEntity recipeEntity = runtimeEntity.getRecipeEntity();
        // Any runtime entity whose recipe entity is not a phase is treated as visible.
        if (recipeEntity instanceof IMESPhase) {
            IMESPhase phase = (IMESPhase) recipeEntity;
            // A null flag counts as not hidden.
            if (phase.getIsHiddenInEBReport() != null) {
                return phase.getIsHiddenInEBReport();
            }
        }
        return false;
    }

    @Override
    public String getHelpURL() {
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_ID);
    }

    @Override
    public void destruct() {
        if (wasDestructed()) {
            return;
        }
        updateCurrentlyDisplayedData(null, null, null, null);
        loadedOrder = null;
        // The model is absent when no order was loaded or the view was emptied before.
        if (completeOrderTreeModel != null) {
            completeOrderTreeModel.destruct();
            completeOrderTreeModel = null;
        }
        objectCache.clear();
        objectCache = null;
        clearTree();
        tree.destruct();
    }

    @Override
    public boolean wasDestructed() {
        // destruct is the only place that drops the cache, so a missing cache marks a destructed
        // explorer.
        return objectCache == null;
    }

}
