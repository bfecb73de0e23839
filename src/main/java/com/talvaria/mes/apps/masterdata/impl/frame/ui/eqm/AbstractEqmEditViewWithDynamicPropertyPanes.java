package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmAssignPropertyTypeDropAction;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmAssignStatusGraphDropAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.ISaveableMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Edit view for equipment objects with tabs for specification, process, engineering properties and status graphs.
 *
 */

@SuppressWarnings({"PMD.UseEqualsToCompareStrings","synthetic-access"})
public abstract class AbstractEqmEditViewWithDynamicPropertyPanes<T extends IEquipmentWithPropertiesDataHolder> extends AbstractMDTEditMasterDataView<T> {

    private static final Log LOGGER = LogFactory.getLog(AbstractEqmEditViewWithDynamicPropertyPanes.class);

    private static final long serialVersionUID = 1L;

    protected EqmDynamicPropertyPanel specificationPropertyPane;
    protected EqmDynamicPropertyPanel processPropertyPane;
    protected EqmDynamicPropertyPanel engineeringPropertyPane;
    protected EqmStatusGraphPanel statusGraphsPanel;

    /**
     * Drop target action to assign property types to tabs
     */
    private IDropTargetAction assignPropertyTypeDropTargetAction;
    /**
     * Drop target action to assign status graphs
     */
    private IDropTargetAction assignStatusGraphDropTargetAction;
    // Marker if the UI is already created.
    private boolean uiCreated = false;


    /**
     * Constructor
     */
    public AbstractEqmEditViewWithDynamicPropertyPanes(final MDTEditorInstance editor, final T editObject) {
        super(editor, editObject);
        // Built after super() so that objectToEdit is already set. Both actions stay bound to that
        // object for the life of this view.
        assignPropertyTypeDropTargetAction = new EqmAssignPropertyTypeDropAction(DnDConstants.ACTION_COPY, objectToEdit);
        assignStatusGraphDropTargetAction = new EqmAssignStatusGraphDropAction(DnDConstants.ACTION_COPY, objectToEdit);

    }

    /**
     * Assign a default DynamicPropertyPane to all properties which are not already assigned to a DynamicPropertyPane.
     */
    private void assignDefaultPaneToPropertiesWithoutUICategory() {
        final List<IMESEquipmentProperty> properties = getEditObject().getProperties();

        boolean modified = false;
        // Captured before any property is changed. The automatic save then happens only if the
        // object had no pending edits of its own; otherwise the adaptations stay unsaved alongside
        // the user's edits.
        final boolean unsavedChangesExist = objectToEdit.hasUnsavedChanges();
        final MESS88EquipmentPropertyUiCategories defaultCategory = MESS88EquipmentPropertyUiCategories.Specification;
        // New default-tab properties are appended after the existing ones. For example, with 3
        // Specification properties already present, two uncategorised ones get positions 3 and 4.
        int maxPropertiesPerUiCategory = getNumberOfPropertiesForCategory(defaultCategory, properties);
        for (final IAssignableEquipmentObject eqp : properties) {
            if (eqp.getUiTabCategory() == null) {
                LOGGER.error("Property " + eqp.getIdentifier() + " in " + getEditObject().getIdentifier() + " has no UI category (tab) assigned!");
                eqp.setUiTabCategory(defaultCategory);
                eqp.setUiTabPosition(maxPropertiesPerUiCategory);
                // equipment classes: do not show on tile by default
                if ((objectToEdit.getObjectType().isClass())) {
                    eqp.setUiShowOnTile(false);
                }
                else {
                    eqp.setUiShowOnTile(null);
                }
                maxPropertiesPerUiCategory++;
                modified = true;
            }
        }
        if (modified && !unsavedChangesExist) {
            LOGGER.warn(objectToEdit + " will be saved automatically since its UI configuration was implicitly adapted");
            try {
                // Save the EquipmentObject (class or instance).
                ((ISaveableMESObject) objectToEdit.getObject()).Save(null, null, PCContext.getDefaultAccessPrivilege());
            }
            catch (final DatasweepException e) {
                // A failed save is rethrown unchecked, so createUI stops before any tab is built.
                throw new MESRuntimeException("Error when saving EQM object: " + objectToEdit.getIdentifier(), e);
            }
        }
    }

    /**
     * @param category
     * @param equipmentProperties
     * @return count of properties belonging in given UI category.
     */
    private int getNumberOfPropertiesForCategory(final MESS88EquipmentPropertyUiCategories category, final List<IMESEquipmentProperty> equipmentProperties) {
        int count = 0;
        for (final IMESEquipmentProperty eqp : equipmentProperties) {
            if (category.equals(eqp.getUiTabCategory())) {
                count++;
            }
        }
        return count;
    }

    /**
     * This functions setup of the UI
     */
    protected void createUI() {

        // Ensure available properties are part of the UI
        assignDefaultPaneToPropertiesWithoutUICategory();

        // Create the specification pane and it's drop target action
        createSpecificationPane();
        // Create the process pane and it's drop target action
        createProcessPane();

        // Create the engineering pane and it's drop target action
        createEngineeringPane();
        // Create the StatusGraph pane
        createStatusGraphPane();
    }


    /**
     * When all single UIs are created you have to declare it.
     */
    protected void setUICreated() {
        // Subclasses must call this after their createUI. Until then setReadOnly and
        // objectWasRefreshed do nothing, because the panes may still be null.
        uiCreated = true;
        setReadOnly(objectToEdit.isReadOnly());
    }

    /**
     * @return true if UI is created.
     */
    protected boolean isUICreated() {
        return uiCreated;
    }


    /**
     * @return List
     */
    @Override
    protected List<IDropTargetAction> getCommonDropTargetActions() {
        // Only the status graph action is common to the whole view. The property type action is
        // attached to each property pane separately.
        final List<IDropTargetAction> commonActions = new ArrayList<IDropTargetAction>();
        // First the super class
        commonActions.addAll(super.getCommonDropTargetActions());
        // Add actions for the self maintained objects.
        commonActions.add(assignStatusGraphDropTargetAction);
        return commonActions;
    }

    // Tabs appear in the order their create methods are called. Marathon and help identifiers come
    // from the object type plus the category name.
    protected void createSpecificationPane() {
        final IEquipmentObjectType objectType = objectToEdit.getObjectType();
        final String dynamicPropertyPaneCategoryNameString = MESS88EquipmentPropertyUiCategories.Specification.name();
        final String panelName = createMarathonIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String help = createHelpIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String title = MDTEditorMessages.getMessage("EditViewSpecificationPane_Label");

        // First generate the pane.
        specificationPropertyPane = new EqmDynamicPropertyPanel(panelName, help, MESS88EquipmentPropertyUiCategories.Specification, getEditor());

        // Add the dynamic property to the tabbed Pane.
        addTab(title, specificationPropertyPane);

        // Set the object and declare the pane to be used by the per refresh call.
        specificationPropertyPane.setObject(objectToEdit);

        // Add a generally available drop target action.
        addDropTargetAction(specificationPropertyPane, assignPropertyTypeDropTargetAction);
    }

    protected void createProcessPane() {
        final IEquipmentObjectType objectType = objectToEdit.getObjectType();
        final String dynamicPropertyPaneCategoryNameString = MESS88EquipmentPropertyUiCategories.Process.name();
        final String panelName = createMarathonIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String help = createHelpIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String title = MDTEditorMessages.getMessage("EditViewProcessPane_Label");

        // First generate the pane.
        processPropertyPane = new EqmDynamicPropertyPanel(panelName, help, MESS88EquipmentPropertyUiCategories.Process, getEditor());

        // Add the dynamic property to the tabbed Pane.
        addTab(title, processPropertyPane);

        // Set the object and declare the pane to be used by the per refresh call.
        processPropertyPane.setObject(objectToEdit);
        // Add a generally available drop target action.
        addDropTargetAction(processPropertyPane, assignPropertyTypeDropTargetAction);
    }

    protected void createEngineeringPane() {

        final IEquipmentObjectType objectType = objectToEdit.getObjectType();
        final String dynamicPropertyPaneCategoryNameString = MESS88EquipmentPropertyUiCategories.Engineering.name();
        final String panelName = createMarathonIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String help = createHelpIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String title = MDTEditorMessages.getMessage("EditViewEngineeringPane_Label");

        // First generate the pane.
        engineeringPropertyPane = new EqmDynamicPropertyPanel(panelName, help, MESS88EquipmentPropertyUiCategories.Engineering, getEditor());

        // Add the dynamic property to the tabbed Pane.
        addTab(title, engineeringPropertyPane);

        // Set the object and declare the pane to be used by the per refresh call.
        engineeringPropertyPane.setObject(objectToEdit);
        // Add a generally available drop target action.
        addDropTargetAction(engineeringPropertyPane, assignPropertyTypeDropTargetAction);
    }

    protected void createStatusGraphPane() {
        final IEquipmentObjectType objectType = objectToEdit.getObjectType();
        final String dynamicPropertyPaneCategoryNameString = MESS88EquipmentPropertyUiCategories.StatusGraph.name();
        final String panelName = createMarathonIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String help = createHelpIdentifier(objectType, dynamicPropertyPaneCategoryNameString);
        final String title = MDTEditorMessages.getMessage("EditViewStatusGraphPane_Label");

        // First generate the pane.
        statusGraphsPanel = new EqmStatusGraphPanel(panelName, help, MESS88EquipmentPropertyUiCategories.StatusGraph, getEditor());

        // Add the dynamic property to the tabbed Pane.
        addTab(title, statusGraphsPanel);
        // Set the object and declare the pane to be used by the per refresh call.
        statusGraphsPanel.setObject(objectToEdit);
    }

    /**
     * This function returns the current pane for assignment.
     *
     * @return EqmDynamicPropertyPane
     */
    public EqmDynamicPropertyPanel getTargetPropertyPaneForAssignment() {
        // Returns null when the selected tab is the status graph tab or any other non-property
        // tab.
        final Component focusComp = getSelectedComponent();
        if (focusComp instanceof EqmDynamicPropertyPanel) {
            // Ok, this is our previously determined target component for assignment of property type
            return (EqmDynamicPropertyPanel) focusComp;
        }
        // Something wrong has happened, refuse handling ..
        LOGGER.info("Non-EqmDynamicPropertyPane component has focus");
        return null;
    }

    /**
     * This function assigns a list of property types to the current dynamic property pane.
     *
     * @param eqPropTypes
     * @return boolean
     */
    public boolean assignPropertyTypes(final List<IMESEquipmentPropertyType<?>> eqPropTypes) {
        return assignPropertyTypes(eqPropTypes, getTargetPropertyPaneForAssignment());
    }

    /**
     * This function assigns a list of property types to the given dynamic property pane.
     *
     * @param eqPropTypes
     * @param targetPropertyPane
     * @return boolean
     */
    public boolean assignPropertyTypes(final List<IMESEquipmentPropertyType<?>> eqPropTypes, final EqmDynamicPropertyPanel targetPropertyPane) {
        // A null pane, as getTargetPropertyPaneForAssignment can return, fails this check and
        // leads to the exception.
        if (!checkTargetPropertyPaneForAssignmentOfPropertyTypes(targetPropertyPane)) {
            throw new MESRuntimeException("checkTargetPropertyPaneForAssignmentOfPropertyTypes() returned false ==> indicates a programming error");
        }

        // For now, we do not check if the new property is unique.

        // Add every eqPropTypes to the current dynamic property pane.
        final List<IMESEquipmentProperty> assignedProperties = new ArrayList<IMESEquipmentProperty>();
        for (final IMESEquipmentPropertyType<?> propType : eqPropTypes) {
            // Add the IMESEquipmentPropertyType to the EquipmentObject
            final IMESEquipmentProperty prop = getEditObject().addProperty(propType);
            assignedProperties.add(prop);
        }

        // Assign the newly instantiated Properties and show on UI
        targetPropertyPane.addNewAssignedObjects(assignedProperties);

        // select target component where new properties were assigned to in
        if (getSelectedComponent() != targetPropertyPane) {
            // Switches to the target tab only when it is not already selected, so the new
            // properties are visible.
            setSelectedComponent(targetPropertyPane);
        }

        return true;
    }


    /**
     * This function assigns a list of status graphs to the status graph pane.
     *
     * @param eqStatusGraphs
     * @return boolean
     */
    public boolean assignStatusGraphs(final List<IMESS88StatusGraph> eqStatusGraphs) {

        final List<IMESS88StatusGraphAssignment> assignedGraphs = new ArrayList<IMESS88StatusGraphAssignment>();
        for (final IMESS88StatusGraph statusGraph : eqStatusGraphs) {
            // Add the Graph to the EquipmentObject
            final IMESS88StatusGraphAssignment assignedGraph = getEditObject().addStatusGraph(statusGraph);
            assignedGraphs.add(assignedGraph);
        }

        // Assign the newly instantiated status graphs to the status graph Pane for display.
        statusGraphsPanel.addNewAssignedObjects(assignedGraphs);

        // Set the focus after the drop on status graph pane
        if (!isStatusGraphTabSelected()) {
            setSelectedComponent(statusGraphsPanel);
        }

        return true;
    }

    /**
     * Returns {@code true} if status graph tab pane is selected.
     */
    public boolean isStatusGraphTabSelected() {
        final Component comp = getSelectedComponent();
        return comp.equals(statusGraphsPanel);
    }

    /**
     * The funcion refresh all em property tabs with the new generated content.
     */
    @Override
    public void objectWasRefreshed() {
        // Refreshes arriving during construction or after destruct are ignored.
        if (!isUICreated()) {
            // Nothing to do, no UI created or currently in creation
            return;
        }
        LOGGER.info("called objectRefreshed()");
        // Do a fresh update with the new object
        specificationPropertyPane.refreshProperties();
        processPropertyPane.refreshProperties();
        engineeringPropertyPane.refreshProperties();
        statusGraphsPanel.refreshProperties();
    }

    /**
     * Checks if a pane with property tabs has the focus which is the target for the assignment of property types
     *
     * @return boolean true if a suitable pane for assignment has the focus
     */
    public boolean checkTargetPropertyPaneForAssignmentOfPropertyTypes(final Component focusComponent) {
        if (!(focusComponent instanceof EqmDynamicPropertyPanel)) {
            // either wrong tab has the focus or it is not an EqmDynamicPropertyPanel
            LOGGER.info("Unsuitable tab for property type assignment has the focus: Non-EqmDynamicPropertyPane component has focus");
            return false;
        }

        return true;
    }

    @Override
    public void setReadOnly(final boolean readOnly) {
        if (!isUICreated()) {
            // Nothing to do, no UI created or currently in creation
            return;
        }

        // Panes are enabled for editing exactly when the view is not read-only.
        enableEqPropertyPanes(!readOnly);
    }

    protected void enableEqPropertyPanes(final boolean enabled) {
        // All four panes must exist. Callers outside setReadOnly need createUI to have run and
        // destruct not to have run.
        specificationPropertyPane.setEnabled(enabled);
        processPropertyPane.setEnabled(enabled);
        engineeringPropertyPane.setEnabled(enabled);
        statusGraphsPanel.setEnabled(enabled);
    }

    /**
     * Destruct instance
     */
    @Override
    public void destruct() {

        // Do that just once!
        if (!wasDestructed()) {
            // First the super class
            super.destruct();

            // Now release our property panes
            specificationPropertyPane.destruct();
            processPropertyPane.destruct();
            engineeringPropertyPane.destruct();
            statusGraphsPanel.destruct();

            // ..and de-reference them
            specificationPropertyPane = null;
            processPropertyPane = null;
            engineeringPropertyPane = null;
            statusGraphsPanel = null;
            uiCreated = false;
        }
    }
}
