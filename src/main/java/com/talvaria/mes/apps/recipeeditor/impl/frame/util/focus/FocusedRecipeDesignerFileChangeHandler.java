/*
 * Tracks which recipe designer file contains the focused component. It relays that file's property
 * changes and, for files supporting undo, its undoable edits to registered IFocusedFileListener
 * instances. observeChangeOfFocusedComponentInFile resolves the file through
 * SFCEditorUtility.getFile(Component). On a change it moves the relay listeners from the old file
 * to the new one, and fireEventsForLastFocusChange reports the old/new pair afterwards. When the
 * focused file announces it is destructing, the handler notifies listeners first and then asks the
 * owning WorkAreaFocusManager to clear the focused component.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFileSupportingUndo;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedFileListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles changes of the focused IRecipeDesignerFile instance. Additionally it is responsible for firing change events
 * to registered listeners. It does not listen to changes of an outdated focused file. For use within
 * WorkAreaFocusManager only.
 */
class FocusedRecipeDesignerFileChangeHandler {

    private static final Log LOGGER = LogFactory.getLog(FocusedRecipeDesignerFileChangeHandler.class);

    private IRecipeDesignerFile focusedFile;
    private IRecipeDesignerFile oldFocusedFile;

    private final CopyOnWriteArrayList<IFocusedFileListener> focusedFileListeners = new CopyOnWriteArrayList<>();
    private PropertyChangeListener propertyChangeListenerForFocusedFile;
    private UndoableEditListener undoableEditListenerForFocusedFile;

    /**
     * Owner called back when the focused file reports it is destructing.
     */
    private final WorkAreaFocusManager owningWorkAreaFocusManager;

    public FocusedRecipeDesignerFileChangeHandler(WorkAreaFocusManager owner) {
        owningWorkAreaFocusManager = owner;

        // Stored once so the identical instances can be removed from the file later.
        propertyChangeListenerForFocusedFile = this::fireFilePropertyChanged;
        undoableEditListenerForFocusedFile = this::fireUndoableEditHappened;
    }

    private void fireFilePropertyChanged(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        // A "destructed" event is logged as an error but still passed on to listeners.
        if ("destructed".equals(propertyName)) {
            LOGGER.error("DESTRUCTED event from focus file observed");
        }
        for (IFocusedFileListener listener : focusedFileListeners) {
            // Listeners receive the currently focused file together with the event.
            listener.filePropertyChanged(focusedFile, e);
        }
        // Focus is cleared only after every listener has seen the destructing event.
        if ("destructing".equals(propertyName)) {
            handleFocusedFileDestructing();
        }
    }

    private void fireUndoableEditHappened(UndoableEditEvent undoableEditEvent) {
        for (IFocusedFileListener listener : focusedFileListeners) {
            listener.undoableEditHappened(undoableEditEvent);
        }
    }

    private void handleFocusedFileDestructing() {
        owningWorkAreaFocusManager.clearFocusedComponentInWorkArea();
    }

    // ------------------------------------------------------------------------------------------------

    public IRecipeDesignerFile getFocusedFile() {
        return focusedFile;
    }

    public void observeChangeOfFocusedComponentInFile(Component newFocusOwner) {
        oldFocusedFile = focusedFile;
        // A component that lies in no recipe designer file yields a null focused file.
        focusedFile = SFCEditorUtility.getFile(newFocusOwner);

        if (ObjectUtilsEx.isNotSame(oldFocusedFile, focusedFile)) {
            // The debug text is built only when debug logging is enabled.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Focused file changed from " + oldFocusedFile + " to " + focusedFile);
            }
            // The old file loses its listeners before the new file gets them. A null side is
            // skipped.
            uninstallListenersFromOldFocusedRecipeStructureModel();
            installListenersToFocusedRecipeStructureModel();
        }
    }

    private void installListenersToFocusedRecipeStructureModel() {
        if (focusedFile != null) {
            focusedFile.addPropertyChangeListener(propertyChangeListenerForFocusedFile);
            // Undoable edits are relayed only for files implementing
            // IRecipeDesignerFileSupportingUndo. Other files relay property changes only.
            if (focusedFile instanceof IRecipeDesignerFileSupportingUndo) {
                ((IRecipeDesignerFileSupportingUndo) focusedFile).addUndoableEditListener(undoableEditListenerForFocusedFile);
            }
        }
    }

    private void uninstallListenersFromOldFocusedRecipeStructureModel() {
        if (oldFocusedFile != null) {
            oldFocusedFile.removePropertyChangeListener(propertyChangeListenerForFocusedFile);
            if (oldFocusedFile instanceof IRecipeDesignerFileSupportingUndo) {
                ((IRecipeDesignerFileSupportingUndo) oldFocusedFile).removeUndoableEditListener(undoableEditListenerForFocusedFile);
            }
        }
    }

    public void fireEventsForLastFocusChange() {
        // Fires nothing if the last observe call left the file unchanged. The old/new pair is not
        // reset, so a repeated call reports the same change again.
        if (ObjectUtilsEx.isNotSame(oldFocusedFile, focusedFile)) {
            for (IFocusedFileListener listener : focusedFileListeners) {
                listener.focusedFileChanged(oldFocusedFile, focusedFile);
            }
        }
    }

    public void addFocusedFileListener(IFocusedFileListener listener) {
        // addIfAbsent keeps each listener registered at most once.
        focusedFileListeners.addIfAbsent(listener);
    }

    public void removeFocusedFileListener(IFocusedFileListener listener) {
        focusedFileListeners.remove(listener);
    }

    public void clear() {
        // Resets both files and drops every listener, so the next observe call starts with no
        // previous file.
        focusedFile = null;
        oldFocusedFile = null;
        focusedFileListeners.clear();
    }

}
