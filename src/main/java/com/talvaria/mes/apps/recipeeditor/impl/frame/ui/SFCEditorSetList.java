/*
 * Shows the Set List of the active perspective in a vertical box panel and swaps it whenever the
 * perspective changes. In applyPerspective, the old list stops observing the focused recipe
 * structure and the new one starts. The panel content is then replaced and the categories and
 * buttons are refreshed. The list's selection is copied into the Universe Explorer model of that
 * perspective. Temporary paste building blocks are then carried across, and the perspective is
 * recorded last.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.ISetList;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListCategory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.TemporaryBuildingBlockForPaste;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IPerspectiveAwareComponent;

import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The Set List of the editor.
 * This component is perspective aware.
 * 
 */
public class SFCEditorSetList extends JPanel implements IPerspectiveAwareComponent<RDPerspective>, IHelpURLProvider {

	private static final long serialVersionUID = 1816378000514698465L;

	private static final String HELP_ID = "SetList";

	private final RDEditorInstance editorInstance;

	private RDPerspective currentPerspective;

	
	public SFCEditorSetList(RDEditorInstance editor) {
		currentPerspective = null;
		editorInstance = editor;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	}
	
	
	/** {@inheritDoc} */
	@Override
	public void applyPerspective(RDPerspective perspective) {
		// This is an identity check, so re-applying the same instance does nothing; because the
		// field starts as null, a first call with null also returns at once.
		if (currentPerspective == perspective) {
			// already applied
			return;
		}
		// On the first call currentPerspective is null, so this asks the editor for the list of a
		// null perspective; a null result just skips unregistering.
		ISetList oldSetList = getSetList(currentPerspective);
		if (oldSetList != null) {
			oldSetList.unregisterFocusedRecipeStructureObserver();
		}
		
		ISetList setList = getSetList(perspective);
		if (setList != null) {
			setList.registerFocusedRecipeStructureObserver();
		}

		// Clears the panel even when the new perspective has no Set List, leaving it empty.
		removeAll();
		if (setList != null) {
			add(setList.getComponent());
			setList.updateVisibleCategories();
			setList.updateEnabledStateOfButtons();
			
			// take over the selection of the Set List into the Universe Explorer model
			editorInstance.getModelForUniverseExplorer(perspective).setSelectedObjects(setList.getSelectedObjects());
		}
		
		// Runs after the swap and also when either list is null, so pending paste objects are
		// handled in every case.
		takeOverGraphClipboard(oldSetList, setList, perspective);
		
		// Recorded last, so the early return above only fires once a perspective has been fully
		// applied.
		currentPerspective = perspective;
	}
	
	
	/**
	 * @param perspective perspective
	 * @return the Set List for the given perspective
	 */
	private ISetList getSetList(RDPerspective perspective) {
		return editorInstance.getSetList(perspective);
	}

	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void takeOverGraphClipboard(final ISetList oldSetList, final ISetList newSetList,
			RDPerspective newPerspective) {
		// Stays empty when there is no old list, so nothing is carried over.
		List pastableObjects = Collections.emptyList();
		if (oldSetList != null) {
			pastableObjects = oldSetList.getAddedObjectsOfCategory(SetListCategory.TEMPORARY_CBB);
			// Removed from the old list before the new one is checked, so these objects are
			// dropped if the new list is null or rejects the category.
			oldSetList.removeAddedObjectsOfCategory(SetListCategory.TEMPORARY_CBB);
		}
		
		// Each copied substructure's graph views get the new perspective applied before the
		// objects move.
		for (TemporaryBuildingBlockForPaste tempCBBForPaste : (List<TemporaryBuildingBlockForPaste>) pastableObjects) {
			RecipeElementGraphViewConfigurator.applyPerspectiveToAllGraphViews(tempCBBForPaste.getCopiedSubStructure(),
					newPerspective);
		}
		
		if (newSetList != null && newSetList.canAddObjectsOfCategory(SetListCategory.TEMPORARY_CBB)) {
			newSetList.addObjects(pastableObjects);
		}
	}
	

	/** {@inheritDoc} */
	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_ID);
	}
	
}
