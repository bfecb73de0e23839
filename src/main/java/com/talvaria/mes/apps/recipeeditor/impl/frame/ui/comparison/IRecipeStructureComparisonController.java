/*
 * Contract for driving the recipe structure comparison of one comparable file. It has three
 * queries about the file's baseline and whether a comparison can run, plus one call that performs
 * the comparison.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IComparableRecipeDesignerFile;

public interface IRecipeStructureComparisonController {
    public boolean isBaselineSetForFile(IComparableRecipeDesignerFile fileToCompare);

    public boolean existsBaseline(IComparableRecipeDesignerFile fileToCompare);

    public boolean canPerformComparison(IComparableRecipeDesignerFile fileToCompare);

    public void performComparison(IComparableRecipeDesignerFile fileToCompare);
}
