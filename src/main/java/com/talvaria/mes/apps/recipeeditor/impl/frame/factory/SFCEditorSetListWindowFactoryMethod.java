/*
 * Creates the dockable frame that holds the set list and keeps the list's categories and button
 * states in step with the focused graph and the focused file. createDockableFrame builds the
 * SFCEditorSetList, wraps it in a frame and attaches one listener to that frame and to the focus
 * manager. It also registers the listener for the WorkAreaFocusManager's file notifications,
 * stores the frame in the editor settings and adds a shutdown hook that undoes the three
 * registrations. The listener reads the set list back from the editor on each event rather than
 * holding it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedFileListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.ISetList;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorSetList;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.FocusedSFCGraphListenerForDockableFrame;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;

/**
 * A factory method which creates a dockable frame which is used to display a SetList.
 */
public class SFCEditorSetListWindowFactoryMethod {
    public static final String NAME = "createSetListWindow";
    public static final String KEY_WINDOW = "setListWindow";
    private static final String DOCKING_KEY = "SetList";

    /**
     * This listener keeps the set list in sync with the focused graph and the
     * focused file.
     */
    private static class FocusedSFCGraphListener extends FocusedSFCGraphListenerForDockableFrame implements
            IFocusedFileListener {
        private RDEditorInstance theEditor;

        public FocusedSFCGraphListener(RDEditorInstance editor) {
            this.theEditor = editor;
        }

        @Override
        protected void observeFocusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {
            this.updateSetListState();
        }

        /**
         * Updates the visible categories and the button states of the set list, if there is one.
         */
        private void updateSetListState() {
            // Focus and file changes can arrive while the editor has no set list, so a null set
            // list makes this a no-op. Otherwise both the visible categories and the button states
            // are refreshed.
            ISetList setList = this.theEditor.getSetList();
            if (setList != null) {
                setList.updateVisibleCategories();
                setList.updateEnabledStateOfButtons();
            }
        }

        @Override
        protected void observeGraphModelChanged(GraphModelEvent e) {
            // The method reference calls getSetList() right away and binds that set list as the
            // receiver. Only the button refresh itself is deferred to run later on the Swing event
            // thread.
            SwingUtilities.invokeLater(this.theEditor.getSetList()::updateEnabledStateOfButtons);
        }

        @Override
        protected void observeGraphSelectionChanged(GraphSelectionEvent e) {
            this.theEditor.getSetList().updateEnabledStateOfButtons();
        }

        @Override
        protected void observeGraphPropertyChanged(PropertyChangeEvent e) {
            // A null event also triggers a refresh. The constant-first comparison accepts a null
            // property name, and changes to other graph properties leave the buttons alone.
            if (e == null || "editMode".equals(e.getPropertyName())) {
                this.theEditor.getSetList().updateEnabledStateOfButtons();
            }
        }

        @Override
        public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
            // no need to react on undoable edit so far
        }

        @Override
        public void focusedFileChanged(IRecipeDesignerFile oldFocusedFile, IRecipeDesignerFile newFocusedFile) {
            this.updateSetListState();
        }

        @Override
        public void filePropertyChanged(IRecipeDesignerFile file, PropertyChangeEvent e) {
            // A null event or a change of the file's readOnly property refreshes both categories
            // and buttons. The null check must come first because the second test dereferences the
            // event.
            if (e == null || e.getPropertyName().equals("readOnly")) {
                this.updateSetListState();
            }
        }
    }

    public static DockableFrame createDockableFrame(RDEditorInstance editor) {
        SFCEditorSetList setList = new SFCEditorSetList(editor);
        MESDockableFrame frame = editor.getFactory().createDockableFrame(DOCKING_KEY, setList);
        final FocusedSFCGraphListener listener = new FocusedSFCGraphListener(editor);
        listener.attachToDockableFrame(frame);
        listener.attachToFocusManager();
        WorkAreaFocusManager focusManager = WorkAreaFocusManager.getInstance();
        focusManager.addFocusedFileListener(listener);
        editor.getSettings().putObject(KEY_WINDOW, frame);
        editor.getSettings().addShutdownHook(() -> {
            listener.detachFromDockableFrame();
            listener.detachFromFocusManager();
            focusManager.removeFocusedFileListener(listener);
        });
        return frame;
    }
}
