package com.talvaria.mes.apps.recipeeditor.ifc.report;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IWorkflowRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.report.pev.ControlRecipeReportHelper;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;

/**
 * This class provides a method to decide whether a report can be printed and a method to
 * print the report for the currently open recipe.
 * <p>
 *
 */
public class RDPrintReportHelper {

    /**
     * This method returns if a report can be printed for the currently open
     * recipe. A report can only be printed if the document is not 'saveable',
     * i.e. has no unsaved changes, and is a master recipe, workflow or control recipe.
     *
     * @param currentDocument
     *            the currently open recipe; can be null
     * @return Returns <code>true</code> if a report can be printed,
     *         <code>false</code> if not.
     */
    public static boolean canPrintReport(IS88File currentDocument) {
        boolean mustBeEnabled = false;
        // A null or already destructed document can never be printed.
        if (currentDocument != null && !currentDocument.wasDestructed()) {
            // Printing is refused while the document has unsaved changes.
            if (!currentDocument.isSaveable()) {
                if (currentDocument.isMasterRecipe() || currentDocument.isWorkflow() || currentDocument.isControlRecipe()) {
                    mustBeEnabled = true;
                }
            }
        }
        return mustBeEnabled;
    }

    /**
     * Prints the report based on the particular type of recipe structure model.
     * <p>
     * @param recipeToPrint
     *            the recipe that shall be printed
     * @param editor
     *            needed to position the print preview
     * @param optionalParam
     *            optional parameter which is only relevant for master recipe and workflow prints and
     *            ignored for control recipes; <br>
     *            This string can contain additional descriptions like "Main" and it is used
     *            to select the particular jasper report design for printing the recipe.
     * @param performComparison
     *            specifies whether a comparison should be performed for the report
     */
    public static void printReport(IS88File recipeToPrint, IRDEditorInstance editor, String optionalParam, boolean performComparison) {

        // Stays null when no comparison is requested, and the report helpers then receive null.
        IRecipeStructureComparisonResultProvider comparisonResultProvider = null;

        if (performComparison) {
            // The comparison runs before the model type is known, so it also runs for control
            // recipes, whose print never uses the result. editor must not be null here.
            comparisonResultProvider = editor.getComparisonHandler().performComparisonForReport(recipeToPrint);
        }

        IRecipeStructureModel model = recipeToPrint.getRecipeStructureModel();

        // A model that is none of the three checked types prints nothing and gives no message.
        if (model instanceof IMasterRecipeStructureModel) {
            MasterRecipeReportHelper.printMasterRecipeReport((IMasterRecipeStructureModel) model, editor, optionalParam,
                    comparisonResultProvider);
        }
        else if (model instanceof IControlRecipeStructureModel) {
            // Control recipes ignore both optionalParam and the comparison result.
            ControlRecipeReportHelper.printBatchReport((IControlRecipeStructureModel) model, editor);
        }
        else if (model instanceof IWorkflowRecipeStructureModel) {
            MasterWorkflowReportHelper.printWorkflowReport((IWorkflowRecipeStructureModel) model, editor, optionalParam,
                    comparisonResultProvider);
        }
    }

    /**
     * Prints the 'default' version of the recipe designer report based on the particular type of recipe.
     * <p>
     * @param recipeToPrint
     *            The recipe that shall be printed
     * @param editor
     *            needed to position the print preview
     * @param performComparison
     *            specifies whether a comparison should be performed for the report
     */
    public static void printDefaultReport(IS88File recipeToPrint, IRDEditorInstance editor, boolean performComparison) {
        // "Main" selects the default report design.
        printReport(recipeToPrint, editor, "Main", performComparison);
    }

    private RDPrintReportHelper() {
        // this is a util class
    }

}
