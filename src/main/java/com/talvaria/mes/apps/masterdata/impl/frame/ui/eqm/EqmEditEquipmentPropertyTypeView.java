/*
 * Edits an equipment property type in a single tab and keeps that tab's visible fields in step
 * with changes to the edited object. The constructor registers a listener on the property type,
 * createUI builds the basic property panel, and the listener forwards relevant changes to the
 * panel's switch and show/hide methods. destruct unregisters the listener first, runs the parent
 * cleanup, and only then destructs the panel, so createUI must have run before destruct.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractMDTEditMasterDataView;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmEditEquipmentPropertyTypeView extends AbstractMDTEditMasterDataView {

    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(EqmEditEquipmentPropertyTypeView.class);

    /**
     * The same handler instance is passed to add and remove; it is set to null in destruct, so the
     * view cannot be reused afterwards.
     */
    private transient PropertyChangeListener propChangeHandler = new PropertyChangeHandler();

    private EqmEquipmentPropertyTypePropertyPanel basicPropertyPane;

    private static final String BASIC_CATEGORY = "Basic";

    /**
     * Constructor
     * 
     * @param editorInstance
     *            editor instance
     * @param object
     *            wrapper for the object to edit
     */
    public EqmEditEquipmentPropertyTypeView(MDTEditorInstance editorInstance, IMasterDataHolder object) {
        super(editorInstance, object);
        // Attach property change listener
        IMESEquipmentPropertyType propType = (IMESEquipmentPropertyType) object.getObject();
        // The cast requires the holder to wrap an IMESEquipmentPropertyType, otherwise a
        // ClassCastException is thrown here; the listener stays registered until destruct.
        propType.addPropertyChangeListener(propChangeHandler);
    }

    @Override
    protected void createUI() {
        createBasicPane();
    }

    private void createBasicPane() {
        // Create panel for editing the basic properties of an equipment property type
        String basicPropCategory = createMarathonIdentifier(objectToEdit.getObjectType(), BASIC_CATEGORY);
        String basicPropHelpContextID = createHelpIdentifier(objectToEdit.getObjectType(), BASIC_CATEGORY);
        basicPropertyPane = new EqmEquipmentPropertyTypePropertyPanel(basicPropCategory, basicPropHelpContextID);
        addTab(MDTEditorMessages.getMessage("EditViewAssetPane_Label"), basicPropertyPane);
        // A holder whose object is not an IMESEquipmentPropertyType ends UI creation with
        // MESRuntimeException, after the tab has already been added.
        if (objectToEdit.getObject() instanceof IMESEquipmentPropertyType) {
            basicPropertyPane.setObject(objectToEdit);
        }
        else {
            throw new MESRuntimeException("actual object is not an IMESEquipmentPropertyType");
        }
    }

    @Override
    public void setReadOnly(boolean newMode) {
        // enable components according the current edit mode
        basicPropertyPane.setEnabled(!newMode);
    }

    @Override
    public void destruct() {
        // The listener is removed before super.destruct, while objectToEdit still yields the
        // property type it was added to.
        IMESEquipmentPropertyType propType = (IMESEquipmentPropertyType) objectToEdit.getObject();
        LOGGER.info("removePropertyChangeListener for <" + propType.getIdentifier() + ">");
        propType.removePropertyChangeListener(propChangeHandler);
        propChangeHandler = null;
        super.destruct();
        // Now clean up the property panes manually
        basicPropertyPane.destruct();
        basicPropertyPane = null;
    }

    /**
     * These helpers only delegate to the basic pane, which decides which fields to show for the
     * given type.
     */
    private void showHideContent(IMESEquipmentPropertyType<?> equipmentPropertyType) {
        basicPropertyPane.showHideContentProperty(equipmentPropertyType);
    }

    private void showHideHistorianContent(IMESEquipmentPropertyType<?> equipmentPropertyType) {
        basicPropertyPane.showHideHistorianContentProperty(equipmentPropertyType);
    }

    private void switchTechnicalTypeProperty(IMESEquipmentPropertyType<?> equipmentPropertyType) {
        basicPropertyPane.switchTechnicalTypeProperty(equipmentPropertyType);
    }

    private void showHideLiveDataType(IMESEquipmentPropertyType<?> equipmentPropertyType) {
        basicPropertyPane.showHideLiveDataTypeProperty(equipmentPropertyType);
    }

    private void showHideCapability(IMESEquipmentPropertyType<?> equipmentPropertyType) {
        basicPropertyPane.showHideCapabilityProperty(equipmentPropertyType);
    }

    private void showHideFlexibleAttributesDataType(IMESEquipmentPropertyType<?> equipmentPropertyType) {
        basicPropertyPane.showHideFlexibleAttributesDataTypeProperty(equipmentPropertyType);
    }

    /**
     * Handler for property changes of the edited equipment property type.
     */
    private class PropertyChangeHandler implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("PropertyChangeEvent for <" + propertyName + ">");
            }
            IMESEquipmentPropertyType propType = (IMESEquipmentPropertyType) evt.getSource();
            // The technical type is read once and is needed only for the tagDefinitions and
            // attributeDefinitions cases below.
            IMESChoiceElement technicalType = propType.getTechnicalType();
            // Make updates only when necessary
            if (!"technicalType".equals(propertyName) && !"usage".equals(propertyName)
                    && !"technicalTypeForAutomation".equals(propertyName)
                    && !"technicalTypeForSpecification".equals(propertyName)
                    && !"technicalTypeForRuntime".equals(propertyName)
                    && !"technicalTypeForHistorian".equals(propertyName) && !"liveDateType".equals(propertyName)
                    && !"capability".equals(propertyName) && !"flexibleAttributesDataType".equals(propertyName)
                    && !(("tagDefinitions".equals(propertyName))
                            && (EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement()
                                    .equals(technicalType)))
                    && !(("attributeDefinitions".equals(propertyName))
                            && (EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION.getChoiceElement()
                                    .equals(technicalType)))) {
                // Returns unless the name is one of the nine listed properties, or is
                // tagDefinitions while the technical type is FLEXIBLE_TAG_DEFINITION, or is
                // attributeDefinitions while it is FLEXIBLE_ATTRIBUTE_DEFINITION; for example, a
                // tagDefinitions event on a type whose technical type is
                // FLEXIBLE_ATTRIBUTE_DEFINITION ends here.
                return;
            }

            if ("usage".equals(propertyName)) {
                // Only a usage change switches the technical-type property, and this runs before
                // the show/hide calls below.
                switchTechnicalTypeProperty(propType);
            }

            // Show/hide content according to the technical type
            showHideLiveDataType(propType);
            // Every event that passes the filter runs all five panel updates, in this fixed order.
            showHideCapability(propType);
            showHideFlexibleAttributesDataType(propType);
            showHideContent(propType);
            showHideHistorianContent(propType);
        }
    }
}
