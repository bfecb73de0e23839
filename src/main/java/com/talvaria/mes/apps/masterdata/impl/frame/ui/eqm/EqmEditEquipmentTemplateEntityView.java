/*
 * Extends the equipment entity edit view for template entities by swapping in a template-specific
 * basic property panel and inserting an assigned-materials tab at index 6. The constructor
 * registers a listener on the edited object that reacts only to "barcodePrefixPolicy" changes,
 * asking the basic panel to show or hide the actual barcode prefix. createUI builds the base UI,
 * then the extra tab, then marks the UI as created, and refreshes that arrive before that point
 * are ignored. destruct first unregisters the listener, then tears down the materials pane and
 * finally the base view.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentTemplateEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Edit view for Equipment Template Entities.
 */
public class EqmEditEquipmentTemplateEntityView extends EqmEditEquipmentEntityBaseView<IEquipmentTemplateEntityDataHolder> {
    private static final long serialVersionUID = 1L;

    private static final String ASSIGNED_TO_MATERIALS_CATEGORY = "AssignedToMaterials";

    private static final int ASSIGNED_TO_MATERIALS_TAB_POSITION = 6;

    private EqmMaterialsToTemplateEntityPane assignedMaterialsPanel;

    private EqmTemplateEntityPropertyPanel myBasicPropertyPanel;

    /**
     * The handler is kept in a field so destruct can remove the same instance it registered; being
     * transient, it is skipped when the view is serialized.
     */
    private transient PropertyChangeListener propertyChangeHandler;

    /**
     * Constructor.
     * 
     * @param editor The editor instance.
     * @param objectToEdit The object to edit.
     */
    public EqmEditEquipmentTemplateEntityView(final MDTEditorInstance editor, final IEquipmentTemplateEntityDataHolder objectToEdit) {
        super(editor, objectToEdit);
        propertyChangeHandler = new PropertyChangeHandler();
        objectToEdit.getObject().addPropertyChangeListener(propertyChangeHandler);
    }

    @Override
    protected void createUI() {
        super.createUI();
        createAssignedToMaterialsPane();
        setUICreated();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected MDTPropertyPanel createPropertyPanelOfBasicPane(final String identifier, final String helpId) {
        // The reference is kept so the barcode-prefix handler can reach the template-specific
        // panel; returning it makes it the panel the base view places in its basic pane.
        myBasicPropertyPanel = new EqmTemplateEntityPropertyPanel(identifier, helpId);
        return myBasicPropertyPanel;
    }

    private void createAssignedToMaterialsPane() {
        String identifier = createMarathonIdentifier(objectToEdit.getObjectType(), ASSIGNED_TO_MATERIALS_CATEGORY);
        String helpId = createHelpIdentifier(objectToEdit.getObjectType(), ASSIGNED_TO_MATERIALS_CATEGORY);
        assignedMaterialsPanel = new EqmMaterialsToTemplateEntityPane(identifier, objectToEdit, helpId);
        // The tab is inserted at a fixed index rather than appended, with no icon and no tooltip.
        insertTab(MDTEditorMessages.getMessage("EditViewAssignedToMaterialsPane_Label"), null, assignedMaterialsPanel, null,
                ASSIGNED_TO_MATERIALS_TAB_POSITION);
    }

    @Override
    public void objectWasRefreshed() {
        // Without this guard, a refresh before createUI has finished would call refresh on a null
        // assignedMaterialsPanel.
        if (!isUICreated()) {
            return;
        }
        super.objectWasRefreshed();
        assignedMaterialsPanel.refresh();
    }

    private void showHideActualBarcodePrefix() {
        myBasicPropertyPanel.showHideActualBarcodePrefix(objectToEdit.getObject());
    }

    @Override
    public void destruct() {
        // The listener is removed before any teardown so later property events from the object no
        // longer reach this view; the field is then cleared.
        objectToEdit.getObject().removePropertyChangeListener(propertyChangeHandler);
        propertyChangeHandler = null;

        removeAll();
        // The pane exists only if createUI ran, so destruct must tolerate a view whose UI was
        // never built.
        if (assignedMaterialsPanel != null) {
            assignedMaterialsPanel.destruct();
            assignedMaterialsPanel = null;
        }
        super.destruct();
    }

    private class PropertyChangeHandler implements PropertyChangeListener {

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {

            // Only barcode prefix policy changes affect this view; every other property event is
            // ignored.
            if (!"barcodePrefixPolicy".equals(evt.getPropertyName())) {
                return;
            }

            showHideActualBarcodePrefix();
        }
    }
}
