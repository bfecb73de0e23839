package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;
import com.talvaria.operationalreporting.JasperReportViewerPanel;

import java.awt.Dimension;
import java.awt.Point;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportPreviewHelper
{
  private static final Log LOGGER = LogFactory.getLog(ReportPreviewHelper.class);

  // Property names
  public static final String MODEL = "Model";
  /**
   * Names of properties set on the preview form.
   */
  public static final String MES_REPORT = "mesReport";
  public static final String ANCHOR = "anchor";
  public static final String SHOW_TABLE_OF_CONTENTS = "showTableOfContents";
  public static final String SHOW_PRINT_BUTTON = "showPrintBtn";
  public static final String WITH_PRINTER_SELECTION = "withPrinterSelection";
  public static final String PRINTER_NAME = "printerName";
  public static final String ZOOM_RATIO = "zoomRatio";
  public static final String ZOOM_FIT_MODE = "zoomFitMode";

  protected ReportPreviewHelper()
  {
    // static class, no instantiation allowed
  }

  private static final AtomicBoolean PRELOADING_STARTED = new AtomicBoolean(false);

  /**
   * Starts preloading of the report viewer and also the preview dialog on a background thread.
   * If called twice, does nothing.
   */
  public static void startPreloadPreviewForm()
  {
    // getAndSet makes sure only the first caller starts the thread, even when calls race. A failed
    // preload is not retried, because the flag stays set.
    if (!PRELOADING_STARTED.getAndSet(true))
    {
      Thread preloadingThread = new Thread()
      {
        @Override
        public void run()
        {
          // then load all necessary classes and preview dialog
          try
          {
            // Runs off the UI thread. Failures only mean the first real preview loads more slowly.
            loadReportPreviewObjects();
          }
          catch (Exception ex)
          {
            // Exception here is not fatal, we simply do not do the preloading
            LOGGER.warn("Problems when preloading preview form", ex);
          }
        }
      };
      preloadingThread.setName("LoadReportPreviewObjects-BackgroundThread");
      preloadingThread.start();
    }
  }

  /**
   * Preloading of the report viewer and also the preview dialog.
   */
  public static void loadReportPreviewObjects()
  {
    // load JasperReportViewer ahead of time
    try
    {
      // Created only so the viewer classes are loaded early; the instance is discarded.
      JasperReportViewerPanel viewer = new JasperReportViewerPanel(null);
      LOGGER.debug("Successfully created viewer panel: " + viewer.toString());
    }
    catch (JRException e)
    {
      // just report it
      LOGGER.error("Failed to create viewer panel", e);
    }

    // load the preview form ahead of time
    loadReportPreviewForm();
  }

  /**
   * Returns report preview form instance from the database
   *
   * @return report preview form
   */
  protected static Form loadReportPreviewForm()
  {
    // The form is looked up by name on every call. Properties left from a previous use are
    // overwritten by the caller below.
    return PCContext.getFunctions().getForm("pmc_PS-BatchReportJRPreview");
  }

  /**
   * Returns the report preview form
   *
   * @param reportName
   * @param msgPackName
   * @param msgID
   *
   * @return report preview form
   */
  protected static Form getReportPreviewForm(String reportName, String msgPackName, String msgID)
  {
    // get title from message pack
    String title = I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, new String[]
    {
      reportName
    });
    // The title is set on each call, from the message pack with the report name as argument.
    Form previewForm = loadReportPreviewForm();
    previewForm.setText(title);
    return previewForm;
  }

  /**
   * Returns the report preview form
   *
   * @param reportName
   * @param ftpcReport
   * @param showPrintBtn
   * @param msgPackName
   * @param msgID
   *
   * @return report preview form
   */
  public static Form getReportPreviewForm(String reportName, Report ftpcReport, boolean showPrintBtn,
      boolean withPrinterSelection, String printerName, String msgPackName, String msgID)
  {
    Form previewForm = getReportPreviewForm(reportName, msgPackName, msgID);
    previewForm.setProperty(MODEL, ftpcReport);
    // reset properties that may remain from a previous use of the form
    previewForm.setProperty(MES_REPORT, null);
    previewForm.setProperty(ANCHOR, null);
    // The table of contents is always hidden for this preview.
    previewForm.setProperty(SHOW_TABLE_OF_CONTENTS, false);
    previewForm.setProperty(SHOW_PRINT_BUTTON, showPrintBtn);
    previewForm.setProperty(WITH_PRINTER_SELECTION, withPrinterSelection);
    previewForm.setProperty(PRINTER_NAME, printerName);
    return previewForm;
  }

  /**
   * Shows the report preview form for print queue data
   *
   * @param reportName
   * @param ftpcReport
   * @param showPrintBtn
   * @param withPrinterSelection
   * @param printerName
   * @param msgPackName
   * @param msgID
   * @param initialDim
   */
  public static void showReportPreview(String reportName, Report ftpcReport, boolean showPrintBtn,
      boolean withPrinterSelection, String printerName, String msgPackName, String msgID, Dimension initialDim)
  {
    Form previewForm = getReportPreviewForm(reportName, ftpcReport, showPrintBtn, withPrinterSelection, printerName,
        msgPackName, msgID);

    showForm(previewForm, initialDim);
  }

  public static void showForm(Form form)
  {
    // No initial size, so the form keeps its current size.
    showForm(form, (Dimension)null);
  }

  public static void showForm(Form form, Dimension initialDim)
  {
    showForm(form, initialDim, null);
  }

  /**
   * @param form
   * @param initialDim
   * @param pos if not null, the form will be opened at this position
   */
  public static void showForm(Form form, Dimension initialDim, Point pos)
  {
    // A null dimension leaves the form's size as it is.
    if (initialDim != null)
    {
      form.setSize(initialDim.width, initialDim.height);
    }
    DialogHelper.showAsResizableDialog(form, pos);
  }

}
