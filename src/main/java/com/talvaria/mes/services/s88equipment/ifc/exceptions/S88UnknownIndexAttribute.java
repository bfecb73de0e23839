/*
 * Unknown-attribute variant for an unknown attribute index, reusing the parent's message, message
 * id and stored fields, so callers can catch it on its own or as an unknown attribute.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * this Exception is thrown when the index of an attribute is unknown
 */
public class S88UnknownIndexAttribute extends S88UnknownAttribute {
    private static final long serialVersionUID = 1L;

    /**
     * The same null and message rules as the parent apply, since both constructors only delegate.
     */
    public S88UnknownIndexAttribute(IMESEquipmentProperty<?> property, String identifier) {
        super(property, identifier);
    }

    public S88UnknownIndexAttribute(IMESEquipmentPropertyType<?> propertyType, String identifier) {
        super(propertyType, identifier);
    }
}
