/*
 * Defines the plain string equipment property type, with data type 4 and value class String.
 * Values are stored and read as the string value of the bean's property-commons view. The single
 * fixed attribute "value" matches the one live-data tag definition the type creates. The type is
 * compatible with every usage and renders through StringDisplayStringBuilder.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.Arrays;
import java.util.List;

public final class StringEquipmentPropertyType extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<String> {

    @Override
    public short getDataType() {
        return 4;
    }

    @Override
    public Class<String> getValueClass() {
        return String.class;
    }

    @Override
    public void initialize(IEquipmentPropertyCommons property) {
        // Only the data type is set here; there is no object type and no subtype setup, unlike the
        // scales and work center types.
        property.setDataType((long) getDataType());
    }

    @Override
    protected String getChoiceElementMeaningTechnicalType() {
        return EnumEqmPropertyTechnicalType.STRING.getMeaning();
    }

    @Override
    public List<String> getFixedAttributeIdentifiers() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove identifiers;
        // "value" must stay equal to the tag identifier in createTagDefinitions.
        return Arrays.asList("value");
    }

    @Override
    public String getPropertyValue(final IValueMinMaxBean<String> object) {
        return getPropertyCommons(object).getStringValue();
    }

    @Override
    public void setPropertyValue(final IValueMinMaxBean<String> object, final String value) {
        // A null value is passed through unchanged to the string setter.
        getPropertyCommons(object).setStringValue(value);
    }

    @Override
    public String getDisplayString(final IMESEquipmentPropertyType propertyType) {
        return "";
    }

    @Override
    protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder() {
        return new StringDisplayStringBuilder();
    }

    @Override
    public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement usage) {
        // Every usage is accepted, including null.
        return true;
    }

    @Override
    protected void createTagDefinitions(IMESTagGroupDefinition tgd, IMESEquipmentPropertyType<String> propertyType) throws MESTagDuplicateIdentifierException {
        // Creates a single tag named "value" with type code 4, the same number getDataType
        // returns, leaving the remaining arguments null or zero. If the group already has a tag
        // with that identifier, MESTagDuplicateIdentifierException propagates to the caller.
        tgd.createLDTagDefinition("value", (short) 4, null, null, null, 0L);
    }
}
