/*
 * Converts one equipment property type into a PharmaSuiteEquipmentPropertyTypeDocument and can
 * write it to a stream. Each conversion looks up IEquipmentPropertyTypeConverter, converts the
 * stored property type and puts the result into a new document. Unlike the class and entity
 * aggregators, no checked exception is declared, so writeXmlToStream needs no wrapping.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.aggregator;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentPropertyTypeDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyTypeConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.io.OutputStream;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeType;

public class EquipmentPropertyTypeDataAggregator extends DataAggregatorBase implements IEquipmentPropertyTypeDataAggregator {

	/**
	 * Fixed at construction, so every document built by this instance comes from the same property
	 * type.
	 */
	private final IMESEquipmentPropertyType eqmPropertyType;
	
	public IMESEquipmentPropertyType getEqmPropertyType() {
		return eqmPropertyType;
	}

	public EquipmentPropertyTypeDataAggregator(IMESEquipmentPropertyType eqmPropertyType) {
		this.eqmPropertyType = eqmPropertyType;
	}

	public PharmaSuiteEquipmentPropertyTypeDocument getEquipmentPropertyType() {
		return this.getEquipmentPropertyType(false);
	}

	@Override
	public PharmaSuiteEquipmentPropertyTypeDocument getEquipmentPropertyType(boolean encodeDelimiters) {
		// The converter is looked up on each call, following the same pattern as the equipment
		// class aggregator.
		final IEquipmentPropertyTypeConverter eqPropertyTypeConverterService = ServiceFactory
				.getService(IEquipmentPropertyTypeConverter.class);
		final PharmaSuiteEquipmentPropertyTypeType convertedEquipmentPropertyType = eqPropertyTypeConverterService.convert(this.eqmPropertyType);

		// A new document is created on each call, so two calls return separate document objects.
		PharmaSuiteEquipmentPropertyTypeDocument resultDocument = PharmaSuiteEquipmentPropertyTypeDocument.Factory.newInstance();
		resultDocument.setPharmaSuiteEquipmentPropertyType(convertedEquipmentPropertyType);
		return resultDocument;
	}

	/**
	 * Builds the document with the default flag and passes it to the inherited serializer, which
	 * writes to the caller's stream.
	 */
	public void writeXmlToStream(OutputStream oStream) {
		PharmaSuiteEquipmentPropertyTypeDocument eqmPropertyTypeDocument = this.getEquipmentPropertyType();
		writeXmlToStream(eqmPropertyTypeDocument, oStream);
	}
}
