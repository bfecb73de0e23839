/*
 * Builds top-level IDType identifiers from an object's name and a fixed scheme version.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITopLevelIdentifierConverter;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.IDType;

public class TopLevelIdentifierConverter implements ITopLevelIdentifierConverter {

	/**
	 * Both arguments are copied as given into the string value and the scheme version ID.
	 */
	public IDType convert(String name, String schemeVersion) {
		IDType idType = IDType.Factory.newInstance();
		idType.setStringValue(name);
		idType.setSchemeVersionID(schemeVersion);
		return idType;
	}

	@Override
	public IDType convert(MasterRecipe mr) {
		return convert(mr.getName(), "3.6");
	}

	@Override
	public IDType convert(IBuildingBlockTemplate bbTemplate) {
		return convert(bbTemplate.getName(), "3.6");
	}

	/**
	 * Uses the wrapped control recipe's name with scheme version "3.2"; master recipes and
	 * building block templates use "3.6".
	 */
	@Override
	public IDType convert(IMESControlRecipe controlRecipe) {
		return convert(controlRecipe.getControlRecipe().getName(), "3.2");
	}
}
