package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.AbstractFocusedFileListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;

/**
 * Abstract base functionality for the creation of RD messages window factory methods.
 * 
 */
public abstract class AbstractMessagesWindowFactoryMethod {
    
    /** The window key. */
    private final String windowKey;
    
    /** The docking key. */
    private final String dockingKey;

    /**
     * Creates the abstract factory method for messages windows.
     * @param theWindowKey the window key
     * @param theDockingKey the docking key
     */
    public AbstractMessagesWindowFactoryMethod(String theWindowKey, String theDockingKey) {
        // The window key is the settings key under which the created frame is stored, so later
        // lookups find it.
        this.windowKey = theWindowKey;
        // The docking key is handed to the editor factory as the frame's docking key when the
        // frame is created.
        this.dockingKey = theDockingKey;
    }
    
    /**
     * Creates the dockable frame.
     *
     * @param editor the editor
     * @param messagesPanel the messages panel
     * @return the dockable frame
     */
    public DockableFrame createDockableFrame(RDEditorInstance editor, final AbstractRDMessagesPanel messagesPanel) {
        // Every messages window is built through the editor's own factory, so all of them share
        // the same docking setup.
        MESDockableFrame comparisonWindow = editor.getFactory().createDockableFrame(dockingKey, messagesPanel);

        // The focus manager is a single shared instance, and the shutdown hook must remove the
        // listener from this same object.
        final WorkAreaFocusManager currentGraphFocusManager = WorkAreaFocusManager.getInstance();
        final FocusedFileListener focusedFileListener = new FocusedFileListener(messagesPanel);
        // The panel follows the focused file from now until the shutdown hook removes the
        // listener.
        currentGraphFocusManager.addFocusedFileListener(focusedFileListener);

        // Storing the frame under the window key replaces any frame stored earlier under that key.
        editor.getSettings().putObject(windowKey, comparisonWindow);

        editor.getSettings().addShutdownHook(new MESEditorSettings.ShutdownHook() {
            @Override
            public void shutdown() {
                // The listener is removed before the panel is destructed, so no focus change can
                // reach a destructed panel.
                currentGraphFocusManager.removeFocusedFileListener(focusedFileListener);
                messagesPanel.destruct();
            }
        });
        return comparisonWindow;
    }
    
    /**
     * Listener for changes of the focused file.
     */
    private static class FocusedFileListener extends AbstractFocusedFileListener {
        
        /** The messages panel. */
        private final AbstractRDMessagesPanel messagesPanel;

        /**
         * Creates the listener.
         * @param theMessagesPanel the messages panel
         */
        public FocusedFileListener(AbstractRDMessagesPanel theMessagesPanel) {
            this.messagesPanel = theMessagesPanel;
        }

        /**
         * {@inheritDoc}
         * @see com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedFileListener#focusedFileChanged(com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile, com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile)
         */
        @Override
        public void focusedFileChanged(final IRecipeDesignerFile oldFocusedFile, final IRecipeDesignerFile newFocusedFile) {
            // A null file or a file that is not an S88 file clears the panel by passing null.
            IS88File focusedFile = newFocusedFile instanceof IS88File ? (IS88File)newFocusedFile : null;
            messagesPanel.setCurrentFile(focusedFile);
        }
    }
}
