package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperReport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.ext.CompositePackage;
import pnuts.lang.Context;

public final class ReportHelper
{
  private static final Log LOGGER = LogFactory.getLog(ReportHelper.class);

  /**
   * ID of RA report logo in image repository
   */
  public static final String RA_ROCKWELL_AUTOMATION_LOGO_IMAGE_NAME = "ra_report_Logo";

  /**
   * ID of customer report log in image repository
   */
  public static final String RA_REPORT_CUSTOMER_LOGO_IMAGE_NAME = "ra_report_CustomerLogo";

  /**
   * ID of default logo inner logo which is used in different generators. Is not subject to customer specific lookup -
   * therefore it will always contain default rockwell logo
   */
  private static final String DEFAULT_LOGO_IMAGE_NAME = "ra_label_Logo";
  
  /**
   * Message pack name of PEC exception messages.
   */
  private static final String PEC_EXCEPTION_MESSAGE_PACK_NAME = "pec_ExceptionMessage";
  
  /**
   * Message ID for 'printer not found' message.
   */
  private static final String PRINTER_NOT_FOUND_MSG_ID = "printerNotFound_Msg";
	
  private static final int IMAGE_RESOLUTION_DPI = 150;

  /**
   * this is the ratio of a label in relation to tiled paper.
   */
  public static final double SCALING_FACTOR_FOR_TILING = 0.83;

  /**
   * Default page format used if the printer job cannot be retrieved.
   */
  private static final PageFormat DEFAULT_PAGE_FORMAT = createPageFormat(595, 842);

  private ReportHelper()
  {
    // utility class, no instantiation
  }

  /**
   * Setup a new sub context from rootContext for report execution
   *
   * @param cfg The report configuration object.
   */
  private static Context createAndInitContextSubroutine(ReportConfiguration cfg)
  {
    Context rootContext = cfg.getRootContext();
    // A new child context and a new package layered on the root's current package. The input
    // properties for this run are written to cp, not to the root package.
    CompositePackage cp = new CompositePackage(rootContext.getCurrentPackage());
    Context context = new Context(rootContext);
    context.setClassLoader(Environment.getCustomClassLoader());
    context.setCurrentPackage(cp);
    cfg.setInputPropertiesToPackage(cp);
    return context;
  }

  /**
   * For empty printer names the default printer of the OS is checked,
   * otherwise the printer with the given name is searched for and true is returned if it is found.
   *
   * @param printerName The name of the printer to be searched for or a {@code null} or empty value which shall
   *                    denote that the default printer should be checked. (If there is no default printer
   *                    the method returns {@code false})
   */
  public static boolean printerExists(String printerName)
  {
    // Empty or null name: true only if the OS reports a default printer with a non-empty name.
    if (StringUtils.isEmpty(printerName))
    {
      return !StringUtils.isEmpty(getDefaultPrinterName());
    }
    // Matches by exact PrinterName attribute; zero matching services means the printer does not
    // exist.
    return PrintServiceLookup.lookupPrintServices(null, buildPrintServiceAttributeSet(printerName)).length != 0;
  }

  public static PrintServiceAttributeSet buildPrintServiceAttributeSet(String printerName)
  {
    PrintServiceAttributeSet attributeSet = new HashPrintServiceAttributeSet();
    attributeSet.add(new PrinterName(printerName, null));
    return attributeSet;
  }

  /**
   * Retrieves the name of the printer that was set in the report configuration, or the default printer.
   *
   * @throws MESException if the found name does not identify an existing printer
   */
  private static String getPrinterName(ReportConfiguration cfg) throws MESException
  {
    // An empty configured name resolves to the default printer. If there is none, printerName is
    // null and checkPrinterName throws.
    String printerName = getPrinterName(cfg.getInputPropertyPrinterName());
    checkPrinterName(printerName);
    return printerName;
  }

  /**
   * Gets the name of the printer to use for printing.
   *
   * @param configuredPrinterName Name of the printer to use, as per configuration. If this is an empty string / null,
   *                              the default printer name is returned.
   * @return The given print name, or default printer name in case given one is empty or null.
   */
  public static String getPrinterName(String configuredPrinterName)
  {
    String printerName;
    if (StringUtils.isEmpty(configuredPrinterName))
    {
      printerName = getDefaultPrinterName();
    }
    else
    {
      printerName = configuredPrinterName;
    }
    return printerName;
  }

  /**
   * Get the default name for the operation system.
   *
   * @return The default printer name (if there is any) otherwise null.
   */
  public static String getDefaultPrinterName()
  {
    PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
    if (printService == null)
    {
      return null;
    }
    return printService.getName();
  }

  /**
   * Checks that the given printer name denotes an existing printer on this machine.
   *
   * @param printerName Name to check.
   * @throws MESException if the found name does not identify an existing printer
   */
  public static void checkPrinterName(String printerName) throws MESException
  {
    if (!printerExists(printerName))
    {
      // The message argument is the resolved name, which is null when no default printer exists.
      throw new MESException(PEC_EXCEPTION_MESSAGE_PACK_NAME, PRINTER_NOT_FOUND_MSG_ID, new Object[] {printerName});
    }
  }

  /**
   * Generates and prints the given report after querying print settings from the 'current' configuration.
   * After the method returns, the properties are filled with results as specified given configuration.
   *
   * @param cfg Report configuration object.
   */
  public static Response generateAndPrintReport(ReportConfiguration cfg)
  {
    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug("generateAndPrintReport, cfg: " + cfg);
    }
    Response response = new Response();
    Context context = createAndInitContextSubroutine(cfg);
    Report report = null;
    // Stays FALSE when printing was not requested or when printReport returned an error.
    Boolean printed = Boolean.FALSE;
    IMESLabelPrintService labelPrintService = ServiceFactory.getService(IMESLabelPrintService.class);
    try
    {
      report = labelPrintService.generateReport(cfg, context);
      if (cfg.getInputPropertyPrint())
      {
        // A missing printer throws MESException here after the report was generated. The generic
        // catch below handles it, so the report is still written to the output properties.
        Response rsp = labelPrintService.printReport(report, cfg, context, getPrinterName(cfg));
        if (rsp.isError())
        {
          response.addResponse(rsp);
        }
        else
        {
          printed = Boolean.TRUE;
        }
      }
    }
    catch (DatasweepException e)
    {
      LOGGER.error(MESRuntimeException.buildMessage("Unexpected DatasweepException occurred.", e));
      response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
    }
    catch (Exception e)
    {
      String detailMessage = String.format("Unexpected exception occurred:%n %s", e.getMessage());
      LOGGER.error(detailMessage);
      response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
    }
    finally
    {
      // @formatter:off
      cfg.setOutputPropertiesForContext(context);
      // Output properties are written on every path; report is null if generation failed.
      cfg.setOutputPropertyReport(report);
      cfg.setOutputPropertyPrinted(printed);
      cfg.setOutputPropertyResponse(response);
      // @formatter:on
      // Print errors on screen only if not called as DLL services (the latter will receive a response object
      // which they understand and react correspondingly)
      if (response.isError() && cfg.getConfigDisplayMessages())
      {
        ErrorHandler handler = new ErrorHandler(response);
        // The error dialog runs on the event dispatch thread. Off that thread it is queued, so
        // this method returns without waiting for the user.
        if (SwingUtilities.isEventDispatchThread())
        {
          handler.run();
        }
        else
        {
          SwingUtilities.invokeLater(handler);
        }
      }
    }
    // Same object that was stored in cfg as the output response.
    return response;
  }

  /**
   * Returns the requested image as black and white image (if requested).
   */
  public static DsImage getImage(String imageName, boolean asBlackWhite, boolean checked)
  {
    DsImage image = PCContext.getFunctions().getDsImage(imageName, checked);
    // A missing image comes back as null; black-and-white conversion is applied only to a found
    // image.
    if ((image != null) && asBlackWhite)
    {
      image = image.toBlackAndWhite();
    }
    return image;
  }

  /**
   * gets ds image for one id
   *
   * @param imageName imageName is the path in repository
   */
  public static DsImage getImage(String imageName)
  {
    return getImage(imageName, false, true);
  }

  /**
   * returns the Rockwell Automation logo as black and white image, if requested
   *
   * @param asBlackWhite The flag to transfer the Rockwell Automation logo as black and white image
   */
  public static DsImage getLogoImage(boolean asBlackWhite)
  {
    return getImage(DEFAULT_LOGO_IMAGE_NAME, asBlackWhite, true);
  }

  /**
   * returns the Rockwell Automation logo
   */
  public static DsImage getLogoImage()
  {
    return getLogoImage(false);
  }

  public static ReportDBImageRenderer getRWLogoRenderer()
  {
    return new ReportDBImageRenderer(RA_ROCKWELL_AUTOMATION_LOGO_IMAGE_NAME);
  }

  public static ReportDBImageRenderer getCustomerLogoRenderer()
  {
    return new ReportDBImageRenderer(RA_REPORT_CUSTOMER_LOGO_IMAGE_NAME);
  }

  /**
   * Display hint to user if an error occurred.
   */
  private static class ErrorHandler implements Runnable
  {
    private final Response rsp;

    ErrorHandler(Response rspArg)
    {
      rsp = rspArg;
    }

    @Override
    public void run()
    {
      IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
      String errorMessage = exceptionHandler.getLocalizedMessageForResponse(rsp);
      exceptionHandler.handleError(errorMessage, null, null, -1, null);
    }
  }

  /**
   * Returns the printer page format for the default printer (taken from PrintService) as a resized version for printing (on screen)
   * graph tiles.
   */
  public static PageFormat getDefaultPageFormat()
  {
    return convertToSizeForGraphTile(getPageFormatOfPrinterJob());
  }

  private static PageFormat getPageFormatOfPrinterJob()
  {
    // The printer job is fetched on a separate thread so that a slow lookup blocks the caller for
    // at most one second.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Future<PrinterJob> futurePrinterJob = executor.submit(PrinterJob::getPrinterJob);
    executor.shutdown();
    PrinterJob printerJob = null;

    try
    {
      printerJob = futurePrinterJob.get(1, TimeUnit.SECONDS);
    }
    catch (TimeoutException e)
    {
      LOGGER.error("Could not retrieve printer job within 1 second, using default page format 595 x 842.");
      // The timeout falls back to the shared default; any other failure propagates as a runtime
      // exception.
      return DEFAULT_PAGE_FORMAT;
    }
    catch (InterruptedException | ExecutionException e)
    {
      throw new MESRuntimeException("Unexpected error when retrieving printer job", e);
    }

    // The caller resizes this page to the graph tile size.
    return printerJob.defaultPage();
  }

  /**
   * Creates a page format resized to a graph tile based on the page size setting of the given print definition.
   *
   * @param jasperReport used to get page size settings used to create the page format, not {@code null}
   */
  public static PageFormat createPageFormatForGraphTile(JasperReport jasperReport)
  {
    int pageHeight = jasperReport.getPageHeight();
    // The report's page size only seeds the Paper; convertToSizeForGraphTile replaces it with the
    // fixed tile size.
    return convertToSizeForGraphTile(createPageFormat(jasperReport.getPageWidth(), pageHeight));
  }

  /**
   * @param widthArg Width of page in pixels
   * @param heightArg Height of page in pixels
   * @return A new page format resized to a graph tile.
   */
  private static PageFormat createPageFormat(int widthArg, int heightArg)
  {
    Paper paper = new Paper();
    paper.setSize(widthArg, heightArg);
    PageFormat result = new PageFormat();
    result.setPaper(paper);
    // Callers convert again; that is harmless because the target size is fixed.
    return convertToSizeForGraphTile(result);
  }

  /**
   * Resizes the given print page to the fixed graph tile size.
   *
   * @param pageFormat Page format to be converted, not {@code null}
   */
  private static PageFormat convertToSizeForGraphTile(PageFormat pageFormat)
  {
    Paper paper = pageFormat.getPaper();
    // Always 1590 x 1650, whatever the incoming size. Paper.setSize leaves the imageable area
    // unchanged.
    paper.setSize(1590.0, 1650.0);
    // PageFormat.getPaper returns a copy, so the change only takes effect once it is set back.
    pageFormat.setPaper(paper);
    return pageFormat;
  }
}
