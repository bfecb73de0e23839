package com.talvaria.mes.apps.masterdata.impl.frame.action.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.TileableModelLookupUtility;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectIndependentAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectModifyingAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorFileAction;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EquipmentUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorFileAction;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import javax.swing.JFrame;

/**
 * Specific EQM EditorFileAction.
 */
public class EqmEditorFileAction extends MDTEditorFileAction implements IMESEditorFileAction {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * action name for unbind force.
     */
    public static final String ACTION_NAME_FORCE_UNBIND_ENTITY = "unbind";

    /**
     * action name for update assigned entities.
     */
    public static final String ACTION_NAME_UPDATE_ASSIGNED_ENTITIES = "updateAssignedEntities";

    /**
     * The action for refreshing.
     */
    public static final String ACTION_NAME_EQM_REFRESH = "eqmRefresh";

    /**
     * The action name to display list of equipment classes and entities using any recipe
     */
    public static final String ACTION_NAME_RECIPE_USAGELIST = "displayClassRecipeUsage";

    /**
     * The action name to export automation tags from equipment or entity.
     */
    public static final String ACTION_NAME_EXPORT_AUTOMATION_TAGS = "exportAutomationTags";

    /**
     * The action name to import automation tags to equipment or entity.
     */
    public static final String ACTION_NAME_IMPORT_AUTOMATION_TAGS = "importAutomationTags";

    /**
     * The action name to verify automation tags of an equipment or entity.
     */
    public static final String ACTION_NAME_VERIFY_AUTOMATION_TAGS = "verifyAutomationTags";

    /**
     * Instantiates a new EQM editor file action.
     * 
     * @param name
     *            the name
     * @param theEditor
     *            the editor
     */
    public EqmEditorFileAction(String name, MDTEditorInstance theEditor) {
        super(name, theEditor);
    }

    /**
     * The Class UpdateAssignedEntitiesAction.
     */
    public static class UpdateAssignedEntitiesAction extends EqmEditorFileAction
            implements IMDTObjectModifyingAction {

        /**
         * Generated.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new update assigned entities action.
         * 
         * @param theEditor
         *            the editor
         */
        public UpdateAssignedEntitiesAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_UPDATE_ASSIGNED_ENTITIES, theEditor);
        }

        @Override
        public boolean isSensitive() {
            if (!super.isSensitive()) {
                return false;
            }
            // Only an existing object that is neither new nor deleted can be handed to the
            // controller; the final decision comes from the search-area rule for the same action
            // name.
            IMasterDataHolder masterDataHolder = this.getFocusedObject();
            if (masterDataHolder == null || masterDataHolder.isNew() || masterDataHolder.isDeleted()) {
                return false;
            }

            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);

            if (MDTEditorMasterController.getInstance().isSearchAreaActionSensitive(
                    ACTION_NAME_UPDATE_ASSIGNED_ENTITIES, proxy)) {
                return true;
            }
            return false;
        }

        @Override
        public MDTActionResult performAction(IMasterDataHolder masterDataHolder) {
            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);
            // Delegates to the search-area handler under the same action name, so this action and
            // the search area share one implementation.
            return MDTEditorMasterController.getInstance().handleSearchAreaAction(
                    ACTION_NAME_UPDATE_ASSIGNED_ENTITIES, proxy);
        }
    }

    /**
     * The Class ForceUnbindAction.
     */
    public static class ForceUnbindAction extends EqmEditorFileAction implements IMDTObjectModifyingAction {

        /**
         * Generated.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new force unbind action.
         * 
         * @param theEditor
         *            the editor
         */
        public ForceUnbindAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_FORCE_UNBIND_ENTITY, theEditor);
        }

        @Override
        public boolean isSensitive() {
            // edit or restricted mode check
            if (!super.isSensitiveInEditOrRestricedMode()) {
                return false;
            }
            IMasterDataHolder masterDataHolder = this.getFocusedObject();
            if (masterDataHolder == null || masterDataHolder.isNew() || masterDataHolder.isDeleted()) {
                return false;
            }

            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);

            if (MDTEditorMasterController.getInstance().isSearchAreaActionSensitive(ACTION_NAME_FORCE_UNBIND_ENTITY,
                    proxy)) {
                return true;
            }
            return false;
        }

        @Override
        public MDTActionResult performAction(IMasterDataHolder masterDataHolder) {
            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);
            return MDTEditorMasterController.getInstance().handleSearchAreaAction(ACTION_NAME_FORCE_UNBIND_ENTITY,
                    proxy);
        }
    }

    /**
     * The Class EqmRefreshAction.
     */
    public static class EqmRefreshAction extends EqmEditorFileAction implements IMDTObjectModifyingAction {

        /**
         * Generated.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new EQM refresh action.
         * 
         * @param theEditor
         *            the editor
         */
        public EqmRefreshAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_EQM_REFRESH, theEditor);
        }

        /**
         * Check if sensitive.
         */
        @Override
        public boolean isSensitive() {
            // Enablement depends only on isRefreshPossible(), not on the focused-object checks
            // used by the other actions.
            return isRefreshPossible();
        }

        /**
         * Action performed.
         */
        @Override
        public MDTActionResult performAction(IMasterDataHolder masterDataHolder) {

            // A holder with pending changes is not refreshed at all, so those edits are not
            // overwritten; no dialog is shown, and Handled is still returned.
            if (masterDataHolder.isChanged()) {
                return MDTActionResult.Handled;
            }

            /*
             * If data holders class entity type corresponds to an entity (i.e. equipment
             * module or control module) then deep refresh of data holder should result in data holder tree
             * (i.e. equipment module tree or control module tree) get refreshed.
             */
            IEquipmentObjectType equipmentObjectType = ((IEquipmentObjectType) masterDataHolder.getObjectType());
            // The object type must implement IEquipmentObjectType, or this cast fails. Only ENTITY
            // holders take the deep path and must be IEquipmentEntityDataHolder; every other type
            // gets a plain restore.
            if (IEquipmentObjectType.Type.ENTITY == equipmentObjectType.getType()) {
                deepRefreshEntityHolder((IEquipmentEntityDataHolder) masterDataHolder);
            } else {
                restoreMasterDataHolder(masterDataHolder);
            }

            // This runs after either branch, including when the error dialog blocked the refresh,
            // so the search area shows the holder's current state.
            MDTEditorMasterController.getInstance().refreshObjectIfPresentInCurrentSearchModel(masterDataHolder);
            return MDTActionResult.Handled;
        }

        /**
         * If entity has no children, the tree should look same before and after refresh. If any descendant of entity
         * has pending changes (uncommitted changes), then entity cannot be refreshed and error is thrown. If entity has
         * children and all the descendant entities do not have any pending changes then refresh will result in tree to
         * look same before and after refresh but the descendant entity may be updated to latest set of data.
         */
        private void deepRefreshEntityHolder(IEquipmentEntityDataHolder entityHolder) {
            // With no children there is no tree to keep in step, so a plain restore is enough.
            if (!entityHolder.hasChildren()) {
                restoreMasterDataHolder(entityHolder);
                return;
            }

            // Refresh would replace the descendants' data, so one descendant with unsaved changes
            // blocks the whole refresh; the error dialog names the entity, and nothing is
            // restored.
            if (!EquipmentUIHelper.getDescendantEntitiesWithUnsavedChanges(entityHolder).isEmpty()) {
                getDialogs().errorDialog(
                        this.getEditor().getFrame(),
                        "CannotRefreshEntityDescendantsModified_ErrorMsg",
                        new String[] { entityHolder.getIdentifier() });
            } else {
                ((EquipmentEntityDataHolder) entityHolder).setDeepRefreshOfDescendants(true);
                // The flag is switched on only for this one restore and switched off right after
                // it, so later restores of this holder do not also refresh its descendants.
                restoreMasterDataHolder(entityHolder);
                ((EquipmentEntityDataHolder) entityHolder).setDeepRefreshOfDescendants(false);
            }
        }

    }

    /**
     * Extends MDTEditorFileAction directly, not EqmEditorFileAction, but still uses the nested
     * name constant of EqmEditorFileAction.
     */
    public static class ExportAutomationTagsAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
        /**
         * Generated.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new export automation tags action.
         *
         * @param theEditor the editor
         */
        public ExportAutomationTagsAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_EXPORT_AUTOMATION_TAGS, theEditor);
        }

        @Override
        public boolean isSensitive() {
            if (!super.isSensitive()) {
                return false;
            }
            IMasterDataHolder masterDataHolder = this.getFocusedObject();
            if (masterDataHolder == null || masterDataHolder.isNew() || masterDataHolder.isDeleted()) {
                return false;
            }

            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);

            if (MDTEditorMasterController.getInstance().isSearchAreaActionSensitive(
                    ACTION_NAME_EXPORT_AUTOMATION_TAGS, proxy)) {
                return true;
            }
            return false;
        }

        @Override
        public MDTActionResult performAction(IMasterDataHolder masterDataHolder) {
            // The dialog opens only when there are no unsaved changes; otherwise the given message
            // key is used. Handled is returned in both cases.
            if(!areThereUnsavedChanges("exportNotAllowed_infoMsg")){

                IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);
                JFrame parentFrame = this.getEditor().getFrame();
                EqmEditorController.getInstance().createExportAutomationTagsDialog(parentFrame, proxy).display();
            }
            return MDTActionResult.Handled;
        }
    }

    /**
     * Object-independent action: it has no isSensitive override and its performAction takes no
     * holder.
     */
    public static class ImportAutomationTagsAction extends MDTEditorFileAction implements IMDTObjectIndependentAction {
        /**
         * Generated.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new import automation tags action.
         *
         * @param theEditor the editor
         */
        public ImportAutomationTagsAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_IMPORT_AUTOMATION_TAGS, theEditor);
        }

        @Override
        public MDTActionResult performAction() {
            // Same unsaved-changes gate as export, with its own message key. No object is passed,
            // because import is independent of the focused object.
            if(!areThereUnsavedChanges("importNotAllowed_infoMsg")) {
                JFrame parentFrame = this.getEditor().getFrame();
                EqmEditorController.getInstance().createImportAutomationTagsDialog(parentFrame).display();
            }
            return MDTActionResult.Handled;
        }
    }

    public static class VerifyAutomationTagsAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {

        /**
         * serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new verify automation tags action.
         *
         * @param theEditor the editor
         */
        public VerifyAutomationTagsAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_VERIFY_AUTOMATION_TAGS, theEditor);
        }


        @Override
        public boolean isSensitive() {
            // default check
            if (!super.isSensitive()) {
                return false;
            }

            IMasterDataHolder masterDataHolder = this.getFocusedObject();
            if (masterDataHolder == null || masterDataHolder.isNew() || masterDataHolder.isDeleted()) {
                return false;
            }

            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);

            if (MDTEditorMasterController.getInstance().isSearchAreaActionSensitive(
                    ACTION_NAME_VERIFY_AUTOMATION_TAGS, proxy)) {
                return true;
            }
            return false;
        }


        @Override
        public MDTActionResult performAction(IMasterDataHolder masterDataHolder) {
            // The focused object must implement IEquipmentClassEntityCommons, or this cast fails.
            // Unlike export, verify opens its dialog without checking for unsaved changes.
            IEquipmentClassEntityCommons classEntityCommons =  (IEquipmentClassEntityCommons) masterDataHolder.getObject();
            JFrame parentFrame = this.getEditor().getFrame();
            EqmEditorController.getInstance().createVerifyAutomationTagsDialog(parentFrame, classEntityCommons).display();
            return MDTActionResult.Handled;
        }
    }

    public static class DisplayClassRecipeUsageAction extends EqmEditorFileAction implements IMDTObjectModifyingAction {

        /**
         * The Constant serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new display recipe usage of entities and classes action.
         *
         * @param theEditor the editor
         */
        public DisplayClassRecipeUsageAction(MDTEditorInstance theEditor) {
            super(ACTION_NAME_RECIPE_USAGELIST, theEditor);
        }

        @Override
        public boolean isSensitive() {
            if (!super.isSensitive()) {
                return false;
            }
            IMasterDataHolder masterDataHolder = this.getFocusedObject();
            // Only an equipment class qualifies. An entity or any other focused object keeps this
            // action disabled before the controller is asked.
            if (masterDataHolder == null || masterDataHolder.isNew() || masterDataHolder.isDeleted() || !(masterDataHolder.getObject() instanceof IMESS88EquipmentClass)) {
                return false;
            }

            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);

            if (MDTEditorMasterController.getInstance().isSearchAreaActionSensitive(ACTION_NAME_RECIPE_USAGELIST, proxy)) {
                return true;
            }
            return false;
        }

        @Override
        public MDTActionResult performAction(IMasterDataHolder masterDataHolder) {
            IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);
            return MDTEditorMasterController.getInstance().handleSearchAreaAction(ACTION_NAME_RECIPE_USAGELIST, proxy);
        }
    }
}
