/*
 * Builds the docked phase preview window and keeps its content in step with the focused graph and
 * recipe structure. createDockableFrame creates the preview panel for the given perspective and
 * wraps it in a dockable frame. It attaches a listener to both the frame and the focus manager,
 * stores the frame in the editor settings under KEY_WINDOW, and registers a shutdown hook that
 * detaches the listener. The listener re-points the preview at the selected element when the
 * focused graph, its selection, or relevant added or removed elements change, and refreshes it
 * when the previewed element itself changes. While a complex structure change runs, refreshes are
 * held back, and one refresh is issued at its end if any was skipped.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.AbstractPhasePreview;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.FocusedSFCGraphAndRecipeStructureListenerForDockableFrame;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.beans.PropertyChangeEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.event.GraphSelectionEvent;

/**
 * Factory of the Phase Preview sub frame.
 * 
 */
public class PhasePreviewWindowFactoryMethod {

    /** The name. */
    public static final String NAME = "createPhasePreviewWindow";
    
    /** Key of the phase preview window. */
    public static final String KEY_WINDOW = "phasePreviewWindow";
    
    /** The Constant DOCKING_KEY. */
    private static final String DOCKING_KEY = "PhasePreview";

    /**
     * Creates the phase preview window.
     * @param editor the S88 editor
     * @param forPerspective the perspective for which the frame should be created, if the frame is neccessary for several perspectives, pass null
     * @return the phase preview window
     */
    public static DockableFrame createDockableFrame(RDEditorInstance editor, RDPerspective forPerspective) {
        // The perspective decides which preview panel is created; null is passed when the frame
        // serves several perspectives.
        AbstractPhasePreview phasePreview = RDPerspectiveTraits.createPhasePreviewPanel(forPerspective);
        MESDockableFrame phasePreviewWindow = editor.getFactory().createDockableFrame(DOCKING_KEY, phasePreview);

        // Both attachments below are paired with the detach calls in the shutdown hook; without
        // those, the listener would stay registered after the editor shuts down.
        final FocusedSFCGraphListener focusedSFCGraphListener = new FocusedSFCGraphListener(phasePreview);
        focusedSFCGraphListener.attachToDockableFrame(phasePreviewWindow);
        focusedSFCGraphListener.attachToFocusManager();

        // Makes the frame retrievable from the editor settings under KEY_WINDOW.
        editor.getSettings().putObject(KEY_WINDOW, phasePreviewWindow);
        
        editor.getSettings().addShutdownHook(new MESEditorSettings.ShutdownHook() {
            @Override
            public void shutdown() {
                focusedSFCGraphListener.detachFromDockableFrame();
                focusedSFCGraphListener.detachFromFocusManager();
            }
        });
        return phasePreviewWindow;
    }

    /**
     * Listener of changes to the graph and graph selection.
     */
    private static class FocusedSFCGraphListener extends FocusedSFCGraphAndRecipeStructureListenerForDockableFrame {
        
        /** LOG. */
        private static final Log LOGGER = LogFactory.getLog(FocusedSFCGraphListener.class);

        /** The phase preview. */
        private final AbstractPhasePreview phasePreview;
        
        /** Flag indicating whether observers should suppress refreshes. */
        private boolean suppressRefreshes;
        
        /** Flag indicating whether at least one refresh has been suppressed. */
        private boolean atLeastOneRefreshHasBeenSuppressed;

        /**
         * Creates the listener.
         * @param thePhasePreview the phase preview
         */
        public FocusedSFCGraphListener(AbstractPhasePreview thePhasePreview) {
            this.phasePreview = thePhasePreview;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeFocusedRecipeStructureChanged(IRecipeStructureModel oldFocusedStructure, IRecipeStructureModel newFocusedStructure) {
            // A newly focused structure clears the suppression flag, so a complex change begun on
            // the previous structure that never reported its end cannot keep blocking refreshes.
            this.suppressRefreshes = false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeFocusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {

            // update from graph model left implicit through getter methods
            updatePreview();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeGraphSelectionChanged(GraphSelectionEvent e) {
            // The preview follows the newly selected element in the focused graph.
            updatePreview();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeRecipeElementAdded(IRecipeElement recipeElement, IRecipeElementContainer parentContainer, Iterable<IRecipeElement> addedElements) {

            IRecipeElement selectedRecipeElementInFocusedGraph = getSelectedRecipeElementInFocusedGraph();

            // Only the currently selected element matters here: if it is among the added elements,
            // or the added elements are unknown (null), the preview is re-pointed at the
            // selection.
            if (addedElements == null || IterationUtility.containsElement(addedElements, selectedRecipeElementInFocusedGraph)) {
                updatePreview();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeRecipeElementRemoved(IRecipeElement recipeElement, IRecipeElementContainer parentContainer,
                Iterable<IRecipeElement> removedElements) {
            // Removal is checked against the element currently in preview rather than the
            // selection, so removing the previewed element replaces it with whatever is selected
            // now; null removedElements always forces the update.
            if (removedElements == null || IterationUtility.containsElement(removedElements, phasePreview.getRecipeElementInPreview())) {
                updatePreview();
            }
        }

        /**
         * Gets the selected recipe element in focused graph.
         * @return the selected recipe element in focused graph
         */
        private IRecipeElement getSelectedRecipeElementInFocusedGraph() {
            return WorkAreaFocusManager.getInstance().getSelectedRecipeElementInFocusedGraph();
        }

        /**
         * Updates the preview.
         */
        private void updatePreview() {
            
            // Re-pointing is not gated by suppressRefreshes, so a selection or graph change
            // updates the preview even during a complex change.
            IRecipeElement selectedRecipeElementInFocusedGraph = getSelectedRecipeElementInFocusedGraph();
            phasePreview.setRecipeElementToPreview(selectedRecipeElementInFocusedGraph);
            // Setting a new element counts as a refresh, so a pending suppressed refresh is
            // dropped.
            this.atLeastOneRefreshHasBeenSuppressed = false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeRecipeStructureComplexChangeBegins(IRecipeStructureModel recipeStructureModel) {
            LOGGER.debug("complex update begins");
            // Cleared again in observeRecipeStructureComplexChangeEnds; until then
            // refreshPhasePreview only records that a refresh was skipped.
            this.suppressRefreshes = true;
        };

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeRecipeStructureComplexChangeEnds(IRecipeStructureModel recipeStructureModel) {
            LOGGER.debug("complex update ends");
            this.suppressRefreshes = false;
            // Example: three property changes to the previewed element during a complex change
            // each set the flag instead of refreshing; at the end, this single refresh replaces
            // all three.
            if (this.atLeastOneRefreshHasBeenSuppressed) {
                // Null matches any element in refreshPhasePreview, so the refresh happens whatever
                // is currently previewed.
                refreshPhasePreview(null);
            }
        };

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeRecipeElementChanged(IRecipeElement recipeElement) {
            // Ignored unless the changed element is the one in preview.
            refreshPhasePreview(recipeElement);
        };

        /**
         * {@inheritDoc}
         */
        @Override
        protected void observeRecipeElementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
            refreshPhasePreview(recipeElement);
        }

        /**
         * Refreshes phase preview.
         * @param theRecipeElementOfInterest recipe element of interest or null, if any recipe element is of interest
         */
        protected void refreshPhasePreview(IRecipeElement theRecipeElementOfInterest) {
            // Null means any element is of interest; otherwise equals is called on the given
            // element, so an empty preview (null element in preview) never matches.
            if (theRecipeElementOfInterest == null || theRecipeElementOfInterest.equals(phasePreview.getRecipeElementInPreview())) {
                if (!suppressRefreshes) {
                    LOGGER.debug("refreshing phase preview");
                    phasePreview.refresh();
                    this.atLeastOneRefreshHasBeenSuppressed = false;
                } else {
                    LOGGER.debug("refresh of phase preview suppressed");
                    // Remembered so that the end of the complex change issues one catch-up
                    // refresh.
                    this.atLeastOneRefreshHasBeenSuppressed = true;
                }
            }
        }
    }
}
