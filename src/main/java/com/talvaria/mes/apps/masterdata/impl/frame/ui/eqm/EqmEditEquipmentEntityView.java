package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmAssignChildEntityToParentEntityDropAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetAction;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.GxPContextEntry;
import com.talvaria.mes.services.s88.ifc.IGxPContextEntry;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabbed pane is extended with an context pane.
 */
public class EqmEditEquipmentEntityView
    extends
    EqmEditEquipmentEntityBaseView<IEquipmentEntityDataHolder> {

    private static final long serialVersionUID = 1L;

    private EqmEquipmentEntityGroupingPanel childEntitiesPanel;
    private MDTPropertyPanel gxPContextPanel;
    /** Logbook */
    private EqmLogbookPane logbookPanel;
    /** Legacy Logbook (show, if equipment is a weigh scale or a room) */
    private EqmLegacyLogbookPane legacyLogbookPanel;

    private static final String GXP_CONTEXT_CATEGORY = "Binding";
    private static final String LOGBOOK_CATEGORY = "Logbook";
    private static final String LEGACY_LOGBOOK_CATEGORY = "LegacyLogbook";
    private static final String GROUPING_CATEGORY = "Grouping";

    /**
     * Fixed insert indices for the tabs added here. JTabbedPane.insertTab rejects an index above
     * the current tab count, so these assume the base view already holds tabs 0 to 5 and that the
     * tabs are inserted in ascending order.
     */
    private static final int GROUPING_TAB_POSITION = 6;
    private static final int GXP_CONTEXT_TAB_POSITION = 7;
    private static final int LOGBOOK_TAB_POSITION = 8;
    private static final int LEGACY_LOGBOOK_TAB_POSITION = 9;

    /** Sub entity drop target action */
    private transient IDropTargetAction assignChildEntityToParentEntityDropTargetAction = null;

    /**
     * Constructor
     * 
     * @param editorInstance
     *            editor instance
     * @param object
     *            wrapper for the object to edit
     */
    public EqmEditEquipmentEntityView(MDTEditorInstance editorInstance,
        IEquipmentEntityDataHolder object) {
        super(editorInstance, object);

        // Built after super() so that objectToEdit is already set; destruct clears it again, which
        // getCommonDropTargetActions checks for.
        assignChildEntityToParentEntityDropTargetAction =
            new EqmAssignChildEntityToParentEntityDropAction(
                1,
                objectToEdit);
    }

    /**
     * Create the content.
     */
    @Override
    protected void createUI() {
        // The calls follow the tab positions 6, 7, 8, 9. The legacy logbook tab comes last, so
        // leaving it out shifts no other tab. setUICreated runs only after every panel exists,
        // which the isUICreated guards rely on.
        super.createUI();
        createChildEntitiesPane();
        createGxPContextPane();
        createEqmLogbookPane();
        createEqmLegacyLogbookPane();
        setUICreated();
    }

    /**
     * Add additional common drop target actions to the actions of the parent.
     * 
     * @return List<IDropTargetAction> actions
     */
    @Override
    protected List<IDropTargetAction> getCommonDropTargetActions() {
        List<IDropTargetAction> dropActions =
            new ArrayList<IDropTargetAction>();
        dropActions.addAll(super.getCommonDropTargetActions());
        // add specific drop actions
        if (assignChildEntityToParentEntityDropTargetAction != null) {
            dropActions.add(assignChildEntityToParentEntityDropTargetAction);
        }
        return dropActions;
    }

    /**
     * Creates the EqmLogbookPane
     */
    private void createEqmLogbookPane() {
        String identifier =
            createMarathonIdentifier(
                objectToEdit.getObjectType(),
                LOGBOOK_CATEGORY);
        String help =
            createHelpIdentifier(objectToEdit.getObjectType(), LOGBOOK_CATEGORY);
        logbookPanel =
            new EqmLogbookPane(identifier, objectToEdit, help);

        logbookPanel.createUI();
        insertTab(
            MDTEditorMessages.getMessage("EditViewLogbookPane_Label"),
            null,
            logbookPanel,
            null,
            LOGBOOK_TAB_POSITION);
    }

    private void createEqmLegacyLogbookPane() {
        IMESS88Equipment equipment =
            objectToEdit.getObject();

        // determine if the Equipment is a weigh scale or a room
        boolean showEqmLegacyLogbook = false;
        java.util.List<IMESEquipmentProperty<?>> propList =
            equipment
                .getPropertiesOfTechnicalPropertyType(CapabilityValidationEquipmentPropertyType.class);
        // Stops at the first capability-validation property whose capability is Scales or Room;
        // equipment without such a property gets no legacy tab.
        for (IMESEquipmentProperty prop : propList) {
            IMESChoiceElement capability = prop.getEquipmentPropertyType().getCapability();
            if (CapabilityValidationEnum.Scales.getChoiceElement().equals(
                capability)
                || CapabilityValidationEnum.Room.getChoiceElement().equals(
                    capability)) {
                showEqmLegacyLogbook = true;
                break;
            }
        }

        // Both conditions are needed: a null or false migration flag hides the tab even for a
        // scale or room, and legacyLogbookPanel then stays null.
        if (!showEqmLegacyLogbook
            || !Boolean.TRUE.equals(equipment.getIsMigrated())) {
            return;
        }

        String identifier =
            createMarathonIdentifier(
                objectToEdit.getObjectType(),
                LEGACY_LOGBOOK_CATEGORY);
        String help =
            createHelpIdentifier(
                objectToEdit.getObjectType(),
                LEGACY_LOGBOOK_CATEGORY);

        legacyLogbookPanel =
            new EqmLegacyLogbookPane(identifier, objectToEdit, help);

        legacyLogbookPanel.createUI();
        insertTab(
            MDTEditorMessages.getMessage("EditViewLegacyLogbookPane_Label"),
            null,
            legacyLogbookPanel,
            null,
            LEGACY_LOGBOOK_TAB_POSITION);
    }

    /**
     * Create the gxp context pane.
     */
    private void createGxPContextPane() {
        String identifier =
            createMarathonIdentifier(
                objectToEdit.getObjectType(),
                GXP_CONTEXT_CATEGORY);
        String descriptionIdentifier =
            createHelpIdentifier(
                objectToEdit.getObjectType(),
                GXP_CONTEXT_CATEGORY);
        gxPContextPanel =
            new MDTPropertyPanel(identifier, descriptionIdentifier);

        IGxPContextEntry entry = getGxPContextBean();
        gxPContextPanel.setObject(objectToEdit, entry, false);

        insertTab(
            MDTEditorMessages.getMessage("EditViewGxPContextPane"),
            null,
            gxPContextPanel,
            null,
            GXP_CONTEXT_TAB_POSITION);
    }

    /**
     * Creates and returns an IGxPContextEntry instance from edit entity.
     * 
     * @return IGxPContextEntry the bean instance
     */
    protected IGxPContextEntry getGxPContextBean() {
        IMESS88EquGxPContext gxpContext =
            objectToEdit.getObject().getGxPContext();
        // Refreshed before wrapping, so each call builds a new entry from the reloaded context.
        gxpContext.refresh();
        return new GxPContextEntry(gxpContext);
    }

    /**
     * Create the child entities pane.
     */
    private void createChildEntitiesPane() {
        String identifier =
            createMarathonIdentifier(
                objectToEdit.getObjectType(),
                GROUPING_CATEGORY);
        String descriptionIdentifier =
            createHelpIdentifier(objectToEdit.getObjectType(), GROUPING_CATEGORY);
        childEntitiesPanel =
            new EqmEquipmentEntityGroupingPanel(
                identifier,
                objectToEdit,
                descriptionIdentifier,
                getEditor());
        insertTab(
            MDTEditorMessages.getMessage("EditViewChildEntitiesPane_Label"),
            null,
            childEntitiesPanel,
            null,
            GROUPING_TAB_POSITION);
    }

    private boolean isChildEntityTabSelected() {
        return getSelectedComponent() == childEntitiesPanel;
    }

    /**
     * Assign a child entity.
     * 
     * @param childEntity
     *            child entity ( must not be null)
     * @return true if the entity was assigned
     */
    public boolean assignChildEntity(IEquipmentEntityDataHolder childEntity) {
        IEquipmentEntityDataHolder entity = getEditObject();
        // A child already assigned is not added twice and the panel is not refreshed, yet the
        // grouping tab is still selected and true is returned.
        if (!entity.hasChildEntity(childEntity)) {
            entity.assignChildEntity(childEntity);
            childEntitiesPanel.refreshChildren();
        }
        // select the children tab if needed
        if (!isChildEntityTabSelected()) {
            setSelectedComponent(childEntitiesPanel);
        }
        return true;
    }

    /**
     * Unassign a child entity.
     * 
     * @param childEntity
     *            entity
     * @return true, if unassigned
     */
    public boolean unassignChildEntity(IEquipmentEntityDataHolder childEntity) {
        IEquipmentEntityDataHolder entity = getEditObject();
        // Removing an entity that is not a child changes nothing but still selects the grouping
        // tab and returns true.
        if (entity.hasChildEntity(childEntity)) {
            entity.removeChildEntity(childEntity);
            childEntitiesPanel.refreshChildren();
        }
        // select the children tab if needed
        if (!isChildEntityTabSelected()) {
            setSelectedComponent(childEntitiesPanel);
        }
        return true;
    }

    /**
     * called from super class. This method is called if the object was
     * refreshed. By the way this object can be different.
     */
    @Override
    public void objectWasRefreshed() {
        // Until createUI has finished, the panels are still null, so refreshes are ignored.
        if (!isUICreated()) {
            // UI not yet created
            return;
        }

        super.objectWasRefreshed();
        childEntitiesPanel.refresh();
        gxPContextPanel.setObject(objectToEdit, getGxPContextBean(), false);
    }

    /**
     * called from super class. This method is called if the view switch to
     * edit-mode. From this moment you can change the object to edit. On
     * leave-mode the UI must be transfered to the object to save from your
     * internal model.
     */
    @Override
    public void setReadOnly(boolean state) {
        // Same guard as objectWasRefreshed: before createUI the panels do not exist and mode
        // changes are ignored.
        if (!isUICreated()) {
            // UI not yet created
            return;
        }

        childEntitiesPanel.setEnabled(true);

        super.setReadOnly(state);
    }

    /**
     * Destruct the content.
     */
    @Override
    public void destruct() {
        removeAll();
        super.destruct();

        // Each panel is checked because destruct may run before createUI and the legacy logbook
        // panel exists only for migrated scales and rooms; nulling the fields makes a second
        // destruct skip them.
        if (logbookPanel != null) {
            logbookPanel.destruct();
            logbookPanel = null;
        }
        if (legacyLogbookPanel != null) {
            legacyLogbookPanel.destruct();
            legacyLogbookPanel = null;
        }
        if (childEntitiesPanel != null) {
            childEntitiesPanel.destruct();
            childEntitiesPanel = null;
        }
        if (gxPContextPanel != null) {
            gxPContextPanel.destruct();
            gxPContextPanel = null;
        }

        assignChildEntityToParentEntityDropTargetAction = null;
    }
}
