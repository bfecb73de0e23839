/*
 * Maps an MES equipment property technical type choice element to the matching B2MML technical
 * type constant for export. The element is first resolved to the MES enum, then a switch picks the
 * B2MML constant. Any MES value without a case ends in a runtime exception, never a null result.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPropertyTypeTechnicalTypeConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;

import org.mesa.xml.b2MMLV0600.PropertyTypeTechnicalTypeType;

/**
 * Service
 * 
 * Property Type Technical Type Converter
 * 
 * Converts a {@link IMESChoiceElement} to an {@link PropertyTypeTechnicalTypeType.Enum}
 * 
 */
public class PropertyTypeTechnicalTypeConverter implements IPropertyTypeTechnicalTypeConverter {
	@Override
	public PropertyTypeTechnicalTypeType.Enum convert(IMESChoiceElement technicalType) {
		// Resolving to the MES enum first lets the switch below compare enum constants instead of
		// choice elements.
		EnumEqmPropertyTechnicalType value = EnumEqmPropertyTechnicalType.valueOf(technicalType);

		switch (value) {
		case BOOLEAN:
			return PropertyTypeTechnicalTypeType.BOOLEAN;
		case DECIMAL:
			return PropertyTypeTechnicalTypeType.DECIMAL;
		case DURATION:
			return PropertyTypeTechnicalTypeType.DURATION;
		case STRING:
			return PropertyTypeTechnicalTypeType.STRING;
		// Most cases keep the MES name, but not all: this one, capability validation (mapped to
		// equipment type) and cleaning rules (mapped to room cleaning rules).
		case WORKCENTER_ASSIGNMENT:
			return PropertyTypeTechnicalTypeType.WORK_CENTER_ASSIGNMENT;
		case CAPABILITY_VALIDATION:
			return PropertyTypeTechnicalTypeType.EQUIPMENT_TYPE;
		case SCALE_TEST_AND_CALIBRATION:
			return PropertyTypeTechnicalTypeType.SCALE_TEST_AND_CALIBRATION;
		case SCALES_CONFIGURATION:
			return PropertyTypeTechnicalTypeType.SCALES_CONFIGURATION;
		case RANGES:
			return PropertyTypeTechnicalTypeType.RANGES;
		case CLEANING_RULES:
			return PropertyTypeTechnicalTypeType.ROOM_CLEANING_RULES;
		case FLEXIBLE_TAG_DEFINITION:
			return PropertyTypeTechnicalTypeType.FLEXIBLE_TAG_DEFINITION;
		case FLEXIBLE_ATTRIBUTE_DEFINITION:
			return PropertyTypeTechnicalTypeType.FLEXIBLE_ATTRIBUTE_DEFINITION;
		case FLEXIBLE_STATE_MODEL:
			return PropertyTypeTechnicalTypeType.FLEXIBLE_STATE_MODEL;
		case MEASURED_VALUE:
			return PropertyTypeTechnicalTypeType.MEASURED_VALUE;
		// Adding a value to the MES enum without adding a case here makes export of that type fail
		// at this point.
		default:
			throw new MESRuntimeException("Technical property type not supported: " + technicalType);
		}
	}
}
