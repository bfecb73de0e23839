package com.talvaria.mes.clientfw.pmc.impl;

import com.datasweep.compatibility.client.Dependent;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.compatibility.ui.propertypane.PropertyPaneControl;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.action.LabelWithDataGenerator;
import com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader.IDataNodeFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IPMCObjectLockManager;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IPMCObjectLockManager.PMCObjectLockResult;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;
import com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener;
import com.talvaria.mes.clientfw.pmc.impl.manager.PMCObjectLockManager;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;

import java.beans.PropertyVetoException;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ActionExecutor {

    private static final Log LOGGER = LogFactory.getLog(ActionExecutor.class);

    private static IClientController clientController;

    public static void executeAction(final IAction basicAction, final IClientController clientController) throws PropertyVetoException {

        // All helpers read this static field, so it is set first. It holds the controller of the
        // most recent call.
        ActionExecutor.clientController = clientController;

        if (!allowToExecute(basicAction)) {
            return;
        }

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();

        // SUCCESS means a lock was newly taken here and is released after the action succeeds.
        // NO_LOCK_NEEDED means the lock is either not required or already held by this session,
        // and it is left as it is.
        PMCObjectLockResult res = lockDatatNodeIfNecessary(basicAction, affectedDataNode);
        if (res == IPMCObjectLockManager.PMCObjectLockResult.FAILURE) {
            return;
        }

        Object affectedObject = null;
        try {
            affectedObject = basicAction.executeAction();
        } catch (ActionFailedException afe) {

            // Log Exception but do not show exception dialog
            LOGGER.debug(afe.getMessage(), afe);
            return;

        }

        // No exception thrown; if a new lock was allocated must be released now
        if (res == PMCObjectLockResult.SUCCESS) {
            PMCObjectLockManager.INSTANCE.releaseObjectLock(affectedDataNode);
        }

        ActionTypes executedType = null;
        Object affectedData = null;
        // An action may return an ActionTypes value to redirect post-processing to another type,
        // for example a custom action that asks for REFRESH handling. In that case no result data
        // is passed on. Any other return value is treated as the affected data, and the configured
        // type applies.
        if (affectedObject instanceof ActionTypes) {
            executedType = (ActionTypes) affectedObject;
        } else {
            executedType = basicAction.getConfiguration().getType();
            affectedData = affectedObject;
        }

        // After action operation executed successfully
        afterExecuteAction(basicAction, executedType, affectedData);

    }

    /**
     * Only SAVE, SAVEANDREFRESH, DELETE and CREATE have pre-checks, which may show dialogs or take
     * locks. Every other type is always allowed.
     */
    private static boolean allowToExecute(final IAction basicAction) {

        ActionTypes executedType = basicAction.getConfiguration().getType();
        boolean executionAllowed = true;

        if (ActionTypes.SAVE == executedType || ActionTypes.SAVEANDREFRESH == executedType) {

            executionAllowed = performSaveActionPreexecutionActivities(basicAction);

        } else {

            if (ActionTypes.DELETE == executedType) {

                executionAllowed = performDeleteActionPreexecutionActivities(basicAction);

            } else {

                if (ActionTypes.CREATE == executedType) {

                    executionAllowed = performCreateActionPreexecutionActivities(basicAction);

                }

            }

        }

        return executionAllowed;

    }

    /**
     * The node is locked only if the action requires it and this session does not already hold the
     * lock.
     */
    private static PMCObjectLockResult lockDatatNodeIfNecessary(final IAction basicAction, final IDataNode affectedDataNode) {

        if (!basicAction.needsLock()) {
            return PMCObjectLockResult.NO_LOCK_NEEDED;
        }

        if (affectedDataNode.isLockedByCurrentSession()) {
            return PMCObjectLockResult.NO_LOCK_NEEDED;
        }

        return PMCObjectLockManager.INSTANCE.allocateDataNodeLockOrDisplayInfo(affectedDataNode);

    }

    private static void afterExecuteAction(final IAction basicAction, ActionTypes executedType, final Object affectedData) throws PropertyVetoException {

        // A version-controlled bean is reloaded before its displayed value is refreshed. This
        // order ensures the display shows the reloaded data.
        refreshVersioningObject(basicAction);

        IDataNode refreshedAffectedDataNode = basicAction.getAffectedDataNode();

        refreshedAffectedDataNode.refreshDisplayedValue(false);

        // A CREATE counts as an insert only when it yields data and the configuration names a
        // template. Otherwise it falls through the chain and ends in redrawNavigationView.
        if (ActionTypes.CREATE == executedType && (affectedData != null) && (basicAction.getConfiguration().getTemplateRef() != null)) {

            performCreateActionPostexecutionActivities(basicAction, affectedData);

        } else {

            if (ActionTypes.DELETE == executedType) {

                performDeleteActionPostexecutionActivities(basicAction);

            } else {

                if (ActionTypes.SAVE == executedType) {

                    performSaveActionPostexecutionActivities(basicAction);

                } else {

                    if (ActionTypes.REFRESH == executedType) {

                        performRefreshActionPostexecutionActivities(basicAction);

                    } else {

                        if (ActionTypes.SAVEANDREFRESH == executedType) {

                            performSaveActionPostexecutionActivities(basicAction);
                            performRefreshActionPostexecutionActivities(basicAction);

                        } else {

                            if (ActionTypes.REFRESHPARENT == executedType) {

                                performRefreshParentActionPostexecutionActivitities(basicAction);

                            } else {

                                if (ActionTypes.RESTORE == executedType) {

                                    performRestoreActionPostexecutionActivities(basicAction);
                                } else {

                                    if (ActionTypes.ALL == executedType) {

                                        performRefreshAllActionPostexecutionActivitities();
                                    } else {
                                        clientController.redrawNavigationView();
                                    }
                                }

                            }

                        }

                    }

                }

            }

        }

        // A linker was possibly created -> if one insert tree under it
        IDataNode linker = basicAction.afterExecute();
        // A non-null result from afterExecute is a linker node. Its subtree is rebuilt with the
        // prior expansion kept, then drawn.
        if (linker != null) {
            refreshDataNodeAndExplode(linker);
            clientController.drawViews(linker);
        }

    }

    private static void performCreateActionPostexecutionActivities(final IAction basicAction, final Object affectedData) throws PropertyVetoException {

        DataTemplate affectedDataTemplate = (DataTemplate) basicAction.getConfiguration().getTemplateRef();
        IDataNode insertPoint = basicAction.getInsertPoint();
        // The count is only changed if the insert node was already expanded
        boolean refreshTree = insertPoint.isExpanded();
        IDataNode affectedDataNode = clientController.insertDataNode(affectedDataTemplate, insertPoint, affectedData);

        clientController.setSelectedDataNode(affectedDataNode, false);
        affectedDataNode.refreshDisplayedValue(false);

        // The increment goes to the affected node if it shows a count, otherwise to its parent. A
        // null parent is skipped. For example, a parent showing 3 becomes 4.
        IDataNode countNode = basicAction.getAffectedDataNode();
        if (!countNode.showCount()) {
            countNode = countNode.getParent();
        }
        if ((countNode != null) && (refreshTree)) {
            countNode.changeCount(1L);
        }

    }

    private static boolean performCreateActionPreexecutionActivities(final IAction basicAction) {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();
        // Validate focused data node and validation list before save
        validateBeforeSave(basicAction);

        // Check validation status and materialize validation status on GUI
        int validationStatus = affectedDataNode.getValidationStatus();
        // If any valid or warning show warning message and let the user decide whether '
        // saving should be allowed or not
        if (validationStatus == 1) {

            int questionDlgResult = displayValidationQuestionDialog(affectedDataNode.getValidationMessages(1));
            if (questionDlgResult != JOptionPane.YES_OPTION) {
                // Saving was cancelled by user
                return false;
            }
        } else {

            // If any valid has errors show error message and return
            if (validationStatus == 2) {

                displayValidationErrorDialog(affectedDataNode.getValidationMessages(2));
                return false;
            }
        }

        return true;

    }

    private static void performDeleteActionPostexecutionActivities(final IAction basicAction) throws PropertyVetoException {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();
        Object affectedData = affectedDataNode.getBeanData();

        boolean releaseLock = true;

        // When the bean is a Dependent, or is lockable through a Dependent key, the lock stays
        // held.
        if (affectedData instanceof Dependent) {

            releaseLock = false;

        } else {

            if (affectedData instanceof IMESLockable) {

                Object lockableKeyed = ((IMESLockable) affectedData).getLockableKeyed();
                if (lockableKeyed instanceof Dependent) {

                    releaseLock = false;

                }

            }

        }

        if (releaseLock) {
            PMCObjectLockManager.INSTANCE.releaseObjectLock(affectedDataNode);
        }

        // The parent is fetched before removal so that its count can be decremented afterwards,
        // for example from 4 to 3. A root without a parent is skipped.
        IDataNode parent = affectedDataNode.getParent();

        clientController.removeDataNode(affectedDataNode);

        if (parent != null) {

            parent.changeCount(-1L);

        }

    }

    private static boolean performDeleteActionPreexecutionActivities(final IAction basicAction) {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();

        // The lock is requested only after the user confirms. Declining the dialog never touches
        // the lock.
        int selection = displayConfirmDeletionDialog(affectedDataNode);
        if (selection != JOptionPane.YES_OPTION) {
            return false;
        }

        PMCObjectLockResult lockResult = PMCObjectLockManager.INSTANCE.allocateDataNodeLockOrDisplayInfo(affectedDataNode);
        if (lockResult == PMCObjectLockResult.FAILURE) {

            return false;

        }

        return true;
    }

    private static void refreshDataNodeAndChildren(IDataNode affectedDataNode) {

        Object data = affectedDataNode.getData();
        if ((data != null) && (data instanceof IDataNodeFastBeanModel)) {

            ((IDataNodeFastBeanModel) data).refreshNodeData();

        }

        DataExplosionManager.refreshChildren(affectedDataNode, clientController, true);

    }

    public static void refreshDataNodeAndExplode(final IDataNode affectedDataNode) {

        // The copy must be taken before refreshData and before the children are replaced. It is
        // the only record of which old children were expanded.
        IDataNode oldRoot = affectedDataNode.deepCopy();
        affectedDataNode.refreshData();

        // Replace the old children list
        affectedDataNode.setChildren(new Vector<IDataNode>());
        DataExplosionManager.explodeChildren(affectedDataNode, clientController);

        reproduceExpansionStatus(affectedDataNode, oldRoot);

        // Flags the rebuilt node so its children are refreshed again on next use.
        affectedDataNode.setChildrenNeedRefresh(true);

    }

    /**
     * This rebuilds the expansion state level by level. New children are matched to old ones with
     * equalDataNode. Each matching old child that was expanded has its new twin exploded and
     * expanded, and then the method recurses into it. Subtrees under a collapsed node are never
     * re-expanded.
     */
    private static void reproduceExpansionStatus(IDataNode affectedDataNode, IDataNode oldRoot) {

        if (!affectedDataNode.isExpanded()) {
            return;
        }

        // The double cast bridges the raw list type that getChildren returns.
        for (IDataNode newChild : (List<IDataNode>) (List) affectedDataNode.getChildren()) {

            for (IDataNode oldChild : (List<IDataNode>) (List) oldRoot.getChildren()) {

                if (oldChild.equalDataNode(newChild) && oldChild.isExpanded()) {

                    // Ensure to load data by key
                    if ((newChild.getDataHandlerInstance() != null) && (newChild.getData() == null)) {

                        newChild.getDataHandlerInstance().loadDataByKey(newChild);

                    }

                    DataExplosionManager.explodeChildren(newChild, clientController);
                    newChild.setExpanded(true);
                    newChild.setChildrenNeedRefresh(true);

                    reproduceExpansionStatus(newChild, oldChild);

                }

            }

        }

    }

    private static void performRefreshActionPostexecutionActivities(final IAction basicAction) throws PropertyVetoException {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();
        refreshDataNodeAndChildren(affectedDataNode);

        clientController.setSelectedDataNode(affectedDataNode, true);

    }

    private static void performRefreshParentActionPostexecutionActivitities(final IAction basicAction) throws PropertyVetoException {

        IDataNode affectedParentNode = basicAction.getAffectedDataNode().getParent();

        refreshDataNodeAndChildren(affectedParentNode);

        clientController.setSelectedDataNode(affectedParentNode, true);
    }

    private static void performRefreshAllActionPostexecutionActivitities() throws PropertyVetoException {
        IDataNode affectedRootNode = clientController.getRootNode();
        refreshDataNodeAndChildren(affectedRootNode);

        clientController.setSelectedDataNode(affectedRootNode, true);
    }

    private static void performRestoreActionPostexecutionActivities(final IAction basicAction) throws PropertyVetoException {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();
        refreshDataNodeAndChildren(affectedDataNode);

        clientController.setSelectedDataNode(affectedDataNode, affectedDataNode.isExpanded());

    }

    private static void performSaveActionPostexecutionActivities(final IAction basicAction) throws PropertyVetoException {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();
        IDataNode selectedDataNode = clientController.getSelectedDataNode();
        boolean releaseLock = false;

        // The lock is kept while the saved node is still selected. It is also kept when the
        // focused editor, according to needsUnlock, still needs it. Otherwise the lock is
        // released. In every case where the lock is kept, it is allocated again.
        if (!Objects.equals(affectedDataNode, selectedDataNode)) {

            boolean focusedObjectIsEditable = clientController.isEditableFocusedObject();
            if (!focusedObjectIsEditable) {

                // No focus control which could hold the lock -> release the lock
                releaseLock = true;

            } else {

                IDataNode focusedDataNode = clientController.getFocusedDataNode();
                releaseLock = PMCObjectLockManager.INSTANCE.needsUnlock(focusedDataNode, affectedDataNode);

            }

        }

        if (releaseLock) {
            PMCObjectLockManager.INSTANCE.releaseObjectLock(affectedDataNode);
        } else {
            PMCObjectLockManager.INSTANCE.allocateDataNodeLock(affectedDataNode);
        }

        affectedDataNode.refreshDisplayedValue(true);
        DataExplosionManager.setNodeAvailableActions(affectedDataNode, clientController);

        // The previous selection is restored without expanding it. The earlier refresh steps may
        // have changed what the view shows.
        clientController.setSelectedDataNode(selectedDataNode, false);

    }

    private static boolean performSaveActionPreexecutionActivities(final IAction basicAction) {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();
        // Validate focused data node and validation list before save
        validateBeforeSave(basicAction);

        // Check validation status and materialize validation status on GUI
        if (affectedDataNode.getValidationStatus() == 1) {

            int questionDlgResult = displayValidationQuestionDialog(affectedDataNode.getValidationMessages(1));
            if (questionDlgResult != JOptionPane.YES_OPTION) {
                // Saving was cancelled by user
                return false;
            }
        } else {

            // If any valid has errors show error message and return
            if (affectedDataNode.getValidationStatus() == 2) {

                displayValidationErrorDialog(affectedDataNode.getValidationMessages(2));
                return false;
            }
        }

        // The lock is requested only after validation has passed and the user has confirmed. A
        // FAILURE cancels the save.
        PMCObjectLockResult lockResult = PMCObjectLockManager.INSTANCE.allocateDataNodeLockOrDisplayInfo(affectedDataNode);
        if (lockResult == PMCObjectLockResult.FAILURE) {

            return false;

        }
        return true;

    }

    /**
     * Only the help id varies. The application and section ids are fixed for all dialogs here.
     */
    private static String getHelpUrl(final String helpID) {

        return HTMLHelper.getCompleteUrl("ApplicationStart_ProductionManagementClient", "ui_Common", helpID);

    }

    /**
     * Displays a confirm dialog which is displayed before deletion is performed
     *
     * @param affectedNode
     *            This data node
     * @return The option from the dialog
     */
    private static int displayConfirmDeletionDialog(IDataNode affectedNode) {

        // Build message from message resource
        String caption = LabelWithDataGenerator.getCaption(affectedNode);
        String msg = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", "ConfirmDeletionMessage", new String[] { caption });

        // Compose help file URL
        String helpUrl = getHelpUrl("confirmDeletionDialog");

        return clientController.getExceptionHandler().handleQuestion(msg, null, helpUrl, JOptionPane.OK_OPTION, null);

    }

    /**
     * Displays a detailed exception dialog which is used by the save data feature if element cannot be saved as data is not valid
     *
     * @param validationMsg
     *            The validation message list
     */
    private static void displayValidationErrorDialog(String validationMsg) {

        String msg = appendToMessage("validationError_Msg", validationMsg);

        // Compose help file URL
        String helpUrl = getHelpUrl("validationErrorDialog");

        clientController.getExceptionHandler().handleError(msg, null, helpUrl, -1, null);

    }

    /**
     * Displays a detailed question dialog which is used before save or create if the data has validation warnings
     *
     * @param validationMsg
     *            The validation message list
     *
     * @return The option from the dialog
     */
    private static int displayValidationQuestionDialog(String validationMsg) {

        String msg = appendToMessage("validationWarning_Msg", validationMsg);

        // Compose help file URL
        String helpUrl = getHelpUrl("validationWarningDialog");

        return clientController.getExceptionHandler().handleQuestion(msg, null, helpUrl, JOptionPane.OK_OPTION, null);

    }

    /**
     * Detect whether object is a versioning object and whether object data has been changed or new object is plugged-in. If nothing changed
     * then refresh object entirely.
     */
    private static void refreshVersioningObject(final IAction basicAction) {

        // Get actual data node
        IDataNode affectedDataNode = basicAction.getAffectedDataNode();

        // Return if this is not a version object
        if (!FSMHelper.isVersionControlled(affectedDataNode.getBeanData())) {
            return;
        }

        // Return if data or new object exists -> object has been changed
        if (affectedDataNode.hasChangedData() || affectedDataNode.hasNewData()) {
            return;
        }

        // Check action type
        ActionTypes actionType = basicAction.getConfiguration().getType();
        // Only REFRESH and RESTORE reload the bean, and only when there are no pending changes or
        // new data that a reload would discard.
        boolean syncBeanData = ((actionType == ActionTypes.REFRESH) || (actionType == ActionTypes.RESTORE));

        if (syncBeanData) {

            affectedDataNode.refreshData();

        }

    }

    /**
     * Validates the editors of the affected or the selected node if it holds the focused object
     *
     * @param basicAction
     *            The action to validate for
     */
    private static void validateBeforeSave(final IAction basicAction) {

        IDataNode affectedDataNode = basicAction.getAffectedDataNode();
        IDataNode selectedDataNode = clientController.getSelectedDataNode();
        IValidationListener validationListener = clientController.getValidationListener();
        Object focusedObject = clientController.getFocusedObject();

        // If focused object is a dependent map to its parent for default validation
        if (focusedObject instanceof Dependent) {
            focusedObject = ((Dependent) focusedObject).getParent();
        }

        Object data = affectedDataNode.getBeanData();
        Object selectedObject = selectedDataNode.getBeanData();

        // The affected node takes precedence. When neither the affected nor the selected node
        // holds the focused object, nothing is validated, and the node's existing validation
        // status is used.
        if (Objects.equals(data, focusedObject)) {

            // Now all kinds of validation for the current node will be collected and stored
            validationListener.validate(affectedDataNode, ObjectBinderEnhanced.class);
            validationListener.validate(affectedDataNode, PropertyPaneControl.class);

        } else {

            if (Objects.equals(selectedObject, focusedObject)) {

                // Now all kinds of validation for the selected node will be collected and stored
                validationListener.validate(selectedDataNode, ObjectBinderEnhanced.class);
                validationListener.validate(selectedDataNode, PropertyPaneControl.class);

            }

        }

    }

    /**
     * Appends localized message to a specific message id
     *
     * @param toMsgID
     *            The message id to append
     * @param whatMsg
     *            The text to append
     *
     * @return The appended message
     */
    private static String appendToMessage(String toMsgID, String whatMsg) {

        // Retrieves the localized message
        String msg = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", toMsgID);

        // Append message to string
        if (StringUtils.isEmpty(whatMsg)) {
            return msg;
        }

        return msg + IDataNode.EOL + whatMsg;

    }

}
