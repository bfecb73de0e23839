/*
 * Wraps the converted B2MML master recipe record of a master recipe in a MasterRecipesType.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IMasterRecipeRecordCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMasterRecipeRecordConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import org.mesa.xml.b2MMLV0600.MasterRecipeRecordType;
import org.mesa.xml.b2MMLV0600.MasterRecipesType;

public class MasterRecipeRecordCollector implements IMasterRecipeRecordCollector {

	@Override
	public MasterRecipesType getMasterRecipeRecords(final IMESMasterRecipe mesMasterRecipe) {
		// Unlike the comments collector, this always returns a container; when the converter
		// returns null the container is simply left without records.
		final MasterRecipesType masterRecipesType = MasterRecipesType.Factory.newInstance();

		// The converter service is looked up on each call.
		final IMasterRecipeRecordConverter converter = ServiceFactory.getService(IMasterRecipeRecordConverter.class);
		final MasterRecipeRecordType masterRecipeRecord = converter.convert(mesMasterRecipe);

		if (masterRecipeRecord != null) {
			masterRecipesType.getMasterRecipeRecordList().add(masterRecipeRecord);
		}
		return masterRecipesType;
	}

}
