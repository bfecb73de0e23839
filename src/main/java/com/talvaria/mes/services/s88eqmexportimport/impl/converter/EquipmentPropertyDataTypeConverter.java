/*
 * Maps the technical type of an MES equipment property type to the data type enum used in the
 * B2MML export. The choice element is first resolved to EnumEqmPropertyTechnicalType, then looked
 * up in a fixed table. Either step can fail, and each failure raises EquipmentExportException with
 * its own message. Because the choice element or the technical type goes into the message, the two
 * causes can be told apart.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyDataTypeConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.HashMap;
import java.util.Map;

import org.mesa.xml.b2MMLV0600AllExtensions.PropertyDataTypeType;

public class EquipmentPropertyDataTypeConverter implements IEquipmentPropertyDataTypeConverter {

    /**
     * Holder class, so the table is built when convert first touches FieldHolder, and JVM class
     * initialization runs that build exactly once, even under concurrent calls.
     */
    private static class FieldHolder {
        /**
         * Written only in the static block and read-only afterwards, so a plain HashMap is enough
         * once initialization is done.
         */
        private static final Map<EnumEqmPropertyTechnicalType, PropertyDataTypeType.Enum> MAP;

        static {
            MAP = new HashMap<>();
            MAP.put(EnumEqmPropertyTechnicalType.BOOLEAN, PropertyDataTypeType.BOOLEAN);
            MAP.put(EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION, PropertyDataTypeType.FLEXIBLE_TAG_DEFINITION);
            MAP.put(EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION, PropertyDataTypeType.FLEXIBLE_ATTR_DEF);
            MAP.put(EnumEqmPropertyTechnicalType.DECIMAL, PropertyDataTypeType.DECIMAL);
            MAP.put(EnumEqmPropertyTechnicalType.FLEXIBLE_STATE_MODEL, PropertyDataTypeType.FLEXIBLE_STATE_MODEL);
            MAP.put(EnumEqmPropertyTechnicalType.MEASURED_VALUE, PropertyDataTypeType.MEASURED_VALUE);
            // Several technical types share one export type: CAPABILITY_VALIDATION, STRING and
            // CLEANING_RULES all become STRING, so the export alone cannot tell them apart.
            MAP.put(EnumEqmPropertyTechnicalType.CAPABILITY_VALIDATION, PropertyDataTypeType.STRING);
            MAP.put(EnumEqmPropertyTechnicalType.STRING, PropertyDataTypeType.STRING);
            MAP.put(EnumEqmPropertyTechnicalType.RANGES, PropertyDataTypeType.SCALE_RANGES);
            MAP.put(EnumEqmPropertyTechnicalType.SCALES_CONFIGURATION, PropertyDataTypeType.SCALES_CONFIGURATION);
            MAP.put(EnumEqmPropertyTechnicalType.WORKCENTER_ASSIGNMENT, PropertyDataTypeType.WORK_CENTER_ASSIGNMENTS);
            // DURATION is exported as LONG, not as a dedicated duration type.
            MAP.put(EnumEqmPropertyTechnicalType.DURATION, PropertyDataTypeType.LONG);
            MAP.put(EnumEqmPropertyTechnicalType.CLEANING_RULES, PropertyDataTypeType.STRING);
            MAP.put(EnumEqmPropertyTechnicalType.SCALE_TEST_AND_CALIBRATION, PropertyDataTypeType.SCALE_TEST_AND_CALIBRATION);
        }
    }

    @Override
    public PropertyDataTypeType.Enum convert(IMESEquipmentPropertyType srcPropertyType) throws EquipmentExportException {
        IMESChoiceElement choiceElement = srcPropertyType.getTechnicalType();
        // A null result here means the choice element matches no known technical type.
        EnumEqmPropertyTechnicalType propertyTechnicalType = EnumEqmPropertyTechnicalType.valueOf(choiceElement);
        if (propertyTechnicalType == null) {
            // The message includes the raw choice element, because no technical type exists yet to
            // name.
            throw new EquipmentExportException("Equipment property type not supported. Choice: " + choiceElement);
        }
        PropertyDataTypeType.Enum enm = FieldHolder.MAP.get(propertyTechnicalType);
        // A technical type that is valid but has no entry in the table, for example a newly added
        // constant, ends here instead of yielding a null data type.
        if (enm == null) {
            throw new EquipmentExportException("Equipment property type could not be mapped. Key: " + propertyTechnicalType);
        }
        return enm;
    }

}
