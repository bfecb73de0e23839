/*
 * Maps the Java class of a property attribute value to its B2MML attribute data type enum. A
 * static lookup table is filled once when the class loads, and convert does an exact-class lookup.
 * A null class yields null, and an unlisted class raises an export exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPropertyAttributeValueDataTypeConverter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.mesa.xml.b2MMLV0600AllExtensions.PropertyAttributeValueDataTypeType;

public class PropertyAttributeValueDataTypeConverter implements IPropertyAttributeValueDataTypeConverter {
    
    /**
     * Keys are compared as exact Class objects, so a subclass or an implementing class that is not
     * listed is not found. The measured value and unit of measure keys are therefore registered
     * under both the interface and the concrete class.
     */
    private static final Map<Class, PropertyAttributeValueDataTypeType.Enum> MAP = new HashMap<Class, PropertyAttributeValueDataTypeType.Enum>();
    
    static {
        MAP.put(BigDecimal.class, PropertyAttributeValueDataTypeType.DECIMAL);
        MAP.put(Boolean.class, PropertyAttributeValueDataTypeType.BOOLEAN);
        MAP.put(Double.class, PropertyAttributeValueDataTypeType.DOUBLE);
        MAP.put(Float.class, PropertyAttributeValueDataTypeType.FLOAT);
        MAP.put(Integer.class, PropertyAttributeValueDataTypeType.INTEGER);
        MAP.put(IMeasuredValue.class, PropertyAttributeValueDataTypeType.MEASURED_VALUE);
        MAP.put(MeasuredValue.class, PropertyAttributeValueDataTypeType.MEASURED_VALUE);
        MAP.put(MESDuration.class, PropertyAttributeValueDataTypeType.DURATION);
        MAP.put(Long.class, PropertyAttributeValueDataTypeType.LONG);
        MAP.put(ObjectState.class, PropertyAttributeValueDataTypeType.OBJECT_STATE);
        MAP.put(Time.class, PropertyAttributeValueDataTypeType.DATE_TIME);
        MAP.put(String.class, PropertyAttributeValueDataTypeType.STRING);
        // Units of measure are exported with the STRING data type, like plain strings.
        MAP.put(IUnitOfMeasure.class, PropertyAttributeValueDataTypeType.STRING);
        MAP.put(UnitOfMeasure.class, PropertyAttributeValueDataTypeType.STRING);
    }
    
    @Override
    public PropertyAttributeValueDataTypeType.Enum convert(final Class objectClass) throws EquipmentExportException {
        // A null class is treated as "no value" and returns null instead of throwing.
        if (objectClass == null) {
            return null;
        }

        // Integer.class yields INTEGER, for example, while an unlisted class such as
        // ArrayList.class throws, naming the class in the message.
        final PropertyAttributeValueDataTypeType.Enum dataType = MAP.get(objectClass);
        if (dataType == null) {
            throw new EquipmentExportException("PropertyAttributeValueDataTypeType could not be mapped. Key=" + objectClass);
        }
        return dataType;
    }
}
