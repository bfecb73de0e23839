/*
 * Builds a report preview form from a report and its display flags, shows it as a resizable
 * dialog, and saves its bounds and zoom settings under a discriminator key so the next preview of
 * the same kind reopens the same way. showReportPreview builds the form through
 * getReportPreviewForm. When editor settings are given, it restores the saved state through
 * MESReportPreviewUtil, and without them it falls back to showForm at the default size.
 * createReportWithWaitDialog runs report generation behind a WaitDialog and turns the single
 * delivered object into a returned report or a thrown exception. startPreloading warms the form
 * and context pools, and getMessageIDForPreview maps a processing type to a title message key.
 */
package com.talvaria.mes.apps.commons.ifc;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.commons.ifc.activities.JRViewerActivity.ReportViewerZoomFitMode;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.printing.ReportPreviewHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to create PDF batch reports and display them in a report previewer
 * activity.
 */
abstract class AbstractReportPreviewHelper extends ReportPreviewHelper
{

    private static final Log LOGGER = LogFactory.getLog(AbstractReportPreviewHelper.class);

    /** Name of the message in resource bundle to report preview triggered from batch select form */
    private static final String BATCH_REPORT_PREVIEW_TITLE = "BatchReportPreview_Title";

    /** Name of the message in resource bundle to report preview triggered from workflow order select form */
    private static final String WORKFLOW_ORDER_REPORT_PREVIEW_TITLE = "WorkflowOrderReportPreview_Title";

    /**
     * The zoom settings and bounds are saved only after the dialog call returns, so what gets
     * stored is the state of the form and window at that moment.
     */
    public void showReportPreview(final String title,
                                         final IMESReport report,
                                         final String reportName,
                                         final boolean twoPassRendering,
                                         final boolean allButtonsVisible,
                                         final String msgPackName,
                                         final String msgLinkId,
                                         final IMESEditorSettings settings,
                                         final String helpUrl)
    {
        // The discriminator built from this form's name ends in "NoPagination" for two-pass
        // rendering and "WithPagination" otherwise, so the two layouts keep separate saved bounds
        // and zoom.
        final Form previewForm = getReportPreviewForm(title,
                                                      report,
                                                      reportName,
                                                      twoPassRendering,
                                                      allButtonsVisible,
                                                      msgPackName,
                                                      msgLinkId);

        // consider the discriminator of the preview form
        String windowTitleDiscriminator = previewForm.getName() +
                                          (twoPassRendering ? "NoPagination" : "WithPagination");

        // the table of contents needs a wider form
        int formWidth = twoPassRendering ? 825 :
                                           MESReportPreviewUtil.DEFAULT_A4_PREVIEW_FORM_WIDTH;
        // Example: with twoPassRendering true the default is 825 x 965, and otherwise it is 715 x
        // 965, taken from the MESReportPreviewUtil constants.
        Dimension defaultPreviewSize = new Dimension(formWidth, MESReportPreviewUtil.DEFAULT_A4_PREVIEW_FORM_HEIGHT);

        // With no settings there is nowhere to restore from or save to, so the else branch only
        // shows the form at the default size.
        if(settings != null)
        {
            // Retrieve the previous size and position
            Rectangle previewBounds = settings.retrieveComponentBounds(windowTitleDiscriminator);
            Dimension previewSize;
            final Point position;

            // No stored bounds means this discriminator is opened for the first time. The default
            // size is used, a null position leaves placement to the dialog, and the fit mode is
            // chosen here: width fit for the table-of-contents layout, page fit otherwise.
            if(previewBounds == null)
            {
                previewSize = defaultPreviewSize;
                position = null;
                previewForm.setProperty("zoomFitMode", twoPassRendering ? ReportViewerZoomFitMode.FIT_WIDTH :
                                                                          ReportViewerZoomFitMode.FIT_PAGE);
            }
            else
            {
                // readPreviewerSettings falls back to FIT_PAGE and returns a zoom ratio only when
                // the stored fit mode is NONE, so the ratio may be null.
                Pair<ReportViewerZoomFitMode, Float> previewerSettings =
                    MESReportPreviewUtil.readPreviewerSettings(windowTitleDiscriminator, settings);

                Float zoomRatio = previewerSettings.getSecond();

                // A null ratio leaves the form's zoomRatio property unset, and the fit mode alone
                // decides the zoom.
                if(zoomRatio != null)
                {
                    previewForm.setProperty("zoomRatio", zoomRatio);
                }
                previewForm.setProperty("zoomFitMode", previewerSettings.getFirst());

                // The stored rectangle is split into a size for the component and a location for
                // the dialog.
                previewSize = new Dimension(previewBounds.width, previewBounds.height);
                position = new Point(previewBounds.x, previewBounds.y);
            }

            JComponent jComponent = previewForm.getJComponent();
            // The size must be applied to the component before the dialog is built around it, or
            // the saved size would be lost.
            jComponent.setSize(previewSize.width, previewSize.height);

            // The runnable opens the form as a resizable dialog at the restored position, or lets
            // the dialog place itself when the position is null.
            MESHelpUtil.showExternalDialogWithHelp(jComponent,
                                                   helpUrl,
                                                   null,
                                                   new Runnable()
                                                   {
                                                       public void run()
                                                       {
                                                           DialogHelper.showAsResizableDialog(previewForm, position);
                                                       }
                                                   });

            // This saves the fit mode the user left on the form, plus the zoom ratio only when
            // that mode is NONE (otherwise null is stored).
            MESReportPreviewUtil.writePreviewerSettings(windowTitleDiscriminator, previewForm, settings);

            // Determine the position of the dialog to save for next time
            Window previewWindow = GUIHelper.getWindowOfForm(previewForm);
            Point windowPos = previewWindow.getLocation();
            Dimension dim = jComponent.getSize();

            settings.storeComponentBounds(windowTitleDiscriminator,
                                          new Rectangle(windowPos.x, windowPos.y, dim.width, dim.height));
        }
        else
        {
            showForm(previewForm, defaultPreviewSize);
        }
    }

    /**
     *
     * @param title title of report preview
     * @param report pdf stream
     * @param reportName report name
     * @param twoPassRendering true if two pass rendering
     * @param allButtonsVisible if true, all buttons visible; if not, only zoom buttons visible
     * @param msgPackName message pack name
     * @param msgLinkId message link ID
     * @return form
     */
    public static Form getReportPreviewForm(final String title,
                                            final IMESReport report,
                                            final String reportName,
                                            final boolean twoPassRendering,
                                            final boolean allButtonsVisible,
                                            final String msgPackName,
                                            final String msgLinkId)
    {
        // The model is cleared before the report and its options are set. Printer selection is
        // always enabled, whatever the button flag says.
        Form form = getReportPreviewForm(title, msgPackName, msgLinkId);
        form.setProperty("Model", null);
        form.setProperty("mesReport", report);
        form.setProperty("anchor", reportName);
        form.setProperty("showTableOfContents", twoPassRendering);
        form.setProperty("showPrintBtn", allButtonsVisible);
        form.setProperty("withPrinterSelection", true);
        return form;
    }

    /**
     * Starts the preview form pool first, then the batch report service's context preload thread.
     */
    protected static void startPreloading()
    {
        // Preview form pool pre-loading
        startPreloadPreviewForm();

        // Context pool pre-loading
        ServiceFactory.getService(IBatchReportService.class).startPreloadThread();
    }

    /**
     * The runnable is expected to deliver exactly one object through notifyObservers, which the
     * WaitDialog keeps. A report is returned, an Exception is rethrown unchanged, and anything
     * else is logged and wrapped in MESRuntimeException. Example: if the runnable never notifies,
     * the result stays null and "Unexpected empty result" is thrown.
     */
    protected IMESReport createReportWithWaitDialog(ObservableRunnable observableRunnable)
    throws Exception
    {
        String message = I18nMessageUtility.getLocalizedMessage("ui_Report", "waitReportGeneration_Label");
        WaitDialog dialog = new WaitDialog(observableRunnable, message);
        // showDialog starts the runnable on a new thread and must run on the Swing event dispatch
        // thread. The result is read once the wait form has been closed.
        dialog.showDialog();
        Object reportResult = dialog.getResult();
        if (reportResult instanceof IMESReport)
        {
            return (IMESReport) reportResult;
        }
        else if (reportResult instanceof Exception)
        {
            throw (Exception) reportResult;
        }
        else
        {
            String messageText = reportResult == null ? "Unexpected empty result" :
                                                        "Unexpected result: " + reportResult;
            LOGGER.error(messageText);
            throw new MESRuntimeException(messageText);
        }
    }

    /**
     * Only BATCH and WORKFLOW map to a title key, and any other type throws MESRuntimeException. A
     * null type makes the enum switch throw NullPointerException.
     */
    protected String getMessageIDForPreview(S88ProcessingType processingType)
    {
        String messageIDforPreview;
        switch(processingType)
        {
            case BATCH:
                messageIDforPreview = BATCH_REPORT_PREVIEW_TITLE;
                break;

            case WORKFLOW:
                messageIDforPreview = WORKFLOW_ORDER_REPORT_PREVIEW_TITLE;
                break;

            default:
                throw new MESRuntimeException("Processing type " + processingType + " not handled.");
        }
        return messageIDforPreview;
    }
}
