/*
 * Wraps description text into a b2MML DescriptionType. Each object overload, for property types,
 * class or entity commons and status graphs, picks the short or the full description by its flag
 * and then delegates to the string overload, so all of them produce the same element shape.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import org.mesa.xml.b2MMLV0600.DescriptionType;

/**
 * Converts a description string to b2MML {@link DescriptionType}.
 */
public class DescriptionConverterForEQM implements IDescriptionConverterForEQM {

	@Override
	public DescriptionType convert(final String description) {
		// A new element is created on every call, and the text is stored as given, without
		// trimming or other changes.
		final DescriptionType descriptionXML = DescriptionType.Factory.newInstance();
		descriptionXML.setStringValue(description);
		return descriptionXML;
	}

	@Override
	public DescriptionType convert(final IMESEquipmentPropertyType equipmentPropertyType, final boolean shortDescription) {
		// With the flag true the short description is used, otherwise the full one. The same rule
		// applies in the other two overloads.
		if (shortDescription) {
			return convert(equipmentPropertyType.getShortDescription());
		}
		return convert(equipmentPropertyType.getDescription());
	}

	@Override
	public DescriptionType convert(final IEquipmentClassEntityCommons property, final boolean shortDescription) {

		if (shortDescription) {
			return convert(property.getShortDescription());
		}
		return convert(property.getDescription());
	}

	@Override
	public DescriptionType convert(final IMESS88StatusGraph statusGraph, final boolean isShortDescription) {

		if (isShortDescription) {
			return convert(statusGraph.getShortDescription());
		}
		return convert(statusGraph.getDescription());
	}

}
