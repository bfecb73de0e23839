/*
 * Coordinates the master data editor's search area and edit views through one shared instance, and
 * hands most user actions to the controller registered for the current perspective. setEditor must
 * run first. It stores the editor, attaches a model listener that removes deleted objects from the
 * search model, and builds the edit view manager that the open-object checks rely on. Search
 * models and open-object selection models are kept per perspective: either one shared model, or
 * one per search tab in tab order, each created when first needed. Saving, closing, deleting and
 * hovering all update the current search model and its marks for open objects, and destruct
 * releases it all.
 */
package com.talvaria.mes.apps.masterdata.impl.controller;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorController;
import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorControllerForPerspective;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTDisplayableDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.AbstractMDTEditorModelListener;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.IMDTEditorModelListener;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.data.TileableModelLookupUtility;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectModifyingAction;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorPane;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.DefaultSearchTabFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.IEditViewFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.ISearchTabFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.IMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorMainSearchView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorSearchTabPanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.apps.masterdata.impl.ui.AbstractTileableComponent;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableComponentCache;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableModel;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableView;
import com.talvaria.mes.apps.masterdata.impl.ui.UnmodifiableTileableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorLockException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.awt.Component;
import java.awt.Frame;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Reached only through getInstance; it counts as destructed until setEditor supplies an editor.
 */
public final class MDTEditorMasterController implements IEditorController, IDestructible {
	
	/**
     * Logger of this object.
     */
	private static final Log LOGGER = LogFactory.getLog(MDTEditorMasterController.class);
	
	/**
	 * The instance.
	 */
	private static final MDTEditorMasterController INSTANCE = new MDTEditorMasterController();

	/**
	 * The editor instance 
	 */
	private MDTEditorInstance editor;
	
	/**
     * The model listener of this object.
     */
	private IMDTEditorModelListener editorModelListener;
	
	/**
	 * The edit view manager of this editor.
	 */
	private MDTEditViewManager editViewManager;
	
	/**
	 * Mapping of a perspective to its list of search models
	 * (one per search tab for perspectives with separate models per search tab).
	 */
	private final MultiMap<MDTPerspective, ITileableModel<IMasterDataProxy>> searchModels;
	
	/**
	 * Holds at most one controller per perspective, so registering a second controller for the
	 * same perspective replaces the first here while allEditControllers keeps both.
	 */
	private final Map<MDTPerspective, IEditorControllerForPerspective> perspectiveEditControllers;
	/**
	 * For perspectives with separate models this holds one selection model per search tab, in tab
	 * order; otherwise it holds a single one at index 0. Its entries stay aligned with
	 * searchModels, so removal by tab index drops matching pairs.
	 */
	private final MultiMap<MDTPerspective, ListSelectionModelForOpenObjects> openObjectsSelectionModels;
	
	/**
	 * Every registered controller, with or without a perspective, in registration order;
	 * getActions gathers actions from each one.
	 */
	private final List<IEditorController> allEditControllers;
	/**
	 * createEditView tries these in registration order and takes the first non-null view.
	 */
	private final List<IEditViewFactory> editViewFactories;
	/**
	 * Perspectives without an entry fall back to defaultSearchTabFactory in getSearchTabFactory.
	 */
	private final Map<MDTPerspective, ISearchTabFactory> searchTabFactories;
	private final ISearchTabFactory defaultSearchTabFactory;
	
	/**
	 * The single tile whose hovered flag is set; setHoveredTile clears the flag on the previous
	 * tile before setting it on a new one.
	 */
	private ITileable hoveredTile = null;

    /**
     * Zooming moves one ordinal through LayoutType per call and stops at these two constants.
     */
    public static final LayoutType MIN_ZOOM_LEVEL = LayoutType.TAG;
    public static final LayoutType MAX_ZOOM_LEVEL = LayoutType.CARD;
    
    
	/**
	 * Creates an instance of {@code MDTEditorMasterController}.
	 */
	private MDTEditorMasterController() {
		super();
		// Created here but attached to the editor model only in setEditor and detached in
		// destruct.
		editorModelListener = new EditorModelListener();
		searchModels = new MultiMap<MDTPerspective, ITileableModel<IMasterDataProxy>>();
		// EnumMap keys are compared by enum constant, and put with a null key throws
		// NullPointerException, so a controller whose getPerspective returns null cannot be
		// registered through the perspective overload.
		perspectiveEditControllers = new EnumMap<MDTPerspective, IEditorControllerForPerspective>(MDTPerspective.class);
		openObjectsSelectionModels = new MultiMap<MDTPerspective, ListSelectionModelForOpenObjects>();
		allEditControllers = new ArrayList<IEditorController>();
		editViewFactories = new ArrayList<IEditViewFactory>();
		searchTabFactories = new HashMap<MDTPerspective, ISearchTabFactory>();
		defaultSearchTabFactory = new DefaultSearchTabFactory();
	}

	/**
	 * Returns the instance.
	 * @return The instance.
	 */
	public static MDTEditorMasterController getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Rejects null with IllegalArgumentException, then subscribes the model listener and binds a
	 * new edit view manager to the given instance.
	 */
	public void setEditor(final MDTEditorInstance editorInstance) {
		if (editorInstance == null)
			throw new IllegalArgumentException();
		
		editor = editorInstance;
		editor.getModel().addListener(editorModelListener);
		editViewManager = new MDTEditViewManager(editorInstance);
	}
	
	public MDTEditorInstance getEditor() {
		return editor;
	}
	
	/**
	 * Walks the objects held by the edit view manager and stops at the first one with unsaved
	 * changes; with no open objects the result is false. Needs setEditor first, since
	 * editViewManager is unset before.
	 */
	public boolean hasAnyUnsavedChanges() {		
		for (final IMasterDataHolder masterDataObject : editViewManager.getOpenObjects()) {
			if (masterDataObject.hasUnsavedChanges()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Passes a double click on a tile to the edit controller of the current perspective.
	 * @param tileable The double clicked object.
	 * @return The result of the edit controller, or <code>false</code> if there is none.
	 */
	public boolean tileableDoubleClicked(final ITileable tileable) {
		// The wait cursor is shown on the editor frame for the whole delegated call and removed by
		// try-with-resources even when the call throws.
		try (final AutoWaitCursor autoWaitCursor = new AutoWaitCursor(editor.getFrame())) {
			final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
			return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.tileableDoubleClicked(tileable): false;
		}
	}
	
	
	public boolean tileableSingleClicked(final ITileable tileable){
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.tileableSingleClicked(tileable): false;
	}
	
	/**
	 * Null when there is no editor, no perspective manager, no current perspective, or no
	 * controller registered for it.
	 */
	public IEditorControllerForPerspective getEditControllerForCurrentPerspective() {
		final MDTPerspective currentPerspective = getCurrentPerspective();
		if (currentPerspective == null) {
			return null;
		}
		return perspectiveEditControllers.get(currentPerspective);
	}

	public MDTPerspective getCurrentPerspective() {
		if (getEditor() == null || getEditor().getPerspectiveManager() == null) {
			return null;
		}
		return getEditor().getPerspectiveManager().getCurrentPerspective();
	}
	
	/**
	 * Archived objects are hidden only for archivable types and only when the current perspective
	 * asks for it; a current perspective must exist here.
	 */
	public boolean isHideArchivedObjects(final IMasterDataObjectType objectType) {
		return objectType.areInstancesArchivable() && getCurrentPerspective().getHideArchivedObjects();
	}
	
	public ITileable getHoveredTile() {
		return hoveredTile;
	}

	public void setHoveredTile(final ITileable tile) {
		setHoveredTile(tile, getCurrentTileableView());
	}
	
	public void setHoveredTile(final ITileable tile, final TileableView tileableView) {
		setHoveredTile(tile, tileableView, true);
	}
	
	/**
	 * Moves the hovered flag from the old tile to the new one. Each tile whose flag changes gets
	 * its component repainted, then the whole view, but only with allowRepaint and a view.
	 * Example: hovering A then B clears and repaints A, sets and repaints B, then repaints the
	 * view; hovering A again runs neither branch and repaints nothing.
	 */
	public void setHoveredTile(final ITileable tile, final TileableView tileableView, final boolean allowRepaint) {
		boolean needsRepaint = false;
		// Tiles are compared with equals, so an equal but different tile instance counts as the
		// same tile and is not touched.
		if (hoveredTile != null && !hoveredTile.equals(tile)) {
			hoveredTile.setHovered(false);
			if (tileableView != null) {
				final Component component = tileableView.getTileableComponent(hoveredTile);
				if (component != null && allowRepaint) {
					component.repaint();
				}
			}
			needsRepaint = true;
		}
		if (tile != null && !tile.equals(hoveredTile)) {
			tile.setHovered(true);
			if (tileableView != null) {
				final Component component = tileableView.getTileableComponent(tile);
				if (component != null && allowRepaint) {
					component.repaint();
				}
			}
			needsRepaint = true;
		}
		// Stored even if nothing changed, so a null tile clears the hover state.
		hoveredTile = tile;
		if (tileableView != null && allowRepaint && needsRepaint) {
			tileableView.repaint();
		}
	}

	private TileableView getCurrentTileableView() {
		// The selected tab component must be a search tab panel, otherwise the cast throws
		// ClassCastException.
		return ((MDTEditorSearchTabPanel) getCurrentMainSearchView().getSelectedComponent()).getCurrentTileableView();
	}

	private MDTEditorMainSearchView getCurrentMainSearchView() {
		return ((MDTEditorPane) editor.getEditorPane()).getDesktopTabbedPane();
	}

	public void updateHoveredTile() {
		updateHoveredTile(getCurrentTileableView());
	}

	/**
	 * Finds the tile under the mouse pointer. The screen position is converted into view
	 * coordinates and matched to a direct child. A tile counts only when the same point also falls
	 * inside the view's parent, so parts of the view that extend past the parent's area never
	 * hover a tile.
	 */
	public void updateHoveredTile(final TileableView tileableView) {
		ITileable tileable = null;
		if (tileableView != null) {
			// MouseInfo returns null when no pointer device is available, which leaves the tile
			// null and clears the hover.
			final PointerInfo pointerInfo = MouseInfo.getPointerInfo();
			if (pointerInfo != null) {
				final Point mousePos = pointerInfo.getLocation();
				final Point point = new Point(mousePos);
				SwingUtilities.convertPointFromScreen(point, tileableView);
				// getComponentAt returns the view itself or null when no tile lies under the
				// point; both fail the instanceof test.
				final Component component = tileableView.getComponentAt(point);
				if (component instanceof AbstractTileableComponent) {
					final Point pointInParent = SwingUtilities.convertPoint(tileableView, point, tileableView.getParent());
					if (tileableView.getParent().contains(pointInParent)) {
						tileable = ((AbstractTileableComponent) component).getTileable();
					}
				}
			}
		}
		setHoveredTile(tileable, tileableView);
	}

	/**
	 * Edit mechanism for search area objects (tiles).
	 * @param tileable The object to edit.
	 * @return Whether the object could be edited.
	 */
	public boolean edit(final ITileable tileable) {
		// Non-proxy tiles return false. A proxy whose object was deleted still returns true, after
		// getDataHolderForProxy has shown the deleted-object dialog.
		if (tileable instanceof IMasterDataProxy) {
			final IMasterDataProxy proxy = (IMasterDataProxy) tileable;
			final IMasterDataHolder dataHolder = getDataHolderForProxy(proxy, false);
			if (dataHolder == null) {
				return true;
			}
			
			// Read-only when the type is not editable, or when neither edit mode nor restricted
			// mode is on. Example: editable type, edit mode off, restricted mode on gives a
			// writable object.
			dataHolder.setReadOnly(!proxy.getObjectType().areInstancesEditable()
					|| (!getEditor().isEditModeEnabled() && !getEditor().isRestrictedModeEnabled()));
			
			// The read-only flag is set before this check, so it also applies to an object that is
			// already open; false here skips the related-object warning and the selection update.
			if (!editor.getModel().addMasterDataObject(dataHolder)) {
				// already edited
				return true;
			}
			
			warnAgainstOpenRelatedChangedObjects(dataHolder);
			
			// Marks the object's tile as open in the current tab's selection model.
			updateOpenedObjectsSelectionModel(dataHolder, true);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Collects related objects that are open in an editor and have unsaved changes, then shows one
	 * warning listing all of them; nothing is shown when none qualify.
	 */
	public void warnAgainstOpenRelatedChangedObjects(final IMasterDataHolder masterDataHolder) {
		final List<IMasterDataHolder> openChangedRelatedObjects = new ArrayList<IMasterDataHolder>();
		for (final IMasterDataHolder relatedObject : masterDataHolder.getRelatedObjects()) {
			final boolean open = relatedObject.isCurrentlyEdited();
			if (open && relatedObject.hasUnsavedChanges()) {
				openChangedRelatedObjects.add(relatedObject);
			}
		}
		if (openChangedRelatedObjects.isEmpty()) {
			return;
		}
		
		final StringBuilder sb = new StringBuilder();
		for (final IMasterDataHolder relatedObject : openChangedRelatedObjects) {
			// One localized label per related object is appended with no separator, so any spacing
			// between entries must come from the label text.
			sb.append(MDTEditorMessages.getMessage("RelatedObjectInfo_Label", new Object[]{relatedObject.getIdentifier(), relatedObject.getLocalizedTypeTerm()}));
		}
		final String message = MDTEditorMessages.getMessage("FollowingRelatedObjectsAreOpen_WarnMsg", new Object[]{sb, masterDataHolder.getIdentifier(), masterDataHolder.getLocalizedTypeTerm()});
		SingletonProviderMasterDataEditor.getDialogSupport().warningDialogWithLocalizedMessage(editor.getFrame(), message);
	}
	
	public void zoomInCurrentTileableView(){
        final MDTEditorSearchTabPanel selectedComponent = (MDTEditorSearchTabPanel) getCurrentMainSearchView().getSelectedComponent();
        LayoutType currentLayout = selectedComponent.getCurrentLayout();
        if(MAX_ZOOM_LEVEL.equals(currentLayout)){
            return;
        }

        // Steps to the next ordinal; once the layout is MAX_ZOOM_LEVEL, further zoom-in calls
        // return before touching the layout.
        selectedComponent.switchLayout(LayoutType.values()[currentLayout.ordinal() + 1]);

        getEditor().getKit().update();
	}
	
	public void zoomOutCurrentTileableView(){
        final MDTEditorSearchTabPanel selectedComponent = (MDTEditorSearchTabPanel) getCurrentMainSearchView().getSelectedComponent();
        LayoutType currentLayout = selectedComponent.getCurrentLayout();
        if(MIN_ZOOM_LEVEL.equals(currentLayout)){
            return;
        }

        // Steps to the previous ordinal; at MIN_ZOOM_LEVEL the early return above prevents a
        // negative index.
        selectedComponent.switchLayout(LayoutType.values()[currentLayout.ordinal() - 1]);

        getEditor().getKit().update();
	}
	
	/**
	 * @param actionName
	 * 			   the name of the action to handled
	 * @param affectedObject
	 * 			   MasterdataProxy to be affected
	 * @return Whether the action is visibly available (button/menu/context menu item)
	 */
	public boolean isSearchAreaActionAvailable(final String actionName, final IMasterDataProxy affectedObject) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.isSearchAreaActionAvailable(actionName, affectedObject) : false;
	}
	
	/**
	 * @param actionName
	 * 			   the name of the action to handled
	 * @param affectedObject
	 * 			   MasterdataProxy to be affected
	 * @return Whether the action is sensitive (button/menu/context menu item)
	 */
	public boolean isSearchAreaActionSensitive(final String actionName, final IMasterDataProxy affectedObject) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.isSearchAreaActionSensitive(actionName, affectedObject) : false;
	}
	
	/**
	 * handle for special actions in the search area of the master data editor
	 * @param actionName context specific
	 * 					 action name
	 * @param affectedObject 
	 * 						 ITileable that is affected by this action
	 * @return Action result (Handled|CanceledByUser|FailedDueToValidationErrors|Unhandled|Propagated)
	 */
	public MDTActionResult handleSearchAreaAction(final String actionName, final ITileable affectedObject) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		if(editControllerForCurrentPerspective == null){
			return MDTActionResult.Unhandled;	
		}
		return editControllerForCurrentPerspective.handleSearchAreaAction(actionName, affectedObject);
	}
	

	@Override
	public List<IMESEditorActionBundle> getActions() {
		// Builds a new list on each call, in registration order of the controllers.
		final List<IMESEditorActionBundle> allActions = new ArrayList<IMESEditorActionBundle>();
		for (final IEditorController editController : allEditControllers) {
			allActions.addAll(editController.getActions());
		}
		return allActions;
	}

	/**
	 * Returns null, not defaultContext, when the current perspective has no controller.
	 */
	public List<String> getActionLabelContext(final ITileable affectedObject, final String actionName, final List<String> defaultContext) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.getActionLabelContext(affectedObject, actionName, defaultContext)
				: null;
	}

	public ITileableModel<IMasterDataProxy> getSearchModel() {
		return getSearchModel(false);
	}
	
	/**
	 * Each call wraps the model in a new unmodifiable view; with newTabCreation true a new model
	 * is first created and stored for the newest tab.
	 */
	public ITileableModel<IMasterDataProxy> getSearchModel(final boolean newTabCreation) {
		return new UnmodifiableTileableModel<IMasterDataProxy>(getCurrentSearchModel(newTabCreation));
	}

	/**
	 * @see #getCurrentSearchModel(boolean)
	 */
	private ITileableModel<IMasterDataProxy> getCurrentSearchModel() {
		return getCurrentSearchModel(false);
	}
	
	/**
	 * Returns the current selected search model.
	 * @param newTabCreation <code>true</code> if this method is called during creation of a new search tab.
	 * @return The current selected search model.
	 */
	private ITileableModel<IMasterDataProxy> getCurrentSearchModel(final boolean newTabCreation) {
		// Perspectives with separate models per tab look up the model by tab index; the others
		// share one model.
		final MDTPerspective currentPerspective = getCurrentPerspective();
		if (currentPerspective == null) {
			return null;
		}
		if (currentPerspective.hasSeparateModelsPerSearchTab()) {
			return getSearchModelForPerspective(currentPerspective, newTabCreation);
		} else {
			return getSingleSearchModelForPerspective(currentPerspective);
		}
	}

	private ITileableModel<IMasterDataProxy> getSingleSearchModelForPerspective(final MDTPerspective perspective) {
		// The single model is created on first access as tab 0, which loads all proxies from the
		// database at that moment.
		if (!searchModels.containsKey(perspective)) {
			final ITileableModel<IMasterDataProxy> searchModel = createSearchModel(perspective, 0);
			searchModels.add(perspective, searchModel);
		}
		// Guards the rule that a single-model perspective never holds more than one model.
		if (searchModels.get(perspective).size() > 1) {
			throw new MESRuntimeException("more than one search model for single search model perspective " + perspective);
		}
		return searchModels.getFirstValue(perspective);
	}

	/**
	 * The model list is indexed like the tabs. A new tab must already be in the pane: its model is
	 * built for the last tab index and appended. Example: after a third tab is added the tab count
	 * is 3, so the model gets tab index 2 and becomes list entry 2.
	 */
	private ITileableModel<IMasterDataProxy> getSearchModelForPerspective(final MDTPerspective perspective, final boolean newTabCreation) {
		final MDTEditorMainSearchView mainTabbedPane = getCurrentMainSearchView();
		if (newTabCreation) {
			final ITileableModel<IMasterDataProxy> searchModel = createSearchModel(perspective, mainTabbedPane.getTabCount() - 1);
			searchModels.add(perspective, searchModel);
			return searchModel;
		} else {
			// get throws IndexOutOfBoundsException if the selected tab has no model yet.
			return searchModels.getValuesAsList(perspective).get(mainTabbedPane.getSelectedIndex());
		}
	}
	
	/**
	 * Uses the selected tab index for separate-model perspectives and 0 otherwise. When fewer than
	 * tabIndex + 1 selection models exist, one new model is appended for the current search model.
	 * Example: tab 2 selected with two models stored adds a third one.
	 */
	public ListSelectionModelForOpenObjects getOpenObjectsSelectionModel() {
		final MDTPerspective perspective = getCurrentPerspective();
		final int tabIndex;
		if (perspective.hasSeparateModelsPerSearchTab()) {
			tabIndex = getCurrentMainSearchView().getSelectedIndex();
		} else {
			tabIndex = 0;
		}
		if (openObjectsSelectionModels.getValueCount(perspective) < tabIndex + 1) {
			final ITileableModel<IMasterDataProxy> searchModel = getCurrentSearchModel();
			final ListSelectionModelForOpenObjects listSelectionModelForOpenObjects = new ListSelectionModelForOpenObjects(searchModel);
			openObjectsSelectionModels.add(perspective, listSelectionModelForOpenObjects);
		}
		return openObjectsSelectionModels.getValuesAsList(perspective).get(tabIndex);
	}

	/**
	 * Each model gets its own component cache for the perspective and tab. Separate-model
	 * perspectives start empty and are filled by a later search; the single model is filled at
	 * once through the controller of the current perspective.
	 */
	private ITileableModel<IMasterDataProxy> createSearchModel(final MDTPerspective perspective, final int tabIndex) {
		// Logs how long creation took at INFO level when the try block closes.
		try (final AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("Creating search model (" + perspective + ", " + tabIndex + ")", LOGGER, Level.INFO)) {
		    final TileableComponentCache cache = TileableComponentCache.createInstance(perspective, tabIndex);
			final TileableModel<IMasterDataProxy> searchModel = new TileableModel<IMasterDataProxy>(cache);
			if (perspective.hasSeparateModelsPerSearchTab()) {
				// search on demand only
				searchModel.setElements(Collections.<IMasterDataProxy>emptyList());
			} else {
				searchModel.setElements(loadMasterDataProxiesFromDB());
			}
			return searchModel;
		}
	}
	
	/**
	 * For separate-model perspectives removes the selection model, component cache and search
	 * model of the tab and destructs that model. Later tabs' entries move down one index in both
	 * lists, keeping them aligned with the remaining tabs. Single-model perspectives remove
	 * nothing and return false.
	 */
	public boolean removeSearchModelIfNecessary(final MDTPerspective perspective, final int tabIndex) {
		if (perspective.hasSeparateModelsPerSearchTab()) {
			LOGGER.info("removeSearchModelIfNecessary(" + perspective + "), tabIndex = " + tabIndex);
			// get throws IndexOutOfBoundsException if no selection model exists for tabIndex.
			final ListSelectionModelForOpenObjects listSelectionModelForOpenObjects = openObjectsSelectionModels.getValuesAsList(perspective).get(tabIndex);
			final boolean removedSelectionModel = openObjectsSelectionModels.remove(perspective, listSelectionModelForOpenObjects);
			if (!removedSelectionModel) {
				LOGGER.warn("listSelectionModelForOpenObjects to remove not found");
			}
			TileableComponentCache.removeInstance(perspective, tabIndex);
			final ITileableModel<IMasterDataProxy> searchModel = searchModels.getValuesAsList(perspective).get(tabIndex);
			final boolean removed = searchModels.remove(perspective, searchModel);
			if (!removed) {
				LOGGER.warn("search model to remove not found");
			}
			if (searchModel != null) {
				searchModel.destruct();
			}
			return removed;
		} else {
			return false;
		}
	}

	/**
	 * Single-model perspectives always use the cache of tab 0, whatever index is passed.
	 */
	public TileableComponentCache getTileableComponentCache(final MDTPerspective perspective, final int tabIndex) {
		if (perspective.hasSeparateModelsPerSearchTab()) {
			return TileableComponentCache.getInstance(perspective, tabIndex);
		}
		return TileableComponentCache.getInstance(perspective, 0);
	}

	/**
	 * Returns an empty list when the current perspective has no controller; otherwise the load is
	 * timed and the proxy count is put into the closing log message.
	 */
	private List<IMasterDataProxy> loadMasterDataProxiesFromDB() {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		if (editControllerForCurrentPerspective == null) {
			return Collections.<IMasterDataProxy>emptyList();
		}
		
		try (final AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility("Retrieving data (load master data proxies from DB)", LOGGER, Level.INFO)) {
			final List<IMasterDataProxy> proxies = editControllerForCurrentPerspective.loadMasterDataProxiesFromDB();
			utility.getTimeMeasurement()
			.setEndLogMessage("<<< (Finished time measurement) {0}: " + proxies.size() + " proxies, {1}.");
			return proxies;
		}
	}

	/**
	 * Shows a wait cursor and logs timing while the current tab's model, or the shared model, is
	 * reloaded.
	 */
	public void refreshSearchModel() {
		try (final AutoWaitCursor autoWaitCursor = new AutoWaitCursor(editor.getFrame())) {
			final int tabIndex = getCurrentMainSearchView().getSelectedIndex();
			try (final AutoTimeMeasurementUtility autoTimeMeasurementUtility = new AutoTimeMeasurementUtility("Refreshing search model (" + getCurrentPerspective() + ", " + tabIndex + ")", LOGGER, Level.INFO)) {
				if (getCurrentPerspective().hasSeparateModelsPerSearchTab()) {
					refreshSearchModelForTab();
				} else {
					refreshSingleSearchModel();
				}
			}
		}
	}

	private void refreshSingleSearchModel() {
		final List<IMasterDataProxy> proxies = loadMasterDataProxiesFromDB();
		getCurrentSearchModel().setElements(proxies);
	}

	/**
	 * When checkSizeOfSearchResult returns false the tab is only cleared and nothing is loaded;
	 * otherwise the model is cleared before the new proxies are set.
	 */
	private void refreshSearchModelForTab() {
		if(!checkSizeOfSearchResult()){
			getCurrentSearchModel().clear();
			return;
		}
		
		final List<IMasterDataProxy> proxies = loadMasterDataProxiesFromDB();
		getCurrentSearchModel().clear();
		getCurrentSearchModel().setElements(proxies);
	}

	private boolean checkSizeOfSearchResult() {
		return getEditControllerForCurrentPerspective().checkSizeOfSearchResult();
	}
	
	/**
	 * beginBulkChange and endBulkChange should be called in pairs on the same current model; both
	 * do nothing when there is no current model.
	 */
	public void beginBulkChange() {
		if(getCurrentSearchModel()!=null){
			getCurrentSearchModel().beginChange();
		}
	}
	
	public void endBulkChange() {
		if(getCurrentSearchModel()!=null){
			getCurrentSearchModel().endChange();
		}
	}
	
	/**
	 * A proxy built from the saved holder goes into the current model. When addOrReplace returns
	 * false, the object's open mark is set again, and separate-model perspectives also rerun the
	 * search for the current tab.
	 */
	public void observeObjectSavedOrRefreshed(final IMasterDataHolder holderOfSavedObject) {
		final IMasterDataProxy proxy = holderOfSavedObject.createProxy();
		if (!getCurrentSearchModel().addOrReplace(proxy)) {
			updateOpenedObjectsSelectionModel(holderOfSavedObject, true);
			if (getCurrentPerspective().hasSeparateModelsPerSearchTab()) {
				refreshSearchModel();
			}
		}
	}

    public void refreshObjectIfPresentInCurrentSearchModel(final IMasterDataHolder holderOfObjectToRefresh) {
        final IMasterDataProxy proxy = holderOfObjectToRefresh.createProxy();
        getCurrentSearchModel().replaceIfPresent(proxy);
    }

	/**
	 * Only a proxy found by the lookup utility is removed; otherwise the model is left unchanged.
	 */
	public void observeObjectDeleted(final IMasterDataHolder holderWithDeletedObject) {
		final IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(holderWithDeletedObject);
		if (proxy != null) {
			getCurrentSearchModel().remove(proxy);
		}
	}
	
	/**
	 * Handles unsaved changes of the edit view in the given frame before the frame is closed.
	 * @param frame The frame to close.
	 * @return The result of handling the unsaved changes.
	 */
	public MDTActionResult beforeHideFrame(final DockableFrame frame) {
		// Frames that hold no edit view, or a view without an object, may always close. Only a
		// Handled result clears the object's open mark; a cancel or failed save keeps it.
		final IMDTEditMasterDataView view = MDTEditorUtility.getEditViewFromDockableFrame(frame);
		
		if (view == null) {
			LOGGER.debug("frame to close is no edit view (" + frame + ")");
       		return MDTActionResult.Handled;
		}
		
		final IMasterDataHolder editObject = view.getEditObject();
		if (editObject == null) {
			LOGGER.warn("edit view to close contains no object");
			return MDTActionResult.Handled;
		}

		final MDTActionResult result = handleUnsavedChangesBeforeClose(editObject);
		
		if (result == MDTActionResult.Handled) {
			updateOpenedObjectsSelectionModel(editObject, false);			
		}
		return result;
	}

	/**
	 * Saves or discards the changes made in the edit view of this object depending on the choice of the user.
	 * @param masterDataObject The object to save.
	 * @return The result of the handling.
	 */
	private MDTActionResult handleUnsavedChangesBeforeClose(final IMasterDataHolder masterDataObject) {
		// Ends any cell edit in the focused table first, so a value still being typed is no longer
		// pending when unsaved changes are checked.
		MESTableUtils.stopCellEditingInFocusedTable();
		
		if (!masterDataObject.hasUnsavedChanges()) {
			// no unsaved changes
			return MDTActionResult.Handled;
		}
		// has unsaved changes
		final IMESEditorDialogs.ConfirmDialogResult choice = SingletonProviderMasterDataEditor.getDialogSupport().confirmDialogWithCancel(editor.getFrame(), "SaveChanges_Msg", new String[]{masterDataObject.getIdentifier()});
		// Cancel keeps the frame open with CanceledByUser. Yes runs the kit's save action and
		// returns its result. No refreshes an existing object from storage to drop its changes,
		// while a new object is simply closed.
		if (choice == IMESEditorDialogs.ConfirmDialogResult.Cancelled) {
			return MDTActionResult.CanceledByUser;
		} else if (choice == IMESEditorDialogs.ConfirmDialogResult.Yes) {
			// Focus is moved to this object and the kit updated before the save action is fetched
			// and run.
			getEditor().setFocusedObject(masterDataObject);
			getEditor().getKit().update();
			// The kit's save action must implement IMDTObjectModifyingAction, otherwise the cast
			// throws ClassCastException.
			final IMDTObjectModifyingAction saveAction = (IMDTObjectModifyingAction) editor.getKit().getAction("save");
			final MDTActionResult saveResult = saveAction.performAction(masterDataObject);
			if (saveResult == MDTActionResult.Unhandled) {
				LOGGER.warn("Action 'save' not handled");
			}
			return saveResult;
		} else if (!masterDataObject.isNew()) {
			getEditor().setFocusedObject(null);
			try {
				// A false refresh throws MESActionFailedException out of this method; an object
				// deleted meanwhile is only logged, and the close goes on as Handled.
				if (!masterDataObject.refresh()) {
					throw new MESActionFailedException("Could not refresh '" + masterDataObject.getIdentifier() + "'.");
				}
			} catch (final MESObjectDeletedException e) {
				LOGGER.error("Object to refresh '" + masterDataObject.getIdentifier() + "' was never created.", e);
			}
		}
		return MDTActionResult.Handled;
	}

	/**
	 * The first factory returning a view wins; MESRuntimeException when no factory handles the
	 * holder.
	 */
	public JComponent createEditView(final IMasterDataHolder masterDataHolder) {
		for (final IEditViewFactory editViewFactory : editViewFactories) {
			final JComponent editView = editViewFactory.createEditView(masterDataHolder);
			if (editView != null) {
				return editView;
			}
		}
		throw new MESRuntimeException("no IEditViewFactory for <" + masterDataHolder + ">");
	}
	
	/**
	 * Registers the controller both as the handler of its perspective and in the list used for
	 * action collection.
	 */
	public void registerEditController(final IEditorControllerForPerspective editController) {
 		final MDTPerspective perspective = editController.getPerspective();
		perspectiveEditControllers.put(perspective, editController);
		allEditControllers.add(editController);
	}
	
	public void registerEditController(final IEditorController nonPerspectiveEditController) {
		allEditControllers.add(nonPerspectiveEditController);
	}
	
	public void registerEditViewFactory(final IEditViewFactory editViewFactory) {
		editViewFactories.add(editViewFactory);
	}

	public void registerSearchTabFactory(final MDTPerspective perspective, final ISearchTabFactory searchTabFactory) {
		searchTabFactories.put(perspective, searchTabFactory);
	}

	public ISearchTabFactory getSearchTabFactory(final MDTPerspective perspective) {
		final ISearchTabFactory searchTabFactory = searchTabFactories.get(perspective);
		if (searchTabFactory == null) {
			return defaultSearchTabFactory;
		}
		return searchTabFactory;
	}
	
	public MDTEditViewManager getEditViewManager() {
		return editViewManager;
	}

	/**
	 * Informs the selection model of the current list about opened or closed objects.
	 * @param masterDataHolder The changed MasterDataObject.
	 * @param add Whether the object was opened (<code>true</code>) or closed (<code>false</code>).
	 */
	private void updateOpenedObjectsSelectionModel(final IMasterDataHolder masterDataHolder, final boolean add) {
		if (editViewManager.getContainerOfDataHolder(masterDataHolder) == null) {
			return;
		}
		boolean needsRepaint = false;
		final ListSelectionModelForOpenObjects listSelectionModelForOpenObjects = getOpenObjectsSelectionModel();
		final int index = TileableModelLookupUtility.getIndex(masterDataHolder);
		if (index != -1) {
			if (add) {
				needsRepaint = listSelectionModelForOpenObjects.addSelectedObjects(index, index);
			} else {
				needsRepaint = listSelectionModelForOpenObjects.removeSelectedObjects(index, index);
			}
		}
		if (needsRepaint) {
			((MDTEditorSearchTabPanel) getCurrentMainSearchView().getSelectedComponent()).refreshCurrentView();
		}
	}

	public Set<IMasterDataObjectType> getFilterableObjectTypes() {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective == null ? Collections.<IMasterDataObjectType>emptySet() : editControllerForCurrentPerspective.getFilterableObjectTypes();
	}
	
	/**
	 * A deleted object returns false after the deleted-object dialog, which suppressErrorDialogs
	 * can turn off.
	 */
	public boolean refresh(final IMasterDataHolder objectToRefresh, final boolean suppressErrorDialogs) {
		try {
			return objectToRefresh.refresh();
		} catch (final MESObjectDeletedException e) {
			MDTEditorDialogs.displayObjectDeletedErrorMessage(objectToRefresh, getEditor().getFrame(), suppressErrorDialogs);
			return false;
		}
	}
	
	/**
	 * Returns the lock manager's answer; a lock held elsewhere or a deleted object returns false
	 * after the matching error dialog, which suppressErrorDialogs can turn off.
	 */
	public boolean lock(final IMasterDataHolder objectToLock, final boolean suppressErrorDialogs, final boolean wantRefresh) {
		try {
			return MDTObjectLockManager.INSTANCE.getLock(objectToLock, wantRefresh);
		} catch (final MESEditorLockException e) {
			MDTEditorDialogs.displayObjectLockedErrorMessage(e, getEditor().getFrame(), suppressErrorDialogs);
		} catch (final MESObjectDeletedCheckedException e) {
			MDTEditorDialogs.displayObjectDeletedErrorMessage(objectToLock, getEditor().getFrame(), suppressErrorDialogs);
		}
		return false;
	}
	
	/**
	 * Prefers the object already open in the editor, returned unrefreshed so its unsaved edits
	 * stay. Otherwise a holder is fetched and refreshed, and null is returned if it was deleted or
	 * could not be refreshed. Non-proxy tiles throw MESActionFailedException.
	 */
	public IMasterDataHolder getMasterDataObject(final ITileable proxy) {
		if (!(proxy instanceof IMasterDataProxy)) {
			throw new MESActionFailedException("need proxy for " + Objects.toString(proxy));
		}
		final IMasterDataProxy masterDataProxy = (IMasterDataProxy) proxy;
		IMasterDataHolder dataHolder;
		dataHolder = getEditor().getModel().getOpenObject(masterDataProxy);
		
		if (dataHolder == null) {
			dataHolder = getDataHolderForProxy(masterDataProxy, false);
			
			if (dataHolder == null) {
				return null;
			}
			
			if (!refresh(dataHolder, false)) {
				LOGGER.error("Could not refresh '" + masterDataProxy.getIdentifier() + "'.");
				return null;
			}
		}
		
		return dataHolder;
	}
	
	/**
	 * A deleted object yields null after the deleted-object dialog, unless suppressErrorDialog
	 * turns it off.
	 */
	public IMasterDataHolder getDataHolderForProxy(final IMasterDataProxy masterDataProxy, final boolean suppressErrorDialog) {		
		try {
			return masterDataProxy.getDataHolder();
		} catch (final MESObjectDeletedCheckedException e) {
			MDTEditorDialogs.displayObjectDeletedErrorMessage(masterDataProxy.getIdentifier(), getEditor().getFrame(), suppressErrorDialog);
			return null;
		}
	}

	/**
	 * False when the current perspective has no controller.
	 */
	public boolean exportObject(final Object objectToExport, final File destinationFolderToWriteTo, final File resultFile) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.exportObject(objectToExport, destinationFolderToWriteTo, resultFile) : false;
	}
	
	public IMDTDisplayableDialog createExportDialog(final JFrame frame, final IMasterDataProxy preSelectedObject) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.createExportDialog(editor.getFrame(), preSelectedObject) : null;
	}

	public IMDTDisplayableDialog createImportDialog(final JFrame frame) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.createImportDialog(frame) : null;
	}	
	
	public AbstractHelpProvidingStandardDialog createChangeStatusDialog(final Frame frame, final IStatusControlledMasterDataHolder masterDataHolder) {
		final IEditorControllerForPerspective editControllerForCurrentPerspective = getEditControllerForCurrentPerspective();
		return editControllerForCurrentPerspective != null ? editControllerForCurrentPerspective.createChangeStatusDialog(frame, masterDataHolder) : null;
	}

	/**
	 * The destructed state is simply an unset editor, so this also returns true before setEditor
	 * has run.
	 */
	@Override
	public boolean wasDestructed() {
		return editor == null;
	}
	
	@Override
	public void destruct() {
		// Repeated calls return here, so destruct runs its cleanup once.
		if (wasDestructed()) {
			return;
		}

		// The listener is removed only while the editor and its model still exist and are not
		// destructed themselves.
		if (!editor.wasDestructed() && editor.getModel() != null && !editor.getModel().wasDestructed()) {
			editor.getModel().removeListener(editorModelListener);
		}
		editorModelListener = null;

		editViewManager.destruct();
		editViewManager = null;

		// Each search model is destructed before the maps are cleared, so no model stays
		// referenced or undestructed.
		for (final MDTPerspective perspective :  searchModels.keySet()) {
			for (final ITileableModel<IMasterDataProxy> searchModel : searchModels.getValuesAsList(perspective)) {
				searchModel.destruct();
			}
		}
		searchModels.clear();
		perspectiveEditControllers.clear();
		allEditControllers.clear();
		editViewFactories.clear();
		searchTabFactories.clear();
		openObjectsSelectionModels.clear();
		
		// Cleared last, since wasDestructed reads this field and the cleanup above still uses the
		// editor.
		editor = null;
	}
	
	/**
	 * Receives notification of model changes.
	 */
	private class EditorModelListener extends AbstractMDTEditorModelListener {
		/**
		 * Only deletions are forwarded; they remove the object's proxy from the current search
		 * model.
		 */
		@Override
		public void masterDataHolderDeleted(final IMasterDataHolder masterDataHolder) {
			observeObjectDeleted(masterDataHolder);
		}
	}


}
