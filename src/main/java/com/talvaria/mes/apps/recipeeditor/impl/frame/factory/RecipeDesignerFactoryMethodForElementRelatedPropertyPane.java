/*
 * Builds a docking frame around a property panel and keeps that panel showing the recipe element
 * or group the user is working on. createDockableFrame ties a FocusedRecipeElementListener to the
 * frame and to the focus manager, stores the frame in the editor settings, and registers a
 * shutdown hook that undoes both attachments. The listener asks WorkAreaFocusManager what to show,
 * caches the answer in displayedRecipeElementOrGroup, and hands it to an
 * IRecipeElementOrGroupDisplayer supplied by the concrete pane. Focus, selection and structural
 * changes recompute the cached target, while edit-mode, entity and property changes only redraw
 * the target already cached.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCPropertyPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.FocusedSFCGraphAndRecipeStructureListenerForDockableFrame;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.beans.PropertyChangeEvent;

import org.jgraph.event.GraphSelectionEvent;

/**
 * Factory method for the property pane docking window.
 */
abstract class RecipeDesignerFactoryMethodForElementRelatedPropertyPane {

	/**
	 * Renders one element or group into the pane; it is called with null when nothing should be
	 * shown, so implementations must clear the panel in that case.
	 */
	protected interface IRecipeElementOrGroupDisplayer {

		public void displayRecipeElementOrGroup(IRecipeElementOrGroup recipeElementOrGroup);
	}

	/**
	 * The listener is attached to the frame first and then to the focus manager, and the frame is
	 * stored under settingsKey. The shutdown hook detaches it from both so it is no longer
	 * notified once the editor settings shut down.
	 */
	protected static DockableFrame createDockableFrame(RDEditorInstance editor, String settingsKey, String dockingKey,
	        SFCPropertyPanel propertyPanel, IRecipeElementOrGroupDisplayer elementDisplayer) {

		MESDockableFrame frame = editor.getFactory().createDockableFrame(dockingKey, propertyPanel);

		// The fallback flag is always true here, so an empty selection shows the focused container
		// whenever that container is a recipe element.
		final FocusedRecipeElementListener listener = new FocusedRecipeElementListener(elementDisplayer, true);
		listener.attachToDockableFrame(frame);
		listener.attachToFocusManager();
		editor.getSettings().putObject(settingsKey, frame);

		editor.getSettings().addShutdownHook(() -> {
			listener.detachFromDockableFrame();
			listener.detachFromFocusManager();
		});

		return frame;
	}

	static public class FocusedRecipeElementListener extends FocusedSFCGraphAndRecipeStructureListenerForDockableFrame {

		private final IRecipeElementOrGroupDisplayer recipeElementDisplayer;

		private final boolean useFallbackIfNothingSelected;

		/**
		 * Last target computed by getRecipeElementOrGroupToDisplay. refreshDisplay redraws it
		 * without asking the focus manager again, and the removal, entity and property handlers
		 * compare incoming elements against it.
		 */
		private IRecipeElementOrGroup displayedRecipeElementOrGroup;

		public FocusedRecipeElementListener(IRecipeElementOrGroupDisplayer theRecipeElementDisplayer, boolean fallbackIfNothingSelected) {
			recipeElementDisplayer = theRecipeElementDisplayer;
			useFallbackIfNothingSelected = fallbackIfNothingSelected;

		}

		/**
		 * Resolution order: a selected ISFCStep yields the selected recipe element, and any other
		 * selected step-or-group yields the selected element group. With no selection and the
		 * fallback enabled, the focused container is returned only if it is an IRecipeElement.
		 * Every other case returns null.
		 */
		private IRecipeElementOrGroup getRecipeElementOrGroupToDisplay() {
			WorkAreaFocusManager instance = WorkAreaFocusManager.getInstance();

			// First check if there is a selection in the focused graph.
			ISFCStepOrGroup selectedStepOrGroupInFocusedSFCGraph = instance.getSelectedStepOrGroupInFocusedSFCGraph();
			if (selectedStepOrGroupInFocusedSFCGraph != null) {

				return (selectedStepOrGroupInFocusedSFCGraph instanceof ISFCStep) ? instance.getSelectedRecipeElementInFocusedGraph()
				        : instance.getSelectedRecipeElementGroupInFocusedGraph();
			}

			if (instance.isEmptySelectionInFocusedGraph() && useFallbackIfNothingSelected) {

				// If nothing is selected, display the focused element container.
				IRecipeElementContainer focusedRecipeElementContainer = instance.getFocusedRecipeElementContainer();
				if (focusedRecipeElementContainer instanceof IRecipeElement) {
					return (IRecipeElement) focusedRecipeElementContainer;
				}
			}
			return null;
		}

		/**
		 * Recomputes the target from the current focus state, then pushes it to the displayer;
		 * refreshDisplay alone would redraw a stale target.
		 */
		private void updateDisplay() {
			displayedRecipeElementOrGroup = getRecipeElementOrGroupToDisplay();
			refreshDisplay();
		}

		private void refreshDisplay() {
			recipeElementDisplayer.displayRecipeElementOrGroup(displayedRecipeElementOrGroup);
		}

		@Override
		protected void observeFocusedGraphChanged(final ISFCGraph oldFocusedGraph, final ISFCGraph newFocusedGraph) {
			updateDisplay();
		}

		@Override
		protected void observeRecipeStructurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
			// A null event is taken to mean any property may have changed. Otherwise only an
			// editMode change redraws, reusing the cached target.
			if (e == null || "editMode".equals(e.getPropertyName())) {
				refreshDisplay();
			}
		}

		@Override
		protected void observeGraphSelectionChanged(final GraphSelectionEvent evt) {
			updateDisplay();
		}

		@Override
		protected void observeRecipeElementAdded(IRecipeElement recipeElement, IRecipeElementContainer parentContainer,
		        Iterable<IRecipeElement> addedElements) {
			// The target is recomputed first, so the check asks whether the added elements include
			// what should now be shown. A null list always triggers an update.
			IRecipeElementOrGroup recipeElementOrGroupToDisplay = getRecipeElementOrGroupToDisplay();
			if (addedElements == null || IterationUtility.containsElement(addedElements, recipeElementOrGroupToDisplay)) {
				updateDisplay();
			}
		}

		@Override
		protected void observeRecipeElementRemoved(IRecipeElement recipeElement, IRecipeElementContainer parentContainer,
		        Iterable<IRecipeElement> removedElements) {
			// Unlike additions, removals are checked against the cached target, because the
			// question is whether the element currently shown has disappeared.
			if (removedElements == null || IterationUtility.containsElement(removedElements, displayedRecipeElementOrGroup)) {
				updateDisplay();
			}
		}

		@Override
		protected void observeRecipeEntityOfRecipeElementChanged(IRecipeElement recipeElement) {
			// A null element redraws unconditionally; otherwise only a change to the entity of the
			// displayed element does.
			if (recipeElement == null || ObjectUtilsEx.isSame(recipeElement, displayedRecipeElementOrGroup)) {
				refreshDisplay();
			}
		}

		@Override
		protected void observeRecipeElementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
			// Both conditions must hold: the element is null or is the displayed one, and the
			// event is null or concerns one of the two source-info properties. Any other property
			// change is ignored.
			if ((recipeElement == null || ObjectUtilsEx.isSame(recipeElement, displayedRecipeElementOrGroup))
			        && (e == null || "sourceCustomBuildingBlockInfo".equals(e.getPropertyName())
			                || "sourceGroupInfo".equals(e.getPropertyName()))) {
				refreshDisplay();
			}
		}
	};
}
