/*
 * Provides the recipe editor's file actions for S88 recipe structures: open, save, save as,
 * rename, remove, status change, version history and reload. Each public action delegates
 * persistence to the editor's recipe designer model, after user prompts and duplicate, perspective
 * and set-list checks. Dialogs return null or a non-OK result on cancel, and the action then stops
 * without changing anything. Opening collects findings in a private container and shows them
 * afterwards. Status changes for order-creation master recipes first expand the structure in a
 * progress task, and building blocks need an electronic signature.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFinding;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.SFCDesignerMain;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.DisplayFindingsListDialog;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RecipeStructureHeaderBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.AttributesForRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.AttributesForRecipeStructure.RecipeStructureRootType;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.ChangeBuildingBlockStatusDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.NewConfidentialRecipeStructureDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.SaveAsBuildingBlockDialog;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorLockException;
import com.talvaria.mes.clientfw.docking.ifc.ui.ProgressTrackerForTask;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.awt.Component;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action handler bound to one editor instance, reached through getEditor(), getModel(), getFrame()
 * and getDialogs() from the base class; it keeps no state of its own beyond the logger.
 */
public class S88CommonFileActionHandler extends AbstractRDCommonFileActionHandler implements IRDCommonFileActionHandler {

    private static final Log LOGGER = LogFactory.getLog(S88CommonFileActionHandler.class);

    public S88CommonFileActionHandler(RDEditorInstance editor) {
        super(editor);
    }

    /**
     * Builds a message id from prefix, level and type, e.g. prefix "saveAs" at RECIPE level gives
     * "saveAs" + structureType.nameCamelCase() + "_Title". At other levels it gives prefix +
     * level.nameCamelCase() + "Lib_Title". structureType is read only on the RECIPE branch.
     */
    public static String getTitleMessageId(String msgIDPrefix, final HierarchyLevel level,
            RecipeStructureType structureType) {
        StringBuilder sb = new StringBuilder();
        sb.append(msgIDPrefix);
        if (level == HierarchyLevel.RECIPE) {
            sb.append(structureType.nameCamelCase());
        } else {
            sb.append(level.nameCamelCase()).append("Lib");
        }
        sb.append("_Title");
        return sb.toString();
    }

    @Override
    public boolean openFile(Object handle) {
        // Success means doOpenFile returned a file; every failure path there yields null.
        return (doOpenFile(handle) != null);
    }

    @Override
    public IS88File doOpenFile(Object handle) {
        // Plain opens require the structure to exist.
        return doOpenFile(handle, true);
    }

    @Override
    public IS88File doOpenFile(Object handle, boolean mustExist) {
        // Builds a header from the opaque handle. Findings gathered while opening are shown before
        // the null check, so they are reported even when the open fails.
        IRecipeStructureHeader recipeHeader = RecipeStructureHeaderBase.createHeader(handle);

        IRecipeStructureFindingContainer findingsList = new RecipeStructureFindingsContainer();

        // Starts with locking requested; performOpenFile may retry without locking after asking
        // the user.
        IS88File openS88File = performOpenFile(recipeHeader, true, findingsList, mustExist);

        if (!findingsList.isEmpty()) {
            DisplayFindingsListDialog.show(getEditor().getFrame(), findingsList);
        }

        if (openS88File == null) {
            return null;
        }

        // Records the opened file name in the "recentFiles" user setting, passing 6 as the last
        // argument.
        getEditor().setUserSetting("recentFiles", openS88File.getFileName(), 6);

        // The read-only notice is only attempted for a successfully opened file.
        showInfoForNotEditableSubComponents(openS88File, getEditor().getFrame().getRootPane());
        return openS88File;
    }

    /**
     * Returns the opened file or null. The wait cursor is closed by try-with-resources before any
     * catch block runs, so dialogs appear with the normal cursor. A lock conflict leads to at most
     * one retry: the retry passes withLocking=false, and a lock exception then is treated as an
     * internal error.
     */
    private IS88File performOpenFile(IRecipeStructureHeader recipeHeader, boolean withLocking,
            IRecipeStructureFindingContainer findingsList, boolean mustExist) {

        try (AutoWaitCursor waitCursor = createAutoWaitCursor()) {
            return getModel().openS88File(recipeHeader, withLocking, findingsList, mustExist);

        } catch (MESEditorLockException e) {
            // Only a locked open can be retried; the user decides whether to open without the
            // lock, and declining returns null.
            if (withLocking) {
                boolean doOpenWithoutLocking = getDialogs().confirmDialog(getEditor().getFrame(),
                        "OpenFileWithoutLocking_Msg", e.getLocalizedMessage());
                return (doOpenWithoutLocking
                        ? performOpenFile(recipeHeader, !withLocking, findingsList, mustExist)
                        : null);
            }
            // Reached only when a lock exception comes from an open that requested no lock.
            throw new MESRuntimeException("locking exception although no locking requested", e);
        } catch (MESObjectDeletedException e) {
            // A structure removed from the database gets its own message instead of the generic
            // open failure dialog; the method then returns null.
            getDialogs().errorDialog(getEditor().getFrame(), "SelectedObjectDeletedInDatabase_ErrorMsg");
        } catch (DatasweepException | MESException | RuntimeException | NoClassDefFoundError e) {
            // The catch includes NoClassDefFoundError, so a missing class while loading a
            // structure is shown as an open failure instead of propagating.
            LOGGER.error("Failed to open S88 structure " + recipeHeader, e);
            getDialogs().exceptionDialog(getEditor().getFrame(), "OpenFailed_ErrorMsg", e);
        }
        return null;
    }

    /**
     * Shows an information dialog listing sub-components that are not in edit status, but only for
     * read-only files whose root entity is a parameterizable root with at least one such
     * component.
     */
    private void showInfoForNotEditableSubComponents(IS88File openS88File, Component parent) {
        if (!openS88File.isReadOnly()) {
            return;
        }

        IParameterizableEntity rootEntity = EntityAccessor.getEntity(openS88File.getRecipeStructureModel().getRootElement());
        if (!(rootEntity instanceof IParameterizableRootEntity)) {
            return;
        }

        @SuppressWarnings("unchecked")
        List<Keyed> notEditableComponents = ((IParameterizableRootEntity) rootEntity).getNotEditableComponents();
        if (notEditableComponents.isEmpty()) {
            return;
        }

        // Each component adds a line break followed by "Type: name", e.g. two components give
        // break + "TypeA: a" + break + "TypeB: b", so the list starts on a new line after the
        // message text.
        StringBuilder componentNames = new StringBuilder();
        for (Keyed notEditableComponent : notEditableComponents) {
            String instanceName = ExtendedBeanUtility.getDisplayName(notEditableComponent);
            String componentType = ExtendedBeanUtility.getDisplayName(notEditableComponent.getClass());
            componentNames.append(StringConstants.LINE_BREAK);
            componentNames.append(componentType).append(": ").append(instanceName);
        }
        String msg = SFCEditorMessages.getMessage("ComponentsNotInEditStatus_InfoMsg", componentNames);

        getDialogs().informationDialogWithLocalizedMessage(parent, msg);
    }

    /**
     * Returns true when the file is saved or had nothing to save, false when saving is refused or
     * fails. Checks run in order: unchanged files, then read-only files, then, for new files only,
     * a duplicate in another perspective.
     */
    @Override
    public boolean saveFile(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;

        if (!s88File.isSaveable()) {
            // no changes - nothing to save
            return true;
        }

        if (s88File.isReadOnly()) {
            String fileName = s88File.getFileName();
            String msg = SFCEditorMessages.getMessage("SaveNotPossible_InfoMsg", fileName);
            getDialogs().informationDialogWithLocalizedMessage(getEditor().getFrame(), msg);
            return false;
        }

        // A duplicate in the database blocks saving a new file only when it belongs to another
        // perspective; a duplicate in the current perspective does not stop the save here.
        if (s88File.isNew()) {
            IRecipeStructureDescriptor descriptor = RecipeStructureDescriptor.create(s88File.getRecipeStructureModel());
            if (checkForDuplicateInDatabase(descriptor)) {
                if (checkIfDuplicateBelongsToOtherPerspective(descriptor)) {
                    return false;
                }
            }
        }

        return doSaveFile(s88File, null, null);
    }

    /**
     * Non-version-controlled types return false without asking. Otherwise the user's answer to the
     * new-version question is returned.
     */
    private boolean askForNewVersionIfVersionControlled(IRecipeStructureDescriptor file) {
        boolean createVersion = false;
        if (HierarchyLevelAndStructureTypeTraits.isVersionControlled(file.getType())) {
            createVersion = getDialogs().confirmDialog(getFrame(), "CreateNewVersion_Msg");
        }
        return createVersion;
    }

    /**
     * Shared save path. A non-null newName or attributes selects save-as, otherwise a plain save.
     * Returns false when editing is not allowed or persistence throws one of the caught
     * exceptions; other runtime exceptions propagate.
     */
    private boolean doSaveFile(IS88File s88File, String newName, AttributesForCustomLibraryEntity attributes) {
        // Stops active editing first so pending edits reach the model before it is written.
        SFCEditorAction.stopAllActiveEditing();
        if (!ensureThatEditingOperationsAllowed()) {
            return false;
        }

        // The name is taken before saving, so on a save-as the recent-files entry uses the name
        // the file had when the action began.
        String fileName = s88File.getFileName();

        // create a waitCursor over the whole applications' rootPane
        JRootPane rootPane = getFrame().getRootPane();
        try (AutoWaitCursor cursor = new AutoWaitCursor(rootPane)) {
            RecipeDesignerModel model = getModel();

            if ((newName != null) || (attributes != null)) {
                model.saveS88FileAs(s88File, newName, attributes);
            } else {
                model.saveS88File(s88File);
            }

            getEditor().setUserSetting("recentFiles", fileName, 6);

            // Check messages are brought up to date after saving only in development mode.
            if (SFCDesignerMain.isDevelopmentMode()) {
                S88FileActionHandlerHelper.assureCheckMessagesUpToDate(s88File, getEditor());
            }

        } catch (DatasweepException | MESException | MESRuntimeException e) {
            getDialogs().exceptionDialog(getFrame(), "SaveFailed_ErrorMsg", e);
            return false;
        }

        // Runs only after a successful save, so the phase-count warning never follows a failed
        // save.
        checkNumberOfPhases(s88File);

        return true;
    }

    /**
     * Warns when the structure has more phases than the configured limit, read with a default of
     * 1000. A limit of zero or less turns the check off. The comparison is strict: with limit
     * 1000, 1000 phases give no warning and 1001 do.
     */
    private void checkNumberOfPhases(IS88File s88File) {
        long maxNumberOfPhases = MESConfiguration.getMESConfiguration().getLong(
                "LibraryHolder/apps-recipeeditor-impl.jar/"
                + "WarningLimitForNumberOfPhases",
                1000,
                "The maximum number of phases a structure can have before a warning is displayed to the user.");
        if (maxNumberOfPhases <= 0) {
            return;
        }

        IRecipeStructureModel model = s88File.getRecipeStructureModel();
        // Counts every element at PHASE level in the whole structure model.
        int numberOfPhases = model.getAllElements(HierarchyLevel.PHASE).size();

        // The guard avoids building the log string when info logging is off.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(
                    "# of phases of <" + s88File.getFileName() + "> = " + numberOfPhases + ", warning limit = "
                    + maxNumberOfPhases);
        }

        if (numberOfPhases > maxNumberOfPhases) {
            String structureTypeName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(
                    model.getStructureType(),
                    HierarchyLevelHelper.LetterCase.LOWER_CASE,
                    true);

            String message = SFCEditorMessages.getMessage(
                    "NumberOfPhasesExceedsWarningLimit_WarningMsg",
                    structureTypeName,
                    maxNumberOfPhases,
                    s88File.getFileName());
            getDialogs().warningDialogWithLocalizedMessage(getFrame(), message);
        }
    }

    @Override
    public boolean canSaveFileAs(IPersistentRecipeDesignerFile snapfile) {
        return true;  // always possible
    }

    /**
     * Dispatches save-as by kind in this order: master recipe, workflow, building block. Any other
     * kind throws a runtime exception. The dialog title id uses the "saveAs" prefix.
     */
    @Override
    public boolean saveFileAs(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;
        HierarchyLevel hierarchyLevel = s88File.getHierarchyLevel();
        RecipeStructureType structureType = s88File.getStructureType();
        String titleMessageID = getTitleMessageId("saveAs", hierarchyLevel, structureType);

        if (s88File.isMasterRecipe()) {
            return saveRecipeStructureAs(s88File, RecipeStructureRootType.TYPE_MASTER_RECIPE, titleMessageID);
        }

        if (s88File.isWorkflow()) {
            return saveRecipeStructureAs(s88File, RecipeStructureRootType.TYPE_MASTER_WORK_FLOW, titleMessageID);
        }

        if (s88File.isBuildingBlock()) {
            return saveBuildingBlockAs(s88File, hierarchyLevel, titleMessageID);
        }

        throw new MESRuntimeException("Unsupported structure type " + structureType);
    }

    /**
     * Asks for a new name and, where the user has confidential access privileges, a privilege. The
     * chosen privilege is set on the model before saving and stays set even if doSaveFile then
     * fails.
     */
    private boolean saveRecipeStructureAs(IS88File s88File, RecipeStructureRootType recipeStructureRootType,
            String titleMessageID) {
        Pair<String, AccessPrivilege> newRecipeRootData = enterNewRecipeRootData(recipeStructureRootType,
                s88File.getRecipeStructureName(),
                s88File.getRecipeStructureModel().getAccessPrivilegeConfidentialObject(),
                titleMessageID);

        if (newRecipeRootData == null) {
            return false;
        }

        s88File.getRecipeStructureModel().setAccessPrivilegeConfidentialObject(newRecipeRootData.getSecond());
        return doSaveFile(s88File, newRecipeRootData.getFirst(), null);
    }

    /**
     * Pre-fills the save-as dialog with the current header attributes of the building block. The
     * block is added to the set list only when the save succeeded and the dialog's set-list flag
     * is on.
     */
    private boolean saveBuildingBlockAs(IS88File s88File, HierarchyLevel hierarchyLevel, String titleMessageID) {
        IRecipeStructureModel recipeStructureModel = s88File.getRecipeStructureModel();
        IRecipePersistenceService persistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
        AttributesForCustomLibraryEntity initialAttributes = persistenceService.getHeaderAttributesOfCustomBuildingBlock(
                recipeStructureModel);
        SaveAsBuildingBlockDialog dialog = SaveAsBuildingBlockDialog.showSaveAsBuildingBlockDialog(getFrame(),
                titleMessageID, hierarchyLevel, initialAttributes, "SaveBuildingBlockAs_Dialog");

        try {
            // Any result other than OK cancels without saving. The
            // dialog is destructed in every case.
            if (dialog.getDialogResult() != JOptionPane.OK_OPTION) {
                return false;
            }

            boolean success = doSaveFile(s88File, null, dialog.getAttributes());
            if ((success) && (dialog.isSetListFlagSet())) {
                SaveAsBuildingBlockDialog.addCustomBuildingBlockToSetList(s88File, getEditor());
            }
            return success;
        } finally {
            dialog.destruct();
        }
    }

    /**
     * Returns the new name and access privilege, or null on cancel. A user without any
     * confidential-object access privilege gets only a name prompt, and the initial privilege is
     * carried over. Otherwise the confidential-structure dialog lets the user choose both.
     */
    Pair<String, AccessPrivilege> enterNewRecipeRootData(RecipeStructureRootType recipeStructureRootType,
            String initialEntityName, AccessPrivilege initialAccessPrivilegeConfidentialObject, String titleMessageID) {

        IConfidentialObjectAccessPrivilegeService accessControlService = ServiceFactory.getService(
                IConfidentialObjectAccessPrivilegeService.class);

        List<AccessPrivilege> apList = accessControlService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();

        if (CollectionUtility.isEmpty(apList)) {
            // Passes checkName=true, so keeping the initial name is accepted if it passes the
            // duplicate check.
            String newName = enterUniqueS88StructureName(initialEntityName,
                    HierarchyLevel.RECIPE,
                    recipeStructureRootType.getRecipeStructureType(),
                    titleMessageID,
                    true,
                    true);
            if (newName != null) {
                return new Pair<>(newName, initialAccessPrivilegeConfidentialObject);
            }
        } else {
            AttributesForRecipeStructure attributes = createNewRecipeStructureRoot(recipeStructureRootType,
                    initialEntityName,
                    initialAccessPrivilegeConfidentialObject,
                    apList,
                    titleMessageID);

            if (attributes != null) {
                return new Pair<>(attributes.getName(), attributes.getAccessPrivilegeConfidentialObject());
            }
        }

        return null;
    }

    /**
     * Prompts until the user cancels (null) or enters an acceptable name, which is returned. A
     * blank entry re-prompts with an empty field. An entry over 50 characters re-prompts with the
     * first 50 pre-filled and an error, e.g. 60 characters give a message with 50, 60 and the
     * entry.
     */
    private String enterUniqueS88StructureName(String recipeStructureName, HierarchyLevel hierarchyLevel,
            RecipeStructureType type, String titleMessageID, boolean checkName, boolean checkForNewVersion) {

        // The descriptor keeps level and type fixed; only its name changes between prompts, and it
        // pre-fills the next prompt.
        IRecipeStructureDescriptor descriptor = new RecipeStructureDescriptor(recipeStructureName, hierarchyLevel, type);

        // names are limited to 50 characters
        while (true) {
            String name = getDialogs().stringDialog(
                    getFrame(),
                    titleMessageID,
                    "EnterName_Label",
                    descriptor.getName(),
                    false,
                    50);

            if (name == null) {
                return null;
            }

            if (StringUtils.isBlank(name)) {
                descriptor = descriptor.changeName("");
                continue;
            }

            int nameLength = name.length();
            if (nameLength > 50) {
                descriptor = descriptor.changeName(name.substring(0, 50));
                String msg = SFCEditorMessages.getMessage("Rename_NameTooLong_ErrorMsg",
                        50,
                        nameLength,
                        name);
                getDialogs().errorDialogWithLocalizedMessage(getFrame(), msg);
                continue;
            }

            descriptor = descriptor.changeName(name);

            // Accepts when the name changed or checkName is set, and checkForDuplicate reports no
            // conflict. With checkName=false, re-entering the original name is not accepted and
            // the prompt repeats.
            if (((!recipeStructureName.equals(name)) || (checkName))
                    && (!checkForDuplicate(descriptor, checkForNewVersion))) {
                return descriptor.getName();
            }
        }
    }

    /**
     * Opens the confidential recipe-structure dialog pre-filled with the initial name, root type
     * and privilege, offering the privileges in apList; this handler is handed to the dialog.
     */
    private AttributesForRecipeStructure createNewRecipeStructureRoot(
            RecipeStructureRootType recipeStructureRootType, String initialIdentifier,
            AccessPrivilege initialAccessPrivilegeConfidentialObject, List<AccessPrivilege> apList, String titleMsgId) {

        AttributesForRecipeStructure attributesForRecipeStructure = new AttributesForRecipeStructure(initialIdentifier,
                recipeStructureRootType,
                initialAccessPrivilegeConfidentialObject);

        NewConfidentialRecipeStructureDialog dialog = NewConfidentialRecipeStructureDialog
                .showCreateNewRecipeStructureDialog(getEditor().getFrame(), titleMsgId, attributesForRecipeStructure,
                        apList, this);
        try {
            // Only an OK result returns the edited attributes. The
            // dialog is destructed on both paths.
            return (dialog.getDialogResult() == JOptionPane.OK_OPTION ? dialog.getAttributes() : null);
        } finally {
            dialog.destruct();
        }
    }

    /**
     * Returns true when the name must not be used. A blank or whitespace-only name is always
     * rejected. For a name already open in the editor or in the database,
     * assumeCreationOfNewVersion lets a version-controlled type pass if the user agrees to a new
     * version. E.g. for a version-controlled type already open, the warning is skipped, the user
     * confirms, and false is returned. Non-version-controlled types are rejected because the
     * new-version question yields false.
     */
    public boolean checkForDuplicate(IRecipeStructureDescriptor recipeStructureDescriptor,
            boolean assumeCreationOfNewVersion) {

        if (StringUtils.isEmpty(recipeStructureDescriptor.getName().trim())) {
            return true;
        }

        if (checkIfAlreadyOpenInEditor(recipeStructureDescriptor)) {
            displayDuplicateWarning(recipeStructureDescriptor, "FileAlreadyOpen_ErrorMsg", assumeCreationOfNewVersion);
            return (assumeCreationOfNewVersion ? !askForNewVersionIfVersionControlled(recipeStructureDescriptor) : true);
        }

        // A database duplicate from another perspective is rejected outright, without the
        // new-version option.
        if (checkForDuplicateInDatabase(recipeStructureDescriptor)) {
            if (checkIfDuplicateBelongsToOtherPerspective(recipeStructureDescriptor)) {
                return true;
            }

            displayDuplicateWarning(recipeStructureDescriptor, "FileAlreadyExistent_ErrorMsg",
                    assumeCreationOfNewVersion);
            return (assumeCreationOfNewVersion ? !askForNewVersionIfVersionControlled(recipeStructureDescriptor) : true);
        }

        return false;
    }

    private boolean checkIfAlreadyOpenInEditor(IRecipeStructureDescriptor file) {
        return (getModel().getS88FileByDescriptor(file) != null);
    }

    private boolean checkForDuplicateInDatabase(IRecipeStructureDescriptor file) {
        return getModel().existsS88FileInDB(file);
    }

    /**
     * Shows the duplicate message unless noMsgForVersionControlled is set and the type is
     * version-controlled; in that case the new-version question that follows replaces it.
     */
    private void displayDuplicateWarning(IRecipeStructureDescriptor recipeStructureDescriptor, String infoMsg,
            boolean noMsgForVersionControlled) {
        if (noMsgForVersionControlled && HierarchyLevelAndStructureTypeTraits.isVersionControlled(recipeStructureDescriptor.getType())) {
            return;
        }
        getDialogs().informationDialog(getEditor().getFrame(), infoMsg);
    }

    /**
     * Returns true, after showing an error, when the structure belongs to another perspective.
     */
    private boolean checkIfDuplicateBelongsToOtherPerspective(IRecipeStructureDescriptor recipeStructureDescriptor) {
        boolean isInOtherPerspective = !belongsToCurrentPerspective(recipeStructureDescriptor);
        if (isInOtherPerspective) {
            getDialogs().errorDialog(getFrame(), "FileAlreadyExistentInOtherPerspective_ErrorMsg");
            return true;
        }
        return false;
    }

    /**
     * Types other than master recipe and workflow count as belonging to the current perspective.
     * For those two, the result is the service's answer for the name, revision, a null third
     * argument and the processing type of the current perspective. A Datasweep failure is wrapped
     * in a runtime exception.
     */
    private boolean belongsToCurrentPerspective(IRecipeStructureDescriptor descriptor) {
        boolean isMasterRecipeOrWorkflow = ((descriptor.getType() == RecipeStructureType.MASTER_RECIPE)
                || (descriptor.getType() == RecipeStructureType.WORKFLOW));

        if (!isMasterRecipeOrWorkflow) {
            // neither a master recipe nor a workflow -> therefore it always belongs to the current perspective
            return true;
        }

        RDPerspective perspective = getEditor().getPerspectiveManager().getCurrentPerspective();
        S88ProcessingType processingType = RDPerspectiveTraits.getProcessingType(perspective);
        String recipeStructureName = descriptor.getName();
        String revision = descriptor.getRevision();

        IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);

        try {
            return service.existsMasterRecipeWithDifferentKey(recipeStructureName, revision, null, processingType);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading master recipe: " + descriptor.getName(), e);
        }
    }

    @Override
    public boolean canRenameFile(IPersistentRecipeDesignerFile snapFile) {
        return (!snapFile.isReadOnly());
    }

    /**
     * Master recipes and workflows are renamed only in memory: a unique name is set and the
     * revision reset to "0", with no save here. Custom building blocks get a rename dialog whose
     * attributes update name, revision and header attributes. Other kinds are left unchanged.
     */
    @Override
    public void renameFile(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;
        HierarchyLevel hierarchyLevel = s88File.getHierarchyLevel();
        RecipeStructureType structureType = s88File.getStructureType();
        String titleMessageID = getTitleMessageId("rename", hierarchyLevel, structureType);

        if (s88File.isMasterRecipe() || s88File.isWorkflow()) {
            // checkName=false means the unchanged name is not accepted, so the prompt repeats
            // until a different unique name or cancel.
            String newName = enterUniqueS88StructureName(s88File.getRecipeStructureName(), hierarchyLevel, structureType,
                    titleMessageID, false,
                    true);
            if (newName != null) {
                s88File.setRecipeStructureName(newName);
                s88File.setRevision("0");
            }
            return;
        }

        if (s88File.isCustomBuildingBlock()) {
            IRecipeStructureModel recipeStructureModel = s88File.getRecipeStructureModel();
            IRecipePersistenceService persistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
            AttributesForCustomLibraryEntity attributes = persistenceService.getHeaderAttributesOfCustomBuildingBlock(
                    recipeStructureModel);
            SaveAsBuildingBlockDialog dialog = SaveAsBuildingBlockDialog.showRenameBuildingBlockDialog(getFrame(),
                    titleMessageID, hierarchyLevel, attributes, "RenameBuildingBlock_Dialog");
            // Only an OK result applies the edited attributes; the dialog is destructed afterwards
            // either way.
            if (dialog.getDialogResult() == JOptionPane.OK_OPTION) {
                attributes = dialog.getAttributes();
                s88File.setRevision(attributes.getRevision());
                s88File.setRecipeStructureName(attributes.getName());
                persistenceService.updateHeaderAttributesOfCustomBuildingBlock(recipeStructureModel, attributes);
            }
            dialog.destruct();
        }
    }

    @Override
    public boolean canRemoveFile(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;
        // Destructed files cannot be removed, and neither can read-only ones.
        boolean isValid = ((s88File != null) && (!s88File.wasDestructed()));
        return ((isValid) && (!s88File.isReadOnly()));
    }

    @Override
    public void removeFile(IPersistentRecipeDesignerFile snapfile) {
        // Removal stops when editing operations are not allowed.
        if (!ensureThatEditingOperationsAllowed()) {
            return;
        }
        IS88File s88File = (IS88File) snapfile;
        doRemove(s88File);
    }

    /**
     * Needs two confirmations: the removal itself, then, if the structure is in the current
     * perspective's set list, the set-list warning. Declining either one leaves the file
     * untouched.
     */
    private void doRemove(IS88File s88File) {
        String structureTypeName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(s88File.getHierarchyLevel(),
                s88File.getStructureType(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
        boolean confirmed = getDialogs().confirmDialog(getFrame(), "ConfirmRemove_Msg", structureTypeName,
                s88File.getFileName());

        if (!confirmed) {
            return;
        }

        if (!confirmActionIfComponentIsContainedInSetList(s88File, "ConfirmRemoveCBBInSetList_Msg")) {
            return;
        }

        deleteFile(s88File);
    }

    /**
     * Deletes through the model under a wait cursor. A Datasweep failure shows an error dialog and
     * yields false.
     */
    private boolean deleteFile(IS88File s88File) {
        JRootPane rootPane = getFrame().getRootPane();
        try (AutoWaitCursor waitCursor = new AutoWaitCursor(rootPane)) {
            getModel().deleteFile(s88File);
            return true;
        } catch (DatasweepException e) {
            getDialogs().exceptionDialog(getFrame(), "DeleteFileFailed_ErrorMsg", e);
            return false;
        }
    }

    /**
     * Returns true when the structure is not in the current perspective's set list, or when the
     * user confirms the given message; false only when it is listed and the user declines.
     */
    boolean confirmActionIfComponentIsContainedInSetList(IS88File toProcess, String confirmationMsgId) {
        RDPerspective currentPerspective = getEditor().getCurrentPerspective();
        // Looks up the universe-explorer descriptor by key, structure type and level, because
        // set-list membership is tested by descriptor.
        ObjectDescriptor oc = getEditor().getModelForUniverseExplorer(currentPerspective).getObjectDescriptor(
                toProcess.getKey(),
                toProcess.getStructureType(),
                toProcess.getHierarchyLevel());

        if (getEditor().getSetList(currentPerspective).containsObject(oc)) {
            return getDialogs().confirmDialog(getFrame(), confirmationMsgId);
        }
        return true;
    }

    /**
     * Status can change only for a live, locked, unsaved-change-free, non-final and structurally
     * valid file. Beyond that, files not meant as order-creation masters pass. Order-creation
     * masters pass when already expanded, or when expandable and the user holds
     * "OperatorPrivilege".
     */
    @Override
    public boolean canChangeStatus(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;

        if (s88File == null) {
            return false;
        }

        if ((s88File.wasDestructed()) || (!s88File.isLocked())) {
            return false;
        }

        // Pending changes block the transition until the file has been saved.
        if (s88File.isSaveable()) {
            // changed object must be saved first before status can be changed
            return false;
        }

        if (s88File.hasFinalStatus()) {
            return false;
        }

        //First, check if the recipe structure is valid (in terms of the hierarchical structure)
        if (!s88File.getRecipeStructureModel().isValid()) {
            return false;
        }

        if (!s88File.isRecipeMasterForOrderCreation()) {
            return true;
        }

        if (s88File.isExpanded()) {
            return true;
        }

        if (s88File.isExpandable()) {
            IAccessControlService accessControlService = ServiceFactory.getService(IAccessControlService.class);
            return accessControlService.hasAccessRight("OperatorPrivilege");
        }

        return false;
    }

    /**
     * Building blocks go through the signed status dialog. Other files change status only when
     * meant for order creation and already expanded or expanded successfully now. All other files
     * are left as they are.
     */
    @Override
    public void changeStatus(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;

        if (s88File.isBuildingBlock()) {
            doChangeCBBStatus(s88File);
        } else {
            if (s88File.isRecipeMasterForOrderCreation()) {
                if (((s88File.isExpanded()) || (expandStructureForExecution(s88File)))) {
                    doChangeStatusOfVersionControlledFile(s88File);
                }
            }
        }
    }

    /**
     * Returns early when the current building-block status has no next states. The user picks the
     * new status, confirms a set-list warning if needed and signs; cancelling any of these steps
     * ends the action.
     */
    private void doChangeCBBStatus(IS88File s88File) {
        IRecipeStructureModel model = s88File.getRecipeStructureModel();
        BuildingBlockStatus initialStatus = model.getStatus().getBuildingBlockStatus();

        if (initialStatus.getNextStatusList().isEmpty()) {
            LOGGER.debug("Buildingblock Status can not be changed, " + "list of next states is empty");
            return;
        }

        BuildingBlockStatus newStatus = ChangeBuildingBlockStatusDialog.showStatusDialog(getFrame(), s88File);
        if (newStatus == null) {
            return;
        }

        if (!confirmActionIfComponentIsContainedInSetList(s88File, "ChangeStatusOfBBInSetList_Msg")) {
            return;
        }

        // The signature key joins both status names in camel case, e.g. "red_Status_Trans_" +
        // initial + "-" + new.
        String signatureKey = "red_Status_Trans_" + initialStatus.nameCamelCase() + "-" + newStatus.nameCamelCase();
        IESignatureExecutor sigExec = getDialogs().requestSignature(signatureKey, getEditor().getFrame());
        if (sigExec != null) {
            doChangeCBBStatus(s88File, newStatus, sigExec);
        } else {
            LOGGER.debug("Cancelled status-transition for building-block.");
        }
    }

    /**
     * Performs the transition with the obtained signature; failures are shown in a dialog instead
     * of propagating.
     */
    private void doChangeCBBStatus(IS88File s88File, BuildingBlockStatus newStatus,
            IESignatureExecutor sigExec) {
        try {
            getModel().changeCBBStatus(s88File, newStatus, sigExec);
        } catch (DatasweepException | MESException e) {
            getDialogs().exceptionDialog(getFrame(), "StatusTransitionFailed_ErrorMsg", e);
        }
    }

    /**
     * Returns true only when expansion finished. An invalid structure is reported and never
     * expanded. Check messages are refreshed before the model expands the structure inside a modal
     * progress task. Failures show a dialog and return false.
     */
    boolean expandStructureForExecution(IS88File s88File) {
        if (!s88File.getRecipeStructureModel().isValid()) {
            String structureTypeName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(s88File.getStructureType(),
                    HierarchyLevelHelper.LetterCase.LOWER_CASE,
                    true);

            String msg = SFCEditorMessages.getMessage("ExpandMR_InvalidMR_ErrorMsg", structureTypeName);
            getDialogs().errorDialogWithLocalizedMessage(getFrame(), msg);
            return false;
        }

        String structureTypeName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(s88File.getStructureType(),
                HierarchyLevelHelper.LetterCase.LOWER_CASE,
                true);
        String progressMessage = SFCEditorMessages.getMessage(
                s88File.getStructureType() == RecipeStructureType.WORKFLOW
                ? "ExpandForStatusChange_MasterWorkflow_Progress_Msg"
                : "ExpandForStatusChange_MasterRecipe_Progress_Msg",
                structureTypeName);

        ProgressTrackerForTask progressTask = new ProgressTrackerForTask(getFrame(), progressMessage);
        try {
            S88FileActionHandlerHelper.assureCheckMessagesUpToDate(s88File, getEditor());
            progressTask.executeTaskAndWaitForCompletion(
                    (ITaskProgressTrackerHandle p) -> {
                        getModel().expandStructureForExecution(s88File);
                        return true;
                    });
            // The task lambda returns true after expanding, so a normal completion yields true;
            // exceptions from the task are rethrown here and handled below.
            return (Boolean) progressTask.getResultWithMESExceptionAndDatasweepException();
        } catch (DatasweepException e) {
            String errorMsgId = s88File.getStructureType() == RecipeStructureType.WORKFLOW
                    ? "ExpandWFFailed_ErrorMsg"
                    : "ExpandMRFailed_ErrorMsg";
            // Prefers the helper's localized message for this error and falls back to the generic
            // exception dialog when it returns null.
            String errorMessage = S88FileActionHandlerHelper.getLocalizedErrorMessageForPCError(e, errorMsgId);
            if (errorMessage != null) {
                getDialogs().errorDialogWithLocalizedMessage(getFrame(), errorMessage);
            } else {
                getDialogs().exceptionDialog(getFrame(), errorMsgId, e);
            }
        } catch (MESException | RuntimeException e) {
            String errorMsgId = s88File.getStructureType() == RecipeStructureType.WORKFLOW
                    ? "ExpandWFFailed_ErrorMsg"
                    : "ExpandMRFailed_ErrorMsg";
            getDialogs().exceptionDialog(getFrame(), errorMsgId, e);
        }
        return false;
    }

    /**
     * Shows the versioning status-change dialog under a wait cursor over the whole frame.
     */
    private void doChangeStatusOfVersionControlledFile(IS88File s88File) {
        JRootPane rootPane = getFrame().getRootPane();
        try (AutoWaitCursor waitCursor = new AutoWaitCursor(rootPane)) {
            VersioningHelper.displayStatusChangeDialog(getFrame(), s88File);
        }
    }

    @Override
    public boolean canShowVersionHistory(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;
        boolean isValid = ((s88File != null) && (!s88File.wasDestructed()));
        // Offered for master recipes, workflows and custom building blocks that are still live.
        return ((isValid) && ((s88File.isMasterRecipe()) || (s88File.isWorkflow()) || (s88File.isCustomBuildingBlock())));
    }

    /**
     * Master recipes and workflows show their version history; building blocks show their status
     * history. Anything else is only logged as an error.
     */
    @Override
    public void showVersionHistory(IPersistentRecipeDesignerFile snapfile) {
        IS88File s88File = (IS88File) snapfile;
        if (s88File == null) {
            return;
        }

        JFrame frame = getEditor().getFrame();

        JRootPane rootPane = frame.getRootPane();
        try (AutoWaitCursor waitCursor = new AutoWaitCursor(rootPane)) {
            if ((s88File.isMasterRecipe()) || (s88File.isWorkflow())) {
                VersioningHelper.displayVersionHistory(frame, s88File);
            } else if (s88File.isBuildingBlock()) {
                VersioningHelper.displayBBStatusHistory(frame, s88File);
            } else {
                LOGGER.error("illegal call of showVersionHistory/showBBStatusHistory");
            }
        }
    }

    @Override
    public boolean canReloadFile(IRecipeDesignerFile snapfile) {
        return snapfile != null;
    }

    @Override
    public void reloadFile(IRecipeDesignerFile snapfile) {
        // Reload casts to IS88File, so it expects an S88 file despite the wider parameter type.
        getEditor().getModel().refresh((IS88File) snapfile);
    }

    /**
     * Findings container used while opening: findings are grouped by finding type, and a type can
     * hold several findings.
     */
    private static class RecipeStructureFindingsContainer implements IRecipeStructureFindingContainer {

        private final MultiMap<IRecipeStructureFindingContainer.RecipeStructureFindingType, IRecipeStructureFinding> findingList;

        /**
         * Creates a new empty <code>RecipeStructureFindingsContainer</code>.
         */
        RecipeStructureFindingsContainer() {
            findingList = new MultiMap<>();
        }

        @Override
        public void addRecipeStructureFinding(IRecipeStructureFindingContainer.RecipeStructureFindingType type,
                IRecipeStructureFinding finding) {
            findingList.add(type, finding);
        }

        @Override
        public boolean isEmpty() {
            return findingList.isEmpty();
        }

        @Override
        public void clear() {
            findingList.clear();
        }

        /**
         * Builds an HTML document with one section per finding type: a level-2 heading with the
         * localized type title, then a line break, the enumerated findings and another line break.
         * Section order follows the MultiMap's key iteration.
         */
        @Override
        public String buildHtmlString() {
            StringBuilder hierarchyList = new StringBuilder();
            for (IRecipeStructureFindingContainer.RecipeStructureFindingType key : findingList.keySet()) {
                hierarchyList.append(
                        HTMLHelper.buildHierarchyStatement(2, SFCEditorMessages.getMessage(key.getTitleMessageID())));
                Collection<IRecipeStructureFinding> values = findingList.get(key);
                hierarchyList.append("<br>").append(StringConstants.LINE_BREAK);
                hierarchyList.append(HTMLHelper.buildEnumeration(values));
                hierarchyList.append("<br>").append(StringConstants.LINE_BREAK);
            }

            return HTMLHelper.buildHtmlDocument(hierarchyList.toString());
        }

        /**
         * Any recorded finding counts as a modification of the opened structure, so an empty
         * container means unmodified.
         */
        @Override
        public boolean wasRecipeStructureModified() {
            return !isEmpty();
        }
    }
}
