/*
 * Handles the common file actions for bulk change requests in the recipe designer: open, save,
 * save-as, rename, remove, status change and version history. Opening first checks
 * confidential-object access privileges, then asks the model to open the request with locking. If
 * the lock fails and the user agrees, it retries once without locking. Saving and renaming check
 * names against open files and the database and report each conflict in a dialog before the model
 * persists anything. Every operation takes the editor, frame and model from the base class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IStatusControlledRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.StatusHistoryDialog;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorLockException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;

import java.util.List;

import javax.swing.JRootPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Concrete {@link IRDCommonFileActionHandler} implementation handling 'common' actions for
 * bulk change files.
 */
public class BulkChangeCommonFileActionHandler extends AbstractRDCommonFileActionHandler implements IRDCommonFileActionHandler {

    private static final Log LOGGER = LogFactory.getLog(BulkChangeCommonFileActionHandler.class);

    public BulkChangeCommonFileActionHandler(RDEditorInstance editor) {
        super(editor);
    }

    // shared properties
    String getTitleMessageId(String prefix) {
        // Builds a message key by appending fixed suffixes to the prefix, e.g. prefix "rename"
        // gives "renameBulkChangeRequest_Title".
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("BulkChangeRequest");
        sb.append("_Title");

        return sb.toString();
    }

    /* operations / dialogs */

    @Override
    public boolean openFile(Object fileInformation) {
        // Success means a non-null file came back; performOpenFile has already reported any
        // failure to the user.
        return doOpenFile(fileInformation) != null;
    }

    @Override
    public IPersistentRecipeDesignerFile doOpenFile(Object fileInformation) {
        return doOpenFile(fileInformation, true);
    }

    @Override
    public IPersistentRecipeDesignerFile doOpenFile(Object fileInformation, boolean mustExist) {
        // fileInformation must be an IMESBulkChangeRequest, or the cast throws ClassCastException;
        // the first open attempt always requests locking.
        IMESBulkChangeRequest bulkChangeRequest = (IMESBulkChangeRequest) fileInformation;
        IBulkChangeFile file = performOpenFile(bulkChangeRequest, true);

        if (file == null) {
            return null;
        }

        // Only a successfully opened file is recorded in the recent-files setting, with
        // MAX_RECENTFILES (6) passed as the limit.
        getEditor().setUserSetting(KEY_RECENTFILES, file.getFileName(), MAX_RECENTFILES);
        return file;
    }

    private IBulkChangeFile performOpenFile(IMESBulkChangeRequest bulkChangeRequest, boolean useLocking) {
        // check package access privileges
        boolean hasNoAccess;

        // The privilege lookup goes through a service, so a wait cursor covers it;
        // try-with-resources restores the cursor before any error dialog appears.
        try (AutoWaitCursor waitCursor = createAutoWaitCursor()) {
            hasNoAccess = !userHasAccessPrivilegesForConfidentialObject(bulkChangeRequest);
        }

        if (hasNoAccess) {
            getDialogs().errorDialog(getEditor().getFrame(), "BulkChangeFileNoPermission_WarnMsg",
                    new String[] { bulkChangeRequest.getIdentifier() });

            return null;
        }

        try {
            try (AutoWaitCursor waitCursor = createAutoWaitCursor()) {
                // Each failure below ends in a dialog and a null result, except a lock exception
                // that occurs on the unlocked retry.
                return getModel().openBulkChangeRequest(bulkChangeRequest, useLocking);
            }
        } catch (MESEditorLockException e) {
            // At most one retry: the recursive call passes useLocking false, so a second lock
            // exception cannot recurse again and is rethrown as a runtime error.
            if (useLocking) {
                if (!getDialogs().confirmDialog(getEditor().getFrame(), "OpenFileWithoutLocking_Msg", //$NON-NLS-1$
                        new String[] { e.getLocalizedMessage() })) {
                    return null;
                }

                // call recursively to open the bulk change request without locking
                return performOpenFile(bulkChangeRequest, !useLocking);
            } else {
                throw new MESRuntimeException("locking exception although no locking requested", e); //$NON-NLS-1$
            }
        } catch (MESObjectDeletedException e) {
            // A deleted request gets its own message rather than the generic open-failed dialog.
            getDialogs().errorDialog(getEditor().getFrame(), SELECTED_OBJECT_DELETED_MSG_ID, new String[0]);

            return null;
        } catch (MESException | RuntimeException e) {
            // Any other MESException or runtime exception is logged together with the request and
            // shown in an exception dialog.
            LOGGER.error("Failed to open change request " + bulkChangeRequest, e); //$NON-NLS-1$
            getDialogs().exceptionDialog(getEditor().getFrame(), "BulkChange_OpenFailed_ErrorMsg", e); //$NON-NLS-1$

            return null;
        }
    }

    /**
     * Returns true when no confidential-object privileges exist at all. Otherwise, every
     * definition's old and new privilege and every target's replacement privilege must be null or
     * held by the current user. The first privilege the user lacks returns false. Example: a
     * definition with old privilege P1 and new privilege null passes only if the user's list
     * contains P1.
     */
    private boolean userHasAccessPrivilegesForConfidentialObject(IMESBulkChangeRequest bulkChangeRequest) {
        IConfidentialObjectAccessPrivilegeService accessPrivilegeService = ServiceFactory
                .getService(IConfidentialObjectAccessPrivilegeService.class);

        if (!accessPrivilegeService.existAccessPrivilegesForConfidentialObjects()) {
            return true;
        }

        List<AccessPrivilege> availableAccessPrivileges = accessPrivilegeService
                .getAccessPrivilegesForConfidentialObjectsOfCurrentUser();
        for (IMESBulkChangeDefinition bcd : bulkChangeRequest.getBulkChangeDefinitions()) {
            AccessPrivilege newAccessPrivilegeOnConfObject = bcd.getNewAccPrvConfidentObj();
            AccessPrivilege oldAccessPrivilegeOnConfObject = bcd.getOldAccPrvConfidentObj();
            boolean userHasNewAccessPrivilegeOnConfObject = newAccessPrivilegeOnConfObject == null
                    || availableAccessPrivileges.contains(newAccessPrivilegeOnConfObject);
            boolean userHasOldAccessPrivilegeOnConfObject = oldAccessPrivilegeOnConfObject == null
                    || availableAccessPrivileges.contains(oldAccessPrivilegeOnConfObject);

            if (!userHasNewAccessPrivilegeOnConfObject || !userHasOldAccessPrivilegeOnConfObject) {
                return false;
            }
        }

        for (IMESBulkChangeTarget target : bulkChangeRequest.getTargets()) {
            AccessPrivilege accPrv = target.getAccessPrivilegeOfConfidentialReplacementTarget();

            if (accPrv != null && !availableAccessPrivileges.contains(accPrv)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean saveFile(IPersistentRecipeDesignerFile file) {
        IBulkChangeFile bulkChangeFile = (IBulkChangeFile) file;

        // The name is used only in the read-only message; the save itself keeps the current name.
        String newName = bulkChangeFile.getFileName();
        // A non-saveable file counts as success, so closeFile goes on to close it.
        if (!bulkChangeFile.isSaveable()) {
            // nothing to do
            return true;
        }

        // a produced/readonly bcr can't be modified.
        if (bulkChangeFile.isReadOnly()) {
            // notify the user
            String message = SFCEditorMessages.getMessage("BulkChange_SaveNotPossible_InfoMsg", new Object[] { newName }); //$NON-NLS-1$
            getDialogs().informationDialogWithLocalizedMessage(getEditor().getFrame(), message);

            return false;
        }

        // check for duplicates in the database if it's a new file
        if (bulkChangeFile.isNew() && checkForDuplicateBulkChangeRequestInDatabase(newName)) {
            // The duplicate check has already shown a dialog, so no further message is needed
            // here. Only new files are checked, because a stored request's own name already exists
            // in the database.
            return false;
        }

        // A null new name makes doSaveFile save in place rather than save-as.
        return doSaveFile(bulkChangeFile, null);
    }

    /**
     * Shared by save and save-as: a null newName saves in place, any other value makes the model
     * save under that name.
     */
    private boolean doSaveFile(IBulkChangeFile bulkChangeFile, String newName) {
        // end editing
        SFCEditorAction.stopAllActiveEditing();

        // Active editing is stopped first so that pending edits reach the file; if the user lacks
        // edit rights, ensureThatEditingOperationsAllowed shows the error dialog itself.
        if (!ensureThatEditingOperationsAllowed()) {
            return false;
        }

        String oldName = bulkChangeFile.getFileName();
        JRootPane rootPane = getFrame().getRootPane();

        try (AutoWaitCursor waitCursor = new AutoWaitCursor(rootPane)) {
            RecipeDesignerModel model = getModel();
            if (newName == null) {
                model.saveBulkChangeFile(bulkChangeFile);
            } else {
                model.saveBulkChangeFileAs(bulkChangeFile, newName);
            }

            // add the file to the recent list
            getEditor().setUserSetting(KEY_RECENTFILES, oldName, MAX_RECENTFILES);

            return true;
        } catch (DatasweepException | MESException | MESRuntimeException e) {
            getDialogs().exceptionDialog(getFrame(), "BulkChange_SaveFailed_ErrorMsg", e); //$NON-NLS-1$

            return false;
        }
    }

    @Override
    public boolean canSaveFileAs(IPersistentRecipeDesignerFile file) {
        // There is no read-only check here, unlike saveFile and canRenameFile, so read-only files
        // can also be saved under a new name.
        return true;
    }

    @Override
    public boolean saveFileAs(IPersistentRecipeDesignerFile file) {
        IBulkChangeFile bulkChangeFile = (IBulkChangeFile) file;
        String saveAsMessageId = getTitleMessageId("saveAs"); //$NON-NLS-1$

        // With mustBeNew true, even the unchanged current name must pass the duplicate check, so
        // keeping it is rejected whenever that name is open in the editor or stored in the
        // database.
        String name = enterUniqueBulkChangeRequestName(bulkChangeFile.getFileName(), saveAsMessageId, true);

        // Null means the user cancelled the name dialog.
        if (name == null) {
            return false;
        }

        return doSaveFile(bulkChangeFile, name);
    }

    /**
     * Loops until a name is accepted or the dialog is cancelled, which returns null. Each prompt
     * is prefilled with the last name entered.
     */
    String enterUniqueBulkChangeRequestName(String newName, String titleId, boolean mustBeNew) {
        String name = newName;
        final int maxTextLength = 64;
        // ask again until a unique name is entered or the dialog is cancelled
        while (true) {
            // ask for a name
            name = getDialogs().stringDialog(getFrame(), titleId, "EnterName_Label", name, false, //$NON-NLS-1$
                    maxTextLength);
            if (name == null) {
                return null;
            }

            // check if the name is too long which happens if an imported recipe name is longer than allowed
            int length = name.length();
            // A name over 64 characters is reported and cut to 64 for the next prompt; e.g. a
            // 70-character name comes back as its first 64 characters.
            if (length > maxTextLength) {
                String errorMsg = SFCEditorMessages.getMessage("BulkChange_Rename_NameTooLong_ErrorMsg", //$NON-NLS-1$
                        new Object[] { maxTextLength, length, name });

                getDialogs().errorDialogWithLocalizedMessage(getFrame(), errorMsg);
                name = name.substring(0, maxTextLength);
                continue;
            }

            // With mustBeNew false, entering the original name again just prompts again, so the
            // user must cancel to keep it. A duplicate has already shown its dialog before the
            // loop repeats.
            if ((mustBeNew || !newName.equals(name)) && !checkForDuplicateBulkChangeRequest(name)) {
                return name;
            }
        }
    }

    /**
     * Returns true, meaning a conflict, for a null or empty name, for a name open in the editor,
     * or for a name stored in the database. The checks run in that order and stop at the first
     * hit; an empty name returns without any dialog.
     */
    private boolean checkForDuplicateBulkChangeRequest(String name) {
        // empty names are not allowed
        if (StringUtils.isEmpty(name)) {
            return true;
        }

        // check if there is an open bulk change file with the same name
        if (checkIfBulkChangeRequestAlreadyOpenInEditor(name)) {
            return true;
        }

        // check if there is already a bulk change request with the same name in the database
        return checkForDuplicateBulkChangeRequestInDatabase(name);
    }

    private boolean checkIfBulkChangeRequestAlreadyOpenInEditor(String name) {
        // The model looks up open bulk change files by name; a dialog is shown only on a hit.
        boolean alreadyOpened = getModel().getBulkChangeFileByName(name) != null;
        if (alreadyOpened) {
            getDialogs().informationDialog(getFrame(), "BulkChangeFileAlreadyOpen_ErrorMsg"); //$NON-NLS-1$
        }

        return alreadyOpened;
    }

    private boolean checkForDuplicateBulkChangeRequestInDatabase(String newName) {
        IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);
        // Loads the request by identifier; a null result means the name is free.
        IMESBulkChangeRequest existing = bulkChangeService.loadChangeRequest(newName);

        if (existing == null) {
            return false;
        }

        // The message depends on whether the stored request belongs to the current perspective,
        // but either way the name counts as taken.
        if (!belongsToCurrentPerspective(existing)) {
            getDialogs().errorDialog(getFrame(), //
                    "BulkChangeFileAlreadyExistentInOtherPerspective_ErrorMsg", new String[0]); //$NON-NLS-1$
        } else {
            getDialogs().informationDialog(getFrame(), "BulkChangeFileAlreadyExistent_ErrorMsg"); //$NON-NLS-1$
        }

        return true;
    }

    private boolean belongsToCurrentPerspective(IMESBulkChangeRequest bulkChangeRequest) {
        RDPerspective perspective = getEditor().getPerspectiveManager().getCurrentPerspective();
        S88ProcessingType processingType = RDPerspectiveTraits.getProcessingType(perspective);

        // A request belongs to the perspective when its S88 processing type equals the type
        // derived from the current perspective.
        return bulkChangeRequest.getS88ProcessingType() == processingType;
    }

    @Override
    public boolean canCloseFile(IRecipeDesignerFile file) {
        // The base null check runs first, so isCurrentlyExecuting is never called on null; a file
        // that is currently executing cannot be closed.
        return super.canCloseFile(file) && !((IBulkChangeFile) file).isCurrentlyExecuting();
    }

    /* rename */
    @Override
    public boolean canRenameFile(IPersistentRecipeDesignerFile file) {
        // Read-only requests keep their identifier; all others may be renamed.
        return !file.isReadOnly();
    }

    @Override
    public void renameFile(IPersistentRecipeDesignerFile file) {
        // get the new name
        IBulkChangeFile bulkChangeFile = (IBulkChangeFile) file;
        String renameMessageId = getTitleMessageId("rename"); //$NON-NLS-1$
        String newName = enterUniqueBulkChangeRequestName(bulkChangeFile.getFileName(), renameMessageId, false);

        // Covers cancel (null) as well as an empty name. The new identifier is set directly on the
        // request object, without calling the model.
        if (StringUtils.isEmpty(newName)) {
            return;
        }

        // set the name directly at the bulk change request
        bulkChangeFile.getBulkChangeRequest().setIdentifier(newName);
    }

    /* remove */

    @Override
    public boolean canRemoveFile(IPersistentRecipeDesignerFile file) {
        IBulkChangeFile bulkChangeFile = (IBulkChangeFile) file;

        // The null check short-circuits before the other calls; destructed or read-only files
        // cannot be removed.
        return bulkChangeFile != null && !bulkChangeFile.wasDestructed() && !bulkChangeFile.isReadOnly();
    }

    /**
     * Deletes the selected (stored) bulk change request.
     */
    @Override
    public void removeFile(IPersistentRecipeDesignerFile file) {
        // only allow actions for enabled edit perspectives
        if (!ensureThatEditingOperationsAllowed()) {
            return;
        }

        // The cast assumes the file is an IBulkChangeFile; edit rights have been checked by this
        // point.
        doRemove((IBulkChangeFile) file);
    }

    private void doRemove(IBulkChangeFile file) {
        // ask for confirmation
        String fileName = file.getFileName();
        // Declining the confirmation leaves the file untouched.
        if (!getDialogs().confirmDialog(getFrame(), "BulkChange_ConfirmRemove_Msg", new String[] { fileName })) { //$NON-NLS-1$
            return;
        }

        // and delete now
        deleteFile(file);
    }

    /**
     * Returns true whenever the model call completes; any exception from the model propagates
     * through doRemove and removeFile.
     */
    private boolean deleteFile(IBulkChangeFile bulkChangeFile) {
        JRootPane rootPane = getFrame().getRootPane();
        try (AutoWaitCursor waitCursor = new AutoWaitCursor(rootPane)) {
            getModel().deleteBulkChangeFile(bulkChangeFile);
        }

        return true;
    }

    /* version control */
    @Override
    public boolean canChangeStatus(IPersistentRecipeDesignerFile file) {
        // A status change is allowed only for a saved, unmodified file that reports isLocked true,
        // and only if the file offers a user-triggerable transition.
        if (file.isModified() || file.isNew() || !file.isLocked()) {
            return false;
        }

        return ((IBulkChangeFile) file).hasUserTriggerableTransitions();
    }

    @Override
    public void changeStatus(IPersistentRecipeDesignerFile file) {
        // set a wait cursor for the status change process
        IBulkChangeFile bulkChangeFile = (IBulkChangeFile) file;

        JRootPane rootPane = getFrame().getRootPane();
        try (AutoWaitCursor waitCursor = new AutoWaitCursor(rootPane)) {
            // The wait cursor is restored only after displayStatusChangeDialog returns.
            VersioningHelper.displayStatusChangeDialog(getFrame(), bulkChangeFile);
        }
    }

    @Override
    public boolean canShowVersionHistory(IPersistentRecipeDesignerFile file) {
        return true;
    }

    @Override
    public void showVersionHistory(IPersistentRecipeDesignerFile file) {
        // Only status-controlled files get a history dialog; for any other file the call does
        // nothing.
        if (file instanceof IStatusControlledRecipeDesignerFile) {
            StatusHistoryDialog.show(getFrame(), (IStatusControlledRecipeDesignerFile) file);
        }
    }

    @Override
    public boolean canReloadFile(IRecipeDesignerFile file) {
        // currently reloading of files is not supported
        return false;
    }

    /**
     * Throws on every call; canReloadFile returns false for every file, so callers can check it
     * first.
     */
    @Override
    public void reloadFile(IRecipeDesignerFile file) {
        // not supported
        throw new UnsupportedOperationException("Reloading is not supported for bulk change request");
    }
}
