/*
 * Keeps a categorized set of objects (parts, ERP BOM items, privileges, equipment, building block
 * templates, capabilities and similar) in a hierarchical Swing table with one top-level row per
 * category of the current perspective. The constructor builds the table model, then seeds it with
 * a placeholder building block template for each hierarchy level from phase up to procedure and
 * with every recipe capability. Objects come in through addObject or universe selections and leave
 * through deselection, refresh or category clearing; each add or remove that the model reports as
 * done is announced to the registered ISetListListener instances. A double click dispatches a
 * type-specific listener callback. Once registered with the WorkAreaFocusManager, it swaps the ERP
 * BOM items of the focused master recipe in and out of their category.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.AbstractFocusedRecipeStructureModelListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedRecipeStructureModelListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseWithSelectionListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableMouseWheelExpander;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.swing.MouseWheelListenerUnconsumedEventHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.event.EventListenerSupport;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Internal implementation of the SetList.
 */
class SetListInternal implements IUniverseWithSelectionListener, ISetListInternal {
    private static final Log LOGGER = LogFactory.getLog(SetListInternal.class);

    /** The perspective of the recipe editor. */
    private final RDPerspective perspective;
    /**
     * Categories offered by the perspective; set once in the constructor and used both to build
     * the table model and to decide which categories callers may add to.
     */
    private List<SetListCategory> myCategories;
    private final HierarchicalTable table;
    /**
     * Assigned as a side effect of createHierarchicalTable, so it is null until the constructor
     * has run that method.
     */
    private SetListHierarchicalModel tableModel;

    /**
     * fire() returns a proxy that forwards each call to every registered listener.
     */
    private final EventListenerSupport<ISetListListener> listenerSupport =
            EventListenerSupport.create(ISetListListener.class);

    /**
     * Placeholder templates created in the constructor; membership is tested with contains, so
     * they are filtered out of getAddedObjectsOfCategory and getSelectedObjects and reported by
     * isDummyLibraryEntity.
     */
    private final List<IBuildingBlockTemplate> dummyBuildingBlockTemplates = new ArrayList<>();

    /**
     * Holds the focus listener between register and unregister so the same instance can be
     * removed; null while not registered.
     */
    private IFocusedRecipeStructureModelListener focusedModelListener = null;

    /**
     * Creates the set list for the given perspective.
     * 
     * @param thePerspective The perspective of the recipe editor.
     */
    public SetListInternal(RDPerspective thePerspective) {
        super();
        perspective = thePerspective;
        myCategories = RDPerspectiveTraits.getCategoriesForPerspective(thePerspective);
        // Must come before addFixedObjects, because adding the fixed objects writes into
        // tableModel, which only exists once this call has assigned it.
        table = createHierarchicalTable();
        addFixedObjects();
    }

    private HierarchicalTable createHierarchicalTable() {
        // Sets the field rather than a local, so the rest of the class shares this model with the
        // table.
        tableModel = new SetListHierarchicalModel(myCategories);

        HierarchicalTable myTable = new HierarchicalTable(tableModel);
        myTable.setSortingEnabled(false);
        myTable.setSortable(false);
        myTable.setTableHeader(null);
        myTable.setName("SetListTable");
        // With auto resize turned off, the single column keeps this wide preferred width.
        myTable.getColumnModel().getColumn(0).setPreferredWidth(2500);

        // The factory receives this set list, so the child tables it creates under each category
        // row are tied to this instance.
        new SetListChildTableComponentFactory(this).installInTopLevelTable(myTable);

        myTable.setRowSelectionAllowed(false);
        myTable.setColumnAutoResizable(false);
        myTable.setAutoRefreshOnRowUpdate(true);
        myTable.setAutoResizeMode(HierarchicalTable.AUTO_RESIZE_OFF);
        myTable.setColumnResizable(false);

        // Runs while the model holds categories but no objects yet.
        myTable.expandAllRows();

        // Two wheel listeners: one expands rows while scrolling, the other handles wheel events
        // that were not consumed.
        myTable.addMouseWheelListener(new HierarchicalTableMouseWheelExpander());
        myTable.addMouseWheelListener(MouseWheelListenerUnconsumedEventHandler.INSTANCE);

        // One stripe color only, so every row gets the same control background.
        Color[] colors = { RDThirdPartyAdapter.COLOR_CONTROL_BACKGROUND };
        myTable.setTableStyleProvider(new RowStripeTableStyleProvider(colors));

        return myTable;
    }

    private void addFixedObjects() {
        createAndAddDummyBuildingBlocks();
        addCapabilities();
    }

    private void createAndAddDummyBuildingBlocks() {
        HierarchyLevel hl = HierarchyLevel.PHASE;
        // Walks upward from PHASE via getLevelAbove and stops once the level is above PROCEDURE,
        // creating one placeholder per level in between.
        while (hl.isBelowOrEqual(HierarchyLevel.PROCEDURE)) {
            createAndAddDummyBuildingBlock(hl);
            hl = hl.getLevelAbove();
        }
    }

    private void createAndAddDummyBuildingBlock(HierarchyLevel hl) {
        IS88LibraryService s88LibService =
                ServiceFactory.getService(IS88LibraryService.class);
        // Message keys are built from the level abbreviation; an abbreviation "X" would use the
        // keys "dummyXLib_Identifier" and "dummyXLib_Description".
        IBuildingBlockTemplate dummyBB =
                s88LibService.createBuildingBlockTemplate(
                        SFCEditorMessages.getMessage("dummy" + hl.getAbbreviation() + "Lib_Identifier"), hl);
        dummyBB.setDescription(SFCEditorMessages.getMessage("dummy" + hl.getAbbreviation() + "Lib_Description"));
        // Goes straight to addObjectInternal in the category for this level and fires objectAdded;
        // the template is tracked as a dummy even if the model reports it already present.
        addObjectInternal(dummyBB, Collections.singleton(SetListCategory.getCategoryForCBBHierarchyLevel(hl)));
        dummyBuildingBlockTemplates.add(dummyBB);
    }

    private void addCapabilities() {
        IS88RecipeService s88Service = ServiceFactory.getService(IS88RecipeService.class);
        // Capabilities go into RECIPE_ENTITY_CAPABILITY, a category canAddObjectsOfCategory
        // rejects, so they are added with addObjectInternal to bypass that check.
        Collection<? extends IRecipeEntityCapability> allCapabilities = s88Service.getCapabilities();
        for (IRecipeEntityCapability capability : allCapabilities) {
            addObjectInternal(capability, Collections.singleton(SetListCategory.RECIPE_ENTITY_CAPABILITY));
        }
    }

    RDPerspective getPerspective() {
        return perspective;
    }

    Component getComponent() {
        return table;
    }

    SetListHierarchicalModel getModel() {
        return tableModel;
    }

    /**
     * Equality-based lookup in the placeholder list.
     */
    public boolean isDummyLibraryEntity(IBuildingBlockTemplate libraryEntity) {
        return dummyBuildingBlockTemplates.contains(libraryEntity);
    }

    public List<SetListCategory> getCategories() {
        // Read-only view; callers cannot change the perspective's categories through it.
        return Collections.unmodifiableList(myCategories);
    }

    @Override
    public boolean canAddObjectsOfCategory(SetListCategory category) {
        // A category is addable only if the perspective offers it and it is not the capability
        // category, which holds only the fixed capabilities added in the constructor.
        return myCategories.contains(category) && category != SetListCategory.RECIPE_ENTITY_CAPABILITY;
    }

    @Override
    public boolean containsObject(ObjectDescriptor objectDescriptor) {
        // A null descriptor yields an empty lookup and so false.
        return !lookupObject(objectDescriptor).isEmpty();
    }

    /**
     * Scans only the categories the descriptor could belong to; in each it keeps the matching
     * entry, and when several entries of one category match, the last one scanned overwrites the
     * earlier ones. Returns an immutable empty map for null, otherwise a mutable EnumMap.
     */
    private Map<SetListCategory, Object> lookupObject(ObjectDescriptor objectDescriptor) {
        Map<SetListCategory, Object> categoryToObject;
        if (objectDescriptor == null) {
            categoryToObject = Collections.<SetListCategory, Object> emptyMap();
        } else {
            categoryToObject = new EnumMap<SetListCategory, Object>(SetListCategory.class);
            Collection<SetListCategory> possibleCategories =
                    SetListCategory.determinePossibleCategoriesOfDescribedObject(objectDescriptor);
            for (SetListCategory possibleCategory : possibleCategories) {
                List<Object> objectsOfCategory = tableModel.getObjects(possibleCategory);
                for (Object entry : objectsOfCategory) {
                    if (objectDescriptor.isDescribedObject(entry)) {
                        categoryToObject.put(possibleCategory, entry);
                    }
                }
            }
        }
        return categoryToObject;
    }

    @Override
    public <T> List<T> getAddedObjectsOfCategory(SetListCategory category) {
        if (!canAddObjectsOfCategory(category)) {
            return Collections.emptyList();
        }
        // Categories that are not addable returned an empty list above instead of failing.
        List<T> objectsOfCategory = tableModel.getObjects(category);
        // dummy building blocks must not be regarded as added objects
        objectsOfCategory.removeAll(dummyBuildingBlockTemplates);
        // Read-only view of the category's objects without the placeholders.
        return Collections.unmodifiableList(objectsOfCategory);
    }

    @Override
    public void addObject(Object objectToAdd) {
        // Every category is checked before anything is added, so one rejected category leaves the
        // set list unchanged.
        Collection<SetListCategory> actualCategories = SetListCategory.determineActualCategoriesOfObject(objectToAdd);
        for (SetListCategory actualCategory : actualCategories) {
            if (!canAddObjectsOfCategory(actualCategory)) {
                throw new IllegalArgumentException("Cannot add object type " + objectToAdd.getClass() + " to category "
                        + actualCategory);
            }
        }
        addObjectInternal(objectToAdd, actualCategories);
    }

    /**
     * Adds the object once per category and fires objectAdded only where the model reports a
     * change. Example: an object in categories A and B that is already under A fires one event for
     * B and returns true; if it is in both already, nothing fires and an info message is logged.
     */
    private boolean addObjectInternal(Object objectToAdd, Collection<SetListCategory> actualCategories) {
        boolean addedAtLeastOnce = false;
        for (SetListCategory actualCategory : actualCategories) {
            boolean added = tableModel.addObject(objectToAdd, actualCategory);
            if (added) {
                listenerSupport.fire().objectAdded(objectToAdd, actualCategory);
                addedAtLeastOnce = true;
            }
        }
        if (!addedAtLeastOnce) {
            LOGGER.info("Object <" + objectToAdd + "> already in SetList");
        }
        return addedAtLeastOnce;
    }

    @Override
    public void removeAddedObjectsOfCategory(SetListCategory category) {
        if (!canAddObjectsOfCategory(category)) {
            throw new IllegalArgumentException("Unsupported category " + category);
        }
        // Clears the model directly instead of going through removeObjectInternal, so no
        // objectRemoved events are fired here.
        getModel().removeAllObjectsOfCategory(category);
    }

    @Override
    public MultiMap<Class, Object> getSelectedObjects() {
        // Three passes: drop the placeholders from their level category, drop whole categories
        // that cannot be selected or deselected, then regroup the remaining values by the actual
        // object type of each category.
        MultiMap<SetListCategory, Object> selectedObjectsPerCategories = tableModel.getAllObjects();
        // remove dummy objects
        for (IBuildingBlockTemplate dummyBB : dummyBuildingBlockTemplates) {
            // The placeholder's category is recomputed from its hierarchy level, matching the
            // category it was added to in createAndAddDummyBuildingBlock.
            selectedObjectsPerCategories.remove(
                    SetListCategory.getCategoryForCBBHierarchyLevel(dummyBB.getHierarchyLevel()), dummyBB);
        }

        // remove all objects of categories which can not be selected or deselected
        List<SetListCategory> examinedCategories =
                new ArrayList<SetListCategory>(selectedObjectsPerCategories.keySet());
        // Iterates a copy of the key set, since removing categories while iterating the map's own
        // key set would change it underneath the loop.
        for (SetListCategory examinedCategory : examinedCategories) {
            if (!canSelectOrDeselectObjectsOfCategory(examinedCategory)) {
                selectedObjectsPerCategories.remove(examinedCategory);
            }
        }
        // create actual mapping from actual object type (not category)
        MultiMap<Class, Object> selectedObjectsPerActualType = new MultiMap<Class, Object>();
        // Categories that share one actual object type have their values merged under the same
        // class key.
        for (SetListCategory selectedObjectCategory : selectedObjectsPerCategories.keySet()) {
            selectedObjectsPerActualType.addAll(selectedObjectCategory.getActualObjectType(),
                    selectedObjectsPerCategories.get(selectedObjectCategory));
        }

        return selectedObjectsPerActualType;
    }

    private boolean canSelectOrDeselectObjectsOfCategory(SetListCategory category) {
        // Temporary building blocks can be added but not selected or deselected; capability and
        // non-perspective categories are already excluded by canAddObjectsOfCategory.
        return canAddObjectsOfCategory(category) && category != SetListCategory.TEMPORARY_CBB;
    }

    @Override
    public void objectSelected(ObjectDescriptor objectDescriptor) {
        // The object is fetched fresh from the descriptor instead of being taken from the
        // selection event.
        Object entityToAdd = determineObjectFromDescriptor(objectDescriptor);

        // An unretrievable object was already logged by determineObjectFromDescriptor and is
        // skipped without an error.
        if (entityToAdd != null) { // is null if the object could not be retrieved
            Collection<SetListCategory> actualCategories =
                    SetListCategory.determineActualCategoriesOfObject(entityToAdd);
            // Uses the stricter select rule, so unlike addObject this also rejects TEMPORARY_CBB
            // objects, and validates all categories before adding.
            for (SetListCategory actualCategory : actualCategories) {
                if (!canSelectOrDeselectObjectsOfCategory(actualCategory)) {
                    throw new IllegalArgumentException("Cannot select object type " + objectDescriptor
                            + " in category " + actualCategory);
                }
            }
            addObjectInternal(entityToAdd, actualCategories);
        }
    }

    private Object determineObjectFromDescriptor(ObjectDescriptor objectDescriptor) {
        // Returns null when the descriptor cannot be resolved; callers must check for it.
        Object refreshedInstance = ObjectDescriptorUtils.getRefreshedObjectInstance(objectDescriptor);
        if (refreshedInstance == null) {
            LOGGER.info("could not retrieve " + objectDescriptor);
        }
        return refreshedInstance;
    }

    @Override
    public void objectDeselected(ObjectDescriptor objectDescriptor) {
        // Works on entries found in the set list, not on a fresh instance, so the stored object is
        // the one removed.
        Map<SetListCategory, Object> categoryToObject = lookupObject(objectDescriptor);
        // All matched categories are validated first, so a rejected category aborts before
        // anything is removed.
        for (SetListCategory category : categoryToObject.keySet()) {
            if (!canSelectOrDeselectObjectsOfCategory(category)) {
                throw new IllegalArgumentException("Cannot deselect object type " + objectDescriptor);
            }
        }
        boolean removedAtLeastOnce = removeObjectInternal(categoryToObject);
        // Also reached for a null or unknown descriptor, since the lookup then returns an empty
        // map.
        if (!removedAtLeastOnce) {
            LOGGER.info("Object <" + objectDescriptor + "> not in set list");
        }
    }

    /**
     * Mirror of addObjectInternal: fires objectRemoved per category where the model actually
     * removed the entry and reports whether any removal happened.
     */
    private boolean removeObjectInternal(Map<SetListCategory, Object> categoryToObject) {
        boolean removedAtLeastOnce = false;
        for (Map.Entry<SetListCategory, Object> entry : categoryToObject.entrySet()) {
            SetListCategory category = entry.getKey();
            Object objectToRemove = entry.getValue();
            boolean removed = tableModel.removeObject(objectToRemove, category);
            if (removed) {
                listenerSupport.fire().objectRemoved(objectToRemove, category);
                removedAtLeastOnce = true;
            }
        }
        return removedAtLeastOnce;
    }

    @Override
    public void selectedObjectRefreshed(ObjectDescriptor objectDescriptor) {
        LOGGER.info("Object refreshed: " + objectDescriptor);
        // Objects that are not in the set list are ignored by refreshObject.
        refreshObject(objectDescriptor);
    }

    private void refreshObject(ObjectDescriptor objectDescriptor) {
        // lookup Object in already existing entries
        Map<SetListCategory, Object> existingCategoryToObject = lookupObject(objectDescriptor);
        if (existingCategoryToObject.isEmpty()) {
            return;
        }
        // Copied because the map's key set is modified further down, and the original categories
        // are still needed for the comparison and removeAll steps.
        Set<SetListCategory> existingCategories = copySet(existingCategoryToObject.keySet());
        // determine refreshed object
        Object refreshedObject = ObjectDescriptorUtils.getRefreshedObjectInstance(objectDescriptor);
        // If the fresh instance cannot be retrieved, the old entries stay as they are.
        if (refreshedObject == null) {
            return;
        }
        // determine categories in which the refreshed object exists
        Set<SetListCategory> refreshedCategories =
                SetListCategory.determineActualCategoriesOfObject(refreshedObject);
        Set<SetListCategory> affectedCategories;
        // Same categories: only an in-place refresh of the model rows is needed.
        if (existingCategories.equals(refreshedCategories)) {
            affectedCategories = refreshedCategories;
        } else {
            // categories changed: add to new ones, refresh common ones, remove from obsolete ones
            Set<SetListCategory> categoriesToAdd = copySet(refreshedCategories);
            // Example: old categories {A, B}, new {B, C}: C gets the refreshed object added, B is
            // refreshed in place and A loses the old entry.
            categoriesToAdd.removeAll(existingCategories);
            addObjectInternal(refreshedObject, categoriesToAdd);

            Set<SetListCategory> categoriesToRefresh = copySet(refreshedCategories);
            categoriesToRefresh.retainAll(existingCategories);
            affectedCategories = categoriesToRefresh;

            // This is a live view of existingCategoryToObject, so removeAll drops the retained
            // categories from the map itself, leaving only the obsolete ones for
            // removeObjectInternal.
            Set<SetListCategory> categoriesToRemove = existingCategoryToObject.keySet();
            categoriesToRemove.removeAll(refreshedCategories);
            removeObjectInternal(existingCategoryToObject);
        }
        for (SetListCategory category : affectedCategories) {
            tableModel.refreshObject(refreshedObject, category);
        }
    }

    private static Set<SetListCategory> copySet(Set<SetListCategory> categories) {
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, hence the separate
        // empty case; the returned empty set is immutable.
        return categories.isEmpty() ? Collections.<SetListCategory> emptySet() : EnumSet.copyOf(categories);
    }

    /*
     * +-----------------------------+
     * | Listener Functionality |
     * +-----------------------------+
     */
    /**
     * Adds a SetList listener.
     * 
     * @param setListListener The SetList listener to add, not null
     */
    public final void addSetListListener(ISetListListener setListListener) {
        // Removing first stops a listener from being registered twice, so each listener hears each
        // event once.
        removeSetListListener(setListListener);
        listenerSupport.addListener(setListListener);
    }

    /**
     * Removes a SetList listener.
     * 
     * @param setListListener The SetList listener to remove, not null
     */
    public void removeSetListListener(ISetListListener setListListener) {
        listenerSupport.removeListener(setListListener);
    }

    /**
     * Called when an object was double clicked in the SetList.
     * 
     * @param element The selected object
     * @param category The category in which the object has been selected
     */
    void observeObjectDoubleClicked(Object element, SetListCategory category) {
        // Exceptions from listeners or from unsupported objects are shown in an error dialog over
        // the table instead of propagating into Swing event handling.
        try {
            fireObjectSelected(element, category);
        } catch (RuntimeException ex) {
            SingletonProviderRecipeDesigner.getDialogSupport().exceptionDialog(getComponent(), null, ex);
        }
    }

    /**
     * The instanceof chain picks the callback; WorkCenter and Station both go to
     * equipmentSelected, and only building block templates need the category, which selects their
     * usage type.
     */
    private void fireObjectSelected(Object element, SetListCategory category) {
        if (element instanceof Part) {
            listenerSupport.fire().partSelected((Part) element);
        } else if (element instanceof IMESERPBomItem) {
            listenerSupport.fire().erpBomItemSelected((IMESERPBomItem) element);
        } else if (element instanceof AccessPrivilege) {
            listenerSupport.fire().privilegeSelected((AccessPrivilege) element);
        } else if (element instanceof IMESS88EquipmentClass) {
            listenerSupport.fire().equipmentClassSelected((IMESS88EquipmentClass) element);
        } else if (element instanceof IMESEquipmentPropertyType) {
            listenerSupport.fire().equipmentPropertyTypeSelected((IMESEquipmentPropertyType) element);
        } else if (element instanceof WorkCenter) {
            listenerSupport.fire().equipmentSelected((WorkCenter) element);
        } else if (element instanceof Station) {
            listenerSupport.fire().equipmentSelected((Station) element);
        } else if (element instanceof IRecipeEntityCapability) {
            listenerSupport.fire().capabilitySelected((IRecipeEntityCapability) element);
        } else if (element instanceof IBuildingBlockTemplate) {
            BuildingBlockUsageType buildingBlockUsageType = SetListCategory.getBuildingBlockUsageType(category);
            listenerSupport.fire().buildingBlockTemplateSelected((IBuildingBlockTemplate) element,
                    buildingBlockUsageType);
        } else if (element instanceof TemporaryBuildingBlockForPaste) {
            listenerSupport.fire().temporaryBuildingBlockForPasteSelected(
                    (TemporaryBuildingBlockForPaste) element);
        } else if (element == null) {
            throw new IllegalArgumentException("object must not be null");
        } else {
            throw new MESRuntimeException("object type not supported " + element.getClass());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerFocusedRecipeStructureObserver() {
        final WorkAreaFocusManager workAreaFocusManager = WorkAreaFocusManager.getInstance();
        // Both callbacks forward to private methods so the ERP BOM handling stays in this class.
        focusedModelListener = new AbstractFocusedRecipeStructureModelListener() {
            @Override
            public void focusedRecipeStructureChanged(IRecipeStructureModel oldFocusedStructure,
                    IRecipeStructureModel newFocusedStructure) {
                observeFocusedRecipeStructureChanged(oldFocusedStructure, newFocusedStructure);
            }

            @Override
            public void recipeStructurePropertyChanged(IRecipeStructureModel recipeStructureModel,
                    PropertyChangeEvent evt) {
                observeStructurePropertyOfFocusedRecipeStructureChanged(recipeStructureModel, evt);
            }
        };

        workAreaFocusManager.addFocusedRecipeStructureModelListener(focusedModelListener);
    }

    /**
     * Unregisters the listener from the {@link WorkAreaFocusManager}.
     */
    @Override
    public void unregisterFocusedRecipeStructureObserver() {
        final WorkAreaFocusManager workAreaFocusManager = WorkAreaFocusManager.getInstance();
        // Does nothing when no listener is registered, and clears the field so a second call is a
        // no-op.
        if (focusedModelListener != null) {
            workAreaFocusManager.removeFocusedRecipeStructureModelListener(focusedModelListener);
            focusedModelListener = null;
        }
    }

    private void observeFocusedRecipeStructureChanged(IRecipeStructureModel oldFocusedStructure,
            IRecipeStructureModel newFocusedStructure) {

        // Example: focus moving from recipe A to recipe B first clears every ERP BOM item, then
        // adds those of B; losing focus entirely only clears.
        if (oldFocusedStructure != null) {
            //remove all erp-bom items from setlist
            removeAllERPBomItemsFromSetlist();
        }

        if (newFocusedStructure != null) {
            //Add all erp-bom items of new structure to setlist.
            addERPBomItemsOfStructureToSetList(newFocusedStructure);
        }
    }

    private void removeAllERPBomItemsFromSetlist() {
        // Goes directly to the model, so no objectRemoved events are fired for the removed items.
        getModel().removeAllObjectsOfCategory(SetListCategory.ERP_BOM_ITEM);
    }

    private void addERPBomItemsOfStructureToSetList(IRecipeStructureModel recipeStructureModel) {
        Collection<IMESERPBomItem> erpBomItems = getERPBomItems(recipeStructureModel);
        for (IMESERPBomItem erpBomItem : erpBomItems) {
            // Items already present are only logged, not added twice.
            addObjectInternal(erpBomItem, Collections.singletonList(SetListCategory.ERP_BOM_ITEM));
        }
    }

    private Collection<IMESERPBomItem> getERPBomItems(IRecipeStructureModel recipeStructureModel) {
        // Only master recipes carry an ERP BOM; other structures, a null structure or a missing
        // BOM give an empty collection.
        if (recipeStructureModel != null && recipeStructureModel.isMasterRecipe()) {
            IMESERPBom erpBom = ((IMasterRecipeStructureModel) recipeStructureModel).getERPBom();
            return erpBom != null ? erpBom.getItems() : Collections.<IMESERPBomItem> emptyList();
        }
        return Collections.<IMESERPBomItem> emptyList();
    }

    private void observeStructurePropertyOfFocusedRecipeStructureChanged(
            IRecipeStructureModel recipeStructureModel, PropertyChangeEvent evt) {
        // Only changes of the "erpBOM" property trigger a rebuild; every other property change is
        // ignored.
        if ("erpBOM".equals(evt.getPropertyName())) {
            refreshERPBomItems(recipeStructureModel);
        }
    }

    /**
     * Rebuilds the category completely instead of comparing old and new BOM items.
     */
    private void refreshERPBomItems(IRecipeStructureModel recipeStructureModel) {
        // remove all ERP Bom Items
        removeAllERPBomItemsFromSetlist();
        // add ERP Bom Items of new focused structure
        addERPBomItemsOfStructureToSetList(recipeStructureModel);
    }

    public void showObjectsOfType(SetListCategory category) {
        // Empty categories are not expanded; the model row is converted to the table's own row
        // index before expanding.
        if (tableModel.getObjectCount(category) > 0) {
            int row = SortableTableEx.convertRowIndexToTable(
                    tableModel.getTopLevelRowOfCategory(category), tableModel, table);
            table.expandRow(row);
        }
    }

    public void hideObjectsOfType(SetListCategory category) {
        int topLevelRow = tableModel.getTopLevelRowOfCategory(category);
        int row = SortableTableEx.convertRowIndexToTable(topLevelRow, tableModel, table);
        // A negative converted row means the category row could not be mapped into the table,
        // which is logged instead of collapsed.
        if (row >= 0) {
            table.collapseRow(row);
        } else {
            LOGGER.warn("Top level row for category " + category + " not found");
        }
    }

    public void hideAllObjectTypes() {
        // Collapses every category row at once, regardless of how many objects each holds.
        table.collapseAllRows();
    }

}
