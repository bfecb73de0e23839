package com.talvaria.mes.apps.recipeeditor.ifc.report;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.commons.ifc.BatchReportPreviewHelper;
import com.talvaria.mes.apps.commons.ifc.MESReportPreviewUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeReportService;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.awt.Dimension;

/**
 * This class helps printing reports for recipe structures.
 * <p>
 */
public final class RecipeStructureModelReportHelper {

    private final String msgPack;
    private final String reportPreviewTitleMsgID;
    private final String missingProcedureErrorMsgID;
    private final String helpLinkID;

    private static final Dimension DEFAULT_PREVIEW_FORM_SIZE = MESReportPreviewUtil.DEFAULT_A4_PREVIEW_FORM_SIZE;

    RecipeStructureModelReportHelper(String previewerTitleMsgID, String missingProcErrorMsgID, String theHelpLinkID) {

        // Every instance uses the same message pack; only the three IDs differ.
        this.msgPack = "PS-BatchReport";
        this.reportPreviewTitleMsgID = previewerTitleMsgID;
        this.missingProcedureErrorMsgID = missingProcErrorMsgID;
        this.helpLinkID = theHelpLinkID;
    }

    /**
     * Pre-loads data potentially required for creating report previews.
     * <p>
     * This is an optional method. It starts the preload thread of the report service and
     * the preloading of the preview form.
     * </p>
     */
    public static void preloadData() {
        // This only warms up. createMasterRecipeReport starts the preload thread again if needed,
        // so skipping this call only delays the first report.
        IMasterRecipeReportService rpService = ServiceFactory.getService(IMasterRecipeReportService.class);

        // start preloading thread
        rpService.startPreloadThread();

        // start preloading preview form
        BatchReportPreviewHelper.startPreloadPreviewForm();
    }

    /**
     * Prints a report including a comparison result.
     * <p>
     * @param recipeStructureModel
     *            the recipe structure model which data shall be printed
     * @param editor
     *            needed to position the preview form
     * @param recipeType
     *            describes what type of recipe is printed
     * @param mrReportDesignSuffix
     *            describes the report design to be used, e.g. "Main"
     * @param comparisonResultProvider
     *            result of a comparison for which a report shall be printed
     */
    void createReportAndShowPreview(IRecipeStructureModel recipeStructureModel, IRDEditorInstance editor, S88ProcessingType recipeType,
            String mrReportDesignSuffix, IRecipeStructureComparisonResultProvider comparisonResultProvider) {
        ICompactS88Structure compactStructure = extractCompactRepresentation(recipeStructureModel, editor);
        // Null means the error dialog has already been shown, so nothing more is printed.
        if (compactStructure == null) {
            return;
        }

        // The report is built from the compact representation together with the live model and the
        // comparison result.
        IMESReport report = createMasterRecipeReport(compactStructure, recipeStructureModel, recipeType, mrReportDesignSuffix,
                comparisonResultProvider);
        showReportPreviewForm(recipeStructureModel, editor, report);
    }

    private ICompactS88Structure extractCompactRepresentation(IRecipeStructureModel rsm, IRDEditorInstance editor) {
        IRecipePersistenceService persistenceSvc = ServiceFactory
                .getService(IRecipePersistenceService.class);
        ICompactS88Structure extractedRecipe = persistenceSvc.extractCompactRepresentation(rsm);

        if (extractedRecipe == null) {
            // no compact representation available (missing procedure): show an error and don't print anything
            final ISFCEditorDialogs dialogSupport = SingletonProviderRecipeDesigner.getDialogSupport();
            // The message ID is given per instance, so master recipes and workflows each show
            // their own text for a missing procedure.
            String errorText = SFCEditorMessages.getMessage(missingProcedureErrorMsgID);
            dialogSupport.errorDialogWithLocalizedMessage(editor.getFrame(), errorText);
            return null;
        }

        return extractedRecipe;
    }

    private IMESReport createMasterRecipeReport(ICompactS88Structure compactS88Structure, IRecipeStructureModel rsm,
            S88ProcessingType recipeType, String mrReportDesignSuffix, IRecipeStructureComparisonResultProvider comparisonResultProvider) {
        IMasterRecipeReportService jasperReportService = ServiceFactory
                .getService(IMasterRecipeReportService.class);

        // start the report service preload thread if not done already
        jasperReportService.startPreloadThread();

        return jasperReportService.createMasterRecipeReport(compactS88Structure, true, rsm, recipeType, mrReportDesignSuffix,
                comparisonResultProvider);
    }

    private void showReportPreviewForm(IRecipeStructureModel model, IRDEditorInstance editor, IMESReport report) {

        // The preview title combines the model name and revision into its unique display name.
        Form report_previewer = BatchReportPreviewHelper.getReportPreviewForm(
                VersionControlUtility.getUniqueDisplayName(model.getName(), model.getRevision()), report, null, false, true, msgPack,
                reportPreviewTitleMsgID);

        // The help link ID is set per instance, so the preview links to master recipe or workflow
        // help accordingly.
        showReportPreviewForm(report_previewer, editor, helpLinkID);

        // release the report's resources explicitly once the preview has been shown
        report.destruct();
    }

    private void showReportPreviewForm(Form reportPreviewForm, IRDEditorInstance editor, String helpLinkId) {
        // Every preview opens at the default A4 preview form size.
        MESReportPreviewUtil.showReportPreviewForm(reportPreviewForm, editor, helpLinkId, DEFAULT_PREVIEW_FORM_SIZE, null);
    }
}
