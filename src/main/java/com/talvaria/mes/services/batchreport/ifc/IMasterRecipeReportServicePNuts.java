package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;

/**
 * PNuts counterpart of IMasterRecipeReportService: each method mirrors a service method and
 * returns a Response instead of the report itself.
 */
public interface IMasterRecipeReportServicePNuts extends IMESServicePNuts {

    /**
     * 
     * @param recipeRef
     *            the CompactS88Structure of master recipe
     * @param shouldShowComparison
     * @param processingContextObj
     * @param comparisonResultProvider
     * @return Response of
     *         {@link IMasterRecipeReportService#createMasterRecipeReport(ICompactS88Structure, boolean, Object, IRecipeStructureComparisonResultProvider)}
     */
    Response createMasterRecipeReport(ICompactS88Structure recipeRef, boolean shouldShowComparison,
            Object processingContextObj, IRecipeStructureComparisonResultProvider comparisonResultProvider);

    /**
     * 
     * @param recipeRef
     *            the (compact) S88 structure of the recipe
     * @param shouldShowComparison
     *            whether the content of a recipe should be compared with the baseline
     * @param processingContextObj
     *            the processing context
     * @param s88ProcessingType
     *            determines the structure shown in the report
     * @param comparisonResultProvider
     *            the object providing the comparison result
     * 
     * @return Response of
     *         {@link IMasterRecipeReportService#createMasterRecipeReport(ICompactS88Structure, boolean, Object, S88ProcessingType, IRecipeStructureComparisonResultProvider)}
     */
    Response createMasterRecipeReport(ICompactS88Structure recipeRef, boolean shouldShowComparison,
            Object processingContextObj, S88ProcessingType s88ProcessingType,
            IRecipeStructureComparisonResultProvider comparisonResultProvider);

    /**
     * 
     * @param compactS88Struct
     *            the (compact) structure of the workflow
     * @param shouldShowComparison
     *            whether the content of a recipe should be compared with the baseline
     * @param processingContextObj
     *            the processing context
     * @param s88ProcessingType
     *            determines the structure shown in the report
     * @param reportParameter
     *            the required name of the report
     * @param comparisonResultProvider
     *            the object providing the comparison result
     * @return Response of
     *         {@link IMasterRecipeReportService#createMasterRecipeReport(ICompactS88Structure, boolean, Object, S88ProcessingType, String, IRecipeStructureComparisonResultProvider)}
     */
    Response createMasterRecipeReport(ICompactS88Structure compactS88Struct, boolean shouldShowComparison,
            Object processingContextObj, S88ProcessingType s88ProcessingType, String reportParameter,
            IRecipeStructureComparisonResultProvider comparisonResultProvider);

    /**
     * Mirrors the service overload taking a report name. A literal null as fourth argument matches
     * both this and the S88ProcessingType overload, so such a call does not compile without a
     * cast.
     */
    Response createMasterRecipeReport(ICompactS88Structure recipeRef, boolean shouldShowComparison,
            Object processingContextObj, String designName,
            IRecipeStructureComparisonResultProvider comparisonResultProvider);

    /**
     * Creates the report for the given master recipe document.
     * 
     * @param masterRecipeDocument
     */
    Response createMasterRecipeReport(MasterRecipeDocument masterRecipeDocument);

    /**
     * This method is used to start asynchronous preload thread.
     */
    Response startPreloadThread();

}
