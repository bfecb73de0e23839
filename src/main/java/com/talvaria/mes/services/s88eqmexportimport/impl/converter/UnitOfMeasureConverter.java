/*
 * Wraps a unit of measure in a B2MML unit element, either from a unit object via its symbol or
 * from a plain engineering unit string used as is.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IUnitOfMeasureConverter;

import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;

/**
 * Service
 * 
 * Unit of measure converter
 * 
 * Converts a {@link UnitOfMeasure}/String to a {@link UnitOfMeasureType}.
 * 
 */
public class UnitOfMeasureConverter implements IUnitOfMeasureConverter {
	@Override
	public UnitOfMeasureType convert(UnitOfMeasure uom) {
		// Both overloads return null for null input instead of an empty element.
		if (uom == null) {
			return null;
		}

		UnitOfMeasureType uomType = UnitOfMeasureType.Factory.newInstance();
		uomType.setStringValue(uom.getSymbol());
		return uomType;
	}

	@Override
	public UnitOfMeasureType convert(String engineeringUnit) {
		if (engineeringUnit == null) {
			return null;
		}
		UnitOfMeasureType uomType = UnitOfMeasureType.Factory.newInstance();
		uomType.setStringValue(engineeringUnit);
		return uomType;
	}
}
