/*
 * Builds the set list panel, a button panel stacked above a scrolling inner list, and passes the
 * list's events and visibility updates to a controller chosen by the type of the currently focused
 * recipe file. Structure and bulk-change files each get their own controller from an enum map.
 * With no focused file, or a file type that has no entry, a fallback controller is used instead.
 * The controller is looked up again on every call, so it follows focus changes without extra
 * wiring. Most other public methods delegate straight to the inner list.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForUniverseExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.commons.ifc.swing.MouseWheelListenerUnconsumedEventHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.awt.Component;
import java.awt.Dimension;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class SetList implements ISetList, ISetListListener {
	//preferred size for the component
	private static final Dimension PREFERRED_SIZE = new Dimension(250, 800);
	
	/**
	 * Inner list that holds the categories and added objects; most queries and changes on this
	 * class are forwarded to it.
	 */
	private final SetListInternal mySetList;
	private final SetListButtonPanel buttonPanel;
	private final JPanel topLevelComponent;
	private final RDEditorInstance editorInstance;
	/**
	 * Only S88_STRUCTURE and BULK_CHANGE are filled in by the constructor; any other file type
	 * falls back to dummySetListController when looked up.
	 */
	private final Map<RecipeDesignerFileType, AbstractSetListController> controllerForFileType = new EnumMap<>(RecipeDesignerFileType.class);
	/**
	 * Fallback controller for when no file has the focus or the focused file type has no entry in
	 * controllerForFileType.
	 */
	private final NoFocusedFileSetListController dummySetListController = new NoFocusedFileSetListController();
	
	public SetList(RDEditorInstance editor, RDPerspective perspective) {
		editorInstance = editor;
		mySetList = new SetListInternal(perspective);
		
		buttonPanel = new SetListButtonPanel();
		topLevelComponent = new JPanel();
		topLevelComponent.setLayout(new BoxLayout(topLevelComponent, BoxLayout.PAGE_AXIS));
		((JPanel) buttonPanel.getComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
		((JPanel) buttonPanel.getComponent()).setAlignmentY(Component.TOP_ALIGNMENT);
		// Capping the maximum size at the preferred size stops BoxLayout from stretching the
		// button panel into the space meant for the scrolling list.
		Dimension buttonPanelPreferredSize = buttonPanel.getComponent().getPreferredSize();
		buttonPanel.getComponent().setMaximumSize(buttonPanelPreferredSize);
		topLevelComponent.add(buttonPanel.getComponent());
		
		//Put it into a scroll pane
		JScrollPane setListScrollPane = new JScrollPane();
		setListScrollPane.setDoubleBuffered(true);
		setListScrollPane.setViewportView(mySetList.getComponent());
		setListScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		setListScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
		
		//Set how far the horizontal scroll bar scrolls per unit and per block
		JScrollBar horizontalScrollBar = setListScrollPane.getHorizontalScrollBar();
		// One unit step scrolls by the visible amount the bar reports at this point, and one block
		// step scrolls by the button panel's preferred width.
		horizontalScrollBar.setUnitIncrement(horizontalScrollBar.getVisibleAmount());
		horizontalScrollBar.setBlockIncrement(buttonPanelPreferredSize.width);
		
		topLevelComponent.add(setListScrollPane);
		
		//Forward set list events to the file specific controller
		mySetList.addSetListListener(this);
		
		//With the alt key down, the mouse wheel selects the next or previous step in the focused graph
		mySetList.getComponent().addMouseWheelListener(e -> {
			// Events that are already consumed, or arrive without Alt held, are left untouched.
			if(!e.isConsumed() && e.isAltDown()) {
				ISFCGraph focusedGraph = WorkAreaFocusManager.getInstance().getFocusedSFCGraph();
				if(focusedGraph != null) {
					//a positive wheel rotation selects the next step
					focusedGraph.selectNextSFCStep(e.getWheelRotation() > 0);
					// The event is consumed only when a focused graph took the step, so without a
					// focused graph it stays unconsumed for other handlers.
					e.consume();
				}
			}
		});
		MouseWheelListenerUnconsumedEventHandler.addToComponent(mySetList.getComponent());
		
		// Both controllers receive this SetList. The map is filled before the first button update
		// below, so that update can reach a file-specific controller if a file is already focused.
		controllerForFileType.put(RecipeDesignerFileType.S88_STRUCTURE, new S88SetListController(this));
		controllerForFileType.put(RecipeDesignerFileType.BULK_CHANGE, new BulkChangeSetListController(this));
		
		//update enabled state when the graph growth direction changes
		buttonPanel.addPropertyChangeListener("graphGrowsInverse", event -> updateEnabledStateOfButtons());
		updateEnabledStateOfButtons();
		// With PREFERRED_SIZE of 250x800, the panel gets a preferred size of 235x760 and a minimum
		// size of 115x220.
		setSizeAndAlignment(PREFERRED_SIZE, Component.LEFT_ALIGNMENT, Component.TOP_ALIGNMENT);
	}
	
	RDEditorInstance getEditor() {
		return editorInstance;
	}
	
	RDPerspective getPerspective() {
		return mySetList.getPerspective();
	}
	
	SetListButtonPanel getButtonPanel() {
		return buttonPanel;
	}
	
	boolean isDummyLibraryEntity(IBuildingBlockTemplate libraryEntity) {
		return mySetList.isDummyLibraryEntity(libraryEntity);
	}
	
	/**
	 * Sets the preferred and minimum size and the alignment of this set list.
	 *
	 * @param preferredSize Preferred size of the UI component.
	 * @param alignmentX Horizontal alignment of the UI component.
	 * @param alignmentY Vertical alignment of the UI component.
	 */
	public final void setSizeAndAlignment(Dimension preferredSize, float alignmentX, float alignmentY) {
		// Worked example: 250x800 gives 235x760, and halving gives 117x380, which the caps reduce
		// to 115x220. A preferred size of 200x300 gives 185x260, and its minimum is min(115, 92) x
		// min(220, 130), which is 92x130.
		int width = preferredSize.width - 15;
		int height = preferredSize.height - 40;
		topLevelComponent.setPreferredSize(new Dimension(width, height));
		//minimum size is half the preferred size, capped at 115x220
		int minWidth = Math.min(115, width / 2);
		int minHeight = Math.min(220, height / 2);
		topLevelComponent.setMinimumSize(new Dimension(minWidth, minHeight));
		topLevelComponent.setAlignmentX(alignmentX);
		topLevelComponent.setAlignmentY(alignmentY);
	}
	
	@Override
	public JPanel getComponent() {
		return topLevelComponent;
	}

	@Override
	public void updateVisibleCategories() {
		// Which categories are visible depends on the controller for the focused file's type.
		getFileSpecificController().updateVisibleObjectTypes();
	}
	
	public void showObjectsOfType(SetListCategory category) {
		mySetList.showObjectsOfType(category);
	}

	public void hideObjectsOfType(SetListCategory category) {
		mySetList.hideObjectsOfType(category);
	}
	
	public void showOnlyBuildingBlocksOnLevel(HierarchyLevel level) {
		// Each building-block category is shown only when its level matches. The operation and
		// phase group categories follow their own level. Any other level, or null, hides all six,
		// and categories not named here keep their current visibility.
		showOrHideObjectsOfType(SetListCategory.PROCEDURE_CBB, level == HierarchyLevel.PROCEDURE);
		showOrHideObjectsOfType(SetListCategory.UNIT_PROCEDURE_CBB, level == HierarchyLevel.UNIT_PROCEDURE);
		showOrHideObjectsOfType(SetListCategory.OPERATION_CBB, level == HierarchyLevel.OPERATION);
		showOrHideObjectsOfType(SetListCategory.OPERATION_GROUP, level == HierarchyLevel.OPERATION);
		showOrHideObjectsOfType(SetListCategory.PHASE_CBB, level == HierarchyLevel.PHASE);
		showOrHideObjectsOfType(SetListCategory.PHASE_GROUP, level == HierarchyLevel.PHASE);
	}
	
	public void hideGroupsOnLevel(HierarchyLevel level) {
		// Only the operation and phase levels have group categories, so any other level leaves
		// visibility unchanged.
		if(level == HierarchyLevel.OPERATION) {
			hideObjectsOfType(SetListCategory.OPERATION_GROUP);
		} else if(level == HierarchyLevel.PHASE) {
			hideObjectsOfType(SetListCategory.PHASE_GROUP);
		}
	}
	
	public void hideAllNonPersistentBuildingBlockObjectTypes() {
		for(SetListCategory category : mySetList.getCategories()) {
			// Categories whose object type is IBuildingBlockTemplate or one of its subtypes stay
			// as they are; every other category is hidden.
			if(!IBuildingBlockTemplate.class.isAssignableFrom(category.getActualObjectType())) {
				hideObjectsOfType(category);
			}
		}
	}
	
	public void showOrHideObjectsOfType(SetListCategory category, boolean shouldShow) {
		if(shouldShow) {
			showObjectsOfType(category);
		} else {
			hideObjectsOfType(category);
		}
	}
	
	public void hideAllObjectTypes() {
		mySetList.hideAllObjectTypes();
	}
	
	@Override
	public final void updateEnabledStateOfButtons() {
		getFileSpecificController().updateEnabledStateOfButtons();
	}
	
	private AbstractSetListController getFileSpecificController() {
		// The focused file is read on every call, which is why the controller chosen always
		// matches the file that has the focus now.
		IRecipeDesignerFile focusedRecipeDesignerFile = WorkAreaFocusManager.getInstance().getFocusedFile();
		if(focusedRecipeDesignerFile == null) {
			return dummySetListController;
		} else {
			AbstractSetListController controller = controllerForFileType.get(focusedRecipeDesignerFile.getFileType());
			// A focused file whose type has no registered controller is treated the same as having
			// no focused file.
			return controller != null ? controller : dummySetListController;
		}
	}
	
	@Override
	public MultiMap<Class, Object> getSelectedObjects() {
		return mySetList.getSelectedObjects();
	}
	
	@Override
	public boolean canAddObjectsOfCategory(SetListCategory category) {
		return mySetList.canAddObjectsOfCategory(category);
	}
	
	@Override
	public <T> List<T> getAddedObjectsOfCategory(SetListCategory category) {
		return mySetList.getAddedObjectsOfCategory(category);
	}
	
	@Override
	public void addObject(Object objectToAdd) {
		mySetList.addObject(objectToAdd);
	}
	
	@Override
	public void addObjects(List<?> objectsToAdd) {
		// Objects are added one at a time through addObject, so each takes the same path as a
		// single add.
		objectsToAdd.forEach(this::addObject);
	}
	
	@Override
	public void removeAddedObjectsOfCategory(SetListCategory category) {
		mySetList.removeAddedObjectsOfCategory(category);
	}
	
	@Override
	public void registerUniverseListener(UniverseModelForUniverseExplorer universeModel) {
		// The universe model's listener is the inner list, not this wrapper, so universe events
		// reach the inner list directly.
		universeModel.addUniverseListener(mySetList);
	}
	
	@Override
	public void registerFocusedRecipeStructureObserver() {
		mySetList.registerFocusedRecipeStructureObserver();
	}
	
	@Override
	public void unregisterFocusedRecipeStructureObserver() {
		mySetList.unregisterFocusedRecipeStructureObserver();
	}
	
	@Override
	public boolean containsObject(ObjectDescriptor objectDescriptor) {
		return mySetList.containsObject(objectDescriptor);
	}
	
	@Override
	public void objectAdded(Object object, SetListCategory category) {
		// Each callback from the inner list goes to the controller for whichever file has the
		// focus when the event fires.
		getFileSpecificController().objectAdded(object, category);
	}
	
	@Override
	public void objectRemoved(Object object, SetListCategory category) {
		getFileSpecificController().objectRemoved(object, category);
	}
	
	@Override
	public void partSelected(Part selectedPart) {
		getFileSpecificController().partSelected(selectedPart);
	}

	@Override
	public void erpBomItemSelected(IMESERPBomItem selectedErpBomItem) {
		getFileSpecificController().erpBomItemSelected(selectedErpBomItem);
	}

	@Override
	public void privilegeSelected(AccessPrivilege selectedAccessPrivilege) {
		getFileSpecificController().privilegeSelected(selectedAccessPrivilege);
	}
	
	@Override
	public void equipmentClassSelected(IMESS88EquipmentClass equipmentClass) {
		getFileSpecificController().equipmentClassSelected(equipmentClass);
	}
	
	@Override
    public void equipmentPropertyTypeSelected(IMESEquipmentPropertyType equipmentpropertyType) {
	    getFileSpecificController().equipmentPropertyTypeSelected(equipmentpropertyType);
    }
	
    /**
     * Overload for a work center; the station overload below is forwarded the same way.
     */
    @Override
    public void equipmentSelected(WorkCenter workCenter) {
        getFileSpecificController().equipmentSelected(workCenter);
    }

    @Override
    public void equipmentSelected(Station station) {
        getFileSpecificController().equipmentSelected(station);
    }
	
	@Override
	public void capabilitySelected(IRecipeEntityCapability capability) {
		getFileSpecificController().capabilitySelected(capability);
	}
	
	@Override
	public void buildingBlockTemplateSelected(IBuildingBlockTemplate bbTemplate, BuildingBlockUsageType buildingBlockUsageType) {
		getFileSpecificController().buildingBlockTemplateSelected(bbTemplate, buildingBlockUsageType);
	}
	
	@Override
	public void temporaryBuildingBlockForPasteSelected(TemporaryBuildingBlockForPaste buildingBlockForPaste) {
		getFileSpecificController().temporaryBuildingBlockForPasteSelected(buildingBlockForPaste);
	}
	
	/**
	 * Set list controller used when no file or a file without a specific controller has the focus.
	 * It hides the equipment class, work center, station and capability categories.
	 */
	public final class NoFocusedFileSetListController extends AbstractSetListController {
		public NoFocusedFileSetListController() {
			// Binds the controller to the enclosing SetList, so getSetList() returns that
			// instance.
			super(SetList.this);
		}
		
		@Override
		public void updateVisibleObjectTypes() {
			// Hides these four categories and leaves the visibility of every other category
			// unchanged.
			getSetList().hideObjectsOfType(SetListCategory.EQUIPMENT_CLASS);
			getSetList().hideObjectsOfType(SetListCategory.WORK_CENTER);
			getSetList().hideObjectsOfType(SetListCategory.STATION);
			getSetList().hideObjectsOfType(SetListCategory.RECIPE_ENTITY_CAPABILITY);
		}
	}
}
