/*
 * Handler contract that extends the report-side comparison handler. It adds two baseline queries
 * for a comparable file and a method that performs the comparison for that file.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IComparableRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.report.IRecipeStructureComparisonHandlerForReport;

public interface IRecipeStructureComparisonHandler extends IRecipeStructureComparisonHandlerForReport {
    public boolean isBaselineSet(IComparableRecipeDesignerFile fileToCompare);

    public boolean existsBaseline(IComparableRecipeDesignerFile fileToCompare);

    public void performComparison(IComparableRecipeDesignerFile fileToCompare);
}
