/*
 * Builds the JasperReports output for one master recipe. A compact S88 structure is first
 * aggregated into a validated B2MML MasterRecipeDocument; a ready document can also be passed in
 * directly. A parameter map is then assembled, and a report design is chosen by recipe type and
 * suffix. The report manager renders the result, and its table of contents is then adjusted. The
 * overloads default the recipe type to BATCH and the design suffix to "Main", and all instances
 * share one static logo renderer and one preload flag.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.printing.IPreloadReportingThread;
import com.talvaria.mes.commons.base.ifc.printing.ReportDBImageRenderer;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IMasterRecipeDataAggregator;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeReportService;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;
import com.talvaria.mes.services.batchreport.ifc.ReportServiceHelper;
import com.talvaria.mes.services.batchreport.ifc.SingletonProviderBatchReporting;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;

/**
 * Implementation of a master recipe report service to create the report for a
 * given master recipe.
 */
public class MasterRecipeReportService implements IMasterRecipeReportService {

	/**
	 * Key prefix shared by the logo setting and by every report-design configuration key built
	 * below.
	 */
	public static final String BATCH_REPORT_CONFIG_PATH = "LibraryHolder/services-batchreport-impl.jar/";

	/**
	 * Read once when the class is initialized, so later configuration changes to the logo name are
	 * not picked up by this field.
	 */
	private static final String LOGO_IMAGE_NAME = MESConfiguration.getMESConfiguration().getString(
			BATCH_REPORT_CONFIG_PATH + "ImageNameOfMRReportLogo", "FTPS_Logo_MRReport",
			"The name of the FTPC image used as logo within the master recipe report");

	/** used as logo in the master recipe report */
	private static final ReportDBImageRenderer LOGO = new ReportDBImageRenderer(LOGO_IMAGE_NAME);
	/**
	 * Shared by all instances, so startPreloadThread starts at most one preload thread while this
	 * class is loaded.
	 */
	private static final AtomicBoolean PRELOADING_EXECUTED = new AtomicBoolean(false);

	/**
	 * Builds the design name from a type prefix plus the suffix. For example, BATCH with "Main"
	 * gives "PS-MRReport-Main". The design found under that name by the report manager is passed
	 * to a configuration lookup keyed by BATCH_REPORT_CONFIG_PATH plus the name, and the design
	 * that lookup returns is the one used.
	 */
	public static ReportDesign getReportDesign4MRReport(final String mrReportDesignSuffix,
			final S88ProcessingType recipeType) {
		final String prefix;
		if (recipeType == S88ProcessingType.BATCH) {
			prefix = "PS-MRReport-";
		} else if (recipeType == S88ProcessingType.WORKFLOW) {
			prefix = "PS-MWFReport-";
		} else {
			// Any other type reaches this branch, including null, because both identity checks
			// fail for it.
			throw new MESRuntimeException("unsupported recipe type " + recipeType);
		}
		final String mrReportDesignName = prefix + mrReportDesignSuffix;
		final String reportNameKey = BATCH_REPORT_CONFIG_PATH + mrReportDesignName;
		final ReportDesign rptDesign = SingletonProviderBatchReporting.getReportManager()
				.getReportDesign(mrReportDesignName);
		final ReportDesign resultRptDesign = (ReportDesign) MESConfiguration.getMESConfiguration().getKeyed(
				reportNameKey, rptDesign,
				"Report design for the master-recipe-report with suffix '" + mrReportDesignSuffix + "'.");
		// A null result from the configuration lookup stops report creation here.
		if (resultRptDesign == null) {
			throw new MESRuntimeException(
					"No report-design configured with suffix " + mrReportDesignSuffix + " for master-recipes.");
		}
		return resultRptDesign;
	}

	/**
	 * Same as the full variant, with recipe type BATCH and design suffix "Main".
	 */
	public IMESReport createMasterRecipeReport(final ICompactS88Structure compactMRStructure,
			boolean withPagination, Object context,
			IRecipeStructureComparisonResultProvider comparisonresultProvider) {
		return createMasterRecipeReport(compactMRStructure, withPagination, context, S88ProcessingType.BATCH,
				comparisonresultProvider);
	}

	/**
	 * Uses the "Main" design suffix.
	 */
	public IMESReport createMasterRecipeReport(final ICompactS88Structure compactMRStructure,
			boolean withPagination, Object context, final S88ProcessingType recipeType,
			IRecipeStructureComparisonResultProvider comparisonResultProvider) {
		return createMasterRecipeReport(compactMRStructure, withPagination, context, recipeType,
				"Main", comparisonResultProvider);
	}

	/**
	 * Uses recipe type BATCH with a caller-chosen design suffix.
	 */
	public IMESReport createMasterRecipeReport(final ICompactS88Structure compactMRStructure,
			boolean withPagination, Object context, final String mrReportDesignSuffix,
			IRecipeStructureComparisonResultProvider comparisonResultProvider) {
		return createMasterRecipeReport(compactMRStructure, withPagination, context, S88ProcessingType.BATCH,
				mrReportDesignSuffix, comparisonResultProvider);
	}

	public IMESReport createMasterRecipeReport(final ICompactS88Structure compactMRStructure,
			boolean withPagination, Object context, final S88ProcessingType recipeType,
			String mrReportDesignSuffix, IRecipeStructureComparisonResultProvider comparisonResultProvider) {
		// The root entity's X_masterRecipe attribute must hold a Long, since it is cast and
		// unboxed.
		final long masterRecipeKey = getMasterRecipeKey(compactMRStructure);
		final IMasterRecipeDataAggregator aggregator = ObjectFactory.getInstance()
				.createObject(IMasterRecipeDataAggregator.class,
						new Class<?>[] { ICompactS88Structure.class, long.class },
						new Object[] { compactMRStructure, Long.valueOf(masterRecipeKey) });

		final MasterRecipeDocument masterRecipeDocument = aggregator.getMasterRecipe();
		// The document is validated against the shared error collection from XMLErrorUtil before
		// it is rendered.
		aggregator.validate(masterRecipeDocument, XMLErrorUtil.getErrors());

		return createReport(masterRecipeDocument, withPagination, context, recipeType, mrReportDesignSuffix,
				comparisonResultProvider);
	}

	/**
	 * The recipe type comes from the document's processing type through Enum.valueOf, so that text
	 * must match a constant name exactly. Otherwise an IllegalArgumentException is thrown.
	 * Pagination is on, and context and comparison provider are null.
	 */
	public IMESReport createMasterRecipeReport(final MasterRecipeDocument masterRecipeDocument) {
		return createReport(masterRecipeDocument, true, null,
				S88ProcessingType.valueOf(masterRecipeDocument.getMasterRecipe().getProcessingType().getValue()),
				"Main", null);
	}

	private IMESReport createReport(final MasterRecipeDocument masterRecipeDocument, boolean withPagination,
			Object context, final S88ProcessingType recipeType, final String mrReportDesignSuffix,
			IRecipeStructureComparisonResultProvider comparisonResultProvider) {
		// A new map is made per report, and HashMap accepts the null context or provider.
		final Map<String, Object> jasperParams = new HashMap<>();
		jasperParams.put("PS_REPORT_CONTEXT", context);
		jasperParams.put("COMPARISON_RESULT_PROVIDER", comparisonResultProvider);

		// Throws MESRuntimeException for an unsupported recipe type or an unconfigured design.
		final ReportDesign reportDesign = getReportDesign4MRReport(mrReportDesignSuffix, recipeType);
		return createReport(masterRecipeDocument, reportDesign, withPagination, jasperParams);
	}

	/**
	 * Retrieve the master recipe key from the root entity of the given
	 * structure.
	 *
	 * @param compactS88Structure
	 */
	private long getMasterRecipeKey(final ICompactS88Structure compactS88Structure) {
		return ((Long) compactS88Structure.getRootEntity().getATRow().getValue("X_masterRecipe")).longValue();
	}

	public void startPreloadThread() {
		// getAndSet checks and sets the flag in one atomic step, so concurrent callers cannot both
		// start a thread.
		if (!PRELOADING_EXECUTED.getAndSet(true)) {
			final IPreloadReportingThread preloadThread = ObjectFactory.getInstance()
					.createObject(IPreloadReportingThread.class);
			// Only designs with the batch master-recipe prefix are named for preloading.
			preloadThread.setReportDesignPrefix("PS-MRReport-");
			preloadThread.setReportManager(SingletonProviderBatchReporting.getReportManager());
			preloadThread.start();
		}
	}

	/**
	 * @param mainReportDesign
	 * @param masterRecipeDocument
	 * @param withPagination       flag true if pagination should be used
	 * @param jasperParams
	 * @return {@link IMESReport} instance which is either single- or multi-page
	 *         depending on the flag.
	 * @throws MESRuntimeException
	 */
	protected IMESReport createReport(final MasterRecipeDocument masterRecipeDocument,
			final ReportDesign mainReportDesign, boolean withPagination, final Map<String, Object> jasperParams) {

		// A new wrapper is made per report, and the document must be set before the data source is
		// requested from it.
		final IMasterRecipeDocumentWrapper brDocWrapper = ObjectFactory.getInstance()
				.createObject(IMasterRecipeDocumentWrapper.class);
		brDocWrapper.setMasterRecipe(masterRecipeDocument);

		jasperParams.put("MASTER_RECIPE_DOCUMENT_WRAPPER", brDocWrapper);

		// The shared renderer supplies the logo image on each call.
		jasperParams.put("FTPS_LOGO", LOGO.getImageForReport());
		jasperParams.put("REPORT_TYPE", "MASTER_RECIPE");

		final IMESReport result;
		try {
			// The single-page flag is the inverse of withPagination.
			result = SingletonProviderBatchReporting.getReportManager().createReportFromDataSource(
					brDocWrapper.getDataSource(), mainReportDesign, !withPagination, jasperParams);
		} catch (final MESException mes) {
			// The checked MESException is wrapped so callers see only runtime exceptions.
			throw new MESRuntimeException("Failed to generate batch report", mes);
		}

		// Both steps work on the already filled JasperPrint, and the table of contents is moved
		// before its page numbering is set.
		ReportServiceHelper.moveTableOfContents(result.getJasperPrint());
		ReportServiceHelper.setTOCPageNumbering(result.getJasperPrint());
		return result;
	}

}
