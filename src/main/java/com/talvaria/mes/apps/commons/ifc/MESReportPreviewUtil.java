package com.talvaria.mes.apps.commons.ifc;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.commons.ifc.activities.JRViewerActivity.ReportViewerZoomFitMode;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Dimension;

/**
 * Utility class for report preview purpose.
 *
 */
public class MESReportPreviewUtil
{

    /** Default A4 portrait width. */
    public static final int DEFAULT_A4_PREVIEW_FORM_WIDTH = 715;

    /** Default A4 portrait height. */
    public static final int DEFAULT_A4_PREVIEW_FORM_HEIGHT = 965;

    /** The default preview form size when it's opened the first time. */
    public static final Dimension DEFAULT_A4_PREVIEW_FORM_SIZE =
            new Dimension(DEFAULT_A4_PREVIEW_FORM_WIDTH, DEFAULT_A4_PREVIEW_FORM_HEIGHT);

    /**
     * Setting keys are the discriminator plus a suffix. For example, form "Preview" with suffix
     * "_A" uses "Preview_A.zoomRatio" and "Preview_A.zoomFit".
     */
    private static final String ZOOM_RATIO_SUFFIX = ".zoomRatio";
    private static final String ZOOM_FIT_SUFFIX = ".zoomFit";

    /** Not intended to be instantiated. */
    private MESReportPreviewUtil()
    {
        // nothing to do
    }

    /**
     * Shows the report preview form with given default size and cleanup task.
     *
     * @param previewForm the report form to show.
     * @param editor the editor instance.
     * @param helpLinkId the context sensitive help link id to associate with this preview.
     * @param defaultFormSize the default size to show the form.
     * @param cleanupTask the task to do when the form is closed.
     */
    public static void showReportPreviewForm(final Form previewForm,
                                             final IMESEditorInstance editor, final String helpLinkId,
                                             final Dimension defaultFormSize, final Runnable cleanupTask)
    {
        // An empty suffix makes the discriminator the form name alone.
        showReportPreviewForm(previewForm, editor, helpLinkId, defaultFormSize, cleanupTask, "");
    }

    /**
     * Shows the report preview form with given size, cleanup task and suffix.
     *
     * @param previewForm the report form to show.
     * @param editor the editor instance.
     * @param helpLinkId the context sensitive help link id to associate with this preview.
     * @param defaultFormSize the default size to show the form.
     * @param cleanupTask the task to do when the form is closed.
     * @param windowTitleSuffix a suffix to distinguish this form from other forms.
     */
    public static void showReportPreviewForm(final Form previewForm, final IMESEditorInstance editor,
                                             final String helpLinkId, final Dimension defaultFormSize,
                                             final Runnable cleanupTask, final String windowTitleSuffix)
    {
        // The editor must be non-null. It provides the settings and resolves the help link ID into
        // a perspective-dependent URL.
        showReportPreviewForm(previewForm, editor.getSettings(), editor,
                MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(editor, helpLinkId),
                defaultFormSize, cleanupTask, windowTitleSuffix);
    }

    /**
     * @see #showReportPreviewForm(Form, IMESEditorInstance, String, Dimension, Runnable, String)
     */
    public static void showReportPreviewForm(final Form previewForm, final IMESEditorSettings settings,
                                             final String helpUrl, final Dimension defaultFormSize,
                                             final Runnable cleanupTask, final String windowTitleSuffix)
    {
        // No editor is available on this path, so null is passed for it.
        showReportPreviewForm(previewForm, settings, null, helpUrl,
                              defaultFormSize, cleanupTask, windowTitleSuffix);
    }

    /**
     * Reads the zoom settings, applies them, shows the dialog and writes them back. Settings must
     * be non-null because they are read before anything is shown.
     */
    private static void showReportPreviewForm(final Form previewForm,
                                              final IMESEditorSettings settings,
                                              final IMESEditorInstance editor,
                                              final String helpUrl, final Dimension defaultFormSize,
                                              final Runnable cleanupTask, final String windowTitleSuffix)
    {
        final String windowTitleDiscriminator = previewForm.getName() + windowTitleSuffix;

        Pair<ReportViewerZoomFitMode, Float> previewerSettings =
            readPreviewerSettings(windowTitleDiscriminator, settings);

        // The fit mode is always set. The ratio is set only when one was stored in NONE mode.
        previewForm.setProperty("zoomFitMode", previewerSettings.getFirst());

        Float zoomRatio = previewerSettings.getSecond();

        if(zoomRatio != null)
        {
            previewForm.setProperty("zoomRatio", zoomRatio);
        }

        MESHelpUtil.showFormAsResizableDialogWithHelp(previewForm,
                                                      helpUrl,
                                                      settings,
                                                      editor,
                                                      defaultFormSize,
                                                      cleanupTask,
                                                      windowTitleSuffix);

        // Runs after the dialog call, so it stores the zoom state the form holds at that point.
        writePreviewerSettings(windowTitleDiscriminator, previewForm, settings);
    }

    /**
     * Reads the previewer settings - i.e. the zoom ratio and the zoom fit mode - from the settings.
     *
     * @param windowTitleDiscriminator a string discriminating the settings.
     * @param settings the user settings.
     *
     * @return the zoom fit mode (first) and the zoom ratio (second);
     *         <code>null</code> for the zoom ratio if there is no proper value to return,
     *         or if the {@link ReportViewerZoomFitMode#FIT_PAGE} or {@link ReportViewerZoomFitMode#FIT_WIDTH} mode is set.
     *
     * @see #writePreviewerSettings(String, Form, IMESEditorSettings)
     */
    public static Pair<ReportViewerZoomFitMode, Float> readPreviewerSettings(
            final String windowTitleDiscriminator, final IMESEditorSettings settings)
    {
        // FIT_PAGE is the default when nothing is stored for this discriminator.
        ReportViewerZoomFitMode zoomFitMode =
            settings.retrieveEnum(getZoomFitModeSettingsKey(windowTitleDiscriminator),
                                  ReportViewerZoomFitMode.FIT_PAGE);

        // A stored ratio is read only in NONE mode and ignored in the fit modes.
        Float zoomRatio = zoomFitMode == ReportViewerZoomFitMode.NONE ?
                          settings.retrieveFloat(getZoomRatioSettingsKey(windowTitleDiscriminator)) :
                          null;

        return new Pair<ReportViewerZoomFitMode, Float>(zoomFitMode, zoomRatio);
    }

    /**
     * Writes the previewer settings - i.e. the zoom ratio and the zoom fit mode - to the settings.
     *
     * @param windowTitleDiscriminator a string discriminating the settings.
     * @param previewForm the preview form.
     * @param settings the user settings.
     *
     * @see #readPreviewerSettings(String, IMESEditorSettings)
     */
    public static void writePreviewerSettings(final String windowTitleDiscriminator,
                                              final Form previewForm,
                                              final IMESEditorSettings settings)
    {
        // The form property must hold a ReportViewerZoomFitMode or null, otherwise the cast
        // throws.
        ReportViewerZoomFitMode zoomFitMode = (ReportViewerZoomFitMode) previewForm.getProperty("zoomFitMode");

        settings.storeEnum(getZoomFitModeSettingsKey(windowTitleDiscriminator), zoomFitMode);

        // In fit modes a null ratio is stored, matching readPreviewerSettings, which ignores the
        // ratio outside NONE.
        Float zoomRatio =
            zoomFitMode == ReportViewerZoomFitMode.NONE ?
            (Float) previewForm.getProperty("zoomRatio") :
            null;

        settings.storeFloat(getZoomRatioSettingsKey(windowTitleDiscriminator), zoomRatio);
    }

    private static String getZoomRatioSettingsKey(final String windowTitleDiscriminator)
    {
        return windowTitleDiscriminator + ZOOM_RATIO_SUFFIX;
    }

    private static String getZoomFitModeSettingsKey(final String windowTitleDiscriminator)
    {
        return windowTitleDiscriminator + ZOOM_FIT_SUFFIX;
    }

}
