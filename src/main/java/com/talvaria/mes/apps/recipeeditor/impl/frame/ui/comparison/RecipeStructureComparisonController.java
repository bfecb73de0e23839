/*
 * Answers the editor's questions on whether a file can be compared with its baseline and starts
 * that comparison, passing each call on to the comparison handler taken from the editor at
 * construction.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IComparableRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;

public class RecipeStructureComparisonController 
implements IRecipeStructureComparisonController {
	
	/**
	 * Read once in the constructor, so this controller keeps using the handler the editor had at
	 * that moment.
	 */
	private IRecipeStructureComparisonHandler comparisonProvider;

	public RecipeStructureComparisonController(final RDEditorInstance theEditor) {
		this.comparisonProvider = theEditor.getComparisonHandler();
	}

	@Override
	public boolean isBaselineSetForFile(final IComparableRecipeDesignerFile file) {
		return this.comparisonProvider.isBaselineSet(file);
	}

	@Override
	public boolean existsBaseline(final IComparableRecipeDesignerFile file) {
		return this.comparisonProvider.existsBaseline(file);
	}

	@Override
	public boolean canPerformComparison(final IComparableRecipeDesignerFile file) {
		// True only for a non-null file whose baseline exists and whose comparison messages are
		// not up to date, so a file with current results is not compared again.
		return file != null && existsBaseline(file) && !file.getComparisonMessagesModel().isUpToDate();
	}

	@Override
	public void performComparison(final IComparableRecipeDesignerFile file) {
		this.comparisonProvider.performComparison(file);
	}
}
