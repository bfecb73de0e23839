/*
 * Basic property panel for equipment property types that, on bind, reshapes the property table to
 * fit the bound type's usage and technical type. Each show/hide method copies the model's original
 * property list, removes the property it manages if present, adds a freshly built one when the
 * type qualifies, and writes the list back only when it changed. The "AsValue" properties are
 * instead kept in the model and toggled through their hidden flag. bind runs the adjustments in a
 * fixed order, and each one reads the model anew, so it sees the list left by the previous step.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.grid.DefaultProperty;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTableModel;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.EquipmentPropertyEditorManager;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyFlexibleAttributeDataType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.technical.FlexibleAttributeEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic Properties panel for Equipment Property Types.
 *
 */
public class EqmEquipmentPropertyTypePropertyPanel extends MDTPropertyPanel {
    private static final long serialVersionUID = 1L;

    /**
     * The name of the content property.
     */
    private static final String CONTENT_PROPERTY_NAME = "content";

    /**
     * The name of the flexible attributes datatype property, used in equipment entity group pane.
     */
    static final String FLEXIBLE_ATTRIBUTES_DATATYPE_PROPERTY_NAME = "flexibleAttributesDataType";

    private static final String DATATYPE_SEPARATOR = ", ";

    /**
     * Constructor.
     *
     * @param identifier The identifier used for this panel, most probably set by create Marathon ID method.
     * @param helpId The help message identifier.
     */
    public EqmEquipmentPropertyTypePropertyPanel(final String identifier, final String helpId) {
        super(identifier, helpId);
    }

    @Override
    protected void bind(final IMasterDataHolder data) {
        super.bind(data);

        // The bound object must be an equipment property type; any other object throws
        // ClassCastException here.
        IMESEquipmentPropertyType<?> equipmentPropertyType = (IMESEquipmentPropertyType<?>) data.getObject();

        showHideLiveDataTypeProperty(equipmentPropertyType);
        showHideFlexibleAttributesDataTypeProperty(equipmentPropertyType);
        showHideCapabilityProperty(equipmentPropertyType);
        showHideContentProperty(equipmentPropertyType);
        showHideHistorianContentProperty(equipmentPropertyType);
        switchTechnicalTypeProperty(equipmentPropertyType);
    }

    void showHideContentProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        PropertyTableModel model = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        // Work is done on a copy; the model only takes the new list through setOriginalProperties.
        List<Property> properties = new ArrayList<>(model.getOriginalProperties());
        boolean dirty = false;

        Property contentProperty = model.getProperty(CONTENT_PROPERTY_NAME);
        if (contentProperty != null) {
            // dirty becomes true only if the old content property was actually in the list and got
            // removed.
            dirty = properties.remove(contentProperty);
        }

        // Only add the new property if technicalType of equipmentPropertyType is not null.
        if (equipmentPropertyType.getTechnicalType() != null) {
            boolean isHistorian = EnumEqmPropertyTypeUsage.HISTORIAN.equals(equipmentPropertyType.getUsage());
            boolean isAutomation = EnumEqmPropertyTypeUsage.AUTOMATION.equals(equipmentPropertyType.getUsage());
            // The technical type is compared as a choice element, so a null technical type simply
            // yields false here.
            boolean isDecimal = EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement()
                    .equals(equipmentPropertyType.getTechnicalType());

            boolean isSpecification = EnumEqmPropertyTypeUsage.SPECIFICATION.equals(equipmentPropertyType.getUsage());
            boolean isCapabilityValidation = EnumEqmPropertyTechnicalType.CAPABILITY_VALIDATION.getChoiceElement()
                    .equals(equipmentPropertyType.getTechnicalType());

            // For automation decimals, content is meaningful only once a live data type is set.
            boolean hasActualDecValue = isAutomation && isDecimal && equipmentPropertyType.getLiveDateType() != null;
            boolean hasUnsupportedSpecValue = isSpecification && isCapabilityValidation;

            // Content is shown unless the type is an automation decimal without live data type,
            // has historian usage, or is a specification capability validation. Example: usage
            // AUTOMATION, technical type DECIMAL, live data type null gives false || false ||
            // false, so no content; with a live data type set it is shown. Historian types get
            // their own property under "engineeringUnit", and capability validation is shown
            // through capabilityAsValue instead.
            if ((!isAutomation || !isDecimal || hasActualDecValue) && !isHistorian && !hasUnsupportedSpecValue) {
                properties.add(createContentProperty(equipmentPropertyType));
                dirty = true;
            }
        }

        // The model is rewritten only when the property list really changed.
        if (dirty) {
            model.setOriginalProperties(properties);
        }
    }

    void showHideHistorianContentProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        PropertyTableModel model = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        List<Property> properties = new ArrayList<>(model.getOriginalProperties());
        boolean dirty = false;

        // The historian content property is registered under the name "engineeringUnit", so that
        // is the name removed and re-added.
        Property contentProperty = model.getProperty("engineeringUnit");
        if (contentProperty != null) {
            dirty = properties.remove(contentProperty);
        }

        IMESChoiceElement technicalType = equipmentPropertyType.getTechnicalType();
        // Without a technical type the historian property is only removed, never re-added.
        if (technicalType == null) {
            if (dirty) {
                model.setOriginalProperties(properties);
            }
            return;
        }

        boolean isHistorianUsage = EnumEqmPropertyTypeUsage.HISTORIAN.equals(equipmentPropertyType.getUsage());

        if (isHistorianUsage) {
            // Added for every historian usage; whether it is editable depends on the technical
            // type inside createHistorianContentProperty.
            properties.add(createHistorianContentProperty(equipmentPropertyType, technicalType));
            dirty = true;
        }

        if (dirty) {
            model.setOriginalProperties(properties);
        }
    }

    void switchTechnicalTypeProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        PropertyTableModel model = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        List<Property> properties = new ArrayList<>(model.getOriginalProperties());

        Property technicalTypeForAutomationProperty = model.getProperty("technicalTypeForAutomation");
        Property technicalTypeForSpecificationProperty = model.getProperty("technicalTypeForSpecification");
        Property technicalTypeForRunTimeProperty = model.getProperty("technicalTypeForRuntime");
        Property technicalTypeForHistorianProperty = model.getProperty("technicalTypeForHistorian");
        Property technicalTypeAsValueProperty = model.getProperty("technicalTypeAsValue");

        boolean isSpecificationUsage = EnumEqmPropertyTypeUsage.SPECIFICATION.equals(equipmentPropertyType.getUsage());
        boolean isAutomationUsage = EnumEqmPropertyTypeUsage.AUTOMATION.equals(equipmentPropertyType.getUsage());
        boolean isRunTimeUsage = EnumEqmPropertyTypeUsage.RUNTIME.equals(equipmentPropertyType.getUsage());
        boolean isHistorianUsage = EnumEqmPropertyTypeUsage.HISTORIAN.equals(equipmentPropertyType.getUsage());

        // At most one of the four usage-specific technical type properties stays visible, and none
        // if the usage matches none of them; technicalTypeAsValue is always hidden. All five
        // properties must exist in the model, or the setHidden calls throw NullPointerException.
        technicalTypeForAutomationProperty.setHidden(!isAutomationUsage);
        technicalTypeForSpecificationProperty.setHidden(!isSpecificationUsage);
        technicalTypeForRunTimeProperty.setHidden(!isRunTimeUsage);
        technicalTypeForHistorianProperty.setHidden(!isHistorianUsage);
        technicalTypeAsValueProperty.setHidden(true);

        // The list itself is unchanged; unlike the other methods it is written back
        // unconditionally after the hidden flags are set.
        model.setOriginalProperties(properties);
    }

    void showHideLiveDataTypeProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        PropertyTableModel model = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        List<Property> properties = new ArrayList<>(model.getOriginalProperties());
        boolean dirty = false;

        final boolean isAutomation = EnumEqmPropertyTypeUsage.AUTOMATION.equals(equipmentPropertyType.getUsage());
        final boolean isDecimal = EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement()
                .equals(equipmentPropertyType.getTechnicalType());

        // liveDateTypeAsValue is visible only for automation usage with a decimal technical type.
        final boolean propertyVisibleChanged = switchVisibilityOfLiveDataTypeAsValue(model, isAutomation && isDecimal);
        if (propertyVisibleChanged) {
            dirty = true;
        }

        Property liveDateProperty = model.getProperty("liveDateType");
        if (liveDateProperty != null) {
            dirty = properties.remove(liveDateProperty);
        }

        IMESChoiceElement technicalType = equipmentPropertyType.getTechnicalType();
        // The read-only liveDateType property is added only for automation usage with a non-null,
        // non-decimal technical type; automation decimals use liveDateTypeAsValue instead.
        if (!isAutomation || isDecimal || technicalType == null) {
            if (dirty) {
                model.setOriginalProperties(properties);
            }
            return;
        }

        properties.add(createLiveDataTypeProperty(equipmentPropertyType, technicalType));
        dirty = true;

        // dirty is always true at this point, so the list is always written back after an
        // addition.
        if (dirty) {
            model.setOriginalProperties(properties);
        }
    }

    /**
     * Returns true only when the hidden flag actually flipped; the "liveDateTypeAsValue" property
     * must exist in the model.
     */
    private boolean switchVisibilityOfLiveDataTypeAsValue(final PropertyTableModel model, final boolean isVisible) {
        Property liveDateProperty = model.getProperty("liveDateTypeAsValue");
        final boolean originalHiddenValue = liveDateProperty.isHidden();
        liveDateProperty.setHidden(!isVisible);
        return originalHiddenValue != liveDateProperty.isHidden();
    }

    void showHideFlexibleAttributesDataTypeProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        PropertyTableModel model = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        List<Property> properties = new ArrayList<>(model.getOriginalProperties());
        boolean dirty = false;

        Property flexibleAttributesDataTypeProperty = model.getProperty(FLEXIBLE_ATTRIBUTES_DATATYPE_PROPERTY_NAME);
        if (flexibleAttributesDataTypeProperty != null) {
            dirty = properties.remove(flexibleAttributesDataTypeProperty);
        }

        // The data type summary is added only when the technical equipment property type is a
        // flexible attribute type; otherwise it is only removed.
        if (!(equipmentPropertyType.getTechnicalEquipmentPropertyType() instanceof FlexibleAttributeEquipmentPropertyType)) {
            if (dirty) {
                model.setOriginalProperties(properties);
            }
            return;
        }

        properties.add(createFlexibleAttributesDataTypeProperty(equipmentPropertyType));
        dirty = true;

        if (dirty) {
            model.setOriginalProperties(properties);
        }
    }

    void showHideCapabilityProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        PropertyTableModel model = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        List<Property> properties = new ArrayList<>(model.getOriginalProperties());
        boolean dirty = false;

        final boolean isSpecification = EnumEqmPropertyTypeUsage.SPECIFICATION.equals(equipmentPropertyType.getUsage());
        final boolean isCapabilityValidation = EnumEqmPropertyTechnicalType.CAPABILITY_VALIDATION.getChoiceElement()
                .equals(equipmentPropertyType.getTechnicalType());
        final boolean hasCapabilityContent = isSpecification && isCapabilityValidation;

        // capabilityAsValue is shown only for specification usage with the capability validation
        // technical type.
        final boolean propertyVisibleChanged = switchVisibilityOfCapabilityAsValue(model, hasCapabilityContent);
        if (propertyVisibleChanged) {
            dirty = true;
        }

        Property capabilityProperty = model.getProperty("capability");
        // The capability property is removed whenever present and never added back here, so
        // capability is reached only through capabilityAsValue.
        if (capabilityProperty != null) {
            dirty = properties.remove(capabilityProperty);
        }
        if (dirty) {
            model.setOriginalProperties(properties);
        }
    }

    private boolean switchVisibilityOfCapabilityAsValue(final PropertyTableModel model, final boolean isVisible) {
        Property capabilityValueProperty = model.getProperty("capabilityAsValue");
        final boolean originalHiddenValue = capabilityValueProperty.isHidden();
        capabilityValueProperty.setHidden(!isVisible);
        boolean valueChanged = originalHiddenValue != capabilityValueProperty.isHidden();
        // When visible, it takes the content label, standing in for the content property that
        // showHideContentProperty leaves out in this same case.
        if (isVisible) {
            capabilityValueProperty.setDisplayName(MDTEditorMessages.getMessage("Content_Label"));
        }
        return valueChanged;
    }

    private Property createContentProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        String propertyDisplayName = MDTEditorMessages.getMessage("Content_Label");
        String catBasicAttributes = I18nMessageUtility.getLocalizedMessage("DataDictionaryCategories",
                "catBasicAttributes");

        // The content is editable only when an editor exists for this property type, and only then
        // does it get an editor context.
        boolean isEditorAvailable = EquipmentPropertyEditorManager.hasEditorFor(equipmentPropertyType);
        Property contentProperty = new DefaultProperty();
        // The value is the whole property type object, and its type is the object's runtime class.
        contentProperty.setValue(equipmentPropertyType);
        contentProperty.setType(equipmentPropertyType.getClass());
        contentProperty.setName(CONTENT_PROPERTY_NAME);
        contentProperty.setDisplayName(propertyDisplayName);
        contentProperty.setCategory(catBasicAttributes);
        contentProperty.setEditable(isEditorAvailable);
        if (isEditorAvailable) {
            contentProperty.setEditorContext(EquipmentPropertyEditorManager.createContext(equipmentPropertyType));
        }
        return contentProperty;
    }

    private Property createHistorianContentProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType,
            final IMESChoiceElement technicalType) {

        String propertyDisplayName = MDTEditorMessages.getMessage("historianContent_Label");
        String catBasicAttributes = I18nMessageUtility.getLocalizedMessage("DataDictionaryCategories",
                "catBasicAttributes");

        // Historian content is editable, and gets an editor context, only for a decimal technical
        // type.
        boolean isDecimal = EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement().equals(technicalType);

        Property contentProperty = new DefaultProperty();
        contentProperty.setValue(equipmentPropertyType);
        contentProperty.setType(equipmentPropertyType.getClass());
        contentProperty.setName("engineeringUnit");
        contentProperty.setDisplayName(propertyDisplayName);
        contentProperty.setCategory(catBasicAttributes);
        contentProperty.setEditable(isDecimal);
        if (isDecimal) {
            contentProperty.setEditorContext(EquipmentPropertyEditorManager.createContext(equipmentPropertyType));
        }
        return contentProperty;
    }

    private Property createLiveDataTypeProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType,
            final IMESChoiceElement technicalType) {

        String catBasicAttributes = I18nMessageUtility.getLocalizedMessage("DataDictionaryCategories",
                "catBasicAttributes");
        String displayName = I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_MESEquipmentPropertyType",
                "liveDateTypeAsValue_Label");
        final String propValue;
        // For flexible tag definitions the value lists the live data types of all tags; otherwise
        // it is the localized name of the technical type.
        if (EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement().equals(technicalType)) {
            propValue = getValueStringForFlexibleTagDefinition(equipmentPropertyType.getTagDefinitions());
        } else {
            propValue = technicalType.getLocalizedMessage();
        }

        Property property = new DefaultProperty();
        property.setType(String.class);
        property.setName("liveDateType");
        property.setDisplayName(displayName);
        property.setCategory(catBasicAttributes);
        property.setEditable(false);
        property.setValue(propValue);
        return property;
    }

    /**
     * Joins the localized live data types with ", ": three tags give "A, B, C", and an empty list
     * gives an empty string. The separator is added before every item except the first.
     */
    private String getValueStringForFlexibleTagDefinition(final List<TagDefinition> tagDefinitions) {
        final StringBuilder sb = new StringBuilder();
        for (TagDefinition tagDefinition : tagDefinitions) {
            // The live data type is boxed to Long for the choice lookup, which must return an
            // element, or the append below fails.
            final IMESChoiceElement liveDataTypeChoiceElement = EnumEqmPropertyLiveDataType
                    .getChoiceElement(Long.valueOf(tagDefinition.getLiveDataType()));
            if (sb.length() > 0) {
                sb.append(DATATYPE_SEPARATOR);
            }
            sb.append(liveDataTypeChoiceElement.getLocalizedMessage());
        }
        return sb.toString();
    }

    private Property createFlexibleAttributesDataTypeProperty(final IMESEquipmentPropertyType<?> equipmentPropertyType) {

        String catBasicAttributes = I18nMessageUtility.getLocalizedMessage("DataDictionaryCategories",
                "catBasicAttributes");
        String displayName = MDTEditorMessages.getMessage("FlexibleAttributesDataType_Label");

        Property property = new DefaultProperty();
        property.setType(String.class);
        property.setName(FLEXIBLE_ATTRIBUTES_DATATYPE_PROPERTY_NAME);

        String propValue = getValueStringForFlexibleAttributeDefinitions(equipmentPropertyType.getAttributeDefinitions());

        property.setDisplayName(displayName);
        property.setCategory(catBasicAttributes);
        property.setEditable(false);
        property.setValue(propValue);
        return property;
    }

    /**
     * Same joining as for tag definitions, but over attribute data types: two attribute
     * definitions give "A, B", and none give an empty string.
     */
    private String getValueStringForFlexibleAttributeDefinitions(final List<AttributeDefinition> attributeDefinitions) {
        final StringBuilder sb = new StringBuilder();
        for (AttributeDefinition attributeDefinition : attributeDefinitions) {
            final IMESChoiceElement attributeDataTypeChoiceElement = EnumEqmPropertyFlexibleAttributeDataType
                    .getChoiceElement(Long.valueOf(attributeDefinition.getAttributeDataType()));
            if (sb.length() > 0) {
                sb.append(DATATYPE_SEPARATOR);
            }
            sb.append(attributeDataTypeChoiceElement.getLocalizedMessage());
        }
        return sb.toString();
    }
}
