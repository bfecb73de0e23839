/*
 * Base class for the master-data editor's actions. It narrows the inherited editor to
 * MDTEditorInstance and takes dialogs from the singleton provider. It looks up object-modifying
 * actions by name in the editor's kit and shows failures in an exception dialog. It also releases
 * an object's lock once that object is no longer being edited.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MDTAbstractEditorAction extends MESAbstractEditorAction {

    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(MDTAbstractEditorAction.class);

    public MDTAbstractEditorAction(final String name) {
        this(name, false, null);
    }

    public MDTAbstractEditorAction(String name, MDTEditorInstance theEditor) {
        this(name, false, theEditor);
    }

    public MDTAbstractEditorAction(String name, boolean toggleAction) {
        this(name, toggleAction, null);
    }

    public MDTAbstractEditorAction(String name, boolean toggleAction, MDTEditorInstance theEditor) {
        super(name, toggleAction, theEditor);
    }

    public static String getMessage(final String key) {
        return MDTEditorMessages.getMessage(key);
    }

    @Override
    public MDTEditorInstance getEditor() {
        return (MDTEditorInstance) super.getEditor();
    }

    @Override
    protected final IMDTEditorDialogs getDialogs() {
        return SingletonProviderMasterDataEditor.getDialogSupport();
    }

    /**
     * The kit lookup uses getEditor(), so an editor must be set. A null result or an action that
     * does not implement IMDTObjectModifyingAction fails the instanceof test and raises
     * MESActionFailedException. Callers therefore never get null back.
     */
    protected IMDTObjectModifyingAction getModifyingAction(String actionName) {
        // Interrupt in case of any error when looking up the modifying action.
        MESAbstractEditorAction action = getEditor().getKit().getAction(actionName);
        if (!(action instanceof IMDTObjectModifyingAction)) {
            throw new MESActionFailedException("Modifying action '" + actionName
                    + "' not found!");
        }
        return (IMDTObjectModifyingAction) action;
    }

    /**
     * An exception that reports it was already displayed is only traced. This keeps the same
     * failure from reaching the user in a second dialog.
     */
    protected void showActionFailedException(MESActionFailedException e) {
        if (e.wasAlreadDisplayed()) {
            LOGGER.trace("Action failed exception", e);
        } else {
            showException(e);
        }
    }

    protected void showException(Exception e) {
        // With no editor the frame is null, so the dialog opens with no parent window.
        JFrame frame = getEditor() == null ? null : getEditor().getFrame();
        getDialogs().exceptionDialog(frame, null, e);
    }

    /**
     * The lock is kept while the holder is still being edited; it is released only once editing
     * has ended.
     */
    protected void removeLockIfPossible(IMasterDataHolder masterDataHolder) {
        if (masterDataHolder.isCurrentlyEdited() == false) {
            MDTObjectLockManager.INSTANCE.unlock(masterDataHolder);
        }
    }

}
