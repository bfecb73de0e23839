/*
 * Builds label print jobs for sublots and for simple dispensing weighings. Each public entry point
 * uses the order step's usage type to choose a label design. The sublot paths then fill a new
 * ReportConfiguration with their inputs and a global-data subroutine. printLabel adds the shared
 * report settings and sublot properties, and queues the print to run after commit on one
 * background thread. Simple dispensing labels are instead printed at once and return the report
 * GUID. Each call gets its own configuration; the static executor is the only state shared between
 * calls.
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

public class LabelPrinter0500 {
	/**
	 * A single-thread executor prints queued sublot labels one at a time, in the order they were
	 * submitted, so a slow print delays the labels queued after it.
	 */
	private static final ExecutorService BACKGROUND_PRINTER = Executors.newSingleThreadExecutor();
	public static final boolean CONFIG_INPUT_PRINT = true;
	public static final boolean TWO_PASS_RENDERING = false;

	public static final String SUBROUTINE_PRE_PROCESSING = "";
	public static final String SUBROUTINE_POST_PROCESSING = "wad_label_Dispensing_post";
	public static final String SUBROUTINE_GLOBAL_DATASET = "wad_label_Dispensing";
	public static final String SUBROUTINE_GLOBAL_DATASET_SIMPLE_DISPENSING = "wad_label_SimpleDispensing";
	public static final String SUBROUTINE_GLOBAL_DATASET_OW = "wad_label_OutputWeighing";
	public static final boolean CONFIG_DISPLAY_MESSAGES = true;

	protected final static Log LOGGER = LogFactory.getLog(LabelPrinter0500.class);

	
	public static final boolean CONFIG_PRINT_IN_BACKGROUND = true;
	
	/**
	 * Private so the class is used only through its static methods.
	 */
	private LabelPrinter0500() {
	}
	
	/**
	 * Passes null pallet info, so the "sublotLabelInfosPallet" input is set but empty for plain
	 * dispensing labels.
	 */
	public static void printDispensingLabel(Sublot sublot, OrderStepInput osi){
		printDispenseLabel(Config4RecipeUsageType.getDispensingLabel(MESNamedUDAOrderStep.getUsageType(osi.getOrderStep())),
				sublot,
				osi,
				null);
	}

	/**
	 * Prints in the calling thread rather than after commit, and returns the generated report's
	 * original GUID, or null when no report was produced.
	 */
	public static String printSimpleDispensingLabel(IMeasuredValue tare, IMeasuredValue weight, OrderStep parentOrdStep) {
		final IMESChoiceElement choice = MESNamedUDAOrderStep.getUsageType(parentOrdStep);
		return printSimpleDispensingLabelImpl(Config4RecipeUsageType.getSimpleDispensingLabel(choice), tare, weight,
				parentOrdStep,
				choice);
	}

	/**
	 * This overload stores the step input as "finishedOSI" and uses the dispensing global-data
	 * subroutine; the OrderStepOutput overload below stores "currentOSO" and uses the
	 * output-weighing subroutine.
	 */
	public static void printPalletContainerSublotLabel(Sublot sublot, OrderStepInput osi, SublotLabelInfosPallet sli) {
		printDispenseLabel(Config4RecipeUsageType.getPalletContainerSublotLabel(MESNamedUDAOrderStep.getUsageType(osi.getOrderStep())),
				sublot, osi, sli);
	}

	public static void printPalletContainerSublotLabel(Sublot sublot, OrderStepOutput oso, SublotLabelInfosPallet sli) {
		printOutputLabel(Config4RecipeUsageType.getPalletContainerSublotLabel(MESNamedUDAOrderStep.getUsageType(oso.getOrderStep())),
				sublot, oso, sli);
	}

	/**
	 * Uses the dispensing label design for the usage type, but the data comes from the
	 * output-weighing global-data subroutine that printOutputLabel sets.
	 */
	public static void printOutputWeighingLabel(Sublot sublot, OrderStepOutput oso){
		printOutputLabel(Config4RecipeUsageType.getDispensingLabel(MESNamedUDAOrderStep.getUsageType(oso.getOrderStep())),
				sublot,
				oso);
	}

    private static void printOutputLabel(ReportDesign labelDesign, Sublot sublot, OrderStepOutput oso) {
        printOutputLabel(labelDesign, sublot, oso, null);
    }

	private static void printOutputLabel(ReportDesign labelDesign, Sublot sublot, OrderStepOutput oso, SublotLabelInfosPallet sli) {
		Environment environment = PCContext.getEnvironment();
		ReportConfiguration cfg = new ReportConfiguration(environment);
		cfg.putInputProperty("currentOSO", oso);
		cfg.putInputProperty("sublotLabelInfosPallet", sli);
		cfg.setGlobalDataSubroutine(SUBROUTINE_GLOBAL_DATASET_OW);
		printLabel(labelDesign, sublot, oso.getOrderStep(), cfg);
	}

	private static void printDispenseLabel(ReportDesign labelDesign, Sublot sublot, OrderStepInput osi, SublotLabelInfosPallet sli){
		Environment environment = PCContext.getEnvironment();
		ReportConfiguration cfg = new ReportConfiguration(environment);
		cfg.putInputProperty("finishedOSI", osi);
		cfg.putInputProperty("sublotLabelInfosPallet", sli);
		cfg.setGlobalDataSubroutine(SUBROUTINE_GLOBAL_DATASET);
		printLabel(labelDesign, sublot, osi.getOrderStep(), cfg);
	}

	/**
	 * Every property must be set before printAfterCommit, because the same configuration object is
	 * later read by the background thread; changes made after scheduling could race with the
	 * print.
	 */
	private static void printLabel(ReportDesign labelDesign, Sublot sublot, OrderStep orderStep, ReportConfiguration cfg) {
		configureReport(labelDesign, cfg);
		predefineProperties(sublot, MESNamedUDAOrderStep.getUsageType(orderStep), cfg);
		printAfterCommit(sublot, cfg);
	}

	/**
	 * The label count comes from the usage type of the order step, so different usage types can
	 * print different numbers of copies of the same sublot label.
	 */
	private static void predefineProperties(Sublot sublot, IMESChoiceElement choice, ReportConfiguration cfg) {
		cfg.putInputPropertyPrint(CONFIG_INPUT_PRINT);
		cfg.putInputPropertyPrinter(ReportAndLabelConfiguration.getDefaultPrinterLabel());
		cfg.putInputProperty("sublot", sublot);
		cfg.putInputProperty("labelCount", Config4RecipeUsageType.getLabelCount4TargetSublot(choice));
	}

	/**
	 * Schedules the label printing on the background printer
	 * once the current transaction has been committed.
	 */
	private static void printAfterCommit(final Sublot sublot, final ReportConfiguration cfg) {
		// Marks the configuration as not yet printed before the print job is handed on.
		cfg.setOutputPropertyPrinted(false);

		// The runnable only queues the print task, so the thread that runs it after commit never
		// waits for label rendering.
		final AfterCommitRunnable afterCommit = new AfterCommitRunnable() {
			@Override
			public void run() {
				LOGGER.info(String.format("Start PrintSublotTaskAfterCommit() scheduled to background printer."));
				BACKGROUND_PRINTER.submit(new PrintSublotTaskAfterCommit(cfg, sublot));
				LOGGER.info(String.format("End PrintSublotTaskAfterCommit() scheduled to background printer."));
			}
		};

		LOGGER.info(String.format("Start afterCommit.execute()"));
		afterCommit.execute();
		LOGGER.info(String.format("End afterCommit.execute()"));
	}

	private static void configureReport(ReportDesign labelDesign, ReportConfiguration cfg) {
		cfg.addReportDesignSubroutine(labelDesign, SUBROUTINE_PRE_PROCESSING);
		cfg.setConfigDisplayMessages(CONFIG_DISPLAY_MESSAGES);
		cfg.setConfigPrintInBackground(CONFIG_PRINT_IN_BACKGROUND);
		cfg.setPreProcessingSubroutine(SUBROUTINE_PRE_PROCESSING);
		cfg.setPostProcessingSubroutine(SUBROUTINE_POST_PROCESSING);
		cfg.setTwoPassRendering(TWO_PASS_RENDERING);
	}


	private static String printSimpleDispensingLabelImpl(ReportDesign labelDesign, IMeasuredValue tare, IMeasuredValue weight, OrderStep parentOrdStep, IMESChoiceElement choice) {
		Environment environment = PCContext.getEnvironment();

		final ReportConfiguration cfg = new ReportConfiguration(environment);
		cfg.putInputProperty("tare", tare);
		cfg.putInputProperty("weight", weight);
		cfg.putInputProperty("orderStep", parentOrdStep);
		cfg.setGlobalDataSubroutine(SUBROUTINE_GLOBAL_DATASET_SIMPLE_DISPENSING);
		
		return printSimpleLabel(labelDesign, cfg, choice);
	}

	private static String printSimpleLabel(ReportDesign labelDesign, final ReportConfiguration cfg, IMESChoiceElement choice) {
		configureReport(labelDesign, cfg);
		// Clears the post-processing subroutine that configureReport has just set, so simple
		// labels skip the dispensing post-processing; this line must stay after configureReport or
		// it would be overwritten.
		cfg.setPostProcessingSubroutine(null);
		cfg.putInputPropertyPrint(CONFIG_INPUT_PRINT);
		cfg.putInputPropertyPrinter(ReportAndLabelConfiguration.getDefaultPrinterLabel());
		cfg.putInputProperty("labelCount", Config4RecipeUsageType.getLabelCount4SimpleDispensingLabel(choice));
		// The report is generated synchronously here, so the output report can be read from the
		// configuration on the next lines.
		ReportHelper.generateAndPrintReport(cfg);

		String retGuid = null;
		final Report report = cfg.getOutputPropertyReport();

		if (report != null) {
			retGuid = report.getOriginalGuid();
		}
		return retGuid;
	}

	/**
	 * Holds the finished configuration; the sublot is used only to name the label in log messages.
	 */
	private static final class PrintSublotTaskAfterCommit extends AfterCommitRunnable {
		private final ReportConfiguration reportConfiguration;
		private final Sublot sublot;

		private PrintSublotTaskAfterCommit(final ReportConfiguration reportConfiguration, final Sublot sublot) {
			this.reportConfiguration = reportConfiguration;
			this.sublot = sublot;
		}

		@Override
		public void run() {
			LOGGER.info(String.format("Start printing label for sublot: '%s'", sublot.getName()));
			try {
				ReportHelper.generateAndPrintReport(reportConfiguration);
			} catch (RuntimeException e) {
				LOGGER.error(String.format("Printing label for sublot '%s' failed", sublot.getName()), e);
				return;
			}
			LOGGER.info(String.format("End printing label for sublot: '%s'", sublot.getName()));
		}
	}

}
