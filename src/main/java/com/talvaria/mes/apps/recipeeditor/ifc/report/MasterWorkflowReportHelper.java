package com.talvaria.mes.apps.recipeeditor.ifc.report;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IWorkflowRecipeStructureModel;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * This class helps printing reports for recipe structures of processing type {@link S88ProcessingType#WORKFLOW}. Methods like
 * {@link #printWorkflowReport(IWorkflowRecipeStructureModel, IRDEditorInstance, String, IRecipeStructureComparisonResultProvider)}
 * shall be used from various places in the recipe designer application to allow a user to print or export master workflows.
 * <p>
 *
 */
public final class MasterWorkflowReportHelper {

    /**
     * One shared helper serves every workflow print. The three IDs select the preview title, the
     * error text shown when no procedure exists, and the help link.
     */
    private static final RecipeStructureModelReportHelper RSM_REPORT_HELPER = new RecipeStructureModelReportHelper("WFReportPreview_Title",
            "NoWFReportMissingProcedure_ErrorMsg", "WorkflowReportPreview");

    private MasterWorkflowReportHelper() {
        // this is a util class
    }

    /**
     * Prints a workflow report.
     * <p>
     * @param wfModel
     *            the workflow recipe structure model which data shall be printed
     * @param editor
     *            needed to position the preview form
     * @param designSuffix
     *            describes the report design to be used, e.g. "Main"
     * @param comparisonResultProvider
     *            result of a comparison for which a report shall be printed
     */
    public static void printWorkflowReport(IWorkflowRecipeStructureModel wfModel, IRDEditorInstance editor, String designSuffix,
            IRecipeStructureComparisonResultProvider comparisonResultProvider) {
        // Workflows have no sub type to ask, so the processing type is always WORKFLOW here.
        S88ProcessingType procType = S88ProcessingType.WORKFLOW;
        RSM_REPORT_HELPER.createReportAndShowPreview(wfModel, editor, procType, designSuffix, comparisonResultProvider);
    }

}
