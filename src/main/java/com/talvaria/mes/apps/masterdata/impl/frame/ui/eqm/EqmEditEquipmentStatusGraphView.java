/*
 * Builds a tabbed editor for an equipment status graph held in objectToEdit. The constructor
 * registers a property-change listener on that object and builds a copy drop action for property
 * types, which getCommonDropTargetActions offers across the whole view. createUI adds seven tabs
 * in a fixed order, and each tab derives its test and help identifiers from the object type plus a
 * category key. Changes to states, triggers or property types refresh the transition table, and
 * trigger events whose trigger is system-created notify the trigger panel. destruct detaches the
 * listener and tears down the panels, and a null basic panel marks the view as destroyed.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IStylableMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmAssignPropertyType2StatusGraphDropAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DummyDropTargetAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.dnd.DnDConstants;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * UI for equipment type status graph object
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Check only makes sense for serialization packages")
public class EqmEditEquipmentStatusGraphView extends AbstractMDTEditMasterDataView<IEquipmentStatusGraphDataHolder> {

    private static final long serialVersionUID = 1L;

    /**
     * Defining tabs / categories
     */
    private MDTPropertyPanel basicPropertyPanel;
    private EqmPropertyTypePanel propertyTypePanel;
    private EqmStatusGraphStatusTriggerPanel statusTriggerPanel;
    private EqmStatusGraphTransitionPanel transitionPanel;
    private EqmEditEquipmentStylePanel stylePanel;
    private EqmChangeHistoryStatusGraphPane changeHistoryPanel;
    private EqmStatusHistoryPane statusHistoryPanel;
    /**
     * Each category key is passed with the object type to createMarathonIdentifier and
     * createHelpIdentifier, so renaming a key changes the identifiers of its tab.
     */
    private static final String BASIC_CATEGORY = "Basic";
    private static final String PROPERTY_TYPE_CATEGORY = "PropertyType";
    private static final String STATUS_TRIGGER_CATEGORY = "StatusTrigger";
    private static final String TRANSITION_CATEGORY = "Transition";
    private static final String STYLE_CATEGORY = "Style";
    private static final String CHANGE_HISTORY_CATEGORY = "ChangeHistory";
    private static final String STATUS_HISTORY_CATEGORY = "StatusHistory";

    /**
     * One instance is kept in a field so destruct can remove the same listener object that the
     * constructor registered.
     */
    private transient RefreshStatusGraphComponentTablesListener refreshStatusGraphComponentTablesListener = new RefreshStatusGraphComponentTablesListener();

    /**
     * Built once in the constructor with ACTION_COPY and returned by every call to
     * getCommonDropTargetActions.
     */
    private IDropTargetAction assignPropertyTypeDropTargetAction;

    /**
     * Constructor
     * 
     * @param mdtEditorInstance  MDTEditorInstance used for creation of ui view
     * @param equipmentStatusGraph IEquipmentStatusGraph to edit
     */
    public EqmEditEquipmentStatusGraphView(MDTEditorInstance mdtEditorInstance,
                                           IEquipmentStatusGraphDataHolder equipmentStatusGraph) {
        super(mdtEditorInstance, equipmentStatusGraph);

        // The listener stays registered until destruct removes it, so it can reach the panel
        // fields at any time in between.
        objectToEdit.addPropertyChangeListener(refreshStatusGraphComponentTablesListener);

        assignPropertyTypeDropTargetAction = new EqmAssignPropertyType2StatusGraphDropAction(DnDConstants.ACTION_COPY, objectToEdit);

    }

    /**
     * The call order sets the tab order. objectWasRefreshed, setReadOnly and destruct dereference
     * the panel fields built here without null checks, so they need createUI to have run first.
     */
    protected void createUI() {
        createBasicPane();
        createPropertyTypePane();
        createStatusTriggerPane();
        createTransitionPane();
        createStylePane();
        createChangeHistoryPane();
        createStatusHistoryPane();
    }

    @Override
    protected List<IDropTargetAction> getCommonDropTargetActions() {

        // A fresh list is built so the list from the superclass is not modified, and the view-wide
        // assign action follows the inherited actions.
        List<IDropTargetAction> result = new ArrayList<IDropTargetAction>();
        result.addAll(super.getCommonDropTargetActions());

        //these actions are available over the whole view:
        result.add(assignPropertyTypeDropTargetAction);

        return result;
    }

    /**
     * Create tab for basic information
     */
    private void createBasicPane() {
        String marathonIdentifier = createMarathonIdentifier(this.objectToEdit.getObjectType(), BASIC_CATEGORY);
        String helpIdentifier = createHelpIdentifier(this.objectToEdit.getObjectType(), BASIC_CATEGORY);

        basicPropertyPanel = new MDTPropertyPanel(marathonIdentifier, helpIdentifier);

        addTab(MDTEditorMessages.getMessage("EditViewAssetPane_Label"), basicPropertyPanel);
        basicPropertyPanel.setObject(objectToEdit);
    }

    /**
     * Create tab for property types
     */
    private void createPropertyTypePane() {
        String marathonIdentifier = createMarathonIdentifier(this.objectToEdit.getObjectType(), PROPERTY_TYPE_CATEGORY);
        String helpIdentifier = createHelpIdentifier(this.objectToEdit.getObjectType(), PROPERTY_TYPE_CATEGORY);

        propertyTypePanel = new EqmPropertyTypePanel(marathonIdentifier,
                                                     helpIdentifier,
                                                     MESS88EquipmentPropertyUiCategories.PropertyType,
                                                     getEditor());

        propertyTypePanel.setObject(objectToEdit);

        addTab(MDTEditorMessages.getMessage("EditViewPropertyTypePane_Label"), propertyTypePanel);
    }

    /**
     * Create tab for status trigger
     */
    private void createStatusTriggerPane() {
        String marathonIdentifier = createMarathonIdentifier(this.objectToEdit.getObjectType(),
                                                             STATUS_TRIGGER_CATEGORY);
        String helpIdentifier = createHelpIdentifier(this.objectToEdit.getObjectType(), STATUS_TRIGGER_CATEGORY);

        statusTriggerPanel = new EqmStatusGraphStatusTriggerPanel(getEditObject(), marathonIdentifier, helpIdentifier);

        addTab(MDTEditorMessages.getMessage("EditViewStatusTriggerPane_Label"), statusTriggerPanel);

        // Only the trigger panel gets a panel-specific drop action, the DummyDropTargetAction
        // singleton. The other tabs have none registered here.
        addDropTargetAction(statusTriggerPanel, DummyDropTargetAction.getInstance());
    }

    /**
     * Create tab for status transitions
     */
    private void createTransitionPane() {
        String marathonIdentifier = createMarathonIdentifier(this.objectToEdit.getObjectType(), TRANSITION_CATEGORY);
        String helpIdentifier = createHelpIdentifier(this.objectToEdit.getObjectType(), TRANSITION_CATEGORY);

        transitionPanel = new EqmStatusGraphTransitionPanel(getEditObject(), marathonIdentifier, helpIdentifier);

        addTab(MDTEditorMessages.getMessage("EditViewTransitionPane_Label"), transitionPanel);
    }

    /**
     * create tab for style data
     */
    private void createStylePane() {
        String marathonIdentifier = createMarathonIdentifier(this.objectToEdit.getObjectType(), STYLE_CATEGORY);
        String helpIdentifier = createHelpIdentifier(this.objectToEdit.getObjectType(), STYLE_CATEGORY);

        // The cast assumes the edited holder also implements IStylableMasterDataHolder, and a
        // ClassCastException is thrown here during UI creation if it does not.
        stylePanel = new EqmEditEquipmentStylePanel((IStylableMasterDataHolder)getEditObject(), marathonIdentifier, helpIdentifier);
        addTab(MDTEditorMessages.getMessage("EditViewGraphStylePane_Label"), stylePanel);
    }

    /**
     * create tab for change history
     */
    private void createChangeHistoryPane() {
        String marathonIdentifier = createMarathonIdentifier(this.objectToEdit.getObjectType(),
                CHANGE_HISTORY_CATEGORY);
        String helpIdentifier = createHelpIdentifier(this.objectToEdit.getObjectType(), CHANGE_HISTORY_CATEGORY);

        changeHistoryPanel = new EqmChangeHistoryStatusGraphPane(marathonIdentifier, objectToEdit, helpIdentifier);
        // Unlike the other panels, both history panes need createUI to be called explicitly after
        // construction, before they are added as tabs.
        changeHistoryPanel.createUI();

        addTab(MDTEditorMessages.getMessage("EditViewChangeHistoryPane_Label"), changeHistoryPanel);
    }

    /**
     * create tab for status history overview
     */
    private void createStatusHistoryPane() {
        String marathonIdentifier = createMarathonIdentifier(this.objectToEdit.getObjectType(),
                STATUS_HISTORY_CATEGORY);
        String helpIdentifier = createHelpIdentifier(this.objectToEdit.getObjectType(), STATUS_HISTORY_CATEGORY);

        // The same assumption applies here: the holder must implement
        // IStatusControlledMasterDataHolder or the cast fails.
        statusHistoryPanel = new EqmStatusHistoryPane(marathonIdentifier,
                                                      (IStatusControlledMasterDataHolder)objectToEdit,
                                                      helpIdentifier);
        statusHistoryPanel.createUI();

        addTab(MDTEditorMessages.getMessage("EditViewStatusHistoryPane_Label"), statusHistoryPanel);
    }

    /**
     * Each selected type is passed to addPropertyTypeReference, and the references it returns are
     * handed to the panel in one call. The panel's tab is then brought to the front. The method
     * always returns true, and an empty list adds nothing but still selects the tab.
     */
    public boolean assignPropertyTypes(List<IMESEquipmentPropertyType<?>> selectedObjects,
                                       EqmPropertyTypePanel targetPropertyPane) {

        List<IMESRefPropTypeOfStatusGraph> clonedPropertyTypes = new ArrayList<IMESRefPropTypeOfStatusGraph>();
        for (IMESEquipmentPropertyType<?> p : selectedObjects) {
            IMESRefPropTypeOfStatusGraph clone = getEditObject().addPropertyTypeReference(p);
            clonedPropertyTypes.add(clone);
        }

        targetPropertyPane.addNewAssignedObjects(clonedPropertyTypes);

        // Switching tabs only when another tab is showing avoids re-selecting the current one.
        if (getSelectedComponent() != targetPropertyPane) {

            setSelectedComponent(targetPropertyPane);
        }
        return true;
    }

    @Override
    public void objectWasRefreshed() {

        // The superclass refresh runs first, then three panels are refreshed. The basic, style and
        // history panels are not refreshed here.
        super.objectWasRefreshed();

        statusTriggerPanel.objectWasRefreshed();
        transitionPanel.objectWasRefreshed();
        propertyTypePanel.objectWasRefreshed();

    }

    @Override
    public void setReadOnly(boolean newMode) {

        // The flag is inverted, so read-only true disables the panels. Only five panels are
        // toggled: the two history panes are left as they are, and the superclass is not called.
        boolean enableValue = !newMode;

        basicPropertyPanel.setEnabled(enableValue);
        propertyTypePanel.setEnabled(enableValue);
        statusTriggerPanel.setEnabled(enableValue);
        transitionPanel.setEnabled(enableValue);
        stylePanel.setEnabled(enableValue);
    }

    /**
     * @return EqmPropertyTypePane
     */
    public EqmPropertyTypePanel getTargetPaneForPropertyTypeAssignment() {
        return propertyTypePanel;
    }

    @Override
    public void destruct() {
        // This guard makes repeated calls harmless: after the first run basicPropertyPanel is
        // null, so wasDestructed returns true.
        if (wasDestructed()) {
            return;
        }

        // The listener must be removed while the field still holds it. Nulling the field first
        // would pass null and leave the listener attached.
        getEditObject().removePropertyChangeListener(refreshStatusGraphComponentTablesListener);
        refreshStatusGraphComponentTablesListener = null;

        // Tabs are removed and the superclass is torn down before the panels themselves are
        // destructed.
        removeAll();
        super.destruct();

        basicPropertyPanel.destruct();
        // Nulling this field is what wasDestructed checks, so it must stay in sync with that
        // method.
        basicPropertyPanel = null;

        propertyTypePanel.destruct();
        propertyTypePanel = null;

        statusTriggerPanel.destruct();
        statusTriggerPanel = null;

        transitionPanel.destruct();
        transitionPanel = null;

        stylePanel.destruct();
        stylePanel = null;
    }

    @Override
    public boolean wasDestructed() {
        // Destruction is inferred from basicPropertyPanel alone, so this also returns true before
        // createUI has built that panel.
        return basicPropertyPanel == null;
    }

    private final class RefreshStatusGraphComponentTablesListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {

            String propertyName = evt.getPropertyName();
            // Substring matching means any property name that contains one of these words
            // refreshes the transition table. For example, "triggers" both refreshes the table and
            // goes on to the trigger check, while "propertyTypes" only refreshes the table.
            boolean needToRefreshTables = propertyName.contains("states") || propertyName.contains("triggers")
                    || propertyName.contains("propertyTypes");

            if (needToRefreshTables) {
                transitionPanel.objectWasRefreshed();
            }
            // The trigger check needs an exact match, unlike the substring test above.
            if (propertyName.equals("triggers")) {
                updateTriggerPanelIfNecessary(evt);
            }
        }
    }

    /**
     * Checks if the current status graph trigger is a system trigger and if so refreshes the UI.
     * 
     * @param evt PropertyChangeEvent
     */
    private void updateTriggerPanelIfNecessary(PropertyChangeEvent evt) {
        IMESS88StatusGraphTrigger affectedTrigger = determineAffectedTrigger(evt);
        // getSystemCreated returns a Boolean, and Boolean.TRUE.equals treats null as false.
        // Because determineAffectedTrigger falls back to the old value, an event carrying only an
        // old system-created trigger also reaches systemTriggerAdded.
        boolean systemTriggerAdded = affectedTrigger != null && Boolean.TRUE.equals(affectedTrigger.getSystemCreated());
        if (systemTriggerAdded) {
            statusTriggerPanel.getTriggerPanel().systemTriggerAdded();
        }
    }

    /**
     * @param evt PropertyChangeEvent
     * @return The affected trigger or null.
     */
    private IMESS88StatusGraphTrigger determineAffectedTrigger(PropertyChangeEvent evt) {
        // The new value takes precedence. If an event has old value null and a trigger as new
        // value, the new one is returned. If it has a trigger as old value and null as new value,
        // the old one is returned. If neither value is a trigger, null is returned.
        if (evt.getNewValue() != null && evt.getNewValue() instanceof IMESS88StatusGraphTrigger) {
            return (IMESS88StatusGraphTrigger)evt.getNewValue();
        }
        if (evt.getOldValue() != null && evt.getOldValue() instanceof IMESS88StatusGraphTrigger) {
            return (IMESS88StatusGraphTrigger)evt.getOldValue();
        }
        return null;
    }

}
