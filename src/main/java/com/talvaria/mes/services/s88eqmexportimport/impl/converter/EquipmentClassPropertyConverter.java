/*
 * Converts one equipment property into a b2MML EquipmentClassPropertyType. It first sets the ID
 * from the shared ID converter and then attaches a PharmaSuite property extension when the
 * extension converter returns one. Both converters are fetched from ServiceFactory on every call,
 * and EquipmentClassConverter calls this once for each sorted property.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentClassPropertyConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPharmaSuiteEquipmentPropertyConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.mesa.xml.b2MMLV0600.EquipmentClassPropertyType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentPropertyType;

/**
 * Converter for IMESEquipmentProperty to EquipmentClassPropertyType.
 */
public class EquipmentClassPropertyConverter
		implements
			IEquipmentClassPropertyConverter {
	@Override
	public EquipmentClassPropertyType convert(
			IMESEquipmentProperty<?> eqmProperty)
			throws EquipmentExportException {
		EquipmentClassPropertyType result = EquipmentClassPropertyType.Factory
				.newInstance();

		// The ID is set before the extension, and an EquipmentExportException from the extension
		// converter discards the partly filled result.
		this.setID(result, eqmProperty);
		this.setPharmaSuiteEquipmentProperty(result, eqmProperty);

		return result;
	}

	/**
	 * @param targetProperty
	 * @param eqmProperty
	 */
	private void setID(EquipmentClassPropertyType targetProperty,
			IMESEquipmentProperty<?> eqmProperty) {
		// This is the same ID converter service that EquipmentClassConverter applies to the class
		// itself, used here on the property.
		IIDConverterForEQM idConverter = ServiceFactory
				.getService(IIDConverterForEQM.class);

		targetProperty.setID(idConverter.convert(eqmProperty));
	}

	/**
	 * @param targetProperty
	 * @param eqmProperty
	 */
	private void setPharmaSuiteEquipmentProperty(
			EquipmentClassPropertyType targetProperty,
			IMESEquipmentProperty<?> eqmProperty)
			throws EquipmentExportException {
		IPharmaSuiteEquipmentPropertyConverter pharmaSuiteEqmPropertyConverter = ServiceFactory
				.getService(IPharmaSuiteEquipmentPropertyConverter.class);

		PharmaSuiteEquipmentPropertyType pharmaSuiteEquipmenetProperty = pharmaSuiteEqmPropertyConverter
				.convert(eqmProperty);
		// A null result leaves the element without a PharmaSuite property instead of setting it to
		// null, so only the ID is exported for that property.
		if (pharmaSuiteEquipmenetProperty != null) {
			targetProperty
					.setPharmaSuiteEquipmentProperty(pharmaSuiteEquipmenetProperty);
		}
	}
}
