/*
 * Context actions for tileables shown in the master-data editor's search area. Before labels,
 * availability, sensitivity or execution are asked for, callers set the affected tileable and, for
 * editing, the selected tileables. actionPerformed either runs the action's own performAction,
 * when it implements IMDTObjectIndependentAction, or passes its name and the tileable to the
 * master controller's handleSearchAreaAction. Several nested actions fetch the object's data
 * holder, lock it where needed, and delegate to a modifying action looked up by name in the
 * editor's kit. AllActions creates one instance of each action, and its update() refreshes every
 * action's enabled state.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance holds mutable state: the affected tileable, the selection and a performed flag.
 * Labels, availability and sensitivity always reflect the tileable set most recently.
 */
public abstract class MDTEditorContextAction extends MDTAbstractEditorAction {

    /**
     * stable serial version UID to make this class Serializable
     */
    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(MDTEditorContextAction.class);

    // Currently supported actions
    public static final String NAME_EDIT_TILEABLE = "editTileable";
    /**
     * Each name is passed to the superclass constructor and comes back through getName(). The
     * controller uses that string to decide availability, sensitivity, labels and, for actions
     * without their own performAction, the behaviour.
     */
    public static final String NAME_SAVE_AS_TILEABLE = "saveAsTileable";
    public static final String NAME_DUPLICATE_TILEABLE = "duplicateTileable";
    public static final String NAME_DUPLICATE_WITH_ASSIGNED_OBJECTS_TILEABLE = "duplicateWithAssignedObjectsTileable";
    public static final String NAME_NEW_TILEABLE = "newTileable";
    public static final String NAME_CHANGE_STATUS_TILEABLE = "changeStatusOfTileable";
    public static final String NAME_RESTORE_TILEABLE = "restoreTileable";
    public static final String NAME_REFRESH_TILEABLE = "refreshTileable";
    public static final String NAME_REMOVE_TILEABLE = "removeTileable";
    public static final String NAME_ASSIGN_TILEABLE = "assignTileable";
    public static final String NAME_ASSIGN_TILEABLE_AS_CHILD = "assignTileableAsChild";
    public static final String NAME_CREATE_FROM_TILEABLE = "createFromTileable";
    public static final String NAME_CREATE_TEMPLATE_ENTITY_FROM_TILEABLE = "createTemplateEntityFromTileable";
    public static final String NAME_EXPORT_TILEABLE = "exportTileable";

    /**
     * May be null or something other than an IMasterDataProxy. Most checks consult the controller
     * only when it is a proxy, while getAffectedTileable rejects any other value.
     */
    private ITileable tileable;
    /**
     * Read only by the edit action's performAction, which iterates over it; other actions work on
     * the single affected tileable.
     */
    private List<ITileable> tileables;
    /**
     * Set to true at the start of every actionPerformed, whatever the outcome, and changed
     * afterwards only through setWasPerformed.
     */
    private boolean wasPerformed = false;

    /**
     * Constructor of this abstraction layer managing a bunch of actions that
     * are specific to the management of MasterData edited in a particular
     * {@link MDTEditorInstance}.
     *
     * @param name name for this action
     * @param theEditor theEditor edited with managed actions.
     */
    public MDTEditorContextAction(String name, MDTEditorInstance theEditor) {
        super(name, theEditor);
    }

    /**
     * A proxy tileable contributes its own context through getLabelContext(proxy); any other
     * tileable contributes an empty list. The controller combines that list with its default
     * context. If the combined list is non-null and the tileable is a proxy, one more entry built
     * from the action name and the proxy's object type is appended.
     */
    public List<String> getLabelContext() {
        List<String> proxyContext = Collections.emptyList();
        if (tileable instanceof IMasterDataProxy) {
            IMasterDataProxy proxyTileable = (IMasterDataProxy) tileable;
            proxyContext = getLabelContext(proxyTileable);
        }
        /* Create label context out of proxyContext and defaultContex */
        List<String> labelContext = MDTEditorMasterController.getInstance().getActionLabelContext(tileable,
                getName(), proxyContext);
        if (labelContext != null && tileable instanceof IMasterDataProxy) {
            IMasterDataProxy proxy = (IMasterDataProxy) tileable;
            labelContext.add(MDTEditorFileAction.addActionContext(getName(), proxy.getObjectType()));
        }
        return labelContext;
    }

    /**
     * The default context has two entries: the proxy identifier first, then the localized short
     * label of its object type. The new action overrides this.
     */
    protected List<String> getLabelContext(IMasterDataProxy proxy) {
        List<String> proxyContext = new ArrayList<>();
        proxyContext.add(proxy.getIdentifier());
        proxyContext.add(proxy.getObjectType().getLocalizedShortLabel());
        return proxyContext;
    }

    public void setAffectedTileable(ITileable theTileable) {
        tileable = theTileable;
    }

    /**
     * Never returns null. A null or non-proxy tileable raises MESActionFailedException, which
     * actionPerformed shows before treating the action as handled.
     */
    protected IMasterDataProxy getAffectedTileable() {
        if (tileable instanceof IMasterDataProxy) {
            return (IMasterDataProxy) tileable;
        } else {
            if (tileable == null) {
                throw new MESActionFailedException("Tileable of action '" + getName()
                        + "' is null.");
            } else {
                throw new MESActionFailedException("Tileable '" + tileable.toString()
                        + "' of action '" + getName() + "' is not a master data proxy.");
            }
        }
    }

    public void setSelectedTileables(List<ITileable> theTileables) {
        tileables = theTileables;
    }

    protected List<ITileable> getSelectedTileables() {
        return tileables;
    }

    /**
     * The result starts as Unhandled and changes only when a call returns. A
     * MESActionFailedException is shown and counts as Handled, so no warning follows. Any other
     * exception is shown in a dialog but leaves Unhandled in place, so the warning below is logged
     * as well.
     */
    public void actionPerformed(@SuppressWarnings("unused") ActionEvent event) {
        setWasPerformed(true);
        String actionName = getName();
        MDTActionResult result = MDTActionResult.Unhandled;
        // The wait cursor is a try-with-resources resource, so it is released when the block ends,
        // including when an exception is thrown.
        try (AutoWaitCursor waitCursor = new AutoWaitCursor(getEditor().getFrame())){
            if (this instanceof IMDTObjectIndependentAction) {
                IMDTObjectIndependentAction objectIndependentAction = (IMDTObjectIndependentAction) this;
                result = objectIndependentAction.performAction();
            } else {
                // Here the tileable goes to the controller without a check, so it may be null or a
                // non-proxy.
                result = MDTEditorMasterController.getInstance().handleSearchAreaAction(
                        actionName, tileable);
            }
        } catch (MESActionFailedException e) {
            showActionFailedException(e);
            result = MDTActionResult.Handled;
        } catch (Exception e) {
            showException(e);
        }
        if (result == MDTActionResult.Unhandled) {
            LOGGER.warn("Action '" + actionName + "' not handled.");
        }
    }

    /**
     * Null and non-proxy tileables are always available. For a proxy, the controller decides by
     * action name.
     */
    public boolean isAvailable() {
        boolean available = true;
        if (available && tileable instanceof IMasterDataProxy) {
            IMasterDataProxy proxyTileable = (IMasterDataProxy) tileable;
            String actionName = getName();
            available = MDTEditorMasterController.getInstance().isSearchAreaActionAvailable(
                    actionName, proxyTileable);
        }
        return available;
    }

    public void updateSensitivity() {
        setEnabled(isSensitive());
    }

    /**
     * Edit mode must be on. For example, with edit mode off this returns false whatever the
     * tileable; with it on, a non-proxy tileable gives true, and a proxy is left to the
     * controller.
     */
    protected boolean isSensitive() {
        boolean sensitive = getEditor().isEditModeEnabled();
        if (sensitive && tileable instanceof IMasterDataProxy) {
            IMasterDataProxy proxyTileable = (IMasterDataProxy) tileable;
            sensitive = MDTEditorMasterController.getInstance().isSearchAreaActionSensitive(
                    getName(), proxyTileable);
        }
        return sensitive;
    }

    /**
     * Same as isSensitive, except that restricted edit mode also counts as a base condition. The
     * restore, change-status and edit actions use it.
     */
    protected boolean isSensitiveInEditOrRestrictedMode() {
        /*
         * Allow action also in restricted edit mode.
         */
        boolean sensitive = getEditor().isEditModeEnabled() || getEditor().isRestrictedModeEnabled();

        if (sensitive && tileable instanceof IMasterDataProxy) {
            IMasterDataProxy proxyTileable = (IMasterDataProxy) tileable;
            sensitive = MDTEditorMasterController.getInstance().isSearchAreaActionSensitive(
                    getName(), proxyTileable);
        }
        return sensitive;
    }

    public boolean wasPerformed() {
        return wasPerformed;
    }

    public void setWasPerformed(boolean wasPerformed) {
        this.wasPerformed = wasPerformed;
    }

    /**
     * Gives NONE for a null or non-proxy tileable. Gives DELETED when the data holder cannot be
     * fetched because the object was deleted. Otherwise the holder's unsaved-changes flag picks
     * HAS_CHANGES or HAS_NO_CHANGES.
     */
    protected AffectedTileableChangeState getAffectedTileableChangesState() {
        if (tileable instanceof IMasterDataProxy) {
            try {
                if (getAffectedTileable().getDataHolder().hasUnsavedChanges()) {
                    return AffectedTileableChangeState.HAS_CHANGES;
                }
                return AffectedTileableChangeState.HAS_NO_CHANGES;
            } catch (MESObjectDeletedCheckedException e) {
                return AffectedTileableChangeState.DELETED;
            }
        }
        return AffectedTileableChangeState.NONE;
    }

    /**
     * Read only by the change-status action's sensitivity check, where every value except
     * HAS_NO_CHANGES disables the action.
     */
    private enum AffectedTileableChangeState {
        HAS_CHANGES,
        HAS_NO_CHANGES,
        DELETED,
        NONE
    }

    /**
     * This class and the four that follow it only fix their action name. Their behaviour comes
     * from MDTEditorTileableObjectIndependentAction, which requires a proxy tileable before the
     * controller is called.
     */
    private static class MDTEditorCreateTemplateEntityFromTileableAction extends MDTEditorTileableObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorCreateTemplateEntityFromTileableAction(MDTEditorInstance theEditor) {
            super(NAME_CREATE_TEMPLATE_ENTITY_FROM_TILEABLE, theEditor);
        }
    }

    private static class MDTEditorCreateFromTileableAction extends MDTEditorTileableObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorCreateFromTileableAction(MDTEditorInstance theEditor) {
            super(NAME_CREATE_FROM_TILEABLE, theEditor);
        }
    }

    private static class MDTEditorTileableAssignAsChildAction extends MDTEditorTileableObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableAssignAsChildAction(MDTEditorInstance theEditor) {
            super(NAME_ASSIGN_TILEABLE_AS_CHILD, theEditor);
        }
    }

    private static class MDTEditorTileableAssignAction extends MDTEditorTileableObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableAssignAction(MDTEditorInstance theEditor) {
            super(NAME_ASSIGN_TILEABLE, theEditor);
        }

    } // class

    private static class MDTEditorTileableExportAction extends MDTEditorTileableObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableExportAction(MDTEditorInstance theEditor) {
            super(NAME_EXPORT_TILEABLE, theEditor);
        }
    }

    /**
     * Action that hands the affected tileable over to the master controller
     * as a search area action. Thus, this action implements the
     * interface {@link IMDTObjectIndependentAction}.
     */
    private static abstract class MDTEditorTileableObjectIndependentAction extends MDTEditorContextAction implements IMDTObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableObjectIndependentAction(String name, MDTEditorInstance theEditor) {
            super(name, theEditor);
        }

        /**
         * Unlike the routing in actionPerformed, getAffectedTileable throws for a null or
         * non-proxy tileable before the controller is reached.
         */
        @Override
        public MDTActionResult performAction() {
            IMasterDataProxy object = getAffectedTileable();
            String actionName = getName();
            return MDTEditorMasterController.getInstance().handleSearchAreaAction(actionName, object);
        }

    }

    /**
     * Fetches the master data holder through the controller and locks it, then hands it to the
     * kit's "remove" modifying action. Without a holder or a lock the user has cancelled, so
     * Handled is returned and no warning is logged.
     */
    private static class MDTEditorTileableRemoveAction extends MDTEditorContextAction implements IMDTObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableRemoveAction(MDTEditorInstance theEditor) {
            super(NAME_REMOVE_TILEABLE, theEditor);
        }

        @Override
        public MDTActionResult performAction() {
            IMasterDataProxy object = getAffectedTileable();
            MDTEditorMasterController controller = MDTEditorMasterController.getInstance();
            IMasterDataHolder openObject = controller.getMasterDataObject(object);
            if (openObject == null) {
                // canceled
                return MDTActionResult.Handled;
            }
            // The lock is taken before the remove action is looked up. A missing "remove" action
            // therefore throws MESActionFailedException only after the object has been locked.
            boolean locked = controller.lock(openObject, false, false);
            if (!locked) {
                // canceled
                return MDTActionResult.Handled;
            }
            IMDTObjectModifyingAction action = getModifyingAction("remove");
            return action.performAction(openObject);
        }
    } // class

    /**
     * Prefers the object already open in the editor model. Failing that, it loads the holder from
     * the proxy, and a deleted object ends the action as CanceledBySystem.
     */
    private static class MDTEditorTileableRefreshAction extends AbstractMDTEditorTileableMenuAction {
        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableRefreshAction(MDTEditorInstance theEditor) {
            super(theEditor, NAME_REFRESH_TILEABLE, "refresh");
        }

        @Override
        public MDTActionResult performAction() {
            IMasterDataProxy object = getAffectedTileable();
            IMasterDataHolder openObject = getEditor().getModel().getOpenObject(object);
            boolean isOpenObject = true;
            if (openObject == null) {
                isOpenObject = false;
                try {
                    openObject = object.getDataHolder();
                } catch (MESObjectDeletedCheckedException e) {
                    /* the object has been deleted in the meantime */
                    return MDTActionResult.CanceledBySystem;
                }
            }
            IMDTObjectModifyingAction action = getModifyingAction("refresh");
            MDTActionResult result = action.performAction(openObject);
            // A holder loaded from the proxy is not the editor's open copy. After a successful
            // refresh the controller is asked to update the search model's copy; an open object
            // needs no such step.
            if ((result == MDTActionResult.Handled) && !isOpenObject) {
                // if the object was refreshed but is not opened, then it may
                // occur that the search model contains a wrong version.
                MDTEditorMasterController.getInstance().refreshObjectIfPresentInCurrentSearchModel(openObject);
            }
            return result;
        }
    } // class

    /**
     * Runs the kit's "restore" modifying action on the open object, through the inherited
     * performAction.
     */
    private static class MDTEditorTileableRestoreAction extends AbstractMDTEditorTileableMenuAction {
        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableRestoreAction(MDTEditorInstance theEditor) {
            super(theEditor, NAME_RESTORE_TILEABLE, "restore");
        }

        @Override
        protected boolean isSensitive() {
            // Enabled in edit or restricted mode, subject to the controller's check for proxy
            // tileables.
            if (!super.isSensitiveInEditOrRestrictedMode()) return false;
            return true;
        }
    } // class

    /**
     * Action that delegates to the modifying menu action of the given name,
     * applied to the object opened for the affected tileable.
     */
    private static abstract class AbstractMDTEditorTileableMenuAction extends MDTEditorContextAction implements IMDTObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        /**
         * Looked up again in the editor's kit on every performAction, so a missing action fails
         * only when it is run.
         */
        private final String nameOfMenuAction;

        public AbstractMDTEditorTileableMenuAction(MDTEditorInstance theEditor, String tileableActionName,
                String menuActionName) {
            super(tileableActionName, theEditor);
            nameOfMenuAction = menuActionName;
        }

        @Override
        public MDTActionResult performAction() {
            IMasterDataProxy object = getAffectedTileable();
            // The open object comes straight from the editor model, with no fallback to the
            // proxy's data holder. If the object is not open, the value passed on may be null.
            IMasterDataHolder openObject = getEditor().getModel().getOpenObject(object);
            IMDTObjectModifyingAction action = getModifyingAction(nameOfMenuAction);
            return action.performAction(openObject);
        }
    } // class

    /**
     * Follows the same fetch-then-lock sequence as remove, with a different third lock argument.
     * It releases the lock again afterwards, unless the object is currently being edited.
     */
    private static class MDTEditorTileableChangeStatusAction extends MDTEditorContextAction implements IMDTObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableChangeStatusAction(MDTEditorInstance theEditor) {
            super(NAME_CHANGE_STATUS_TILEABLE, theEditor);
        }

        @Override
        public MDTActionResult performAction() {
            IMasterDataProxy object = getAffectedTileable();
            MDTEditorMasterController controller = MDTEditorMasterController.getInstance();
            IMasterDataHolder openObject = controller.getMasterDataObject(object);
            if (openObject == null) {
                // canceled
                return MDTActionResult.Handled;
            }
            // As with remove, a missing holder or a refused lock is treated as a cancel and
            // reported as Handled.
            boolean locked = controller.lock(openObject, false, true);
            if (!locked) {
                // canceled
                return MDTActionResult.Handled;
            }
            MDTActionResult result;
            try {
                String actionName = "changeStatus";
                IMDTObjectModifyingAction action = getModifyingAction(actionName);
                result = action.performAction(openObject);
            } finally {
                // Runs in finally, so the lock is released even when the lookup or the modifying
                // action throws.
                removeLockIfPossible(openObject);
            }
            return result;
        }

        @Override
        protected boolean isSensitive() {
            if (!super.isSensitiveInEditOrRestrictedMode()) return false;
            // Only HAS_NO_CHANGES enables the action. For example, a proxy with unsaved edits
            // gives HAS_CHANGES, and a non-proxy tileable gives NONE; both disable it.
            if (getAffectedTileableChangesState() != AffectedTileableChangeState.HAS_NO_CHANGES) return false;
            return true;
        }
    } // class

    /**
     * Has no performAction of its own, so actionPerformed passes "newTileable" and the tileable to
     * the controller.
     */
    private static class MDTEditorTileableNewAction extends MDTEditorContextAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableNewAction(MDTEditorInstance theEditor) {
            super(NAME_NEW_TILEABLE, theEditor);
        }

        @Override
        public List<String> getLabelContext(IMasterDataProxy proxy) {
            List<String> proxyContext = new ArrayList<>();
            // Gives a single entry, the localized object-type term. The proxy must be an
            // AbstractMasterDataProxy, or the cast throws ClassCastException.
            proxyContext.add(((AbstractMasterDataProxy) proxy).getLocalizedObjectTypeTerm());
            return proxyContext;
        }

    } // class

    /**
     * Behaviour comes entirely from the controller, reached through actionPerformed's
     * non-independent branch.
     */
    private static class MDTEditorTileableDuplicateWithAsignedObjectsAction extends MDTEditorContextAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableDuplicateWithAsignedObjectsAction(MDTEditorInstance theEditor
        ) {
            super(NAME_DUPLICATE_WITH_ASSIGNED_OBJECTS_TILEABLE, theEditor);
        }

    } // class

    /**
     * Handled by the controller under its name, with the tileable passed unchecked.
     */
    private static class MDTEditorTileableDuplicateAction extends MDTEditorContextAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableDuplicateAction(MDTEditorInstance theEditor) {
            super(NAME_DUPLICATE_TILEABLE, theEditor);
        }
    } // class

    /**
     * Handled by the controller under its name, like the two duplicate actions.
     */
    private static class MDTEditorTileableSaveAsAction extends MDTEditorContextAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableSaveAsAction(MDTEditorInstance theEditor) {
            super(NAME_SAVE_AS_TILEABLE, theEditor);
        }
    } // class

    private static class MDTEditorTileableEditAction extends MDTEditorContextAction implements IMDTObjectIndependentAction {

        /**
         * stable serial version UID to make this class Serializable
         */
        private static final long serialVersionUID = 1L;

        public MDTEditorTileableEditAction(MDTEditorInstance theEditor) {
            super(NAME_EDIT_TILEABLE, theEditor);
        }

        /**
         * Works on the selected tileables, not on the affected tileable, so setSelectedTileables
         * must be called first. Each edit the controller refuses is only logged. Handled is
         * returned even when every edit fails or the selection is empty.
         */
        @Override
        public MDTActionResult performAction() {
            for (ITileable tileable : getSelectedTileables()) {
                if (!MDTEditorMasterController.getInstance().edit(tileable)) {
                    LOGGER.warn("Cannot edit '" + tileable.getTitle() + "'.");
                }
            }
            return MDTActionResult.Handled;
        }

        @Override
        protected boolean isSensitive() {
            // Enabled in edit or restricted mode, subject to the controller's check for proxy
            // tileables.
            if (!super.isSensitiveInEditOrRestrictedMode()) return false;
            return true;
        }
    } // class


    /**
     * Complete set of all actions...
     * <p>
     * It is possible to access each one as a specific action, but
     * also possible to invoke on this action the update() method
     * and execute all inner actions updateSensitivity().
     */
    public static class AllActions extends MESEditorActionBundleAdapter {

        /**
         * One instance of each context action, created once in the constructor and all bound to
         * the same editor.
         */
        final private MDTEditorContextAction actionEditTileable;
        final private MDTEditorContextAction actionSaveAsTileable;
        final private MDTEditorContextAction actionDuplicateTileable;
        final private MDTEditorContextAction actionDuplicateWithAssignedObjectsTileable;
        final private MDTEditorContextAction actionNewTileable;
        final private MDTEditorContextAction actionChangeStatusTileable;
        final private MDTEditorContextAction actionRestoreTileable;
        final private MDTEditorContextAction actionRefreshTileable;
        final private MDTEditorContextAction actionRemoveTileable;
        final private MDTEditorContextAction actionAssignTileable;
        final private MDTEditorContextAction actionAssignTileableAsChild;
        final private MDTEditorContextAction actionCreateFromTileable;
        final private MDTEditorContextAction actionCreateTemplateEntityFromTileable;
        final private MDTEditorContextAction actionExportTileable;

        public AllActions(MDTEditorInstance theEditor) {
            super();
            actionEditTileable = new MDTEditorTileableEditAction(theEditor);
            actionSaveAsTileable = new MDTEditorTileableSaveAsAction(theEditor);
            actionDuplicateTileable = new MDTEditorTileableDuplicateAction(theEditor);
            actionDuplicateWithAssignedObjectsTileable = new MDTEditorTileableDuplicateWithAsignedObjectsAction(theEditor);
            actionNewTileable = new MDTEditorTileableNewAction(theEditor);
            actionChangeStatusTileable = new MDTEditorTileableChangeStatusAction(theEditor);
            actionRestoreTileable = new MDTEditorTileableRestoreAction(theEditor);
            actionRefreshTileable = new MDTEditorTileableRefreshAction(theEditor);
            actionRemoveTileable = new MDTEditorTileableRemoveAction(theEditor);
            actionAssignTileable = new MDTEditorTileableAssignAction(theEditor);
            actionAssignTileableAsChild = new MDTEditorTileableAssignAsChildAction(theEditor);
            actionCreateFromTileable = new MDTEditorCreateFromTileableAction(theEditor);
            actionCreateTemplateEntityFromTileable = new MDTEditorCreateTemplateEntityFromTileableAction(theEditor);
            actionExportTileable = new MDTEditorTileableExportAction(theEditor);
        }

        /**
         * Builds a new array on each call, so changing the returned array does not affect the
         * bundle. The order is fixed and matches the field declarations.
         */
        @Override
        public MDTEditorContextAction[] getActions() {
            return new MDTEditorContextAction[] {
                    actionEditTileable,
                    actionSaveAsTileable,
                    actionDuplicateTileable,
                    actionDuplicateWithAssignedObjectsTileable,
                    actionNewTileable,
                    actionChangeStatusTileable,
                    actionRestoreTileable,
                    actionRefreshTileable,
                    actionRemoveTileable,
                    actionAssignTileable,
                    actionAssignTileableAsChild,
                    actionCreateFromTileable,
                    actionCreateTemplateEntityFromTileable,
                    actionExportTileable
            };
        }

        /**
         * Ignores the container; every action has already been created in the constructor.
         */
        public void init(IMESDockableContainer dockableContainer) {
        }

        /**
         * Refreshes only the enabled state of all fourteen actions, each against the tileable it
         * last received. Availability is not rechecked here.
         */
        public void update() {
            MDTEditorContextAction[] actions = getActions();
            for (MDTEditorContextAction action : actions) {
                action.updateSensitivity();
            }
        }
    } // class

}
