package com.talvaria.mes.apps.recipeeditor.ifc.report;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;

/**
 * An object of type {@link IRecipeStructureComparisonHandlerForReport} encapsulates the handling
 * methods used when performing the comparison of two recipe structures in a print report.
 */
public interface IRecipeStructureComparisonHandlerForReport {

	/**
	 * Invoked when a comparison of the current recipe is requested before printing a report
	 * of a recipe structure.
	 * <p>
	 * @param recipeToPrint the current recipe that shall be printed
	 * @return The recipe structure comparison result for the current recipe
	 */
	IRecipeStructureComparisonResultProvider performComparisonForReport(IS88File recipeToPrint);
	
	/**
	 * Invoked when a comparison of the current recipe is requested before printing a report
	 * for exporting the recipe.
	 * <p>
	 * @param recipeToPrint the current recipe that shall be printed
	 * @return The recipe structure comparison result for the current recipe
	 */
	IRecipeStructureComparisonResultProvider performComparisonForExport(IS88File recipeToPrint);
}
