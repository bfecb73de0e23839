/*
 * Turns the tag identifiers of an equipment property into B2MML tag names, pairing each identifier
 * with its tag path from the property's path map.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIdentifierConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ITagNameConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mesa.xml.b2MMLV0600AllExtensions.TagNameType;

/**
 * Service
 * 
 * Eqm Property Tag Name Converter
 * 
 * Converts a {@link IMESEquipmentProperty} to a {@link TagNameType}
 * 
 */
public class TagNameConverter implements ITagNameConverter {
	@Override
	public List<TagNameType> convert(final IMESEquipmentProperty<?> srcProperty) throws EquipmentExportException {
		List<TagNameType> result = new ArrayList<TagNameType>();
		Map<String, String> tagPaths = srcProperty.getTagPaths();
		List<String> tagIdentifiers = srcProperty.getTagIdentifiers();
		// Identifiers are walked in list order, and only those with a path entry are exported;
		// e.g. identifiers [A, B] with paths {A=x/y} give one tag name for A, named x/y.
		for (String tagIdentifier : tagIdentifiers) {
			String tagPath = tagPaths.get(tagIdentifier);
			if (tagPath != null) {				
				result.add(convert(tagIdentifier, tagPath));
			}
		}
		return result;
	}
	
	private static TagNameType convert(final String tagIdentifier, final String tagPath) {
		TagNameType tagNameType = TagNameType.Factory.newInstance();
		// The identifier goes through the EQM identifier converter, while the path is stored
		// unchanged as the name.
		tagNameType.setIdentifier(
				ServiceFactory.getService(IIdentifierConverterForEQM.class).convert(tagIdentifier));
		tagNameType.setName(tagPath);		
		return tagNameType;
	}
}
