package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison.RDComparisonMessagesPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison.RecipeStructureComparisonController;

/**
 * Factory method for the creation of the comparison messages window.
 * 
 */
public class RDComparisonMessagesWindowFactoryMethod extends AbstractMessagesWindowFactoryMethod {

    /** The name. */
    public static final String NAME = "createComparisonMessagesWindow";

    /** Key of the comparison window. */
    public static final String KEY_WINDOW = "comparisonMessagesWindow";

    /** Key for docking. */
    public static final String DOCKING_KEY = "ComparisonMessages";

    /**
     * Hidden constructor, instances are only created by {@link #createDockableFrame(RDEditorInstance)}.
     */
    private RDComparisonMessagesWindowFactoryMethod() {
        // Both keys are fixed, so every comparison messages window is stored and docked under the
        // same keys.
        super(KEY_WINDOW, DOCKING_KEY);
    }
    
    /**
     * Creates a dockable frame.
     *
     * @param editor the editor
     * @return the dockable frame
     */
    public static DockableFrame createDockableFrame(RDEditorInstance editor) {
        
        RDComparisonMessagesWindowFactoryMethod factoryMethod = new RDComparisonMessagesWindowFactoryMethod();
        // Each call makes a new controller and panel, so frames never share comparison state.
        RecipeStructureComparisonController comparisonController = new RecipeStructureComparisonController(editor);
        RDComparisonMessagesPanel messagesPanel = new RDComparisonMessagesPanel(editor, comparisonController);
        
        return factoryMethod.createDockableFrame(editor, messagesPanel);
    }
}
