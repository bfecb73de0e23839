/*
 * Describes the scales-ranges technical property type: its data and object type codes, value class
 * and allowed usage, and how properties of this type are created and rebuilt through the S88
 * equipment service. Display strings and unlocalized strings for property values go through
 * RangesDisplayStringBuilder, whose layout is sized by MAX_RANGES. Values can be read from this
 * type but not written: reading goes through IMESRangesProperty, while setPropertyValue always
 * throws.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.Collections;
import java.util.List;

/**
 * Metadata information of equipment property of type scales ranges.
 * 
 * @see EnumEqmPropertyTechnicalType#RANGES
 * 
 */
public final class RangesEquipmentPropertyType extends
        AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<IMESRanges> {
    
    /**
     * Max ranges currently supported by this property type.
     */
    public static final int MAX_RANGES = 3;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType
     * #getChoiceElementMeaningTechnicalType()
     */
    @Override
    protected String getChoiceElementMeaningTechnicalType() {
        return EnumEqmPropertyTechnicalType.RANGES.getMeaning();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType
     * #getDataType()
     */
    @Override
    public short getDataType() {
        // This is the value initialize writes onto each property, so the type and its properties
        // report the same data type.
        return 8;
    }
    
    /* (non-Javadoc)
     * @see com.talvaria.mes.services.s88equipment.ifc.AbstractEquipmentPropertyType#getValueClass()
     */
    @Override
    public Class<IMESRanges> getValueClass() {
        return IMESRanges.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.services.s88equipment.ifc.AbstractEquipmentPropertyType
     * #createStringBuilder()
     */
    @Override
    protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder() { 
        // A new builder is made on each call, since a builder keeps the ranges of one property in
        // its own list.
        return new RangesDisplayStringBuilder();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType #
     * initialize(com.talvaria.mes.services.s88equipment.ifc.
     * IEquipmentProperty)
     */
    @Override
    public void initialize(
            final IEquipmentPropertyCommons property) {

        // The data type is widened to long to fit the property setter. Both codes are written
        // unconditionally and overwrite whatever the property held before.
        property.setDataType((long)getDataType());
        property.setObjectType(64L);
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType#getFixedAttributeIdentifiers()
     */
    @Override
    public List<String> getFixedAttributeIdentifiers() {
        // No attribute identifiers are fixed for this type, and the returned list is immutable.
        return Collections.emptyList();
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType#getPropertyValue(com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean)
     */
    @Override
    public IMESRanges getPropertyValue(
            final IValueMinMaxBean<IMESRanges> object) {

        // The argument must be an IMESEquipmentProperty, otherwise an IllegalArgumentException
        // naming it is thrown. The ranges are then read through the IMESRangesProperty view of the
        // same object.
        if (!(object instanceof IMESEquipmentProperty)) {
            throw new IllegalArgumentException("Must be instance of IMESEquipmentProperty " + object);
        }
        
        return ((IMESRangesProperty)object).getRanges();
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType#setPropertyValue(com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean, java.lang.Object)
     */
    @Override
    public void setPropertyValue(
            final IValueMinMaxBean<IMESRanges> object, final IMESRanges value) {
        
        // Ranges can't be set through this generic entry point; every call throws, whatever the
        // value.
        throw new UnsupportedOperationException("Method setPropertyValue is not supported for scales ranges.");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.services.s88equipment.ifc.AbstractEquipmentPropertyType
     * #getDisplayString
     * (com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType)
     */
    @Override
    public String getDisplayString(final IMESEquipmentPropertyType propertyType) {
        // The property type itself renders as an empty string, independent of its configuration.
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType #
     * isCompatibleWithPropertyTypeUsage
     * (com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement)
     */
    @Override
    public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement usage) {
        // Scales ranges properties can be only part of specification
        return EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType #
     * createProperty
     * (com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType)
     */
    @Override
    public IMESEquipmentProperty<IMESRanges>
            createProperty(final IMESEquipmentPropertyType<IMESRanges> propertyType) {

        // Creation is handed to the S88 equipment service, looked up from ServiceFactory on each
        // call. The new property is linked to the given type before it is returned.
        final IMESRangesProperty scalesRangesProperty = ServiceFactory.getService(
                IS88EquipmentService.class).createScalesRangesEquipmentProperty();
        scalesRangesProperty.setEquipmentPropertyType(propertyType);

        return scalesRangesProperty;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType #
     * reshape
     * (com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty)
     */
    @Override
    public IMESEquipmentProperty<IMESRanges> reshape(
            final IMESEquipmentProperty<IMESRanges> property) {

        // Rebuilds the given property as a scales-ranges property through the service's
        // newScalesRangesEquipmentProperty and returns that result unchanged.
        final IMESRangesProperty result =
                ServiceFactory.getService(IS88EquipmentService.class)
                        .newScalesRangesEquipmentProperty(property);
        return result;
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType#isUnique()
     */
    @Override
    public boolean isUnique() {
        // Reports true on every call, as the room-cleaning type in this package also does.
        return true;
    }
}
