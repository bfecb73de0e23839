/*
 * Walks the recipe entity tree built from a compact S88 structure and records, in a usage index
 * header, one work center entry for each equipment parameter that names a work center. analyze
 * stores the header in a field, builds the tree through the compact recipe service, and then
 * visits every entity depth-first, parent before children. addUsage writes into the stored header,
 * so the helpers work only during an analyze call.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WorkCenterUsageAnalyzer {
	static final Log LOGGER = LogFactory.getLog(WorkCenterUsageAnalyzer.class);

	private IMESUsageIdxHeader usageIndex;

	/**
	 * Looked up once when the class loads and shared by all instances.
	 */
	private static final ICompactS88RecipeService SERVICE_COMPACT_S88_RECIPE_SERVICE = ServiceFactory.getService(ICompactS88RecipeService.class);

	/**
	 * Analyzes the given structure and generates objects representing the usage
	 * of work centers.
	 *
	 * @param indexToPopulate the index header receiving the usage entries
	 * @param compactStructure the compact S88 structure for analysis
	 * @throws DatasweepException if the recipe entity tree cannot be processed
	 */
	public void analyze(IMESUsageIdxHeader indexToPopulate, ICompactS88Structure compactStructure) throws DatasweepException {
		// A null structure leaves the header unchanged and skips tree creation.
		if (compactStructure == null) {
			return;
		}

		this.usageIndex = indexToPopulate;
		IRecipeEntity rootRecipeEntity = SERVICE_COMPACT_S88_RECIPE_SERVICE.createRecipeEntityTree(compactStructure, true);
		this.analyzeSubTree(rootRecipeEntity);
	}

    private void analyzeSubTree(IRecipeEntity recipeEntity) throws DatasweepException {
        analyzeEquipmentParameters(recipeEntity);

		List<?>children = recipeEntity.getChildren();
		for (IRecipeEntity iObject : (List<IRecipeEntity>)children) {
			analyzeSubTree(iObject);
        }
	}

	private void analyzeEquipmentParameters(IRecipeEntity recipeEntity) {
		List<?>parameters = recipeEntity.getEquipmentParameters();
		// Skips parameters whose type is not EQUIPMENT or that have no work center. Each remaining
		// parameter adds its own entry, so a work center used by two parameters gets two entries.
		for(IMESEquipmentParameter param : (List<IMESEquipmentParameter>)parameters) {
			if(!(ParameterType.EQUIPMENT.equals(param.getParameterType()))
					|| param.getWorkCenter() == null) {
				continue;
			}
			this.addUsage(param.getWorkCenter());
		}
	}

	private void addUsage(WorkCenter wkc) {
		// Only the work center key is set on the new entry before it is added to the stored
		// header.
		IMESWorkCenterUsageIdxEntry index = new MESWorkCenterUsageIdxEntry();
		index.setWorkCenterKey(wkc.getKey());
		usageIndex.addWorkCenterUsageEntry(index);
	}

}
