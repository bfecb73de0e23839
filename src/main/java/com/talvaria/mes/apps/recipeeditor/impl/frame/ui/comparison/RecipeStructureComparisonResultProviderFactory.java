/*
 * Lets code outside an open editor obtain a comparison result for a recipe structure model. The
 * model is wrapped in a new S88File, a fresh editor instance with its own RecipeDesignerModel is
 * created only to reach its comparison handler, and the handler's export path runs the comparison;
 * one variant also wraps the resulting provider in a Response.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.S88File;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;

public class RecipeStructureComparisonResultProviderFactory {

	/*
	 * Wraps the comparison result provider into a response
	 */
	public static Response createRecipeStructureComparisonResultProviderForReportForPNuts(final IRecipeStructureModel thePrimaryRecipeStructureModel) {
		// Goes through the export path, which, unlike the handler's report path, does not require
		// the Swing event dispatch thread.
		final IRecipeStructureComparisonResultProvider recipeStructureComparisonResultProviderForReport = createRecipeStructureComparisonResultProviderForExport(thePrimaryRecipeStructureModel);
		final Response response = new Response();
		response.setResult(recipeStructureComparisonResultProviderForReport);
		
		return response;
	}

	public static IRecipeStructureComparisonResultProvider createRecipeStructureComparisonResultProviderForExport(final IRecipeStructureModel thePrimaryRecipeStructureModel) {

		// An S88File is passed as an IS88File, so the handler takes the master structure straight
		// from this model rather than from its cache.
		final S88File recipeFile = new S88File(thePrimaryRecipeStructureModel);
		// Each call creates a new editor instance.
		return createDummyEditor().getComparisonHandler().performComparisonForExport(recipeFile);
	}
	
	/*
	 * Creates an editor instance with a model so that its comparison handler can be used
	 */
	private static RDEditorInstance createDummyEditor() {
		final RDEditorInstance dummyRDEditorInstance = new RDEditorInstance();
		// The model is attached before the handler is used; the handler's constructor reads the
		// editor's model to build its partner cache.
		dummyRDEditorInstance.setModel(new RecipeDesignerModel(dummyRDEditorInstance));
		
		return dummyRDEditorInstance;
	}
}
