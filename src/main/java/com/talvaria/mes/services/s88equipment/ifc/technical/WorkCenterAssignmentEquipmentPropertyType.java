/*
 * Defines the technical equipment property type for work center assignments, with data type 11 and
 * value class Object. initialize sets the data type and, for work center assignment properties,
 * initializes their work center collection. Creating and reshaping properties go through the
 * IS88EquipmentService that ServiceFactory supplies on each call. The type has no fixed
 * attributes, accepts only SPECIFICATION usage, is unique, and renders through
 * WorkCenterAssignmentDisplayStringBuilder, which reads the work centers directly from the
 * property.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.Collections;
import java.util.List;

public final class WorkCenterAssignmentEquipmentPropertyType extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<Object> {

    @Override
    public short getDataType() {
        return 11;
    }

    @Override
    public Class<Object> getValueClass() {
        // Values are typed only as Object; the assigned work centers are read from the property by
        // the display builder, not through a typed value.
        return Object.class;
    }

    @Override
    public void initialize(final IEquipmentPropertyCommons property) {
        property.setDataType((long) getDataType());
        // Only work center assignment properties get their work center collection initialized;
        // other commons objects receive just the data type.
        if (property instanceof IMESWorkCenterAssignmentEquipmentProperty) {
            ((IMESWorkCenterAssignmentEquipmentProperty) property).initializeWorkCenters();
        }
    }

    @Override
    protected String getChoiceElementMeaningTechnicalType() {
        return EnumEqmPropertyTechnicalType.WORKCENTER_ASSIGNMENT.getMeaning();
    }

    @Override
    public List<String> getFixedAttributeIdentifiers() {
        // No attribute identifiers are fixed, and unlike the string type, this class defines no
        // tag definitions.
        return Collections.emptyList();
    }

    @Override
    public String getDisplayString(final IMESEquipmentPropertyType propertyType) {
        // The type-level display string is always empty.
        return "";
    }

    @Override
    protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder() {
        return new WorkCenterAssignmentDisplayStringBuilder();
    }

    @Override
    public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement usage) {
        // Only SPECIFICATION usage is accepted; null or any other usage gives false.
        return EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage);
    }

    @Override
    public IMESEquipmentProperty<Object> createProperty(IMESEquipmentPropertyType<Object> propertyType) {
        // The service is looked up on each call; the type itself holds no state.
        IS88EquipmentService s88equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        IMESWorkCenterAssignmentEquipmentProperty property = s88equipmentService.createWorkCenterAssignmentEquipmentProperty();
        // Attaches the requested type to the new property before returning it.
        property.setEquipmentPropertyType(propertyType);
        return property;
    }

    @Override
    public IMESEquipmentProperty<Object> reshape(IMESEquipmentProperty<Object> property) {
        IS88EquipmentService s88equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        // Reshaping is delegated entirely to newWorkCenterAssignmentEquipmentProperty, which
        // builds the result from the given property.
        return s88equipmentService.newWorkCenterAssignmentEquipmentProperty(property);
    }

    @Override
    public boolean isUnique() {
        // Marked unique, like the scales configuration type.
        return true;
    }
}
