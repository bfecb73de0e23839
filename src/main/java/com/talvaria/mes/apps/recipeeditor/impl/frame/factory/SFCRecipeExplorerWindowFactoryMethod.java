/*
 * Creates the recipe explorer's dockable frame and routes focus changes into the explorer.
 * createDockableFrame obtains a perspective-specific explorer, wraps it in a frame and attaches a
 * listener to that frame and to the focus manager. It then stores the frame in the editor settings
 * and registers a shutdown hook. The listener forwards each newly focused graph and recipe
 * structure model to the explorer.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCRecipeExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.FocusedSFCGraphAndRecipeStructureListenerForDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

/**
 * A factory method which creates a dockable frame which is used to display a recipe explorer.
 */
public class SFCRecipeExplorerWindowFactoryMethod {
    /**
     * This listener passes the focused graph and the focused recipe structure
     * on to the recipe explorer.
     */
    private static class FocusedSFCGraphListener extends
            FocusedSFCGraphAndRecipeStructureListenerForDockableFrame {
        private final SFCRecipeExplorer recipeExplorer;

        public FocusedSFCGraphListener(SFCRecipeExplorer theRecipeExplorer) {
            this.recipeExplorer = theRecipeExplorer;
        }

        /**
         * Only the new value is passed on and the old one is not used, so the explorer is simply
         * switched to whatever is focused now.
         */
        @Override
        protected void observeFocusedRecipeStructureChanged(IRecipeStructureModel oldFocusedStructure,
                IRecipeStructureModel newFocusedStructure) {
            this.recipeExplorer.setCurrentRecipeStructureModel(newFocusedStructure);

        }

        @Override
        protected void observeFocusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {
            this.recipeExplorer.setCurrentGraph(newFocusedGraph);

        }
    }

    public static final String NAME = "createRecipeExplorerWindow";
    public static final String KEY_WINDOW = "recipeExplorerWindow";
    private static final String DOCKING_KEY = "RecipeExplorer";

    /**
     * Private, as the class is used only through its static factory method.
     */
    private SFCRecipeExplorerWindowFactoryMethod() {
        super();
    }

    public static DockableFrame createDockableFrame(RDEditorInstance editor, RDPerspective forPerspective) {
        // The explorer is built by RDPerspectiveTraits for the given perspective, so each
        // perspective can get its own explorer.
        final SFCRecipeExplorer recipeExplorer = RDPerspectiveTraits.createRecipeExplorer(forPerspective, editor);
        MESDockableFrame recipeExplorerFrame = editor.getFactory().createDockableFrame(DOCKING_KEY, recipeExplorer);
        final FocusedSFCGraphListener focusedSFCGraphListener = new FocusedSFCGraphListener(recipeExplorer);
        focusedSFCGraphListener.attachToDockableFrame(recipeExplorerFrame);
        focusedSFCGraphListener.attachToFocusManager();
        editor.getSettings().putObject(KEY_WINDOW, recipeExplorerFrame);
        // The hook detaches the listener from the frame and the focus manager before destroying
        // the explorer. That way the listener is unregistered from both by the time the explorer
        // is destructed.
        editor.getSettings().addShutdownHook(new MESEditorSettings.ShutdownHook() {

            @Override
            public void shutdown() {
                focusedSFCGraphListener.detachFromDockableFrame();
                focusedSFCGraphListener.detachFromFocusManager();
                recipeExplorer.destruct();
            }
        });

        return recipeExplorerFrame;
    }

}
