/*
 * Wraps a revision string in a VersionType; the master recipe, building block template and int
 * overloads all go through the string overload.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.services.batchrecord.ifc.converter.IVersionConverter;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import org.mesa.xml.b2MMLV0600.VersionType;

public class VersionConverter implements IVersionConverter {

	@Override
	public VersionType convert(MasterRecipe mr) {
		// The master recipe's extended revision is used unchanged.
		return convert(mr.getExtendedRevision());
	}

	@Override
	public VersionType convert(String extendedRevision) {
		VersionType versionType = VersionType.Factory.newInstance();
		versionType.setStringValue(extendedRevision);
		return versionType;
	}

	/**
	 * The int is first turned into its decimal string, so 3 becomes "3".
	 */
	public VersionType convert(int recipeVersion) {
		return convert(Integer.toString(recipeVersion));
	}

	@Override
	public VersionType convert(IBuildingBlockTemplate bbTemplate) {
		return convert(bbTemplate.getRevision());
	}
}
