package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IRangeValidationConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentRangeValidation;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.HashMap;
import java.util.Map;

import org.mesa.xml.b2MMLV0600AllExtensions.RangeValidationType;

/**
 * Service
 * 
 * Eqm Property Range Validation Type Converter
 * 
 * Converts the range validation of an {@link IMESEquipmentProperty} to an {@link RangeValidationType.Enum}
 * 
 */
public class RangeValidationConverter implements IRangeValidationConverter {
	/** Internal holder of constant values to defer static initialization until first use. Holds the mapping table. */
	private static class FieldHolder {
		/**
		 * Keys are the Long values of the choice elements. The map is filled once when this holder
		 * class is first loaded and only read after that.
		 */
		static private Map<Long, RangeValidationType.Enum> map = new HashMap<Long, RangeValidationType.Enum>();
		static {
			map.put(EnumEquipmentRangeValidation.CE_INCLUDE_RANGE.getValue(), RangeValidationType.INCLUDE);
			map.put(EnumEquipmentRangeValidation.CE_ENCLOSE_RANGE.getValue(), RangeValidationType.ENCLOSE);
		}
	}

	@Override
	public RangeValidationType.Enum convert(final IMESEquipmentProperty eqmProperty) throws EquipmentExportException {
		// A null range validation means none is set and is not an error.
		Long rangeValidation = eqmProperty.getRangeValidation();
		if (rangeValidation == null) {
			return null;
		}
		// Long keys compare by value, so the boxed object returned by the property does not need
		// to be the same instance.
		RangeValidationType.Enum rangeValidationType = FieldHolder.map.get(rangeValidation);
		// A value with no entry in the map, such as a newly added choice element, fails the export
		// with the offending key.
		if (rangeValidationType == null) {
			throw new EquipmentExportException("Range Validation could not be mapped. Key=" + rangeValidation);
		}
		return rangeValidationType;
	}
}
