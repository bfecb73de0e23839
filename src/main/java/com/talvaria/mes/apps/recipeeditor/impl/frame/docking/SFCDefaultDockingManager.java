package com.talvaria.mes.apps.recipeeditor.impl.frame.docking;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.DockingManagerUndoableEdit;
import com.jidesoft.docking.PopupMenuCustomizer;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerWrapper;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.MESDefaultDockingManager;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Default docking manager for SFC.
 * 
 * Beside defaults it provides a custom pop-up menu and some customizations for undo behaviour.
 * 
 */
@SuppressWarnings("serial")
public class SFCDefaultDockingManager extends MESDefaultDockingManager {

    /**
     * Customized UndoManager that wraps the original one and translates the JIDE provided undo and redo action names
     * into our specific version.
     */

    private UndoManagerForDocking undoManager;

    /**
     * Constructs the docking manager.
     * 
     * @param rootPaneContainer
     *            the root pane container
     * @param contentContainer
     *            the content container
     */
    public SFCDefaultDockingManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
        super(rootPaneContainer, contentContainer);
        setPopupMenuCustomizer(new SFCDockingPopupMenuCustomizer());
    }

    /**
     * get the undoManager.
     * 
     * @return the undoManager
     */
    @Override
    public UndoManager getUndoManager() {
        // The superclass undo manager is wrapped lazily, once; later calls return the same
        // wrapper. Because dispose clears the field, a call after dispose wraps again.
        if (this.undoManager == null) {
            this.undoManager = new UndoManagerForDocking(super.getUndoManager());
        }
        return this.undoManager;
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.docking.DefaultDockingManager#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();
        // Clearing the field releases the wrapper, and through it the wrapped undo manager, after
        // disposal.
        this.undoManager = null;
    }

    /**
     * UndoManagerWrapper to translate the JIDE provided undo and redo action names into our specific version.
     */
    private static class UndoManagerForDocking extends UndoManagerWrapper {

        private static final long serialVersionUID = 2007057042790033250L;

        /**
         * These are keys of JIDE's basic resource bundle whose texts can appear as docking edit
         * names. They are tried in list order.
         */
        private static final List<String> UNDOABLE_EDIT_NAME_KEYS;

        static {
            UNDOABLE_EDIT_NAME_KEYS = new ArrayList<>();
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.dragging"); //$NON-NLS-1$
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.hide"); //$NON-NLS-1$
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.moving"); //$NON-NLS-1$
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.resizing"); //$NON-NLS-1$
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.toggle"); //$NON-NLS-1$
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.toggleAutohide"); //$NON-NLS-1$
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.maximize"); //$NON-NLS-1$
            UNDOABLE_EDIT_NAME_KEYS.add("Undo.restore"); //$NON-NLS-1$
        }

        /**
         * Constructs this UndoManagerForDocking.
         *
         * @param undoManager
         *            the instance to wrap
         */
        public UndoManagerForDocking(UndoManager undoManager) {
            super(undoManager);
        }

        @Override
        public synchronized String getUndoPresentationName() {
            // The next edit is named only while the manager is in progress and can undo; otherwise
            // the generic undo text is shown.
            if (isInProgress() && canUndo()) {
                return getUndoPresentationNameForEdit(editToBeUndone());
            } else {
                return getUndoPresentationNameForEdit(null);
            }
        }

        private String getUndoPresentationNameForEdit(UndoableEdit edit) {
            return getPresentationNameForEdit(edit, "AbstractUndoableEdit.undoText", //$NON-NLS-1$
                    "AbstractUndoableEdit.undoWithActionText"); //$NON-NLS-1$
        }

        @Override
        public synchronized String getRedoPresentationName() {
            // This mirrors the undo case: the next edit is named only while in progress and redo
            // is possible.
            if (isInProgress() && canRedo()) {
                return getRedoPresentationNameForEdit(editToBeRedone());
            } else {
                return getRedoPresentationNameForEdit(null);
            }
        }

        private String getRedoPresentationNameForEdit(UndoableEdit edit) {
            return getPresentationNameForEdit(edit, "AbstractUndoableEdit.redoText", //$NON-NLS-1$
                    "AbstractUndoableEdit.redoWithActionText"); //$NON-NLS-1$
        }

        /**
         * If no localized name is found, the generic message is used; otherwise the name fills the
         * message that includes the action.
         */
        private String getPresentationNameForEdit(UndoableEdit edit, String genericMsgId, String msgIdWithName) {
            String name = getLocalizedName(edit);
            if (name == null) {
                return RDThirdPartyAdapter.getMessage(genericMsgId);
            } else {
                return RDThirdPartyAdapter.getMessageFromMessagePack(msgIdWithName, new Object[] { name });
            }
        }

        /**
         * Reverse lookup: a docking edit's name is JIDE's already localized text under the default
         * locale. The key whose bundle text equals that name is found, and our message for the
         * same key is returned. A name that matches no key gives null, which selects the generic
         * text.
         */
        private String getLocalizedName(UndoableEdit edit) {
            String name = null;
            if (edit instanceof DockingManagerUndoableEdit) {
                DockingManagerUndoableEdit dmUndoableEdit = ((DockingManagerUndoableEdit) edit);
                name = dmUndoableEdit.getName();
            }
            if (name == null) {
                return null;
            }
            for (String key : UNDOABLE_EDIT_NAME_KEYS) {
                // getString throws MissingResourceException if one of the listed keys is absent
                // from the bundle.
                String msg = ResourceBundle.getBundle("com.jidesoft.plaf.basic.basic", Locale.getDefault()).getString(key); //$NON-NLS-1$
                if (name.equals(msg)) {
                    return RDThirdPartyAdapter.getMessage(key);
                }
            }
            return null;
        }
    }

    /**
     * Customized pop-up menu for the docking manager, used to internationalize the labels.
     */
    private static class SFCDockingPopupMenuCustomizer implements PopupMenuCustomizer {

        public void customizePopupMenu(JPopupMenu menu, DockingManager dockingManager, DockableFrame dockableFrame,
                boolean onTab) {
            // This reuses the bar manager's helper, so docking popups and bar popups are localized
            // the same way.
            SFCDefaultDockableBarManager.internationalizePopupMenu(menu);
        }

    }

}
