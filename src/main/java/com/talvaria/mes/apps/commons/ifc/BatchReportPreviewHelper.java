package com.talvaria.mes.apps.commons.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to generate/preview/print batch reports PDF.
 *
 * For further notes, see class comment of {@link AbstractReportPreviewHelper}.
 */
public class BatchReportPreviewHelper extends AbstractReportPreviewHelper
{
    /** Logger */
    private static final Log LOGGER = LogFactory.getLog(BatchReportPreviewHelper.class);

    /** Single instance of this class */
    private static BatchReportPreviewHelper instance = null;

    /** Constructor (private) of singleton class */
    private BatchReportPreviewHelper()
    {
        super();
    }

    /**
     * Lazily created under the class lock. Preloading starts only with the first instance of this
     * class.
     */
    public static synchronized BatchReportPreviewHelper getInstance()
    {
        if(instance == null)
        {
            instance = new BatchReportPreviewHelper();
            AbstractReportPreviewHelper.startPreloading();
        }
        return instance;
    }

    /**
     * Shows a batch report preview for a given batch report.
     *
     * @param batchReportTitle Batch report tab title
     * @param batchReport Batch report is used as the content of the panel to display
     * @param batchReportName Name of the batch report to show on print dialog title
     * @param showTableOfContents If <code>true</code>, a table of contents is displayed.<br/>
     *                            It is disabled otherwise.
     */
    public void showBatchReportPreview(final String batchReportTitle,
                                       final IMESReport batchReport,
                                       final String batchReportName,
                                       final boolean showTableOfContents)
    {
        // No help link, and no settings further down, so the preview opens at the default size and
        // nothing is stored.
        showBatchReportPreview(batchReportTitle,
                               batchReport,
                               batchReportName,
                               showTableOfContents,
                               null);
    }

    /**
     * Shows a batch report preview for a given batch report.
     *
     * @param batchReportTitle Batch report tab title
     * @param batchReport Batch report is used as the content of the panel to display
     * @param batchReportName Name of the batch report to show on print dialog title
     * @param showTableOfContents If <code>true</code>, a table of contents is displayed.<br/>
     *                            It is disabled otherwise.
     * @param helpLinkId The URL of the help to display in the window
     */
    public void showBatchReportPreview(final String batchReportTitle,
                                       final IMESReport batchReport,
                                       final String batchReportName,
                                       final boolean showTableOfContents,
                                       final String helpLinkId)
    {

        // Null settings: saved bounds and zoom are neither restored nor written.
        showBatchReportPreview(batchReportTitle,
                               batchReport,
                               batchReportName,
                               showTableOfContents,
                               null,
                               helpLinkId);

    }

    /**
     * Shows a batch report preview for a given batch report.
     *
     * @param batchReportTitle Batch report tab title
     * @param batchReport Batch report which is used as the content of the panel to display
     * @param batchReportName Name of the batch report to show on print dialog title
     * @param showTableOfContents If <b>true</b>, a table of contents is displayed.<br>
     * 							                             It is disabled otherwise.
     * @param settings editor settings
     * @param helpLinkId the context sensitive help to associate with this preview
     */
    public void showBatchReportPreview(final String batchReportTitle, final IMESReport batchReport,
                                              final String batchReportName, final boolean showTableOfContents,
                                              final IMESEditorSettings settings, final String helpLinkId)
    {

        // Full button set only without a table of contents; with it, only the zoom buttons are
        // shown.
        showBatchReportPreview(batchReportTitle,
                               batchReport,
                               batchReportName,
                               showTableOfContents,
                               !showTableOfContents,
                               settings,
                               helpLinkId);
    }

    /**
     * Shows a batch report preview for a given batch report.
     *
     * @param batchReportTitle Batch report tab title
     * @param batchReport Batch report which is used as the content of the panel to display
     * @param batchReportName Name of the batch report to show on print dialog title
     * @param showTableOfContents If <b>true</b>, a table of contents is displayed.<br>
     *                                                             It is disabled otherwise.
     * @param showAllButtons If <b>true</b>, buttons with all features shown, otherwise only zoom buttons shown.
     * @param settings editor settings
     * @param helpLinkId the context sensitive help to associate with this preview
     */
    public void showBatchReportPreview(final String batchReportTitle, final IMESReport batchReport,
                                              final String batchReportName, final boolean showTableOfContents,
                                              final boolean showAllButtons, final IMESEditorSettings settings,
                                              final String helpLinkId)
    {
        // Picks the batch title message; the processing type is fixed to BATCH.
        showReportPreview(batchReportTitle,
                          batchReport,
                          batchReportName,
                          showTableOfContents,
                          showAllButtons,
                          S88ProcessingType.BATCH,
                          settings,
                          helpLinkId);
    }


    /**
     * Shows a batch report preview for a given report.
     *
     *
     * @param title Batch report tab title
     * @param report Batch report which is used as the content of the panel to display
     * @param reportName Name of the batch report to show on print dialog title
     * @param twoPassRendering If <b>true</b>, a table of contents is displayed.<br>
     *                         It is disabled otherwise.
     * @param allButtonsVisible If <b>true</b>, buttons with all features shown, otherwise only the ZoomButton shown
     * @param processingType processing type
     * @param settings editor settings
     * @param helpUrl the context sensitive help to associate with this preview
     */
    public void showReportPreview(final String title,
                                         final IMESReport report,
                                         final String reportName,
                                         final boolean twoPassRendering,
                                         final boolean allButtonsVisible,
                                         final S88ProcessingType processingType,
                                         final IMESEditorSettings settings,
                                         final String helpUrl)
    {
        // The message pack is always "PS-BatchReport". The message ID throws for processing types
        // other than BATCH and WORKFLOW.
        showReportPreview(title,
                          report,
                          reportName,
                          twoPassRendering,
                          allButtonsVisible,
                          "PS-BatchReport",
                          getMessageIDForPreview(processingType),
                          settings,
                          helpUrl);
    }

    /**
     * No cache is passed, so the service overload without a cache is used.
     */
    public IMESReport createBatchReportWithWaitDialog(final ProcessOrderItem poi,
                                                      final String batchReportDesignNameSuffix,
                                                      final boolean withTOC)
    throws Exception
    {
        return createBatchReportWithWaitDialog(poi, batchReportDesignNameSuffix, withTOC, null);
    }

    /**
     * Creates batch reports, PDF objects by means of <b>IBatchReportService</b>. Uses
     * <b>WaitDialog</b> to show up a waiting panel until batch reports are
     * created.
     *
     * @param poi First item is used to display information about batch
     * @param batchReportDesignNameSuffix Name suffix (not the whole name)
     *        Example: if full name would be <b>[BatchReport]PS_BIO_MES1_CHR_ELT01_AorB.jrxml</b>,
     *        then name suffix is <b>PS_BIO_MES1_CHR_ELT01_AorB</b>
     * @param withTOC If <b>true</b>, a table of content will be included in the report,
     *                or otherwise not.
     * @param cache (alternative) cache to use; can be {@code null}
     * @return Created batch report
     * @throws Exception Any exception that scope in if platform failed to create a batch
     *                   report IMESReport object
     */
    public IMESReport createBatchReportWithWaitDialog(
    		final ProcessOrderItem poi, final String batchReportDesignNameSuffix,
    		final boolean withTOC, final IObjectCache cache) throws Exception
    {
        // Success and failure both end in notifyObservers. This is what closes the wait dialog and
        // hands its result back, so every path through run must notify.
        ObservableRunnable observableRunnable = new ObservableRunnable()
        {

            public void run()
            {
                try
                {
                    notifyObservers(createBatchReport(poi, batchReportDesignNameSuffix, withTOC, cache));
                }
                catch(Exception exception)
                {
                    // Logged here on the worker thread and rethrown later by
                    // createReportWithWaitDialog on the caller's side.
                    LOGGER.error("Creating batch report failed", exception);
                    notifyObservers(exception);
                }
            }
        };

        // Returns the report, or rethrows the exception reported by the runnable.
        return createReportWithWaitDialog(observableRunnable);
    }

    public IMESReport createBatchReport(final ProcessOrderItem poi,
                                               final String batchReportDesignNameSuffix,
                                               final boolean withTOC)
    {
    	// A null cache selects the service overload without a cache.
    	return createBatchReport(poi, batchReportDesignNameSuffix, withTOC, null);
    }

    public IMESReport createBatchReport(final ProcessOrderItem poi,
                                               final String batchReportDesignNameSuffix,
                                               final boolean withTOC,
                                               final IObjectCache cache)
    {
        // Report service
        IBatchReportService reportService =
            ServiceFactory.getService(IBatchReportService.class);

        // The cache goes to the service only when it is non-null.
        return cache == null
        		?
        				reportService.createBatchReport(poi, batchReportDesignNameSuffix, withTOC)
        		:
        		        reportService.createBatchReport(poi, batchReportDesignNameSuffix, withTOC, cache)
        ;
    }

}
