/*
 * Static helpers that print sublot labels for dispensing and output weighing, and a simple
 * dispensing label that has no sublot. Each public entry point picks a report design from the
 * order step's usage type, fills a ReportConfiguration with input properties and a global dataset
 * subroutine, and then prints. Sublot labels are wrapped in an AfterCommitRunnable whose run
 * queues a job on a single background thread, so they print in submission order and failures are
 * only logged. The simple label is generated on the calling thread so its report GUID can be
 * returned.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.pnuts.Environment;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.Config4RecipeUsageType;
import com.talvaria.mes.services.wd.ifc.SublotLabelInfosPallet;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to print labels.
 *
 */
public class LabelPrinter0610
{
  /**
   * One worker thread, so queued label jobs run one at a time in the order they were submitted.
   */
  private static final ExecutorService BACKGROUND_PRINTER = Executors.newSingleThreadExecutor();

  // --------------
  // Common sublot label configuration.

  public static final boolean CONFIG_INPUT_PRINT = true;
  public static final boolean TWO_PASS_RENDERING = false;

  /** No pre processing subroutine is used. */
  public static final String SUBROUTINE_PRE_PROCESSING = "";

  /** Post processing subroutine of the label reports. */
  public static final String SUBROUTINE_POST_PROCESSING = "wad_label_Dispensing_post"; //$NON-NLS-1$

  /** Global dataset subroutines */
  public static final String SUBROUTINE_GLOBAL_DATASET = "wad_label_Dispensing"; //$NON-NLS-1$
  /**
   * Used by the simple dispensing label instead of SUBROUTINE_GLOBAL_DATASET, since that label has
   * no sublot.
   */
  public static final String SUBROUTINE_GLOBAL_DATASET_SIMPLE_DISPENSING = "wad_label_SimpleDispensing"; //$NON-NLS-1$

  /**
   * Global dataset subroutine for every label printed against an order step output, pallet labels
   * included.
   */
  public static final String SUBROUTINE_GLOBAL_DATASET_OW = "wad_label_OutputWeighing"; //$NON-NLS-1$

  // -------

  public static final boolean CONFIG_DISPLAY_MESSAGES = true;

  /**
   * Also used by the background print job, which logs start, end and failures per sublot.
   */
  protected static final Log LOGGER = LogFactory.getLog(LabelPrinter0610.class);

  public static final boolean CONFIG_PRINT_IN_BACKGROUND = true;

  private LabelPrinter0610()
  {
    // out-most static utility
  }

  public static void printDispensingLabel(final Sublot sublot, final OrderStepInput osi)
  {
    // Dispensing and output weighing labels share the usage type's dispensing label design; they
    // differ only in input properties and global dataset subroutine.
    ReportDesign reportDesign = Config4RecipeUsageType.getDispensingLabel(MESNamedUDAOrderStep.getUsageType(osi.getOrderStep()));
    printDispenseLabel(reportDesign, sublot, osi, null);
  }

  /**
   * Prints the simple dispensing label immediately.
   * 
   * @return the original GUID of the generated report, or <code>null</code> if no report was generated.
   */
  public static String printSimpleDispensingLabel(final IMeasuredValue tare, final IMeasuredValue weight, final OrderStep orderStep, Boolean isNet)
  {
    IMESChoiceElement usageType = MESNamedUDAOrderStep.getUsageType(orderStep);
    ReportDesign reportDesign = Config4RecipeUsageType.getSimpleDispensingLabel(usageType);
    return printSimpleDispensingLabelImpl(reportDesign, tare, weight, orderStep, isNet, usageType);
  }

  public static void printPalletContainerSublotLabel(final Sublot sublot, final OrderStepInput osi, final SublotLabelInfosPallet sublotLabelInfosPallet)
  {
    ReportDesign reportDesign = Config4RecipeUsageType.getPalletContainerSublotLabel(MESNamedUDAOrderStep.getUsageType(osi.getOrderStep()));
    // The same pallet label design serves inputs and outputs; the overload taken decides whether
    // the dispense or the output configuration is built.
    printDispenseLabel(reportDesign, sublot, osi, sublotLabelInfosPallet);
  }

  public static void printPalletContainerSublotLabel(final Sublot sublot, final OrderStepOutput oso, final SublotLabelInfosPallet sublotLabelInfosPallet)
  {
    ReportDesign reportDesign = Config4RecipeUsageType.getPalletContainerSublotLabel(MESNamedUDAOrderStep.getUsageType(oso.getOrderStep()));
    printOutputLabel(reportDesign, sublot, oso, sublotLabelInfosPallet);
  }

  public static void printOutputWeighingLabel(final Sublot sublot, final OrderStepOutput oso)
  {
    ReportDesign reportDesign = Config4RecipeUsageType.getDispensingLabel(MESNamedUDAOrderStep.getUsageType(oso.getOrderStep()));
    printOutputLabel(reportDesign, sublot, oso);
  }

  private static void printOutputLabel(final ReportDesign reportDesign, final Sublot sublot, final OrderStepOutput oso)
  {
    printOutputLabel(reportDesign, sublot, oso, null);
  }

  private static void printOutputLabel(final ReportDesign reportDesign,
                                       final Sublot sublot,
                                       final OrderStepOutput oso,
                                       final SublotLabelInfosPallet sublotLabelInfosPallet)
  {
    Environment environment = PCContext.getEnvironment();
    ReportConfiguration cfg = new ReportConfiguration(environment);
    // The output is stored as currentOSO, whereas the dispense path stores its input as
    // finishedOSI, so the two paths expose the order step under different property names.
    cfg.putInputProperty("currentOSO", oso); //$NON-NLS-1$
    cfg.putInputProperty("sublotLabelInfosPallet", sublotLabelInfosPallet); //$NON-NLS-1$
    cfg.setGlobalDataSubroutine(SUBROUTINE_GLOBAL_DATASET_OW);
    printLabel(reportDesign, sublot, oso.getOrderStep(), cfg);
  }

  private static void printDispenseLabel(final ReportDesign reportDesign,
                                         final Sublot sublot,
                                         final OrderStepInput osi,
                                         final SublotLabelInfosPallet sublotLabelInfosPallet)
  {
    Environment environment = PCContext.getEnvironment();
    ReportConfiguration cfg = new ReportConfiguration(environment);
    cfg.putInputProperty("finishedOSI", osi); //$NON-NLS-1$
    cfg.putInputProperty("sublotLabelInfosPallet", sublotLabelInfosPallet); //$NON-NLS-1$
    cfg.setGlobalDataSubroutine(SUBROUTINE_GLOBAL_DATASET);
    printLabel(reportDesign, sublot, osi.getOrderStep(), cfg);
  }

  private static void printLabel(final ReportDesign reportDesign, final Sublot sublot, final OrderStep os, final ReportConfiguration cfg)
  {
    // Order matters: common settings first, then print flag, label printer, sublot and label
    // count, and only then is printing scheduled with the completed configuration.
    configureReport(reportDesign, cfg);
    IMESChoiceElement usageType = MESNamedUDAOrderStep.getUsageType(os);
    predefineProperties(sublot, usageType, cfg);

    // schedule printing
    printAfterCommit(sublot, cfg);
  }

  private static void predefineProperties(final Sublot sublot, final IMESChoiceElement usageType, final ReportConfiguration cfg)
  {
    cfg.putInputPropertyPrint(CONFIG_INPUT_PRINT);
    cfg.putInputPropertyPrinter(ReportAndLabelConfiguration.getDefaultPrinterLabel());
    cfg.putInputProperty("sublot", sublot); //$NON-NLS-1$
    // The label count is the usage type's count configured for target sublots.
    cfg.putInputProperty("labelCount", Config4RecipeUsageType.getLabelCount4TargetSublot(usageType)); //$NON-NLS-1$
  }

  private static void printAfterCommit(final Sublot sublot, final ReportConfiguration cfg)
  {
    // The printed flag is cleared before the job is queued; the report itself is generated later
    // by the background job.
    cfg.setOutputPropertyPrinted(false);
    AfterCommitRunnable afterCommit = new AfterCommitRunnable()
    {
      @Override
      public void run()
      {
        // run only submits the job and returns, so the caller never waits for printing and never
        // sees its errors.
        LabelPrinter0610.LOGGER.info(String.format("Start PrintSublotTaskAfterCommit() scheduled to background printer."));
        LabelPrinter0610.BACKGROUND_PRINTER.submit(new PrintSublotTaskAfterCommit(cfg, sublot));
        LabelPrinter0610.LOGGER.info(String.format("End PrintSublotTaskAfterCommit() scheduled to background printer."));
      }
    };

    LOGGER.info(String.format("Start afterCommit.execute()"));
    afterCommit.execute();
    LOGGER.info(String.format("End afterCommit.execute()"));
  }

  private static void configureReport(final ReportDesign reportDesign, ReportConfiguration cfg)
  {
    // The design is registered with the empty pre-processing subroutine name.
    cfg.addReportDesignSubroutine(reportDesign, SUBROUTINE_PRE_PROCESSING);
    cfg.setConfigDisplayMessages(CONFIG_DISPLAY_MESSAGES);
    cfg.setConfigPrintInBackground(CONFIG_PRINT_IN_BACKGROUND);
    cfg.setPreProcessingSubroutine(SUBROUTINE_PRE_PROCESSING);
    cfg.setPostProcessingSubroutine(SUBROUTINE_POST_PROCESSING);
    cfg.setTwoPassRendering(TWO_PASS_RENDERING);
  }

  private static String printSimpleDispensingLabelImpl(final ReportDesign reportDesign,
                                                       final IMeasuredValue tare,
                                                       final IMeasuredValue weight,
                                                       OrderStep orderStep,
                                                       Boolean isNet,
                                                       IMESChoiceElement usageType)
  {
    Environment environment = PCContext.getEnvironment();
    ReportConfiguration cfg = new ReportConfiguration(environment);
    cfg.putInputProperty("tare", tare); //$NON-NLS-1$
    cfg.putInputProperty("weight", weight); //$NON-NLS-1$
    cfg.putInputProperty("orderStep", orderStep); //$NON-NLS-1$
    cfg.putInputProperty("isNet", isNet); //$NON-NLS-1$
    cfg.setGlobalDataSubroutine(SUBROUTINE_GLOBAL_DATASET_SIMPLE_DISPENSING);

    return printSimpleLabel(reportDesign, cfg, usageType);

  }

  private static String printSimpleLabel(final ReportDesign reportDesign, final ReportConfiguration cfg, IMESChoiceElement usageType)
  {
    configureReport(reportDesign, cfg);
    // configureReport sets the post-processing subroutine, so it must be cleared afterwards;
    // swapping these two calls would keep post processing for simple labels.
    cfg.setPostProcessingSubroutine(null); // no post processing for simple labels
    cfg.putInputPropertyPrint(CONFIG_INPUT_PRINT);
    cfg.putInputPropertyPrinter(ReportAndLabelConfiguration.getDefaultPrinterLabel());
    cfg.putInputProperty("labelCount", Config4RecipeUsageType.getLabelCount4SimpleDispensingLabel(usageType)); //$NON-NLS-1$

    // Runs on the calling thread, unlike sublot labels, because the generated report is read from
    // the configuration right after.
    ReportHelper.generateAndPrintReport(cfg);

    String guid = null;
    Report report = cfg.getOutputPropertyReport();
    // If generation produced no report, null is returned as the method contract states.
    if (report != null)
    {
      guid = report.getOriginalGuid();
    }

    return guid;
  }

  /**
   * Background job holding the configuration built on the caller's thread; it is submitted
   * directly to the executor as a Runnable.
   */
  private static final class PrintSublotTaskAfterCommit extends AfterCommitRunnable
  {
    private final ReportConfiguration reportConfiguration;
    private final Sublot sublot;

    private PrintSublotTaskAfterCommit(final ReportConfiguration aReportConfiguration, final Sublot aSublot)
    {
      this.reportConfiguration = aReportConfiguration;
      this.sublot = aSublot;
    }

    @Override
    public void run()
    {
      LOGGER.info(String.format("Start printing label for sublot: '%s'", sublot.getName()));
      try
      {
        ReportHelper.generateAndPrintReport(reportConfiguration);
      }
      catch (RuntimeException e)
      {
        // A RuntimeException is logged with the sublot name and the end message is skipped;
        // without this catch the exception would sit unread in the Future returned by submit.
        LOGGER.error(String.format("Printing label for sublot '%s' failed", sublot.getName()), e);
        return;
      }
      LOGGER.info(String.format("End printing label for sublot: '%s'", sublot.getName()));
    }
  }

}
