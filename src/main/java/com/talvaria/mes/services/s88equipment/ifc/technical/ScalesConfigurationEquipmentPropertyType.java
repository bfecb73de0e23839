/*
 * Defines the technical equipment property type for scales configurations. It reports data type 8
 * and value class IMESScalesConfiguration. New properties get their type codes from initialize
 * and, when they are scales-configuration properties, creation-time setup. Creating and reshaping
 * properties is delegated to the IS88EquipmentService that ServiceFactory returns on each call.
 * Values can only be read, from the property's scales configuration; writes are rejected. The type
 * is unique, accepts only SPECIFICATION usage, renders through
 * ScalesConfigurationDisplayStringBuilder, and reports a localized mismatch message naming the
 * required property's identifier.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.Collections;
import java.util.List;

public final class ScalesConfigurationEquipmentPropertyType extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<IMESScalesConfiguration> {

    @Override
    protected String getChoiceElementMeaningTechnicalType() {
        return EnumEqmPropertyTechnicalType.SCALES_CONFIGURATION.getMeaning();
    }

    @Override
    public short getDataType() {
        return 8;
    }

    @Override
    public Class<IMESScalesConfiguration> getValueClass() {
        return IMESScalesConfiguration.class;
    }

    @Override
    protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder() {
        return new ScalesConfigurationDisplayStringBuilder();
    }

    @Override
    public void initialize(final IEquipmentPropertyCommons property) {
        // setDataType takes a long, so the short code from getDataType is widened; going through
        // getDataType keeps the stored code and the reported code equal.
        property.setDataType((long) getDataType());
        property.setObjectType(64L);
        
        // Only scales-configuration properties get the invisible-attribute and feature-flag setup;
        // any other commons object receives just the two type codes above.
        if (property instanceof IMESScalesConfigurationProperty) { 
            IMESScalesConfigurationProperty scalesConfigurationProperty = (IMESScalesConfigurationProperty) property;
            scalesConfigurationProperty.setupInvisibleAttributessOnCreate();
            scalesConfigurationProperty.setupFeatureFlagsOnCreate();
        }
    }

    @Override
    public List<String> getFixedAttributeIdentifiers() {
        // No attribute identifiers are fixed for this type, unlike the string type, which fixes
        // "value".
        return Collections.emptyList();
    }
    
    @Override
    public IMESScalesConfiguration getPropertyValue(final IValueMinMaxBean<IMESScalesConfiguration> object) {
        // A bean that is not an equipment property, such as a plain min/max value bean, fails with
        // IllegalArgumentException, and the message includes the bean's toString.
        if (!(object instanceof IMESEquipmentProperty)) {
            throw new IllegalArgumentException("Must be instance of IMESEquipmentProperty " + object);
        }

        return ((IMESScalesConfigurationProperty) object).getScalesConfiguration();
    }

    @Override
    public void setPropertyValue(final IValueMinMaxBean<IMESScalesConfiguration> object, final IMESScalesConfiguration value) {
        // Always throws, so no generic code path may write values through this type.
        throw new UnsupportedOperationException("Method setPropertyValue is not supported for scales configuration.");
    }

    @Override
    public String getDisplayString(IMESEquipmentPropertyType propertyType) {
        // The type-level display string is always empty, whatever property type is passed.
        return "";
    }

    @Override
    public boolean isCompatibleWithPropertyTypeUsage(IMESChoiceElement usage) {
        // Only SPECIFICATION usage is accepted; any other usage, including null, gives false
        // because equals on the constant never matches null.
        return EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage);
    }

    @Override
    public IMESEquipmentProperty<IMESScalesConfiguration> createProperty(IMESEquipmentPropertyType<IMESScalesConfiguration> propertyType) {
        // The service is looked up on each call; nothing is cached in this stateless type.
        IS88EquipmentService s88equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        IMESScalesConfigurationProperty scalesConfigProperty = s88equipmentService.createScalesConfigurationEquipmentProperty();
        // Binds the freshly created property to the type it was requested for before returning it.
        scalesConfigProperty.setEquipmentPropertyType(propertyType);
        return scalesConfigProperty;
    }

    @Override
    public IMESEquipmentProperty<IMESScalesConfiguration> reshape(IMESEquipmentProperty<IMESScalesConfiguration> property) {
        IS88EquipmentService s88equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        // Reshaping is delegated entirely to newScalesConfigurationEquipmentProperty; the result
        // is whatever the service builds from the given property.
        return s88equipmentService.newScalesConfigurationEquipmentProperty(property);
    }

    @Override
    public boolean isUnique() {
        // Marked unique.
        return true;
    }

    @Override
    public String getI18nErrorMessage(IValueMinMaxBean<IMESScalesConfiguration> reqValue, IValueMinMaxBean<IMESScalesConfiguration> actValue) {
        
        // A null actual value means no matching property exists, so the generic no-property
        // message is used instead of the mismatch message.
        if (actValue == null) {
            return getI18nErrorMessageNoProperty(reqValue);
        }

        // reqValue must be non-null on this path; its identifier fills the single argument of the
        // message in bundle "eqm.validation".
        String identifier = reqValue.getIdentifier();
        return I18nMessageUtility.getLocalizedMessage(
                "eqm.validation", 
                "eqmPropertyNotMatch_ScalesConfiguration_ErrorMsg", 
                new String[] { identifier });
    }
}
