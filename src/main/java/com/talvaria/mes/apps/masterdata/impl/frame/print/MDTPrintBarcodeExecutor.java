package com.talvaria.mes.apps.masterdata.impl.frame.print;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Subroutine;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;
import com.talvaria.mes.commons.base.ifc.printing.ReportConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.printing.ReportPreviewHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.operationalreporting.JasperReportViewerPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common implementation for printing barcodes for the Master Data Editor.
 * 
 */
public class MDTPrintBarcodeExecutor implements IPrintBarcodeExecutor
{

   private static final Log LOGGER = LogFactory.getLog(MDTPrintBarcodeExecutor.class);

   private final String keyReportDesign;
   private final String keySubroutine;
   private final String keyLabelPrinter;
   private final String keyPrinterSelection;
   private final String keyPreviewWindow;
   private final String pnutsParameterName;

   private ReportDesign reportDesignToUse;

   /**
    * Creates a new MDTPrintBarcodeExecutor instance, used for parts of
    * Master Data. The configuration keys are built from the given class name
    * and prefix.
    * 
    * @param configurationClassName
    *           the first part of the configuration keys
    * 
    * @param configPrefix
    *           the second part of the configurationKey to define the type with prefix, for
    *           example "equipmentModelling."
    * @param nameOfPnutsParameter
    *           e.g. "equipmentModelling"
    */
   public MDTPrintBarcodeExecutor(String configurationClassName, String configPrefix, String nameOfPnutsParameter)
   {
      // Keys are plain concatenations with no separator added, so both parts must carry their own
      // dots. "A." and "equipmentModelling." give "A.equipmentModelling.Label.reportDesign". The
      // printer key leaves out the prefix, so all types share one default label printer.
      keyReportDesign = configurationClassName + configPrefix + "Label.reportDesign";
      keySubroutine = configurationClassName + configPrefix + "Label.subroutine";
      keyLabelPrinter = configurationClassName + "defaultLabelPrinter";
      keyPrinterSelection = configurationClassName + configPrefix + "Label.showPrinterSelection";
      keyPreviewWindow = configurationClassName + configPrefix + "Label.usePreviewWindowForTouchscreen";
      pnutsParameterName = nameOfPnutsParameter;

      // Must stay last: the preload thread reads the key fields set above. Every instance starts
      // such a thread. The thread uses whichever design is set when it runs.
      preloadReportData();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Report printBarcodeLabel(IBarcodeSupportingDataHolder dataHolder, Component parentComponent,
         IMESEditorSettings settings)
   {
      // With a null parent, as in the preload, the report is only generated. No printer, dialog,
      // preview or print flag is set.
      ReportConfiguration config = new ReportConfiguration(PCContext.getEnvironment());
      ReportDesign report = getReportDesignToUse();
      config.addReportDesignSubroutine(report, null);
      // Throws MESRuntimeException when the configured key holds no Subroutine.
      config.setGlobalDataSubroutine(getConfiguredSubroutine().getName());

      if (parentComponent != null)
      {
         // specify the parameters for the printing through dialog
         config.putInputPropertyPrinter(getConfiguredLabelPrinter());
         // also show the printer dialog if not for a fast printing on a
         // configured printer is requested
         config.putInputPropertyShowPrinterDialog(showPrinterSelection());

         boolean showPreview = report.getShowPreview();
         config.putInputPropertyPrintWithPreview(showPreview);
         if (showPreview && usePreviewWindowForTouchscreen())
         {
            // use the special viewer panel for touch screens
            config.putInputPropertyViewerPanelClass(MESLabelHelper.getJasperReportViewerPanelClass());
         }

         config.putInputPropertyPrint(true);
      }
      // A null holder passes null as the Pnuts parameter. The preload uses this to build a report
      // without data.
      Object dbData = null;
      if (dataHolder != null)
      {
         dbData = dataHolder.getObject();
      }
      config.putInputProperty(pnutsParameterName, dbData);
      // The size is derived from the page: a 300 x 200 page gives 600 x 450.
      config.putInputPropertyPreviewerSize(computePreviewerSize(report));
      Response reportGenerationResponse = ReportHelper.generateAndPrintReport(config);
      boolean responseIsError = reportGenerationResponse.isError();
      // The error dialog and the null result apply only with a parent. Without one, the output
      // report is returned even on error.
      if (responseIsError && parentComponent != null)
      {
         SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(parentComponent,
               reportGenerationResponse.getFirstErrorMessage());
         return null;
      }
      return config.getOutputPropertyReport();
   }

   /**
    * Return the {@link ReportDesign} to use.
    *
    * @return {@link ReportDesign}
    */
   private ReportDesign getReportDesignToUse()
   {
      // A design given through setReportDesign overrides configuration. Otherwise the
      // configuration is read on every call.
      return reportDesignToUse != null ? reportDesignToUse : getConfiguredReportDesign();
   }

   /**
    * Gets the configured report design for printing a label
    *
    * @return the configured {@link ReportDesign}
    */
   private ReportDesign getConfiguredReportDesign()
   {
      Keyed report = MESConfiguration.getMESConfiguration().getKeyed(keyReportDesign, null,
            "Report design for barcode label ");
      if (report instanceof ReportDesign)
      {
         return (ReportDesign) report;
      }
      else
      {
         // Thrown whenever the configured key is empty or holds something other than a
         // ReportDesign.
         throw new MESRuntimeException(
               String.format("Label for cannot be printed." + StringConstants.LINE_BREAK + "No report design found in "
                     + "configuration for key '%s'.", keyReportDesign));
      }
   }

   /**
    * @return the {@link Subroutine} for the barcode report
    */
   private Subroutine getConfiguredSubroutine()
   {
      Keyed subroutine = MESConfiguration.getMESConfiguration().getKeyed(keySubroutine, null,
            "Subroutine for barcode label");
      if (subroutine instanceof Subroutine)
      {
         return (Subroutine) subroutine;
      }
      else
      {
         throw new MESRuntimeException(
               String.format("Label for cannot be printed." + StringConstants.LINE_BREAK + "No subroutine found in "
                     + "configuration for key '%s'.", keySubroutine));
      }
   }

   /**
    * Gets the configured printer name for a barcode label
    *
    * @return the printer name
    */
   private String getConfiguredLabelPrinter()
   {
      return MESConfiguration.getMESConfiguration().getString(keyLabelPrinter, null,
            "Printer name for barcode labels.");
   }

   /**
    * 
    * @return shall the printer selection dialog be shown? Default is
    *         <code>false</code>.
    */
   private boolean showPrinterSelection()
   {
      return Boolean.valueOf(MESConfiguration.getMESConfiguration().getBoolean(keyPrinterSelection, false,
            "Show printer selection for barcode labels?"));
   }

   /**
    * 
    * @return shall the preview window be used for touch screen? Default is
    *         <code>false</code>. Only evaluated if
    *         {@link ReportDesign#getShowPreview()} is <code>true</code>
    */
   private boolean usePreviewWindowForTouchscreen()
   {
      return Boolean.valueOf(MESConfiguration.getMESConfiguration().getBoolean(keyPreviewWindow, false,
            "Use the special preview window for touch screens (like in PEC) or the standard preview window?"));
   }

   /**
    * Computes the size of the preview window from the page size of the report
    * design: width and height are doubled, and 50 is added to the height to
    * avoid a window with scrollbars.
    *
    * @param reportDesign
    *           the report to print
    * @return the optimal Dimension to show in preview
    */
   private Dimension computePreviewerSize(final ReportDesign reportDesign)
   {
      int reportWidth = reportDesign.getPageWidth() * 2;
      // Height gets 50 extra so the preview shows without scrollbars.
      int reportHeight = (reportDesign.getPageHeight() * 2) + 50;

      return new Dimension(reportWidth, reportHeight);
   }

   /**
    * Starts in an own thread the creation of a viewer panel in the preview
    * mode, to speed up the time to wait when showing the preview for the first
    * time.
    * 
    */
   private void preloadReportData()
   {
      PreloadReportThread preloadReportThread = new PreloadReportThread();

      // to avoid any UI blocks - run as background operation
      preloadReportThread.start();
   }

   @Override
   public void setReportDesign(ReportDesign report)
   {
      this.reportDesignToUse = report;
   }

   /**
    * Preloads at most one viewer panel per class loader, across all executors; the static flag is
    * never reset.
    */
   private static class PreloadViewerPanelThread extends Thread
   {

      /**
       * Ensures that the viewer panel is preloaded only once.
       */
      private static final AtomicBoolean PRELOADING_VIEWER_PANEL_STARTED = new AtomicBoolean(false);

      /**
       * The print to show also in the preview panel
       */
      private JasperPrint jasperPrint;

      public PreloadViewerPanelThread(JasperPrint jaspPrint)
      {
         super();
         setName("PreloadViewerPanelForBarcode-BackgroundThread");
         this.jasperPrint = jaspPrint;
      }

      @Override
      public void run()
      {
         // make sure all required objects regarding the Jasper printing are
         // preloaded - not only the viewer panel
         ReportPreviewHelper.loadReportPreviewObjects();

         try
         {
            // The panel is built only to load the viewer classes and is then dropped. A failure is
            // logged, not rethrown.
            JasperReportViewerPanel panel = new JasperReportViewerPanel(jasperPrint);
            LOGGER.debug("Successfully created viewer panel: " + panel.toString());
         }
         catch (JRException e)
         {
            LOGGER.error("Failed to create viewer panel", e);
         }
      }

      /**
       * Initiate the preloading for a viewer panel if not already started
       */
      private static void preloadViewerPanel(JasperPrint jasperPrint)
      {
         // getAndSet checks and sets in one step, so concurrent callers start at most one thread.
         if (!PRELOADING_VIEWER_PANEL_STARTED.getAndSet(true))
         {
            // not have already been preloaded.. so it is time to give
            // it a start.
            new PreloadViewerPanelThread(jasperPrint).start();
         }
      }
   }

   /**
    * Thread to preload the report design and generate the JasperReport to do
    * the print under the hoods.
    * 
    * Note: The thread does not perform the print itself.. only the creation of
    * the JasperReport object.
    * 
    */
   private class PreloadReportThread extends Thread
   {

      /**
       * {@inheritDoc}
       */
      @Override
      public void run()
      {
         // Locking the class object serializes the preload of all executor instances.
         synchronized (PreloadReportThread.class)
         {
            ReportDesign reportDesign = getReportDesignToUse();
            // A missing configured design throws here and ends only this background thread. The
            // viewer preload runs only for designs that show a preview.
            if (reportDesign.getShowPreview())
            {
               // create a viewerpanel in a separate thread, to make the first
               // print much faster (only if required!)
               PreloadViewerPanelThread
                     .preloadViewerPanel((JasperPrint) printBarcodeLabel(null, null, null).getReportInfo()
                           .getInternalRepresentation());
            }
         }
      }

   }
}
