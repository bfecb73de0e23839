package com.talvaria.mes.apps.commons.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to generate/preview/print order reports PDF.
 *
 * For further notes, see class comment of {@link AbstractReportPreviewHelper}.
 */
public class WorkflowOrderReportPreviewHelper extends AbstractReportPreviewHelper
{
    /** Logger */
    private static final Log LOGGER = LogFactory.getLog(WorkflowOrderReportPreviewHelper.class);

    /** Single instance of this class */
    private static WorkflowOrderReportPreviewHelper instance = null;

    /** Constructor (private) of singleton class */
    private WorkflowOrderReportPreviewHelper()
    {
        super();
    }

    /**
     * Lazily created under the class lock. Preloading starts only with the first instance of this
     * class.
     */
    public static synchronized WorkflowOrderReportPreviewHelper getInstance()
    {
        if(instance == null)
        {
            instance = new WorkflowOrderReportPreviewHelper();
            AbstractReportPreviewHelper.startPreloading();
        }
        return instance;
    }

    /**
     * Shows a workflow order report preview for a given report.
     *
     * @param workflowOrderReportTitle Order report tab title
     * @param workflowOrderReport Order report which is used as the content of the panel to display
     * @param workflowOrderReportName Name of the article to show on print form title
     * @param showTableOfContents If <code>true</code>, a table of contents is displayed.<br/>
     *                            It is disabled otherwise.
     */
    public void showWorkflowOrderReportPreview(final String workflowOrderReportTitle,
                                               final IMESReport workflowOrderReport,
                                               final String workflowOrderReportName,
                                               final boolean showTableOfContents)
    {
        // No help link, and no settings further down, so the preview opens at the default size and
        // nothing is stored.
        showWorkflowOrderReportPreview(workflowOrderReportTitle,
                                       workflowOrderReport,
                                       workflowOrderReportName,
                                       showTableOfContents,
                                       null);
    }

    /**
     * Shows a order report preview for a given report.
     *
     * @param workflowOrderReportTitle Order report tab title
     * @param workflowOrderReport Order report which is used as the content of the panel to display
     * @param workflowOrderReportName Name of the order report to show on print panel title
     * @param showTableOfContents If <code>true</code>, a table of contents is displayed.<br/>
     *                            It is disabled otherwise.
     * @param helpLinkId The URL of the help to display in the window
     */
    public void showWorkflowOrderReportPreview(final String workflowOrderReportTitle,
                                               final IMESReport workflowOrderReport,
                                               final String workflowOrderReportName,
                                               final boolean showTableOfContents,
                                               final String helpLinkId)
    {
        // Null settings: saved bounds and zoom are neither restored nor written.
        showWorkflowOrderReportPreview(workflowOrderReportTitle,
                                       workflowOrderReport,
                                       workflowOrderReportName,
                                       showTableOfContents,
                                       null,
                                       helpLinkId);
    }

    /**
     * Shows a order report preview for a given report.
     *
     * @param workflowOrderReportTitle Order report tab title
     * @param workflowOrderReport Order report which is used as the content of the panel to display
     * @param workflowOrderReportName Name of the order report to show on print panel title
     * @param showTableOfContents If <b>true</b>, a table of contents is displayed.<br>
     *                                                             It is disabled otherwise.
     * @param settings editor settings
     * @param helpLinkId the context sensitive help to associate with this preview
     */
    public void showWorkflowOrderReportPreview(final String workflowOrderReportTitle,
                                               final IMESReport workflowOrderReport,
                                               final String workflowOrderReportName,
                                               final boolean showTableOfContents,
                                               final IMESEditorSettings settings,
                                               final String helpLinkId)
    {
        // Full button set only without a table of contents; with it, only the zoom buttons are
        // shown.
        showWorkflowOrderReportPreview(workflowOrderReportTitle,
                                       workflowOrderReport,
                                       workflowOrderReportName,
                                       showTableOfContents,
                                       !showTableOfContents,
                                       settings,
                                       helpLinkId);
    }


    /**
     * Shows a order report preview for a given report.
     *
     *
     * @param workflowOrderReportTitle Order report tab title
     * @param workflowOrderReport Order report which is used as the content of the panel to display
     * @param workflowOrderReportName Name of the order report to show on print panel title
     * @param showTableOfContents If <code>true</code>, a table of contents is displayed.<br/>
     *                            It is disabled otherwise.
     * @param allButtonsVisible If <b>true</b>, buttons with all features shown, otherwise only the ZoomButton shown
     * @param settings editor settings
     * @param helpUrl the context sensitive help to associate with this preview
     */
    public void showWorkflowOrderReportPreview(final String workflowOrderReportTitle,
                                               final IMESReport workflowOrderReport,
                                               final String workflowOrderReportName,
                                               final boolean showTableOfContents,
                                               final boolean allButtonsVisible,
                                               final IMESEditorSettings settings,
                                               final String helpUrl)
    {
        // Same message pack as batch reports, but with the workflow order title message.
        showReportPreview(workflowOrderReportTitle,
                          workflowOrderReport,
                          workflowOrderReportName,
                          showTableOfContents,
                          allButtonsVisible,
                          "PS-BatchReport",
                          getMessageIDForPreview(S88ProcessingType.WORKFLOW),
                          settings,
                          helpUrl);
    }

    /**
     * Creates order reports, PDF objects by means of <b>IBatchReportService</b>. Uses
     * <b>WaitDialog</b> to show up a waiting panel until order reports are
     * created.
     *
     * @param poi First item is used to display information about batch
     * @param workflowOrderReportDesignNameSuffix Name suffix (not the whole name)
     *        Example: if full name would be <b>[BatchReport]PS_BIO_MES1_CHR_ELT01_AorB.jrxml</b>,
     *        then name suffix is <b>PS_BIO_MES1_CHR_ELT01_AorB</b>
     * @param withTOC If <b>true</b>, a table of content will be included in the report,
     *                or otherwise not.
     * @return Created order report
     * @throws Exception Any exception that scope in if service failed to create an order
     *                   report IMESReport object
     */
    public IMESReport createWorkflowOrderReportWithWaitDialog(final ProcessOrderItem poi,
                                                              final String workflowOrderReportDesignNameSuffix,
                                                              final boolean withTOC)
    throws Exception
    {
        // Success and failure both end in notifyObservers. This is what closes the wait dialog, so
        // every path through run must notify.
        ObservableRunnable observableRunnable = new ObservableRunnable()
        {

            public void run()
            {
                try
                {
                    notifyObservers(createWorkflowOrderReport(poi,
                                                              workflowOrderReportDesignNameSuffix,
                                                              withTOC));
                }
                catch(Exception exception)
                {
                    // Logged here on the worker thread and rethrown later by
                    // createReportWithWaitDialog on the caller's side.
                    LOGGER.error("Creating workflow order report failed", exception);
                    notifyObservers(exception);
                }
            }
        };

        // Returns the report, or rethrows the exception reported by the runnable.
        return createReportWithWaitDialog(observableRunnable);
    }

    public IMESReport createWorkflowOrderReport(final ProcessOrderItem poi,
                                                final String workflowOrderReportDesignNameSuffix,
                                                final boolean withTOC)
    {
        // Report service
        IBatchReportService reportService =
            ServiceFactory.getService(IBatchReportService.class);

        // Unlike batch reports, no cache can be passed for workflow order reports.
        return reportService.createWorkflowOrderReport(poi, workflowOrderReportDesignNameSuffix, withTOC);
    }
}
