package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;

/**
 * The service responsible for generating master recipe reports, both for master recipes and workflows.
 */
public interface IMasterRecipeReportService extends IMESService {

    /**
     * Prefix of the report name for master recipe reports; workflow reports use
     * MASTER_WORKFLOW_REPORT_NAME_PREFIX instead.
     */
    String MASTER_RECIPE_REPORT_NAME_PREFIX = "PS-MRReport-";

    /**
     * Prefix of the report name for workflow reports.
     */
    String MASTER_WORKFLOW_REPORT_NAME_PREFIX = "PS-MWFReport-";

    /**
     * Name of the default master recipe report design.
     */
    String DEFAULT_MR_REPORT_DESIGN_NAME = "Main";

    /**
     * Name of the report parameter for the comparison result provider.
     */
    String PARAM_COMPARISON_RESULT_PROVIDER = "COMPARISON_RESULT_PROVIDER";

    /**
     * 
     * @param recipeRef
     *            the CompactS88Structure of master recipe
     * @param shouldShowComparison
     * @param processingContextObj
     *            an object containing details about the processing context
     * @param provider
     *            provides the comparison result
     */
    IMESReport createMasterRecipeReport(ICompactS88Structure recipeRef, boolean shouldShowComparison,
            Object processingContextObj, IRecipeStructureComparisonResultProvider provider);

    /**
     * Creates report for given master recipe.
     * 
     * @param recipeRef
     *            identifies master recipe whose report is required
     * @param shouldShowComparison
     * @param processingContextObj
     *            the processing context
     * @param s88ProcessingType
     *            determines the structure shown in the report
     * @param comparisonResultProvider
     */
    IMESReport createMasterRecipeReport(ICompactS88Structure recipeRef, boolean shouldShowComparison,
            Object processingContextObj, S88ProcessingType s88ProcessingType,
            IRecipeStructureComparisonResultProvider comparisonResultProvider);

    /**
     * 
     * @param recipeRef
     * @param shouldShowComparison
     * @param processingContextObj
     *            the processing context
     * @param reportName
     *            the required name of the report
     * @param comparisonResultProvider
     */
    IMESReport createMasterRecipeReport(ICompactS88Structure recipeRef, boolean shouldShowComparison,
            Object processingContextObj, String reportName,
            IRecipeStructureComparisonResultProvider comparisonResultProvider);

    /**
     * 
     * @param compactS88Struct
     *            the recipe structure wrapping the recipe (workflow)
     * @param shouldShowComparison
     * @param processingContextObj
     *            the processing context
     * @param s88ProcessingType
     *            determines the structure shown in the report
     * @param reportName
     *            the required name of the report
     * @param comparisonResultProvider
     */
    IMESReport createMasterRecipeReport(ICompactS88Structure compactS88Struct, boolean shouldShowComparison,
            Object processingContextObj, S88ProcessingType s88ProcessingType, String reportName,
            IRecipeStructureComparisonResultProvider comparisonResultProvider);

    /**
     * Starts the background preload thread.
     */
    void startPreloadThread();

    /**
     * Creates the report for the given master recipe document.
     */
    IMESReport createMasterRecipeReport(MasterRecipeDocument currentMasterRecipe);
}
