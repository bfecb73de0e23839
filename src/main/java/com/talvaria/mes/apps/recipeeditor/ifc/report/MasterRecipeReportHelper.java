package com.talvaria.mes.apps.recipeeditor.ifc.report;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * This class helps printing reports for master recipe structures, using the processing type of the
 * master recipe's sub type.
 * Methods like {@link #printMasterRecipeReport(IMasterRecipeStructureModel, IRDEditorInstance, String, IRecipeStructureComparisonResultProvider)}
 * shall be used from various places in the recipe designer application to allow a user to print or export recipes.
 * <p>
 *
 */
public final class MasterRecipeReportHelper {

    /**
     * One shared helper serves every master recipe print. The three IDs select the preview title,
     * the error text shown when no procedure exists, and the help link.
     */
    private static final RecipeStructureModelReportHelper RSM_REPORT_HELPER =
            new RecipeStructureModelReportHelper("MRReportPreview_Title", "NoMRReportMissingProcedure_ErrorMsg", "MasterRecipeReportPreview");

    /**
     * Only static methods are offered; the private constructor keeps callers from creating
     * instances.
     */
    private MasterRecipeReportHelper() {
        // this is a util class
    }

    /**
     * Prints a master recipe report including a comparison result.
     * <p>
     * @param mrModel
     *            the master recipe structure model which data shall be printed
     * @param editor
     *            needed to position the preview form
     * @param designSuffix
     *            describes the report design to be used, e.g. "Main"
     * @param comparisonResultProvider
     *            result of a comparison for which a report shall be printed
     */
    public static void printMasterRecipeReport(IMasterRecipeStructureModel mrModel, IRDEditorInstance editor, String designSuffix,
            IRecipeStructureComparisonResultProvider comparisonResultProvider) {
        // The processing type is read from the master recipe's sub type, so one helper covers
        // master recipes of every processing type.
        S88ProcessingType procType = mrModel.getSubType().getProcessingType();
        RSM_REPORT_HELPER.createReportAndShowPreview(mrModel, editor, procType, designSuffix, comparisonResultProvider);
    }

}
