/*
 * Builds a B2MML tag group definition from an MES one. Its identifier goes through the EQM ID
 * converter service, and each contained tag definition is converted by the tag definition
 * converter service into an array that keeps the list's order.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ILDTagDefinitionConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ITagGroupDefinitionConverter;

import java.util.List;

import org.mesa.xml.b2MMLV0600.LDTagDefinitionType;
import org.mesa.xml.b2MMLV0600.TagGroupDefinitionType;

/**
 * Service
 * 
 * {@link IMESTagGroupDefinition} Converter
 * 
 * Converts a {@link IMESTagGroupDefinition} to a {@link TagGroupDefinitionType}
 * 
 */
public class TagGroupDefinitionConverter implements ITagGroupDefinitionConverter {
	@Override
	public TagGroupDefinitionType convert(IMESTagGroupDefinition srcTagGroupDef) {
		// A missing group gives a null result, not an empty element.
		if (srcTagGroupDef == null) {
			return null;
		}

		TagGroupDefinitionType result = TagGroupDefinitionType.Factory.newInstance();
		result.setID(ServiceFactory.getService(IIDConverterForEQM.class).convert(srcTagGroupDef.getIdentifier()));

		List<IMESLDTagDefinition> ldTagDefinitions = srcTagGroupDef.getLDTagDefinitions();
		// The array is sized to the list, so an empty list produces an empty array; index i fills
		// it in iteration order, e.g. three definitions land at slots 0, 1 and 2.
		LDTagDefinitionType[] ldTagDefinitionTypes = new LDTagDefinitionType[ldTagDefinitions.size()];
		int i = 0;
		for (IMESLDTagDefinition srcTagDefinition : ldTagDefinitions) {
			LDTagDefinitionType ldTagDefinitionType = ServiceFactory.getService(ILDTagDefinitionConverter.class)
					.convert(srcTagDefinition);
			ldTagDefinitionTypes[i++] = ldTagDefinitionType;
		}
		result.setLDTagDefinitionArray(ldTagDefinitionTypes);

		return result;
	}
}
