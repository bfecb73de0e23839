/*
 * Static helpers used while importing equipment from B2MML XML. They turn XML enum values,
 * hierarchy scopes, descriptions, colours, unit symbols and quantity values into MES choice
 * elements and client objects. Most enum mappers return null for a null or unmatched input. The
 * technical type mapper instead throws MESRuntimeException on an unmatched value, and the data
 * type and unit lookups throw EquipmentImportException. Unit lookups go through the server taken
 * from PCContext, so that context must be available when they run.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyFlexibleAttributeDataType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataNumericType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentLevel;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentRangeValidation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.EquipmentElementLevel1Type;
import org.mesa.xml.b2MMLV0600.EquipmentElementLevelType;
import org.mesa.xml.b2MMLV0600.FlexibleAttributeDataTypeType;
import org.mesa.xml.b2MMLV0600.HierarchyScopeType;
import org.mesa.xml.b2MMLV0600.LiveDataTypeType;
import org.mesa.xml.b2MMLV0600.PropertyTypeTechnicalTypeType;
import org.mesa.xml.b2MMLV0600.PropertyTypeUsageType;
import org.mesa.xml.b2MMLV0600.QuantityValueType;
import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;
import org.mesa.xml.b2MMLV0600AllExtensions.PropertyAttributeValueDataTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.RangeValidationType;

public class ImportBuilderHelper
{
    /**
     * Looks the log up on every call instead of holding it in a static field.
     */
    private static Log logger() {
        return LogFactory.getLog(ImportBuilderHelper.class);
    }

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private ImportBuilderHelper(){
    }

    /**
     * Resolves the scope's level text through the static level map, which holds only unit, process
     * cell, equipment module and control module. A null scope, or any level text outside those
     * four, yields null.
     */
    public static IMESChoiceElement getHierarchyLevel(final HierarchyScopeType scope){
        if (scope!=null){
            EquipmentElementLevelType eqmElementLevel = scope.getEquipmentElementLevel();
            return FieldHolderMap.EQM_HIERARCHY_LEVEL_MAP.get(eqmElementLevel.getStringValue());
        }
        return null;
    }
    
    /**
     * Joins the descriptions in list order with a line break between them, so an empty list gives
     * an empty string. The separator is added only once the builder holds text, so ["", "B"]
     * yields just "B" with no leading break.
     */
    public static String getDescription( final List<DescriptionType> dl ) {
        StringBuilder sb = new StringBuilder();
        for ( DescriptionType desc: dl ) {
            if (sb.length() > 0) {
                sb.append(StringConstants.LINE_BREAK);
            }
            sb.append(desc.getStringValue());
        }
        return sb.toString();
    }
    
    /**
     * The cast keeps the low 32 bits. java.awt.Color(int) reads blue from bits 0-7, green from
     * 8-15 and red from 16-23, with alpha fixed at 255. For example, 0xFF0000 gives pure red.
     */
    public static java.awt.Color getColor( final long rgbValue ) {
        return new java.awt.Color((int)rgbValue);
    }
    
    /**
     * Covers four usages; null or any other value gives null rather than an error.
     */
    public static IMESChoiceElement getUsage( final PropertyTypeUsageType.Enum usage ) {
        if ( usage == null ) {
            return null;
        }
        else if ( PropertyTypeUsageType.AUTOMATION.equals(usage) ) {
            return EnumEqmPropertyTypeUsage.AUTOMATION;
        }
        else if ( PropertyTypeUsageType.SPECIFICATION.equals(usage) ) {
            return EnumEqmPropertyTypeUsage.SPECIFICATION;
        }
        else if ( PropertyTypeUsageType.RUNTIME.equals(usage) ) {
            return EnumEqmPropertyTypeUsage.RUNTIME;
        }
        else if ( PropertyTypeUsageType.HISTORIAN.equals(usage) ) {
            return EnumEqmPropertyTypeUsage.HISTORIAN;
        }
        else {
            return null;
        }
    }
    
    /**
     * Unwraps the choice element from the private mapping. The result is null only for a null
     * input, because the mapping throws on any unmatched value.
     */
    public static IMESChoiceElement getTechnicalType( final PropertyTypeTechnicalTypeType.Enum technicalType ) {
        EnumEqmPropertyTechnicalType eqmPropertyTechnicalType = getEqmPropertyTechnicalType(technicalType);
        return eqmPropertyTechnicalType != null ? eqmPropertyTechnicalType.getChoiceElement() : null;
    }
    
    /**
     * Most constants map by the same name. The few renamed pairs are marked below, and anything
     * unmatched ends in an unchecked exception.
     */
    private static EnumEqmPropertyTechnicalType getEqmPropertyTechnicalType(final PropertyTypeTechnicalTypeType.Enum technicalType){
        if ( technicalType == null ) {
            return null;
        } 
        if ( PropertyTypeTechnicalTypeType.BOOLEAN.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.BOOLEAN;
        } 
        if ( PropertyTypeTechnicalTypeType.FLEXIBLE_ATTRIBUTE_DEFINITION.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION;
        } 
        if ( PropertyTypeTechnicalTypeType.FLEXIBLE_TAG_DEFINITION.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION;
        } 
        if ( PropertyTypeTechnicalTypeType.DECIMAL.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.DECIMAL;
        } 
        if ( PropertyTypeTechnicalTypeType.FLEXIBLE_STATE_MODEL.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.FLEXIBLE_STATE_MODEL;
        } 
        if ( PropertyTypeTechnicalTypeType.MEASURED_VALUE.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.MEASURED_VALUE;
        } 
        // The equipment-type technical type maps to capability validation, not to a constant with
        // the same name.
        if ( PropertyTypeTechnicalTypeType.EQUIPMENT_TYPE.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.CAPABILITY_VALIDATION;
        } 
        if ( PropertyTypeTechnicalTypeType.STRING.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.STRING;
        } 
        if ( PropertyTypeTechnicalTypeType.RANGES.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.RANGES;
        } 
        if ( PropertyTypeTechnicalTypeType.SCALES_CONFIGURATION.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.SCALES_CONFIGURATION;
        } 
        // Only the spelling differs: WORK_CENTER_ASSIGNMENT maps to WORKCENTER_ASSIGNMENT.
        if ( PropertyTypeTechnicalTypeType.WORK_CENTER_ASSIGNMENT.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.WORKCENTER_ASSIGNMENT;
        } 
        if ( PropertyTypeTechnicalTypeType.DURATION.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.DURATION;
        } 
        // The room cleaning rules value maps to the general CLEANING_RULES constant.
        if ( PropertyTypeTechnicalTypeType.ROOM_CLEANING_RULES.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.CLEANING_RULES;
        }
        if ( PropertyTypeTechnicalTypeType.SCALE_TEST_AND_CALIBRATION.equals(technicalType) ) {
            return EnumEqmPropertyTechnicalType.SCALE_TEST_AND_CALIBRATION;
        }
            // Unlike the other mappers, an unknown technical type stops the import with a runtime
            // exception instead of returning null.
            throw new MESRuntimeException("Equipment property type not supported. Type: "+technicalType);
    }
    
    /**
     * Maps six flexible attribute data types. The enum constants are returned directly, and null
     * or any other value gives null.
     */
    public static IMESChoiceElement getFlexibleAttributeDataType( final FlexibleAttributeDataTypeType.Enum dataType ) {
        if ( dataType == null ) {
            return null;
        } else if ( FlexibleAttributeDataTypeType.BOOLEAN.equals(dataType) ) {
            return EnumEqmPropertyFlexibleAttributeDataType.BOOLEAN;
        } else if ( FlexibleAttributeDataTypeType.LONG.equals(dataType) ) {
            return EnumEqmPropertyFlexibleAttributeDataType.LONG;
        } else if ( FlexibleAttributeDataTypeType.DATE_TIME.equals(dataType) ) {
            return EnumEqmPropertyFlexibleAttributeDataType.DATE_TIME;
        } else if ( FlexibleAttributeDataTypeType.DURATION.equals(dataType) ) {
            return EnumEqmPropertyFlexibleAttributeDataType.DURATION;
        } else if ( FlexibleAttributeDataTypeType.MEASURED_VALUE.equals(dataType) ) {
            return EnumEqmPropertyFlexibleAttributeDataType.MEASURED_VALUE;
        } else if ( FlexibleAttributeDataTypeType.STRING.equals(dataType) ) {
            return EnumEqmPropertyFlexibleAttributeDataType.STRING;
        } else {
            return null;
        }
    }

    /**
     * Cases match on the generated enum's integer codes, not its named constants, so each code
     * must stay in step with that enum's definition. For example, code 1 yields BigDecimal. An
     * unlisted code throws a checked exception whose message carries the code.
     */
    public static Class getClassFromBMLDataType(final PropertyAttributeValueDataTypeType.Enum bmlDataType)
            throws EquipmentImportException {
        switch (bmlDataType.intValue()) {
            case 1:
                return java.math.BigDecimal.class;
            case 2:
                return Boolean.class;
            case 3:
                return IMeasuredValue.class;
            case 4:
                return String.class;
            case 5:
                return Time.class;
            case 6:
                return Double.class;
            case 7:
                return MESDuration.class;
            case 8:
                return Float.class;
            case 9:
                return Integer.class;
            case 10:
                return Long.class;
            case 11:
                return ObjectState.class;
            default: {
                throw new EquipmentImportException("Type not supported: " + bmlDataType.intValue());
            }
        }
    }
    
    /**
     * Maps five live data types. Null or any other value gives null.
     */
    public static IMESChoiceElement getLiveDataType( final LiveDataTypeType.Enum liveDataType ) {
        if( liveDataType == null ) {
            return null;
        } else if( LiveDataTypeType.BOOLEAN.equals( liveDataType ) ) {
            return EnumEqmPropertyLiveDataNumericType.BOOLEAN;
        } else if( LiveDataTypeType.DOUBLE.equals( liveDataType ) ) {
            return EnumEqmPropertyLiveDataNumericType.DOUBLE;
        } else if( LiveDataTypeType.FLOAT.equals( liveDataType ) ) {
            return EnumEqmPropertyLiveDataNumericType.FLOAT;
        } else if( LiveDataTypeType.INTEGER.equals( liveDataType ) ) {
            return EnumEqmPropertyLiveDataNumericType.INTEGER;
        } else if( LiveDataTypeType.STRING.equals( liveDataType ) ) {
            return EnumEqmPropertyLiveDataNumericType.STRING;
        } else {
            return null;
        }
    }

    /**
     * Calling equals on the constant makes a null argument compare false. So null, like any value
     * other than INCLUDE or ENCLOSE, falls through both tests and returns null.
     */
    public static IMESChoiceElement getRangeValidation(final RangeValidationType.Enum rangeValidation){
        return RangeValidationType.INCLUDE.equals(rangeValidation) ?
                FieldHolder.INCLUDE_RANGE:
                RangeValidationType.ENCLOSE.equals(rangeValidation) ?
                        FieldHolder.ENCLOSE_RANGE : null;
    }

    /**
     * A missing unit element means no unit. Otherwise the element's text is treated as a unit
     * symbol.
     */
    public static UnitOfMeasure getUnitOfMeasure(final UnitOfMeasureType uomType)
            throws EquipmentImportException {
        if (uomType==null){
            return null;
        }
        return getUoM(uomType.getStringValue());
    }

    /**
     * A null or empty symbol returns null before the server is touched. A lookup that finds
     * nothing, or that fails, ends in EquipmentImportException under the missing-unit message key.
     */
    private static UnitOfMeasure getUoM(final String uomName) throws EquipmentImportException {
        if (StringUtils.isEmpty(uomName)) {
            return null;
        }
        ServerImpl serverImpl = PCContext.getServerImpl();
        try {
            UnitOfMeasure uom = serverImpl.getUnitOfMeasureManager().getUnitOfMeasureBySymbol(uomName);
            // The checked exception thrown here is itself an Exception, so the catch below also
            // receives it. A missing symbol is therefore logged a second time and surfaces as the
            // cause of a new EquipmentImportException.
            if (uom == null) {
                logger().error(getUnknownUoMMessage(uomName));
                throw new EquipmentImportException("missingUoMError_logMsg", new Object[]{uomName});
            }
            return uom;
        } catch (Exception e) {
            logger().error(getUnknownUoMMessage(uomName));
            throw new EquipmentImportException("missingUoMError_logMsg", new Object[]{uomName}, e);
        }
    }

    /**
     * Uses the same message key as the exceptions in getUoM, so the log text and the exception
     * refer to the same localized message.
     */
    public static String getUnknownUoMMessage(final String uomName){
        return EqmImportExportLogHelper.getLocalizedMsg("missingUoMError_logMsg", new Object[]{uomName});
    }

    /**
     * Returns null when the quantity is absent, marked nil, or holds only blank text. Otherwise
     * the value text is passed to MeasuredValueUtilities, with the unit symbol when one is given.
     * For example, "12.5" with unit "kg" becomes createMV("12.5", "kg").
     */
    public static IMeasuredValue getMeasuredValue( QuantityValueType quantityValueType ) {
        if (quantityValueType == null || quantityValueType.isNilQuantityString()) {
            return null;
        } else {
            MeasuredValue mv = null;
            String valueStr = quantityValueType.getQuantityString().getStringValue();

            if (StringUtils.isBlank(valueStr)) {
                return null;
            } else {
                // The unit element may be absent or present but nil, and both checks are needed
                // before its text is read. In either case the value is built without a unit.
                if (quantityValueType.isSetUnitOfMeasure() && !quantityValueType.isNilUnitOfMeasure()) {
                    mv = MeasuredValueUtilities.createMV(valueStr, quantityValueType.getUnitOfMeasure().getStringValue());
                } else {
                    mv = MeasuredValueUtilities.createMV(valueStr);
                }
            }
            return mv;
        }
    }

    /**
     * Holds the two range validation choice elements in static constants for getRangeValidation.
     */
    private static final class FieldHolder{
        public static final IMESChoiceElement INCLUDE_RANGE = EnumEquipmentRangeValidation.CE_INCLUDE_RANGE;
        public static final IMESChoiceElement ENCLOSE_RANGE = EnumEquipmentRangeValidation.CE_ENCLOSE_RANGE;
    }

    /**
     * Nested holder whose map is built once, when the class is first used, and is only read
     * afterwards by getHierarchyLevel.
     */
    static class FieldHolderMap{
        /**
         * Filled with exactly four levels. Any other level text has no entry and looks up as null.
         */
        private static final Map<String, IMESChoiceElement> EQM_HIERARCHY_LEVEL_MAP = createEquipmentHierarchyLevelMap();

        private static Map<String, IMESChoiceElement> createEquipmentHierarchyLevelMap() {
            Map<String, IMESChoiceElement> eqmLevelMap = new HashMap<String, IMESChoiceElement>();
            fillMap(eqmLevelMap, EquipmentElementLevelType.UNIT, EnumEquipmentLevel.UNIT);
            fillMap(eqmLevelMap, EquipmentElementLevelType.PROCESS_CELL, EnumEquipmentLevel.PROCESS_CELL);
            fillMap(eqmLevelMap, EquipmentElementLevelType.EQUIPMENT_MODULE, EnumEquipmentLevel.EQUIPMENT_MODULE);
            fillMap(eqmLevelMap, EquipmentElementLevelType.CONTROL_MODULE, EnumEquipmentLevel.CONTROL_MODULE);
            return eqmLevelMap;
        }

        private static void fillMap(Map<String, IMESChoiceElement> eqmLevelMap,
                                    final EquipmentElementLevel1Type.Enum levelType, final EnumEquipmentLevel levelEnum){
            // Keys on the enum's toString text. getHierarchyLevel looks up the scope's
            // getStringValue text, so both must produce the same string for a level to be found.
            eqmLevelMap.put(levelType.toString(), levelEnum.getChoiceElement());
        }
    }

}
