package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContextFilter;
import com.talvaria.mes.services.commons.ifc.order.OrderStepFSMConstants;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderItemFSMConstants;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.WorkflowOrderAppendMessage;
import com.talvaria.mes.services.s88.impl.execution.MESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.impl.execution.MESOrderToRtUnitProcedureFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A service for handling appending workflow orders to unit procedures.
 */
public class S88OrderAppendService implements IS88OrderAppendService {

    private static final Log LOGGER = LogFactory.getLog(S88OrderAppendService.class);

    /**
     * The electronic signature type for assigning orders by the administrator
     */
    private static final String AP_ASSIGN_ORDERS = "PMC_ES_OS_Assign_Orders";

    /**
     * Config path for configurable fields
     */
    private static final String CONFIG_PATH = "LibraryHolder/services-S88-impl.jar/";

    /**
     * The service for workflow orders
     */
    private static final IS88WorkflowOrderService WORKFLOW_ORDER_SERVICE = ServiceFactory
        .getService(IS88WorkflowOrderService.class);

    /**
     * The exception message id for wrong order status for append
     */
    private static final String APPEND_ORDERS_WRONG_STATUS_ERROR_MSG_ID = "AppendOrdersWrongStatus_ErrorMsg";

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void appendOrderToRtUnitProcedure(final ProcessOrderItem workflowOrder,
        final IMESRtUnitProcedure rtUnitProcedure) throws MESException {
        // An existing assignment only logs a warning. No exception is thrown and no broadcast is
        // sent, so repeated calls with the same pair are harmless.
        IMESOrderToRtUnitProcedure assignment = getSingleAssignment(workflowOrder, rtUnitProcedure);
        if (assignment == null) {
            refreshOrder(workflowOrder);

            createAssignment(workflowOrder, rtUnitProcedure, false);
            // The broadcast is deferred until the transaction commits, so listeners never see an
            // assignment that could still roll back. A failing check throws before this point, so
            // no message is sent for a rejected append.
            new AfterCommitRunnable() {

                @Override
                public void run() {
                    // true marks this message as an append; removeAssignment sends the same
                    // message with false for a detach.
                    notifyOrderAppend(workflowOrder, rtUnitProcedure, true);
                }
            }.execute();
        } else {
            LOGGER.warn("The assignment between UP " + rtUnitProcedure + " and WF order " + workflowOrder
                + " already exists, it cannot be created again.");
        }
    }

    @Override
    @Transactional
    public void simulateAppendOrderToRtUnitProcedure(final ProcessOrderItem workflowOrder,
        final IMESRtUnitProcedure rtUnitProcedure) throws MESException {
        // Simulation runs the same lookup, refresh and state checks and throws the same exceptions
        // as a real append. Nothing is persisted and no broadcast is sent.
        IMESOrderToRtUnitProcedure assignment = getSingleAssignment(workflowOrder, rtUnitProcedure);
        if (assignment == null) {
            refreshOrder(workflowOrder);

            createAssignment(workflowOrder, rtUnitProcedure, true);
        } else {
            LOGGER.warn("The assignment between UP " + rtUnitProcedure + " and WF order " + workflowOrder
                + " already exists, it cannot be created again.");
        }
    }

    /**
     * Creates a filter to find the assignment of runtime unit procedure and order, and fetches it.
     *
     * @param order
     *            The order instance
     * @param rtUnitProcedure
     *            The runtime unit procedure instance
     * @return The assignment, or null if it doesn't exist
     */
    private IMESOrderToRtUnitProcedure getSingleAssignment(final ProcessOrderItem order,
        final IMESRtUnitProcedure rtUnitProcedure) {
        // Both criteria are combined, so the filter matches only the assignment of this exact
        // order to this exact runtime unit procedure.
        IMESOrderToRtUnitProcedureFilter filter = createOrderToRtUnitprocedureFilter();
        try {
            filter.forRtUnitProcedureEqualTo(rtUnitProcedure);
            filter.forAppendedOrderEqualTo(order);
        } catch (DatasweepException e) {
            String msg = "Building filter for assignment of unit proceudures to order failed";
            throw new MESRuntimeException(msg, e);
        }

        // fetch it
        List<IMESOrderToRtUnitProcedure> filteredObjects = filter.getFilteredObjects();
        if (filteredObjects.isEmpty()) {
            return null;
        } else {
            // Only the first match is returned, even if the filter finds several rows.
            return filteredObjects.get(0);
        }
    }

    /**
     * Returns (possibly existent) assignment of the given order and the given order step using FBR
     *
     * @param order
     *            The order to check assignment for
     * @param orderStep
     *            The order step to check assignment for
     * @return The fetched assignment, or null if no assignment exists
     */
    private IMESOrderToRtUnitProcedure getSingleAssignment(final ProcessOrderItem order, final OrderStep orderStep) {
        // This uses the fast bean reader instead of a filter because the order step is not a
        // column of the assignment table. It is reached through the join declared on
        // OrderToRtUPFBRModel.getOrderStepKey().
        IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
        List conditions = new ArrayList();
        // This condition uses the same operator code as the appended order condition below. Both
        // conditions must match for a row to be returned.
        conditions
            .add(fastBeanReader.createCondition("orderStepKey", (short) 1, Long.valueOf(orderStep.getKey())));
        conditions.add(fastBeanReader.createCondition("appendedOrderKey", (short) 1,
            Long.valueOf(order.getKey())));
        String queryStatement = fastBeanReader.getQueryStatement(OrderToRtUPFBRModel.class, conditions, null);

        List<OrderToRtUPFBRModel> oList = fastBeanReader.fetchData(OrderToRtUPFBRModel.class, queryStatement);

        if (oList.isEmpty()) {
            return null;
        } else {
            // The fast bean reader row carries only keys, so the full assignment object is loaded
            // again by its key.
            return new MESOrderToRtUnitProcedure(oList.get(0).getKey().longValue());
        }
    }

    /**
     * Creates the assignments between workflow order and runtime unit procedure.<br/>
     * The workflow order must not be exported for archive.<br/>
     * The assignment is only created if the states of the involved orders and the order step allow it.
     *
     * @param workflowOrder
     *            The workflow order to use for assignment
     * @param rtUnitProcedure
     *            the rtUnitProcedure to assign the workflow order to
     * @param simulate
     *            false, if the assignment should be really created, true if only the simulation should be performed
     * @throws MESException
     *             if creating assignment fails
     */
    private void createAssignment(final ProcessOrderItem workflowOrder, final IMESRtUnitProcedure rtUnitProcedure,
        final boolean simulate) throws MESException {
        // Null input creates nothing and throws nothing. The error log is the only trace, and
        // simulate makes no difference here.
        if ((rtUnitProcedure == null) || (workflowOrder == null)) {
            LOGGER
                .error("Cannot create assignment since the given runtime unit procedure or workflow order is null");
            return;
        }

        // do some checks before
        performCreateAssignmentChecks(workflowOrder, rtUnitProcedure);

        // now perform create the assignment
        if (!simulate) {
            performCreateAssignment(workflowOrder, rtUnitProcedure);
        }
    }

    /**
     * Performs checks before creating assignment between the given workflow order and the given runtime unit procedure.
     *
     * @param workflowOrder
     *            The workflow to be appended
     * @param rtUnitProcedure
     *            The target runtime unit procedure
     * @throws MESException
     *             if there is a problem
     */
    private void performCreateAssignmentChecks(final ProcessOrderItem workflowOrder,
        final IMESRtUnitProcedure rtUnitProcedure) throws MESException {
        // workflow orders are not allowed to be changed at an invalid state
        refreshOrder(workflowOrder);

        // The order status must carry this semantic property. Any status without it is rejected
        // with the generic wrong-status message.
        if (!FSMHelper.hasSemanticProperty(workflowOrder, "orderStatus", "processOrderItem.allow.appendToRtUnitProc")) {
            String msg = getExceptionMessage(APPEND_ORDERS_WRONG_STATUS_ERROR_MSG_ID, null);
            throw new S88OrderAppendException(msg);
        }

        // The archive export check applies only to workflow orders. Other processing types skip
        // it.
        if (isWorkflowOrder(workflowOrder)) {
            if (isOrderExportedForArchive(workflowOrder)) {
                String msg = getExceptionMessage("AppendOrderWorkflowAlreadyExported_ErrorMsg", null);
                throw new S88OrderAppendException(msg);
            }
        }

        // check if the runtime unit procedure is not in invalid state
        final OrderStep orderStep = rtUnitProcedure.getOrderStep();

        // The order step is reloaded so its state check sees current data. If the step was
        // deleted, MESObjectDeletedCheckedException is thrown instead.
        refreshOrMarkAsDeleted(orderStep);

        // This and the next check share one message id, so a user cannot tell from the text
        // whether the order step or its owning order blocked the append.
        if (!OrderStepFSMConstants.allowAssignmentOfOrders(orderStep)) {
            String msg = getExceptionMessage(APPEND_ORDERS_WRONG_STATUS_ERROR_MSG_ID, null);
            throw new S88OrderAppendException(msg);
        }

        // check also if the order of the order step is not in invalid state
        final ProcessOrderItem processOrderItem = orderStep.getControlRecipe().getProcessOrderItem();

        // The order that owns the order step must also be in a state that allows assignments, not
        // just the step itself.
        refreshOrder(processOrderItem);

        if (!ProcessOrderItemFSMConstants.allowAssignmentOfOrders(processOrderItem)) {
            String msg = getExceptionMessage(APPEND_ORDERS_WRONG_STATUS_ERROR_MSG_ID, null);
            throw new S88OrderAppendException(msg);
        }
    }

    /**
     * Method for creating an assignment between the given order and the rtUnitProcedure.<br/>
     * The assignment is persisted in the DB.
     *
     * @param workflowOrder
     *            The order to create an assignment for/to
     * @param rtUnitProcedure
     *            The runtime unit procedure to create an assignment for/to
     */
    private void performCreateAssignment(final ProcessOrderItem workflowOrder,
        final IMESRtUnitProcedure rtUnitProcedure) {
        MESOrderToRtUnitProcedure orderToRtUnitProcedure = new MESOrderToRtUnitProcedure();
        orderToRtUnitProcedure.setAppendedOrder(workflowOrder);
        orderToRtUnitProcedure.setRtUnitProcedureAndItsSoftReferences(rtUnitProcedure);
        try {
            // The assignment is saved before the order context is touched. A failing save throws,
            // and the context stays unchanged.
            orderToRtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
            LOGGER.debug(buildAssignmentName(workflowOrder, rtUnitProcedure) + " is created");
        } catch (DatasweepException e) {
            String msg = "Saving assigment of workflow to unit procedure failed";
            throw new MESRuntimeException(msg, e);
        }

        // and mark the order context of the appended order as production relevant
        IMESOrderContextFilter contextFilter = ObjectFactory.getInstance().createObject(
            IMESOrderContextFilter.class);
        try {
            contextFilter.forOrderEqualTo(workflowOrder);
            // Exactly one context is expected per order. An empty result fails here with an
            // IndexOutOfBoundsException, and only the first context of several is updated.
            IMESOrderContext context = contextFilter.getFilteredObjects().get(0);
            // The context is saved only when the flag actually changes. Removing an assignment in
            // this class never resets it to false.
            if (!context.getProductionRelevant()) {
                // set implicitly production relevant
                context.setProductionRelevant(true);
                context.Save(null, null, PCContext.getDefaultAccessPrivilege());
            }
        } catch (DatasweepException e) {
            String msg = "Saving of order context failed";
            throw new MESRuntimeException(msg, e);
        }
    }

    /**
     * Creates descriptive logging-string of respective assignment between runtime unit procedure and workflow order.
     *
     * @param workflowOrder
     *            The workflow order
     * @param rtUnitProcedure
     *            The runtime unit procedure
     * @return The name of the assignment
     */
    private String buildAssignmentName(final ProcessOrderItem workflowOrder, final IMESRtUnitProcedure rtUnitProcedure) {
        return "The assignment between " + rtUnitProcedure + " and " + workflowOrder;
    }

    /**
     * Creates descriptive logging-string of respective assignment between order step and workflow order.
     *
     * @param appendedOrder
     *            The workflow order
     * @param orderStep
     *            The order step
     * @return The name of the assignment
     */
    private String buildAssignmentName(final ProcessOrderItem appendedOrder, final OrderStep orderStep) {
        return "The assignment between " + orderStep + " and " + appendedOrder;
    }

    /**
     * Refreshes the object or marks it as deleted.
     *
     * @param keyedToRefresh
     *            The keyed to be refreshed
     * @throws MESObjectDeletedCheckedException
     *             if the object cannot be refreshed.
     */
    private void refreshOrMarkAsDeleted(final Keyed keyedToRefresh) throws MESObjectDeletedCheckedException {
        try {
            // The unchecked deletion exception is converted into the checked variant, so callers
            // of performCreateAssignmentChecks must declare or handle it.
            MESObjectManagerSupport.refreshOrMarkAsDeleted(keyedToRefresh);
        } catch (final MESObjectDeletedException e) {
            throw new MESObjectDeletedCheckedException(keyedToRefresh);
        }
    }

    /**
     * Notifies the result of append of the workflow-order to the unit procedure.
     *
     * @param order
     *            The related workflow order
     * @param rtUnitProcedure
     *            The target unit procedure to which the workflow order has been appended
     * @param isAppended
     *            <code>true</code> if successfully appended, else <code>false</code>
     */
    public void notifyOrderAppend(final ProcessOrderItem order, final IMESRtUnitProcedure rtUnitProcedure,
        final boolean isAppended) {
        // send broadcast message
        final BasePharmaSuiteMessage message = WorkflowOrderAppendMessage.createWFOrderAppendBroadcast(rtUnitProcedure,
            order, isAppended);
        try {
            // A failed send is only logged. The assignment change it reports has already been
            // committed when this runs after commit.
            message.send();
        } catch (JMSException e) {
            LOGGER.error("notifyWorkflowOrderAppend() - send broadcast WorkflowOrderAppendMessage failed:)"
                + e.getMessage());
        }
    }

    /**
     * Returns whether the given order is assigned to any (runtime) unit procedure.
     *
     * @param order
     *            The order to perform query
     * @return <code>true</code> if there are any runtime unit procedures assigned to order, else <code>false</code>
     */
    public boolean isOrderAppended(final ProcessOrderItem order) {
        // Any assignment counts here, whatever the order's processing type.
        // getAllRtUPAssignmentsWhereOrderIsAppended filters by type instead.
        boolean isOrderAppended = (!getOrderAssignments(order).isEmpty());
        return isOrderAppended;
    }

    /**
     * Returns a list of all assignments between runtime unit procedures and the given workflow order.
     *
     * @param appendedOrder
     *            The order to get the assignments for
     * @return The assignments of the order to runtime unit procedures, empty if it is no workflow order
     */
    @Override
    public List<IMESOrderToRtUnitProcedure> getAllRtUPAssignmentsWhereOrderIsAppended(
        final ProcessOrderItem appendedOrder) {
        // Only workflow orders can be appended, so any other processing type yields an empty,
        // immutable list without a query.
        if (S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(appendedOrder)) != S88ProcessingType.WORKFLOW) {
            // we got no workflow order
            return Collections.emptyList();
        }
        // we have an workflow order
        return getOrderAssignments(appendedOrder);
    }

    /**
     * Returns a list of all assignments between runtime unit procedures and workflow order.
     *
     * @param order
     *            The order for which assignments must be fetched
     * @return The assignments of order to runtime unit procedures
     */
    private List<IMESOrderToRtUnitProcedure> getOrderAssignments(final ProcessOrderItem order) {
        IMESOrderToRtUnitProcedureFilter filter = createOrderToRtUnitprocedureFilter();

        try {
            filter.forAppendedOrderEqualTo(order);
        } catch (DatasweepException e) {
            String msg = "Building filter for assignment of workflows to order failed";
            throw new MESRuntimeException(msg, e);
        }

        return filter.getFilteredObjects();
    }

    /**
     * Gets the unique identifiers of all orders where the order (as WF) is appended (to a unit procedure).
     *
     * @param appendedOrder
     *            The order to get all orders where the given order is appended
     * @return The pair of collections with strings, first the identifiers of orders whose runtime unit procedure
     *         could be refreshed, second the identifiers of orders whose runtime unit procedure is deleted
     */
    public Pair<Collection<String>, Collection<String>> getIdentifiersOfAllOrdersWhereOrderIsAppended(
        final ProcessOrderItem appendedOrder) {
        // TreeSet keeps both results sorted and free of duplicates. For example, two assignments
        // to unit procedures of the same order yield its identifier once.
        Collection<String> identifiers = new TreeSet<String>();
        Collection<String> unavailableIdentifiers = new TreeSet<String>();

        for (IMESOrderToRtUnitProcedure rtupToAppendedOrderAssignment : getAllRtUPAssignmentsWhereOrderIsAppended(appendedOrder)) {
            try {
                // Refreshing the referenced unit procedure decides which list the identifier goes
                // into. Both the checked and the unchecked deletion exception mark it as
                // unavailable.
                rtupToAppendedOrderAssignment.getRtUnitProcedureReference().refresh();
            } catch (MESObjectDeletedCheckedException e) {
                unavailableIdentifiers.add(rtupToAppendedOrderAssignment.getRtUPOrderIdentifier());
                continue;
            } catch (MESObjectDeletedException e) {
                unavailableIdentifiers.add(rtupToAppendedOrderAssignment.getRtUPOrderIdentifier());
                continue;
            }
            identifiers.add(rtupToAppendedOrderAssignment.getRtUPOrderIdentifier());
        }
        Pair<Collection<String>, Collection<String>> ids = new Pair<Collection<String>, Collection<String>>(
            identifiers, unavailableIdentifiers);
        return ids;
    }

    /**
     * Gets the list of all orders appended to any runtime unit procedure of the given order (i.e. PO)
     *
     * @param poi
     *            The order to iterate to get the appended orders for
     * @return all orders appended, without duplicates.
     */
    public List<ProcessOrderItem> getAllAppendedOrders(final ProcessOrderItem poi) {
        List<ProcessOrderItem> ret = new ArrayList<ProcessOrderItem>();
        // get the runtime unit procedures of the order's runtime procedure
        IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
        // This expects exactly one runtime procedure for the order. Its unit procedures are
        // visited in the order the collection returns them.
        Iterator<?> rtUPIterator = service.getSingleRtProcedure(poi).getAllRtUnitProcedures().iterator();

        while (rtUPIterator.hasNext()) {
            IMESRtUnitProcedure rtUP = (IMESRtUnitProcedure) rtUPIterator.next();
            for (ProcessOrderItem poiAppended : getAllAppendedOrders(rtUP)) {
                // Duplicates are removed by list lookup. The first occurrence wins, so the result
                // follows the unit procedure order first and the name order within each procedure.
                if (!ret.contains(poiAppended)) {
                    ret.add(poiAppended);
                }
            }
        }
        return ret;
    }

    /**
     * Returns a list of all appended orders. This list is sorted alphabetically by the name of the appended order.
     *
     * @param rtUnitProcedure
     *            The runtime unit procedure whose appended orders to be returned
     * @return The list of all appended orders
     */
    @Override
    public List<ProcessOrderItem> getAllAppendedOrders(final IMESRtUnitProcedure rtUnitProcedure) {
        IMESOrderToRtUnitProcedureFilter filter = createOrderToRtUnitprocedureFilter();
        try {
            filter.forRtUnitProcedureEqualTo(rtUnitProcedure);
        } catch (DatasweepException e) {
            String msg = "Building filter for assignment of workflows to order failed";
            throw new MESRuntimeException(msg, e);
        }
        // sort objects by the name of the appended order
        return convertToSortedOrderItems(filter.getFilteredObjects());

    }

    /**
     * Converts a list of IMESOrderToRtUnitProcedure to ProcessOrderItems. The result is sorted.
     *
     * @param assignments
     *            The objects to be converted
     * @return The list of all appended orders
     */
    private List<ProcessOrderItem> convertToSortedOrderItems(final List<IMESOrderToRtUnitProcedure> assignments) {
        List<ProcessOrderItem> returnItems = new ArrayList<>();
        for (IMESOrderToRtUnitProcedure orderToRtUnitProcedure : assignments) {
            returnItems.add(orderToRtUnitProcedure.getAppendedOrder());
        }

        Collections.sort(returnItems, new Comparator<ProcessOrderItem>() {

            @Override
            public int compare(ProcessOrderItem o1, ProcessOrderItem o2) {
                // The comparison ignores case. Names that differ only in case keep their relative
                // order because Collections.sort is stable.
                return o1.getName().compareToIgnoreCase(o2.getName());
            }

        });
        return returnItems;
    }

    /**
     * Updates the orders appended to order step by supervisor
     *
     * @see com.talvaria.mes.services.s88.ifc.IS88OrderAppendService#updateOrdersAppendedToOrderStepBySupervisor(java.util.List,
     *      java.util.List, com.datasweep.compatibility.client.OrderStep)
     */
    @Override
    public boolean updateOrdersAppendedToOrderStepBySupervisor(final List<ProcessOrderItem> ordersNew,
        final List<ProcessOrderItem> ordersOld, final OrderStep orderStep) throws MESException {

        // The keys are read from the database. They come from every runtime unit procedure of the
        // step, not only the youngest.
        Set<Long> appendedOrdersKeysByOrderStep = getAppendedOrdersKeysByOrderStep(orderStep);
        // Duplicates in either input list collapse here, so the comparisons below work on distinct
        // orders only.
        Set<ProcessOrderItem> oldOrdersSet = new ArraySet<ProcessOrderItem>(ordersOld);
        Set<ProcessOrderItem> extractedOrdersSet = new ArraySet<ProcessOrderItem>(ordersNew);

        // This is a staleness check: the caller's old list must match the stored assignments
        // exactly. Equal size plus every old key being stored proves the two sets are equal. For
        // example, stored {10, 11} with old {10, 12} fails on key 12, and stored {10, 11} with old
        // {10} fails on size.
        if (appendedOrdersKeysByOrderStep.size() == (oldOrdersSet.size())) {
            for (ProcessOrderItem oldOrder : oldOrdersSet) {
                if (!appendedOrdersKeysByOrderStep.contains(oldOrder.getKey())) {
                    String msg = getExceptionMessage("ordersAssignedAreOutOfDate_ErrorMsg", null);
                    throw new S88OrderAppendException(msg);
                }
            }
        } else {
            String msg = getExceptionMessage("ordersAssignedAreOutOfDate_ErrorMsg", null);
            throw new S88OrderAppendException(msg);
        }

        // Only after the caller's view is confirmed current are the differences between the old
        // and the new orders applied.
        return performAppendOrderToOrderStepBySupervisor(oldOrdersSet, extractedOrdersSet, orderStep);
    }

    /**
     * Fetches keys of orders that are appended to the order step using FBR
     *
     * @param orderStep
     *            The order step which must be check for assignments
     * @return The keys of orders that are appended to the order step
     */
    private Set<Long> getAppendedOrdersKeysByOrderStep(final OrderStep orderStep) {
        IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
        List conditions = new ArrayList();
        conditions
            .add(fastBeanReader.createCondition("orderStepKey", (short) 1, Long.valueOf(orderStep.getKey())));
        String queryStatement = fastBeanReader.getQueryStatement(OrderToRtUPFBRModel.class, conditions, null);
        List<OrderToRtUPFBRModel> oList = fastBeanReader.fetchData(OrderToRtUPFBRModel.class, queryStatement);
        // Keys are collected into a set, so an order appended to several runtime unit procedures
        // of the same step counts once.
        Set<Long> keysSet = new ArraySet<Long>();
        for (OrderToRtUPFBRModel orderToRtUPFBRModel : oList) {
            keysSet.add(orderToRtUPFBRModel.getAppendedOrderKey());
        }
        return keysSet;
    }

    /**
     * Gets a localized message for exception.
     *
     * @param msgID
     *            The message id to be resolved into localized message.
     * @param args
     *            The optional arguments
     * @return The resolved localized message
     */
    private String getExceptionMessage(final String msgID, final Object[] args) {
        // localized message for an exception
        return I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
            msgID, args);
    }

    /**
     * Order assignment by supervisor; the changes are signed and recorded as an exception on the youngest runtime
     * unit procedure of the order step.
     *
     * @param existingAppendedOrders
     *            The existing orders
     * @param extractedOrders
     *            The new orders to be assigned
     * @param orderStep
     *            The order step to get assignment changed
     * @return <code>true</code> if the assignments were changed, else <code>false</code>
     * @throws MESException
     *             if changing the assignments fails
     */

    private boolean performAppendOrderToOrderStepBySupervisor(Set<ProcessOrderItem> existingAppendedOrders,
        Set<ProcessOrderItem> extractedOrders, OrderStep orderStep) throws MESException {
        // if the set of extracted orders does not differ from existing appended orders, do nothing and return
        if (extractedOrders.equals(existingAppendedOrders)) {
            // An unchanged selection returns before any signature is requested, and no exception
            // record is written.
            return false;
        }

        // If the signature is not executed, nothing is changed and false is returned, just as for
        // an unchanged selection.
        IESignatureExecutor executor = createSignatureExecutor();
        if (executor == null) {
            return false;
        }

        IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
        // New orders are always appended to the youngest runtime unit procedure. Removals are
        // looked up by order step instead, so they can hit an assignment on any of the step's unit
        // procedures.
        IMESRtUnitProcedure youngestRtUnitProcedure = service.getYoungestRtUnitProcedure(orderStep);

        // process the append orders
        String exceptionMessage = performAppendOrderToOrderStep(existingAppendedOrders, extractedOrders, orderStep,
            youngestRtUnitProcedure);

        // record the changes as an exception
        IMESExceptionRecord exception = createRtUnitProcedureExceptionRecord(exceptionMessage);
        IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory
            .getService(IS88ExceptionRecordingService.class);
        exceptionRecordingService.addExceptionRecordAndBroadcast(exception, youngestRtUnitProcedure, null, null,
            executor);
        return true;
    }

    /**
     * Creates the signature executor
     *
     * @return the executor, or null if the signature was not executed successfully
     */
    private IESignatureExecutor createSignatureExecutor() {

        IESignatureService esService = ServiceFactory.getService(IESignatureService.class);
        // The signature type is fixed, so every supervisor change to the assigned orders needs
        // this one signature.
        IESignatureExecutor esExecutor = esService.getESignatureExecutor(AP_ASSIGN_ORDERS);
        // add default optional signature info, to be stored with signature
        esExecutor.addInfo("Assigned order(s).");

        // execute the signature
        if (!esExecutor.execute()) {
            return null;
        }
        return esExecutor;
    }

    /**
     * Performs append of orders to order step. Each removed and each created assignment is listed in the returned
     * text.
     *
     * @param existingAppendedOrders
     *            The existing assignments (i.e. for default object state of order step)
     * @param extractedOrders
     *            The new extracted orders to be append
     * @param orderStep
     *            The order step
     * @param orderStepRtUP
     *            The input runtime unit procedure of order step
     * @return empty string if no changes were done; otherwise the listed changes are returned
     * @throws MESException
     *             if changing an assignment fails
     */
    private String performAppendOrderToOrderStep(Set<ProcessOrderItem> existingAppendedOrders,
        Set<ProcessOrderItem> extractedOrders, OrderStep orderStep, IMESRtUnitProcedure orderStepRtUP)
        throws MESException {

        StringBuilder ret = new StringBuilder();
        // remove already assigned from the new extracted list
        for (ProcessOrderItem oldPoi : existingAppendedOrders) {
            // An old order missing from the new selection is detached. Detaching fails for a
            // workflow order already exported for archive.
            if (!extractedOrders.contains(oldPoi)) {
                // deassign that connection
                removeOrderToOrderStepAssignment(oldPoi, orderStep);
                String processingName = getProcessingName(oldPoi);
                ret.append(getExceptionMessage("orderDeassignedByAdminException_Msg", new Object[] {
                    oldPoi.getName(), processingName }));
            }
            // after that our extracted list contains real unassigned orders
            extractedOrders.remove(oldPoi);
        }
        // now we only have orders to be assigned
        for (ProcessOrderItem newPoi : extractedOrders) {
            // and we have new connections
            appendOrderToRtUnitProcedure(newPoi, orderStepRtUP);
            String processingName = getProcessingName(newPoi);
            ret.append(getExceptionMessage("orderAssignedByAdminException_Msg", new Object[] { newPoi.getName(),
                    processingName }));
        }

        // in case anything has been changed
        if (ret.length() > 0) {
            ret.insert(
                0,
                getExceptionMessage("orderAssignedByAdminHeaderException_Msg",
                    new Object[] { MESNamedUDAOrderStep.getNumber(orderStep) }));
        }
        // Trimming removes leading and trailing whitespace from the localized message fragments.
        return ret.toString().trim();
    }

    /**
     * Creates the exception record
     *
     * @param exceptionText
     *            The description of the exception
     * @return the created exception record
     */
    private IMESExceptionRecord createRtUnitProcedureExceptionRecord(String exceptionText) {
        IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);
        IMESExceptionRecord exception = service.createExceptionRecord();
        exception.setDescription(exceptionText);
        // Supervisor changes are always recorded as user-triggered exceptions with the
        // append-orders cause.
        exception.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
        exception.setRiskClassAsValue(getRiskClassForAssign());
        exception.setExceptionCause(IMESExceptionRecord.ExceptionCause.appendOrders);
        return exception;
    }

    /**
     * Gets the risk class for creating the exception for assign
     *
     * @return class to be set for exception risk
     */
    private long getRiskClassForAssign() {

        MESConfiguration configuration = MESConfiguration.getMESConfiguration();

        // The risk class can be configured under this key and defaults to high when no value is
        // set.
        long riskToSet = configuration.getLong(CONFIG_PATH + "OrdersAssignedByAdminExcRisk",
            IMESExceptionRecord.RiskClass.high.longValue(),
            "Risk class for an exception added to the active runtime unit procedure by changing the set of assigned orders by administrator");
        return riskToSet;
    }

    /**
     * Gets the processing name for the given appended order
     *
     * @param appendedOrder
     *            The appended order
     * @return The processing name of the appended workflow order
     */
    private String getProcessingName(final ProcessOrderItem appendedOrder) {
        // Process name
        MasterRecipe masterRecipe = ProcessOrderHelper.getControlRecipe(appendedOrder).getMasterRecipe();
        String processingName = WORKFLOW_ORDER_SERVICE.getWorkflowProcessingName(masterRecipe);
        return processingName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void unappendOrderFromRtUnitProcedure(final ProcessOrderItem appendedOrder,
        final IMESRtUnitProcedure rtUnitProcedure) throws MESException {

        // Unlike the append path, this lookup is not preceded by a refresh, and a missing
        // assignment only logs a warning.
        IMESOrderToRtUnitProcedure orderToRtUnitProcedure = getSingleAssignment(appendedOrder, rtUnitProcedure);
        if (orderToRtUnitProcedure != null) {
            removeAssignment(orderToRtUnitProcedure);
        } else {
            LOGGER.warn(buildAssignmentName(appendedOrder, rtUnitProcedure) + " doesn't exists, it cannot be deleted.");
        }
    }

    /**
     * Removes the assignment of order step to (first) append order.
     *
     * @param appendedOrder
     *            The order to remove (first) assignment of to order step
     * @param orderStep
     *            The order step to remove (first) assignment of order
     * @throws MESException
     *             if it cannot remove the assignment.
     */
    @Transactional
    private void removeOrderToOrderStepAssignment(final ProcessOrderItem appendedOrder, final OrderStep orderStep)
        throws MESException {
        // The assignment is matched by order step rather than by a specific runtime unit
        // procedure, and only the first match is removed.
        IMESOrderToRtUnitProcedure orderToRtUnitProcedure = getSingleAssignment(appendedOrder, orderStep);
        if (orderToRtUnitProcedure != null) {
            removeAssignment(orderToRtUnitProcedure);
        } else {
            LOGGER.warn(buildAssignmentName(appendedOrder, orderStep) + " doesn't exists, it cannot be deleted.");
        }
    }

    /**
     * Unassigns the given assignment between workflow order and runtime unit procedure
     *
     * @param assignment
     *            The assignment to be deleted
     * @throws MESException
     *             if it cannot remove the assignment.
     */
    private void removeAssignment(final IMESOrderToRtUnitProcedure assignment) throws MESException {
        // workflow orders are not allowed to be changed at an invalid state
        ProcessOrderItem appendedOrder = assignment.getAppendedOrder();
        // Only workflow orders get the archive check. Their refreshed status must still be not
        // exported before the assignment may be deleted.
        if (isWorkflowOrder(appendedOrder)) {
            refreshOrder(appendedOrder);
            if (isOrderExportedForArchive(appendedOrder)) {
                String msg = getExceptionMessage("DetachOrderWorkflowAlreadyExported_ErrorMsg", null);
                throw new S88OrderAppendException(msg);
            }
        }

        try {
            // The assignment object stays usable after Delete. Its order and unit procedure are
            // read again for the log and the after-commit message.
            assignment.Delete(null, null, PCContext.getDefaultAccessPrivilege());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(buildAssignmentName(assignment.getAppendedOrder(), assignment.getRtUnitProcedure())
                    + " is deleted");
            }
        } catch (DatasweepException e) {
            String msg = "Deleting assignment workflow to order failed";
            throw new MESRuntimeException(msg, e);
        }

        // As with appending, the detach broadcast is sent only after commit, with false marking
        // removal.
        new AfterCommitRunnable() {

            @Override
            public void run() {
                notifyOrderAppend(assignment.getAppendedOrder(), assignment.getRtUnitProcedure(), false);
            }
        }.execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IMESOrderToRtUnitProcedureFilter createOrderToRtUnitprocedureFilter() {
        return new MESOrderToRtUnitProcedureFilter();
    }

    /**
     * Determines whether given process order item was already exported for archive.
     *
     * @param poi
     *            The order to be checked
     * @return <code>true</code> if the order was already exported for archive, else <code>false</code>
     */
    private static boolean isOrderExportedForArchive(final ProcessOrderItem poi) {
        final IMESChoiceElement exportedState = MESNamedUDAProcessOrderItem.getExportedStatus(poi);

        final IMESChoiceElement notExportedState = MESChoiceListHelper.getChoiceElement("ArchivePurgeExportedStatus",
            "NotExported");
        // Any status other than NotExported counts as exported, including a missing status,
        // because equals(null) is false.
        return !notExportedState.equals(exportedState);
    }

    /**
     * Determines whether given order is a workflow one.
     *
     * @param poi
     *            The order to be checked
     * @return <code>true</code> if the order is an workflow order, else <code>false</code>
     */
    private boolean isWorkflowOrder(final ProcessOrderItem poi) {
        Long processingType = MESNamedUDAProcessOrderItem.getProcessingTypeAsValue(poi);
        // A missing processing type compares unequal to the workflow value, so such an order
        // counts as not a workflow order.
        return (S88ProcessingType.WORKFLOW.getChoiceElement().getValue().equals(processingType));
    }

    /**
     * Refreshes the order
     *
     * @param poi
     *            The order to be refreshed
     */
    public static void refreshOrder(final ProcessOrderItem poi) {
        // The parent of the item is refreshed, not the item itself. A deleted parent is marked as
        // deleted, and MESObjectDeletedException propagates as an unchecked exception.
        MESObjectManagerSupport.refreshOrMarkAsDeleted(poi.getParent());
    }

    /**
     * Exception if appending or detaching an order fails
     */
    @SuppressExceptionLog
    private static class S88OrderAppendException extends MESException {

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = 1L;

        /**
         * Constructor with an error message.
         *
         * @param errorMessage
         *            The error message to be used.
         */
        private S88OrderAppendException(final String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * POJO to help version safe fetch of orders assigned to runtime unit procedures by FBR.
     */
    @Table(name = "AT_X_OrderToRtUnitProcedure")
    public static final class OrderToRtUPFBRModel {

        /**
         * The field 'key'
         */
        private Long key;
        /**
         * The field to keep the key for appended order
         */
        private Long appendedOrderKey;
        /**
         * The field to store the order step key (guided via runtime unit procedure)
         */
        private Long orderStepKey;

        /**
         * Creates instance
         */
        public OrderToRtUPFBRModel() {
            // FBR instance
        }

        /**
         * Gets the unique identifier of the object
         *
         * @return the key of the object
         */
        @Id
        @Column(name = "atr_key")
        public Long getKey() {
            return key;
        }

        /**
         * Gets the key of the appended order.
         *
         * @return The key of the appended order
         */
        @Id
        @Column(name = "X_appendedOrder_112")
        public Long getAppendedOrderKey() {
            return appendedOrderKey;
        }

        /**
         * Gets the key of the order step
         *
         * @return The key of order step
         */
        @Column(name = "X_orderStep_114")
        @JoinTable(name = "AT_X_RtUnitProcedure")
        @JoinCondition(column = "X_rtUnitProcedure_64", joinColumn = "atr_key", table = "AT_X_OrderToRtUnitProcedure")
        public Long getOrderStepKey() {
            return orderStepKey;
        }

        /**
         * Sets the key.
         *
         * @param key
         *            The new value of key
         */
        public void setKey(final Long key) {
            this.key = key;
        }

        /**
         * Sets the key of appended order.
         *
         * @param appendedOrderKey
         *            The key of appended order.
         */
        public void setAppendedOrderKey(final Long appendedOrderKey) {
            this.appendedOrderKey = appendedOrderKey;
        }

        /**
         * Set the value of orderStepKey
         *
         * @param orderStepKey
         *            The new value of orderStepKey
         */
        public void setOrderStepKey(final Long orderStepKey) {
            this.orderStepKey = orderStepKey;
        }
    }
}
