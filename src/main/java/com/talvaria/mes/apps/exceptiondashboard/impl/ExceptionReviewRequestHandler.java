package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.UnitProcedureStatistics;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.prc.ifc.client.DockingClientDialogs;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.swing.JFrame;

/**
 * This class is responsible for handling requests related to a review of process order items (e.g.&nbsp;a transition to
 * the status ProductionReviewed/Reviewed) and contains all necessary logic for this. Consequently it provides the
 * required feedback to the end user via dialogs in case of problems.<br>
 * <br>
 * Important: These methods should be executed always outside of a transaction, since they will open dialogs which
 * happens normally.
 */
public class ExceptionReviewRequestHandler {

    /** A singleton instance of this class */
    public static final ExceptionReviewRequestHandler INSTANCE = new ExceptionReviewRequestHandler();

    /** The base config path. */
    private static final String BASE_CONFIG_PATH = "LibraryHolder/apps-exceptiondashboard-impl.jar/";
    /** If true the attached workflows will be automatically set to Reviewed if the order is set to Reviewed. */
    public static final String ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_PATH = BASE_CONFIG_PATH
            + "EnableAutomaticReviewOfWorkflowWithOrder";
    /** If true the attached workflows will be automatically set to Reviewed if the order is set to Reviewed. */
    public static final String ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_DESCRIPTION = "If true the attached workflows will "
            + "be automatically set to Reviewed if the order is set to Reviewed";
    /** If true the attached workflows will be automatically set to Reviewed if the order is set to Reviewed. */
    public static final boolean ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_DEFAULT = true;

    /**
     * Creates a new instance of this class. (private due to singleton)
     */
    private ExceptionReviewRequestHandler() {
    }

    /**
     * Sets the given process order item to status ProductionReviewed. So all necessary prerequisites will be checked as
     * well as the user will be asked for credentials. All further information which must be provided for performing a
     * transition will be defaulted.<br>
     * <br>
     * Important: This method will be always executed outside of a transaction, since it will open dialogs and possibly
     * provides other database operations which will be wrapped in an own transaction.
     *
     * @param order
     *            The order item model containing the process order item which should be set to reviewed.
     * @return <code>true</code> If the status transition has been successfully executed, or <code>false</code> if not
     *         (e.g. because some prerequisite has not been fulfilled, this has also happened for internal reasons like
     *         a database failure).
     */
    public static boolean setPOIToProductionReviewed(final IProcessOrderItemModel order) {

        // getCurrentlySelectedPOI has already shown an error dialog when it returns null, so this
        // method only reports failure.
        final ProcessOrderItem currentlySelectedPOI = getCurrentlySelectedPOI(order);
        if (currentlySelectedPOI == null) {
            return false;
        }

        // get name of transition for comprising log entries etc. in case of errors:
        String locReviewedStatusName = EDBStatusUtils.getLocalizedTransitionName(currentlySelectedPOI,
                "productionReview");
        // The target status label is resolved before the null check because it is one of the
        // arguments of the error dialog that follows.
        String locProductionReviewedStatusName = EDBStatusUtils.getLocalizedStatusLabel(currentlySelectedPOI,
                "ProductionReviewed");
        // A null transition name means no 'productionReview' transition is defined from the
        // current status. The dialog names the item, the target status and the current status.
        if (locReviewedStatusName == null) {
            String locCurrentStatusName = EDBStatusUtils.getLocalizedCurrentStatusLabel(currentlySelectedPOI);
            handleException("undefinedTransition_Error", new String[] { ExtendedBeanUtility.getDisplayName(currentlySelectedPOI),
                    locProductionReviewedStatusName, locCurrentStatusName }, null);
            return false;
        }

        // all other required checks
        if (order.isWorkflowOrder() && OrderUtils.isOrderExportedForArchive(currentlySelectedPOI)) {
            // Only workflow orders are checked for an archive export. For other orders this
            // condition never blocks the review.
            handleException(locProductionReviewedStatusName, currentlySelectedPOI,
                    "reviewNotPossibleWorkflowOrderAlreadyExported_Error", null);
            return false;
        }

        // get corresponding transition privilege (needed for signature execution):
        AccessPrivilege accessPrivilege;
        // The privilege must be resolved before the signature dialog, because requestSignature is
        // given exactly this privilege.
        try {
            accessPrivilege = EDBStatusUtils.getTransitionPrivilege(currentlySelectedPOI, locReviewedStatusName);
        } catch (MESRuntimeException e) {
            handleException(locProductionReviewedStatusName, currentlySelectedPOI, "failedToRetrieveTransitionPrivilege_Error", e);
            return false;
        }

        // Operation locks are checked before the signature is requested, so the user is never
        // asked to sign a transition that would be refused.
        if (existsOperationLocks(currentlySelectedPOI)) {
            handleException(locProductionReviewedStatusName, currentlySelectedPOI, "reviewNotPossibleOperationLocksExist_Error", null);
            return false;
        }

        // request signature:
        IESignatureExecutor signatureExecutor = SignatureExecutionHelper.requestSignature(accessPrivilege, getClientFrame());
        if (signatureExecutor == null) {
            // signature could not be executed or dialog has been canceled by user, nothing to do:
            return false;
        }

        // perform the transition:
        try {
            // This is a real run (test false), and the signature is saved (withSave true). Unlike
            // the Reviewed path, no test run is shown first.
            performStatusTransition(currentlySelectedPOI, "productionReview",
                    signatureExecutor, false, true);
        } catch (MESTransitionFailedException e) {
            handleException(e.getLocalizedMessage(), currentlySelectedPOI, "statusTransitionFailed_Error", null);
            return false;
        }

        return true;

    }

    /**
     * Checks for the given POI all associated s88 units whether there is an operation lock in place or not
     *
     * @param poi
     *            The corresponding POI
     *
     * @return true if there are operation locks otherwise false
     */
    private static boolean existsOperationLocks(final ProcessOrderItem poi) {
        // The order's runtime unit procedures are collected, then their exception record contexts,
        // and only operation-level keys are kept.
        IProcessOrderItemModel processOrderItemModel = ProcessOrderItemModel.getInstance(poi);
        List<RtUnitProcedureModel> rtUps = ExceptionReviewModel.getInstance()
                .retrieveRtUnitProcedures(Collections.singletonList(processOrderItemModel), null).stream()
                .map(rtUnitProcedureModel -> rtUnitProcedureModel).collect(Collectors.toList());
        List<ExceptionReviewModel.ExceptionRecordContextDescriptor> contextsForRtUPs = ExceptionReviewModel.getInstance()
                .getAllExceptionRecordContextsForRtUPs(rtUps, false);

        // The set removes duplicates, so an operation reached through several contexts is queried
        // only once.
        Set<Long> relevantOperations = new HashSet<>();
        for (ExceptionReviewModel.ExceptionRecordContextDescriptor exceptionRecordContextDescriptor : contextsForRtUPs) {
            if (HierarchyLevel.OPERATION == exceptionRecordContextDescriptor.getHierarchyLevel()) {
                relevantOperations.add(exceptionRecordContextDescriptor.getKey());
            }
        }

        // The result is true if at least one lock row exists for any of the collected operation
        // keys.
        return existsOperationLocks(relevantOperations);
    }

    /**
     * Checks for the given operation keys if there is an operation lock in place. The method splits the operation keys
     * into chunks for the IN clause
     *
     * @param operationKeys
     *            The given set of relevant operation keys
     *
     * @return true if there are operation locks otherwise false
     */
    private static boolean existsOperationLocks(final Set<Long> operationKeys) {
        // Lock rows are collected across all chunks. Callers only use whether the list is empty.
        List<Long> operationKeysWithOperationLock = new ArrayList<>();
        // The keys are split into chunks, and each chunk gets its own query with its own IN list.
        for (List<Long> rtOperationKeys : DataBaseUtility
                .splitUpElementList(operationKeys.stream().collect(Collectors.toCollection(ArrayList::new)))) {
            String inClausePart = DataBaseUtility.getElementListForInClause(rtOperationKeys);
            SqlStatement sqlStatement = new SqlStatement("AT_X_ObjectLock");
            int atrKeyColumn = sqlStatement.addColumn("atr_key");
            // Only locks whose object type is the runtime operation count. Locks on other object
            // types are ignored.
            sqlStatement.addWhereClause("X_objectType_S = 'ATRow X_RtOperation'");
            for (String[] result : sqlStatement.executeWithWhere("X_objectKey_I %s %s", new Object[] {
                    "in", inClausePart })) {
                // The value added is the lock row's atr_key column. It is only counted, never
                // compared with the operation keys.
                operationKeysWithOperationLock.add(Long.parseLong(result[atrKeyColumn]));
            }
        }
        boolean existsOperationLock = !operationKeysWithOperationLock.isEmpty();
        return existsOperationLock;
    }

    /**
     * Sets the given process order item and all appended workflows (recursively) to status Reviewed. So all necessary
     * prerequisites will be checked, as well as the user will be asked for credentials. All further information which
     * must be provided for performing a transition will be defaulted.<br>
     * <br>
     * Important: This method will be always executed outside of a transaction, since it will open dialogs and possibly
     * provides other database operations which will be wrapped in an own transaction.
     *
     * @param order
     *            The order item model containing the process order item which should be set to reviewed.
     * @return <code>true</code> if the status transition to Reviewed has been successfully executed, or
     *         <code>false</code> if not (e.g. because some prerequisite has not been fulfilled, or this has also
     *         happened for internal reasons like a database failure).
     */
    public static boolean setPOIToReviewed(final IProcessOrderItemModel order) {
        // The whole review runs in one transaction, including the recursive review of appended
        // workflows. Either the order and all its workflows reach Reviewed, or none of them does.
        try {
            TransactionInterceptor.callInTransactionImpl(new Callable<Void>() {

                @Override
                public Void call() {
                    // A false result may come after some appended workflows have already been
                    // transitioned. Throwing here makes the interceptor roll those changes back.
                    if (!setPOIToReviewed(order, null)) {
                        // do a rollback:
                        throw new MESRollbackException();
                    }
                    return null;
                }
            });
        } catch (MESRollbackException e) {
            // The failure has already been shown to the user in a dialog, so a rollback only turns
            // into false.
            return false;
        } catch (Exception e) {
            // Any other exception out of the transaction is rethrown unchecked rather than
            // reported as false.
            throw new MESRuntimeException(e);
        }
        return true;

    }

    /**
     * Get value for {@link #ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_PATH ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW}.
     * 
     * @return {@link #ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_PATH ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW}
     */
    public static boolean isEnableAutomaticReviewOfWorkflowWithOrder() {
        // If the key is not configured, this is true, so by default appended workflows are
        // reviewed together with the order.
        return MESConfiguration.getMESConfiguration().getBoolean(ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_PATH,
                ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_DEFAULT, ENABLE_AUTOMATIC_REVIEW_OF_WORKFLOW_CONFIG_DESCRIPTION);
    }

    /**
     * Sets the given process order item and all appended workflows (recursively) to status Reviewed. So all necessary
     * prerequisites will be checked, as well as the user will be asked for credentials. All further information which
     * must be provided for performing a transition will be defaulted.
     *
     * @param order
     *            The order item model containing the process order item which should be set to reviewed.
     * @param signatureExecutorOfParentOrder
     *            An optional IESignatureExecutor containing a valid E-Signature for setting the parent Order (in
     *            context of a Batch Order) to Reviewed: If <code>null</code> is passed, the method asks for E-Signature
     *            via Login Dialog AFTER all possible Preconditions have been checked.
     * @return <code>true</code> if the status transition to Reviewed has been successfully executed, or
     *         <code>false</code> if not (e.g. because some prerequisite has not been fulfilled, or this has also
     *         happened for internal reasons like a database failure).
     */
    private static boolean setPOIToReviewed(final IProcessOrderItemModel order, IESignatureExecutor signatureExecutorOfParentOrder) {

        // This method is called for the top-level order and, recursively, for each appended
        // workflow. A non-null executor marks the recursive case.
        final ProcessOrderItem currentlySelectedPOI = getCurrentlySelectedPOI(order);
        if (currentlySelectedPOI == null) {
            return false;
        }

        // get name of transition for comprising log entries etc. in case of errors:
        String locReviewedStatusName = EDBStatusUtils.getLocalizedTransitionName(currentlySelectedPOI,
                "review");
        String locStatusName = EDBStatusUtils.getLocalizedStatusLabel(currentlySelectedPOI, "Reviewed");
        if (locReviewedStatusName == null) {
            String locCurrentStatusName = EDBStatusUtils.getLocalizedCurrentStatusLabel(currentlySelectedPOI);
            handleException("undefinedTransition_Error", new String[] { ExtendedBeanUtility.getDisplayName(currentlySelectedPOI),
                    locStatusName, locCurrentStatusName }, null);
            return false;
        }

        // check whether all exceptions are closed
        if (!checkAllExceptionsClosed(currentlySelectedPOI)) {
            // Reviewed needs every quality exception closed. ProductionReviewed does not check
            // this.
            handleException(locStatusName, currentlySelectedPOI, "notYetAllExceptionsClosed_Error", null);
            return false;
        }

        // all other required checks
        if (order.isWorkflowOrder() && OrderUtils.isOrderExportedForArchive(currentlySelectedPOI)) {
            handleException(locStatusName, currentlySelectedPOI, "reviewNotPossibleWorkflowOrderAlreadyExported_Error", null);
            return false;
        }

        // Checked before the test run and the signature, so a locked order fails without any
        // dialog other than this error.
        if (existsOperationLocks(currentlySelectedPOI)) {
            handleException(locStatusName, currentlySelectedPOI, "reviewNotPossibleOperationLocksExist_Error", null);
            return false;
        }

        // It must be ensured that a dialog with the test result of the status transition 'review' is displayed in advance
        // to the signature dialog:
        try {
            // 'Reviewed' transition performs a test run ('test' == 'true') first; the real run is only performed after
            // the signature was entered:
            performStatusTransition(currentlySelectedPOI, "review", null, true, false);
        } catch (MESTransitionFailedException e) {
            String errorMessage;
            // Only the first reported error decides the text that is shown to the user.
            com.datasweep.compatibility.client.Error error = e.getErrors().get(0);
            if ("0050".equals(error.getMessageId())) {
                // for this message ID show the first argument of the error instead of the localized message
                errorMessage = error.getArguments()[0];
            } else {
                errorMessage = e.getLocalizedMessage();
            }
            // A test-run failure is reported with the message text only, without the item's
            // display name.
            handleException("reviewTestTransition_Error", new String[] { errorMessage }, null);
            return false;
        }

        // This also shows the informational dialog about open appended workflows. That dialog
        // therefore appears before the signature request.
        List<ProcessOrderItemModel> appendedWorkflows = getAppendedWorkflowModelsToBeSetToReviewed(order, currentlySelectedPOI,
                locStatusName);

        // if automatic review of appended workflows is disabled and there are appended workflows, nothing is to do
        if (!isEnableAutomaticReviewOfWorkflowWithOrder() && !appendedWorkflows.isEmpty()) {
            // No error dialog is shown here. The informational dialog has already told the user to
            // review the appended workflows first.
            return false;
        }

        // get corresponding transition privilege (needed for signature execution):
        AccessPrivilege accessPrivilege;
        // The privilege is taken from this item's own transition, even when a parent's signature
        // is reused below.
        try {
            accessPrivilege = EDBStatusUtils.getTransitionPrivilege(currentlySelectedPOI, locReviewedStatusName);
        } catch (MESRuntimeException e) {
            handleException(locStatusName, currentlySelectedPOI, "failedToRetrieveTransitionPrivilege_Error", e);
            return false;
        }

        IESignatureExecutor signatureExecutor;
        // True only for the top-level call: the user signs here, and the signature is saved with
        // this item's transition. For an appended workflow the parent's executor is reused and not
        // saved again.
        boolean requestSigExecFromUsr = (signatureExecutorOfParentOrder == null);
        if (requestSigExecFromUsr) {
            // request signature:
            signatureExecutor = SignatureExecutionHelper.requestSignature(accessPrivilege, getClientFrame());
        } else {
            // use the given signature executor:
            signatureExecutor = signatureExecutorOfParentOrder;
        }
        if (signatureExecutor == null) {
            // signature could not be executed or dialog has been canceled by user, nothing to do:
            return false;
        }

        // set appended workflows to reviewed
        if (!setAppendedWorkflowsToReviewed(appendedWorkflows, signatureExecutor)) {
            return false;
        }

        // perform the transition for the process order itself:
        try {
            // Perform the real 'Reviewed' transition ('test' == 'false') with E-Signature:
            performStatusTransition(currentlySelectedPOI, "review", signatureExecutor, false,
                    requestSigExecFromUsr);
            // Note: if the signature executor was taken over from the parent order (requestSigExecFromUsr == 'false'),
            // the E-Signature is not saved again here

        } catch (MESTransitionFailedException e) {
            // This path reports getMessage, whereas ProductionReviewed reports
            // getLocalizedMessage.
            handleException(e.getMessage(), currentlySelectedPOI, "statusTransitionFailed_Error", null);
            return false;
        }

        return true;

    }

    /**
     * Change the given order state with the given signature executor
     * 
     * @param poi
     *            - The given process order item
     * @param transitionName
     *            - state that should be set
     * @param signatureExecutor
     *            - executed signature
     * @param test
     *            if true a test approval is run
     * @param withSave
     *            if true the signature of {@code signatureExecutor} will be written to database, otherwise it won't be
     *            written to database
     * @throws MESTransitionFailedException
     *             if the status transition failed
     */
    private static void performStatusTransition(final ProcessOrderItem poi, String transitionName,
            final IESignatureExecutor signatureExecutor, boolean test, boolean withSave) throws MESTransitionFailedException {

        IMESOrderService mesOrderService = ServiceFactory.getService(IMESOrderService.class);
        // withSave false applies the transition with the signature but does not write the
        // signature again. This is used when a parent transition already records it.
        if (withSave) {
            mesOrderService.applyOrderStatusTransitionExc(poi, transitionName, signatureExecutor, test);
        } else {
            mesOrderService.applyOrderStatusTransitionExcWithoutSavingSignature(poi, transitionName, signatureExecutor, test);
        }
    }

    /**
     * Gets the currently selected POI. In case that the POI is not available or cannot be read from the database the
     * Exception handler will be invoked
     *
     * @param order
     *            The given order wrapper
     * @return The POI otherwise null
     */
    private static ProcessOrderItem getCurrentlySelectedPOI(final IProcessOrderItemModel order) {
        ProcessOrderItem processOrderItem = order.getProcessOrderItem();
        if (processOrderItem == null) {
            // With no item selected, the dialog is rendered with a null bean and a null reason.
            handleException(null, null, "noProcessOrderItemSelected_Error", null);
            return null;

        }
        try {
            // The parent is refreshed from the database, so the following status checks see the
            // current persisted state rather than a stale cached one.
            processOrderItem.getParent().refresh();
        } catch (DatasweepException e) {
            handleException(e.getLocalizedMessage(), processOrderItem, "failedToReadPOIFromDatabase_Error", e);
            return null;
        }
        return processOrderItem;
    }

    /**
     * Gets all appended workflows for the given order which are not in a terminal status. Displays an informational
     * dialog with the amount of open appended workflow orders if any.
     * 
     * @param order
     *            The given order wrapper
     * @param poi
     *            The corresponding POI
     * @param locReviewedStatusName
     *            Name for the dialog
     * @return List of appended open workflow orders
     */
    private static List<ProcessOrderItemModel> getAppendedWorkflowModelsToBeSetToReviewed(final IProcessOrderItemModel order,
            final ProcessOrderItem poi, final String locReviewedStatusName) {
        List<ProcessOrderItemModel> appendedWorkflowModelsToBeSetToReviewed = new ArrayList<>();

        // Only batch orders collect appended workflows. For any other order the list is empty and
        // no dialog is shown.
        if (order.isBatchOrder()) {
            IS88OrderAppendService orderAppendService = ServiceFactory.getService(IS88OrderAppendService.class);

            // All appended orders are returned, at any depth.
            List<ProcessOrderItem> appendedWorkflows = orderAppendService.getAllAppendedOrders(poi);
            for (ProcessOrderItem appendedWorkflow : appendedWorkflows) {
                ProcessOrderItemModel model = ProcessOrderItemModel.getInstance(appendedWorkflow);
                // Workflows already in a terminal status are skipped, so they are never
                // transitioned again.
                if (!EDBStatusUtils.hasTerminalStatus(model)) {
                    appendedWorkflowModelsToBeSetToReviewed.add(model);
                }
            }
        }

        // For example, three open workflows give the argument "3". The message text depends on
        // whether automatic review is enabled.
        if (!appendedWorkflowModelsToBeSetToReviewed.isEmpty()) {
            // tell user about the additional appended workflows to be reviewed
            String numberOfAppendedWorkflowsToBeReviewed = PSObjectConverterManager
                    .toString(appendedWorkflowModelsToBeSetToReviewed.size(), Integer.class);

            DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();
            if (isEnableAutomaticReviewOfWorkflowWithOrder()) {
                dialogsSupport.informationDialog("ui_ExceptionDashboard", "AppendedWorkflowsAutoReview_Msg", new String[] {
                        ExtendedBeanUtility.getDisplayName(poi), locReviewedStatusName, numberOfAppendedWorkflowsToBeReviewed });
            } else {
                dialogsSupport.informationDialog("ui_ExceptionDashboard", "AppendedWorkflowsToBeReviewedFirst_Msg", new String[] {
                        ExtendedBeanUtility.getDisplayName(poi), locReviewedStatusName, numberOfAppendedWorkflowsToBeReviewed });
            }
        }
        return appendedWorkflowModelsToBeSetToReviewed;
    }

    /**
     * Tries to perform a status transition to Reviewed for all given POIs.
     *
     * @param appendedWorkflowModelsToBeSetToReviewed
     *            A List of ProcessOrderItems to be Reviewed
     * @param signatureExecutor
     *            The IESignatureExecutor which was used for setting the parent order to Reviewed
     * @return True if all order could be set to reviewed, otherwise false
     */
    private static boolean setAppendedWorkflowsToReviewed(List<ProcessOrderItemModel> appendedWorkflowModelsToBeSetToReviewed,
            final IESignatureExecutor signatureExecutor) {
        // An empty list succeeds immediately. Otherwise the loop stops at the first failure and
        // leaves earlier workflows transitioned, until the caller rolls back.
        if (!appendedWorkflowModelsToBeSetToReviewed.isEmpty()) {
            for (ProcessOrderItemModel procOrderModel : appendedWorkflowModelsToBeSetToReviewed) {
                // The recursive call passes the parent's executor, so no further signature dialog
                // opens for the workflows.
                if (!setPOIToReviewed(procOrderModel, signatureExecutor)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks if quality exceptions are in a closed state
     *
     * @param poi
     *            The Exceptions of the POI are checked
     * @return True if all exceptions are closed, otherwise false
     */
    public static boolean checkAllExceptionsClosed(final ProcessOrderItem poi) {
        // The statistics are grouped per unit procedure. One unit procedure with a quality
        // exception that is not closed fails the whole order.
        IProcessOrderItemModel processOrderItemModel = ProcessOrderItemModel.getInstance(poi);
        Set<Map.Entry<Long, UnitProcedureStatistics>> entrySet = UnitProcedureStatistics.getUnitProcedureStatistics(
                ExceptionReviewModel.getInstance().retrieveRtUnitProcedures(Collections.singletonList(processOrderItemModel), null))
                .entrySet();
        for (Map.Entry<Long, UnitProcedureStatistics> entry : entrySet) {
            if (entry.getValue().hasNotClosedQualityExceptions()) {
                return false;
            }
        }
        // An order with no unit procedures counts as having all exceptions closed.
        return true;
    }

    /**
     * Handles an exception that can happen during the processing of this request.<br>
     * The information will be shown to the user in an exception dialog.
     *
     * @param technicalReason
     *            A text (localized) explaining the technical reason for the failed status transition (can be
     *            <code>null</code> if there is no more explanation available).
     * @param bean
     *            Object for displaying as user friendly name
     * @param msgID
     *            ID of message for logging and for the user
     * @param cause
     *            Exception (if available)
     */
    private static void handleException(final String technicalReason, final Object bean, final String msgID, final Exception cause) {
        String name = ExtendedBeanUtility.getDisplayName(bean);
        // The message arguments are ordered as display name first, technical reason second.
        handleException(msgID, new String[] { name, technicalReason }, cause);
    }

    /**
     * Handles an exception that can happen during the processing of this request.<br>
     * The information will be shown to the user in an exception dialog.
     *
     * @param msgId
     *            ID of message for logging and for the user
     * @param msgArgs
     *            arguments of message to be rendered
     * @param cause
     *            Exception (if available)
     */
    private static void handleException(final String msgId, final String[] msgArgs, final Exception cause) {
        ExceptionDashboard.getInstance().getDialogsSupport().exceptionDialog("ui_ExceptionDashboard", msgId, msgArgs, cause);
    }

    /**
     * Wrapper to get the current frame
     *
     * @return current frame
     */
    private static JFrame getClientFrame() {
        return ExceptionDashboard.getInstance().getPcFormJFrame();
    }

    /**
     * Exception for rolling back a transaction.<br>
     * Important: This exception should never leave the scope of the {@linkplain Callable#call()} method, where it has
     * been thrown to indicate that a transaction has to be rolled back.
     */
    @SuppressExceptionLog
    private static class MESRollbackException extends MESRuntimeException {

        private static final long serialVersionUID = -2289533428396880868L;

    }
}
