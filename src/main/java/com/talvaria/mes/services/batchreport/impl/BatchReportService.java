/*
 * Builds Jasper batch reports from B2MML batch production records for a process order item, a
 * workflow order, a runtime unit procedure, operation or phase, or an existing record document.
 * Each public entry point first builds an environment that pairs the record document with the
 * aggregator that produced it. It then picks a report design and parameters and passes both to one
 * common createReport method. That method merges in shared parameters, runs the report manager
 * against a data-source wrapper of the document, and adds table-of-contents pagination when asked.
 * The static report manager and logo, and the per-instance list of phase-specific subreport
 * designs, are shared by every report this service creates.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.printing.IPreloadReportingThread;
import com.talvaria.mes.commons.base.ifc.printing.ReportDBImageRenderer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IBatchRecordDataAggregator;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IOrderRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.ISinglePhaseRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.ISingleRtOperationRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IUnitProcedureRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IWorkflowOrderRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRuntimeRecipeElementConverter;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.IMESReportManager;
import com.talvaria.mes.services.batchreport.ifc.ReportServiceHelper;
import com.talvaria.mes.services.batchreport.ifc.SingletonProviderBatchReporting;
import com.talvaria.mes.services.recipe.ifc.Config4RecipeUsageType;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.operationalreporting.ReportInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Service implementation whose protected before/after hooks let subclasses add report parameters
 * or post-process a finished report.
 */
public class BatchReportService implements IBatchReportService {
	
	/**
	 * Class-wide logger, used for refresh failures and for missing phase subreport designs.
	 */
	private static final Log LOGGER = LogFactory.getLog(BatchReportService.class);
	
	/**
	 * Base names of the fixed report designs; each is looked up through the report manager
	 * together with the second argument "1".
	 */
	private static final String BATCH_REPORT_PHASE_MAIN = "PS-BatchReport-PhaseMain";
	private static final String PS_BATCH_REPORT_RUNTIME_UNIT_PROCEDURE_MAIN = "PS-BatchReport-RuntimeUnitProcedure-Main";
	private static final String PS_BATCH_REPORT_RUNTIME_OPERATION_MAIN = "PS-BatchReport-RuntimeOperation-Main";
	private static final String BATCH_REPORT_PHASE_MAIN_WITH_EXCEPTIONS = "PS-BatchReport-PhaseWithExceptions-Main";
	
	/**
	 * Configuration of the value used as logo image in all batch reports.
	 */
	private static final String BATCH_REPORT_CONFIG_PATH = "LibraryHolder/services-batchreport-impl.jar/";
	/**
	 * Read from the MES configuration once, at class load, with "FTPS_Logo_BatchReport" as the
	 * default; it must be declared above the static block, because static initializers run in text
	 * order and LOGO needs this value.
	 */
	private static final String LOGO_IMAGE_NAME = MESConfiguration.getMESConfiguration().getString(BATCH_REPORT_CONFIG_PATH
			+ "ImageNameOfBatchReportLogo", "FTPS_Logo_BatchReport", "The name of the FTPC image used as logo within the"
			+ " batch report");
	
	/**
	 * Time measurement level.
	 */
	private static final Level TIME_MEASUREMENT_LEVEL = Level.DEBUG;
	
	/**
	 * Shared by all instances and set once in the static block; every design lookup, subreport map
	 * and report run goes through it.
	 */
	private static IMESReportManager rptManagerInstance;
	private static final ReportDBImageRenderer LOGO;
	/**
	 * Immutable snapshot of the report designs named by phase libraries; it feeds both the
	 * subreport parameter map and the message packs of every report, and is replaced whole by
	 * refreshCache.
	 */
	private List<ReportDesign> cachedPhaseSpecificSubreportDesigns;
	
	/**
	 * Class-wide flag, so the preload thread starts at most once per loaded class, however many
	 * service instances exist.
	 */
	private static final AtomicBoolean PRELOADING_EXECUTED = new AtomicBoolean(false);

	static {
		// The logo renderer is built once and put into the parameters of every report as
		// FTPS_LOGO.
		rptManagerInstance = SingletonProviderBatchReporting.getReportManager();
		// get the logo
		LOGO = new ReportDBImageRenderer(LOGO_IMAGE_NAME);
	}

	/**
	 * Loads the phase-specific subreport designs right away, so constructing the service queries
	 * the S88 phase library and the report manager.
	 */
	public BatchReportService() {
		refreshCachedPhaseSpecificSubreports();
	}
	
	@Override
	public IMESReport createBatchReport(ProcessOrderItem poi, String reportDesignSuffix, boolean withPagination) {
		return createBatchReport(poi, reportDesignSuffix, withPagination, (IObjectCache) null);
	}

	@Override
	public IMESReport createBatchReport(ProcessOrderItem poi, String reportDesignSuffix, boolean withPagination, IObjectCache objectCache) {
		// Without a caller-supplied cache, the parent process order is reloaded so the aggregator
		// reads current data; with a cache, the cached objects are used as they are.
		if (objectCache == null) {
			refreshProcessOrder(poi);
		}

		BatchProductionRecordDocumentEnvironment environment = createBatchProductionRecordDocumentEnvironment(poi, objectCache);
		
		IMESReport mesReport;
		// The time measurement covers report building only and is logged at DEBUG level when the
		// block closes; the environment is destructed right after the report exists, releasing its
		// aggregator.
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch report for batch order", TIME_MEASUREMENT_LEVEL)) {
			mesReport = createBatchReport(poi, reportDesignSuffix, withPagination, environment);
			environment.destruct();
		}
		return mesReport;
	}

	@Override
	public IMESReport createBatchReport(BatchProductionRecordDocument batchRecordDocument) {
		// Only the first master recipe record is read; its processing type picks the design
		// suffix, e.g. WORKFLOW gives "WorkflowOrder-Main" and any other type gives "Main".
		MasterRecipeType theMaterRecipe = batchRecordDocument.getBatchProductionRecord().getMasterRecipes().getMasterRecipeRecordArray(0).getMasterRecipe();
		S88ProcessingType processingType = S88ProcessingType.valueOf(theMaterRecipe.getProcessingType().getValue());
		String reportDesignSuffix;
		if (S88ProcessingType.WORKFLOW.equals(processingType)) {
			reportDesignSuffix = "WorkflowOrder-Main";
		} else {
			reportDesignSuffix = "Main";
		}
		
		// This environment has no aggregator, so its cache is null and its destruct call does
		// nothing.
		BatchProductionRecordDocumentEnvironment environment = createBatchProductionRecordDocumentEnvironment(batchRecordDocument);
		
		// The usage type comes from the document's master recipe here, not from a process order
		// item, because no runtime object is given.
		IMESChoiceElement usageType = EnumRecipeUsageType.getChoiceElement(theMaterRecipe.getUsageType());
		
		IMESReport mesReport;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch report for batch record document", TIME_MEASUREMENT_LEVEL)) {
			mesReport = createBatchReport(reportDesignSuffix, true, environment, usageType);
			environment.destruct();
		}
		return mesReport;
	}
	
	/**
	 * Creates the report of a process order item.
	 * 
	 * @param poi
	 * 	the runtime model
	 * @param batchRecord
	 * 	the B2MML document containing the batch record
	 * @param reportDesignSuffix
	 * 	a String, must not be empty or null
	 * @param withPagination
	 * 	flag for creating a paged or non-paged report
	 * @return
	 * 	a report
	 */
	@Deprecated
	public IMESReport createBatchReport(final ProcessOrderItem poi, final BatchProductionRecordDocument batchRecord,
			final String reportDesignSuffix, final boolean withPagination) {
		
		// Delegates with a null aggregator, so the environment supplies a null object cache to the
		// document wrapper.
		return createBatchReport(poi, (IOrderRecordAggregator) null, batchRecord, reportDesignSuffix, withPagination);
	}
	
	@Override
	public IMESReport createBatchReport(ProcessOrderItem poi, IOrderRecordAggregator orderRecordDataAggregator
			, final BatchProductionRecordDocument batchRecord, final String reportDesignSuffix, final boolean withPagination) {
		// The order aggregator is only typed here; order and workflow variants share the same code
		// from here on.
		return createOrderBatchReport(poi, orderRecordDataAggregator, batchRecord, reportDesignSuffix, withPagination);
	}
	
	@Override
	public IMESReport createWorkflowOrderReport(ProcessOrderItem poi, String reportDesignSuffix, boolean withPagination) {
		return createWorkflowOrderReport(poi, reportDesignSuffix, withPagination, (IObjectCache) null);
	}
	
	
	
	public IMESReport createWorkflowOrderReport(ProcessOrderItem poi, String reportDesignSuffix, boolean withPagination, IObjectCache objectCache) {
		
		// Same refresh rule as for batch orders: reload the parent process order only when no
		// cache is supplied.
		if (objectCache == null) {
			refreshProcessOrder(poi);
		}

		// Differs from the batch-order path only in the aggregator type it asks the object factory
		// for.
		BatchProductionRecordDocumentEnvironment environment = createBatchProductionRecordDocumentEnvironmentForWorkflow(poi, objectCache);
		
		IMESReport mesReport;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch report for workflow order", TIME_MEASUREMENT_LEVEL)) {
			mesReport = createBatchReport(poi, reportDesignSuffix, withPagination, environment);
			environment.destruct();
		}
		return mesReport;
		
	}
	
	/**
	 * Creates the report of a process order item.
	 * 
	 * @param poi
	 * 	the runtime model
	 * @param batchRecord
	 * 	the B2MML document containing the batch record
	 * @param reportDesignSuffix
	 * 	a String, must not be empty or null
	 * @param withPagination
	 * 	flag for creating a paged or non-paged report
	 * @return
	 * 	a report
	 */
	@Deprecated
	public IMESReport createWorkflowOrderReport(final ProcessOrderItem poi, final BatchProductionRecordDocument batchRecord,
			final String reportDesignSuffix, final boolean withPagination) {
		
		return createWorkflowOrderReport(poi, (IWorkflowOrderRecordAggregator) null, batchRecord, reportDesignSuffix, withPagination);
	}
	
	@Override
	public IMESReport createWorkflowOrderReport(ProcessOrderItem poi, IWorkflowOrderRecordAggregator workflowOrderRecordDataAggregator
			, final BatchProductionRecordDocument batchRecord, final String reportDesignSuffix, final boolean withPagination) {
		return createOrderBatchReport(poi, workflowOrderRecordDataAggregator, batchRecord, reportDesignSuffix, withPagination);
	}
	
	/**
	 * The environment wraps the given document and a caller-supplied aggregator, which may be
	 * null; unlike the other entry points, this method does not destruct the environment.
	 */
	private IMESReport createOrderBatchReport(final ProcessOrderItem poi, IBatchRecordDataAggregator orderRecordAggregator
			, final BatchProductionRecordDocument attachedBatchRecordDocument, final String usageDependentSuffix, final boolean withPagination) {
		
		final BatchProductionRecordDocumentEnvironment environment = new BatchProductionRecordDocumentEnvironment(
				attachedBatchRecordDocument, orderRecordAggregator);
		
		return createBatchReport(poi, usageDependentSuffix, withPagination, environment);
	}
	
	/**
	 * Creates the batch report for the usage type of the given process order item.
	 * 
	 * @param poi
	 * 	the process order item
	 * @param usageDependentSuffix
	 * 	suffix of the report design
	 * @param withPagination
	 * 	flag for creating a paged or non-paged report
	 * @param environment
	 * 	environment containing the batch record
	 * @return
	 * 	a report
	 */
	private IMESReport createBatchReport(final ProcessOrderItem poi, final String usageDependentSuffix, final boolean withPagination,
			final BatchProductionRecordDocumentEnvironment environment) {
		// The usage type is read from the process order item and then selects the report design
		// variant.
		IMESChoiceElement usageType = MESNamedUDAProcessOrderItem.getUsageType(poi);
		return createBatchReport(usageDependentSuffix, withPagination, environment, usageType);
	}
	
	private IMESReport createBatchReport(final String usageDependentSuffix, final boolean withPagination,
			final BatchProductionRecordDocumentEnvironment environment, IMESChoiceElement usageType) {
		// The design is the variant of the given suffix configured for this usage type, e.g.
		// suffix "Main" for the item's usage type.
		ReportDesign reportDesign = Config4RecipeUsageType.getReportDesignVariant(usageType, usageDependentSuffix);

		Map<String, Object> params = new HashMap<>();
		// Passed on to the report as a fixed true value; the phase report is the only path shown
		// that sets it to false.
		params.put("USE_HIDE_AT_EBREPORT_FLAG", Boolean.TRUE);
		return createReport(environment, reportDesign, withPagination, params);
	}

	@Override
	public IMESReport createUnitProcedureReport(IMESRtUnitProcedure rtUp, boolean withPagination) {
		// Defaults to the usage-type-dependent design rather than the basic unit procedure design.
		return createUnitProcedureReport(rtUp, withPagination, false);
	}

	@Override
	public IMESReport createUnitProcedureReport(IMESRtUnitProcedure rtUp, boolean withPagination, boolean useBasicReport) {
		return createUnitProcedureReport(rtUp, withPagination, useBasicReport, (IObjectCache) null);
	}

	@Override
	public IMESReport createUnitProcedureReport(IMESRtUnitProcedure rtUp, boolean withPagination, boolean useBasicReport
			, IObjectCache objectCache) {
		// create the environment that contains the b2ml xml tree needed for the report
		final BatchProductionRecordDocumentEnvironment environment = createBatchProductionRecordDocumentEnvironment(rtUp, objectCache);
		
		IMESReport mesReport;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch report for runtime unit procedure", TIME_MEASUREMENT_LEVEL)) {
			// The runtime unit procedure is passed again because design choice and parameters
			// depend on it, not only on the record document.
			mesReport = createReport(rtUp, environment, withPagination, useBasicReport);
			environment.destruct();
		}
		return mesReport;
	}
	
	@Override
	public IMESReport createOperationReport(final IMESRtOperation rtOperation, boolean withPagination) {
		return createOperationReport(rtOperation, withPagination, (IObjectCache) null);
	}

	@Override
	public IMESReport createOperationReport(IMESRtOperation rtOperation, boolean withPagination, IObjectCache objectCache) {
		// A null operation yields a null report rather than an exception.
		if (rtOperation == null) {
			return null;
		}

		// create the environment that contains the b2ml xml tree needed for the report
		final BatchProductionRecordDocumentEnvironment environment = createBatchProductionRecordDocumentEnvironment(rtOperation, objectCache);
		
		IMESReport mesReport;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch report for runtime operation", TIME_MEASUREMENT_LEVEL)) {
			// The operation key becomes a report parameter that narrows the shared record to this
			// operation.
			mesReport = createReport(rtOperation, environment, withPagination);
			environment.destruct();
		}
		return mesReport;
	}

	@Override
	public IMESReport createPhaseReport(final IMESRtPhase rtPhase) {
		return createPhaseReport(rtPhase, false, false);
	}

	/**
	 * Creates the report of the phase capturing the runtime model, its parent unit procedure and the process order item.
	 * 
	 * @param rtPhase
	 * 	the runtime model
	 * @param withExceptions
	 * 	flag for including the phase exceptions
	 * @param withPagination
	 * 	flag for creating a paged or non-paged report
	 * @return
	 * 	a report
	 */
	@Override
	public IMESReport createPhaseReport(final IMESRtPhase rtPhase, final boolean withExceptions, final boolean withPagination) {
		return createPhaseReport(rtPhase, withExceptions, withPagination, (IObjectCache) null);
	}
	
	@Override
	public IMESReport createPhaseReport(IMESRtPhase rtPhase, boolean withExceptions, boolean withPagination, IObjectCache objectCache) {
		// A null phase yields a null report rather than an exception.
		if (rtPhase == null) {
			return null;
		}
		// The same boxed value is passed to the phase aggregator constructor and to report
		// generation, where it sets WITH_PHASEEXCEPTIONS and chooses the design name.
		final Boolean disableExceptions = withExceptions;
		
		// create the environment that contains the b2ml xml tree needed for the report
		final BatchProductionRecordDocumentEnvironment environment = createBatchProductionRecordDocumentEnvironment(rtPhase, disableExceptions, objectCache);
		
		IMESReport mesReport;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch report for runtime phase", TIME_MEASUREMENT_LEVEL)) {
			mesReport = createReport(rtPhase, environment, disableExceptions, withPagination);
			environment.destruct();
		}
		return mesReport;
	}
	
	/**
	 * Creates an environment for a batch order.
	 * <br>
	 *  
	 * @param poi
	 * 	model of the process order item
	 * @return
	 * 	environment containing the batch record
	 */
	private BatchProductionRecordDocumentEnvironment createBatchProductionRecordDocumentEnvironment(ProcessOrderItem poi, IObjectCache objectCache) {
		
		IOrderRecordAggregator orderDataAggregator;
		BatchProductionRecordDocument batchRecord;
		// Only aggregator creation and record retrieval are timed here; report building is timed
		// by the caller.
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch record for batch order", TIME_MEASUREMENT_LEVEL)) {
			orderDataAggregator = createOrderRecordAggregator(poi, objectCache);
			// The aggregator builds the B2MML record, and it stays in the environment so its
			// object cache can be handed to the document wrapper later.
			batchRecord = orderDataAggregator.getBatchRecord();
		}
		
		return new BatchProductionRecordDocumentEnvironment<>(batchRecord, orderDataAggregator);
	}
	
	private IOrderRecordAggregator createOrderRecordAggregator(ProcessOrderItem poi, IObjectCache objectCache) {
		Class<?>[] constructorArgumentClasses;
		Object[] constructorArgumentValues;
		// The constructor signature depends on the cache, so the aggregator implementation must
		// offer both a (ProcessOrderItem) and a (ProcessOrderItem, IObjectCache) constructor.
		if (objectCache == null) {
			constructorArgumentClasses = new Class<?>[] {ProcessOrderItem.class};
			constructorArgumentValues = new Object[] {poi};
		} else {
			constructorArgumentClasses = new Class<?>[] {ProcessOrderItem.class, IObjectCache.class};
			constructorArgumentValues = new Object[] {poi, objectCache};
		}
		
		// The two arrays are parallel: each argument class lines up with the value at the same
		// index.
		return createAggregator(IOrderRecordAggregator.class, constructorArgumentClasses, constructorArgumentValues);
	}
	
	/**
	 * Creates an environment for a workflow order.
	 * <br>
	 *  
	 * @param poi
	 * 	model of the process order item
	 * @return
	 * 	environment containing the batch record
	 */
	private BatchProductionRecordDocumentEnvironment createBatchProductionRecordDocumentEnvironmentForWorkflow(ProcessOrderItem poi, IObjectCache objectCache) {
		
		IWorkflowOrderRecordAggregator orderDataAggregator;
		BatchProductionRecordDocument batchRecord;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch record for workflow order", TIME_MEASUREMENT_LEVEL)) {
			// Gets the workflow aggregator, whose record layout comes from its own implementation
			// rather than the batch-order one.
			orderDataAggregator = createWorkflowOrderRecordAggregator(poi, objectCache);
			batchRecord = orderDataAggregator.getBatchRecord();
		}
		
		return new BatchProductionRecordDocumentEnvironment<>(batchRecord, orderDataAggregator);
	}
	
	private IWorkflowOrderRecordAggregator createWorkflowOrderRecordAggregator(ProcessOrderItem poi, IObjectCache objectCache) {
		Class<?>[] constructorArgumentClasses;
		Object[] constructorArgumentValues;
		// Same one-argument or two-argument constructor rule as for batch orders, keyed on whether
		// a cache is present.
		if (objectCache == null) {
			constructorArgumentClasses = new Class<?>[] {ProcessOrderItem.class};
			constructorArgumentValues = new Object[] {poi};
		} else {
			constructorArgumentClasses = new Class<?>[] {ProcessOrderItem.class, IObjectCache.class};
			constructorArgumentValues = new Object[] {poi, objectCache};
		}
		
		return createAggregator(IWorkflowOrderRecordAggregator.class, constructorArgumentClasses, constructorArgumentValues);
	}
	
	
	/**
	 * Provides an environment for an already created batch record document. This is usually done for
	 * the create report methods which take a batch record document as input.
	 * 
	 * @param batchRecord
	 * 	may not be null
	 * @return
	 * 	an environment with the given batch record
	 */
	private BatchProductionRecordDocumentEnvironment createBatchProductionRecordDocumentEnvironment(BatchProductionRecordDocument batchRecord) {
		// A null aggregator makes this environment count as already destructed, and its getCache
		// returns null.
		return new BatchProductionRecordDocumentEnvironment<>(batchRecord, null);
	}
	
	/**
	 * Creates an environment for a runtime operation.
	 * <br>
	 *  
	 * @param rtOperation
	 * 	model of the operation
	 * @return
	 * 	environment containing the batch record
	 */
	private BatchProductionRecordDocumentEnvironment createBatchProductionRecordDocumentEnvironment(IMESRtOperation rtOperation, IObjectCache objectCache) {
		
		ISingleRtOperationRecordAggregator rtOperationDataAggregator;
		BatchProductionRecordDocument batchRecord;
		// Wraps creation of the operation aggregator and its record in one DEBUG timing block.
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch record for runtime peration", TIME_MEASUREMENT_LEVEL)) {
			rtOperationDataAggregator = createRtOperationRecordAggregator(rtOperation, objectCache);
			batchRecord = rtOperationDataAggregator.getBatchRecord();
		}
		
		return new BatchProductionRecordDocumentEnvironment<>(batchRecord, rtOperationDataAggregator);
	}

	private ISingleRtOperationRecordAggregator createRtOperationRecordAggregator(IMESRtOperation rtOperation, IObjectCache objectCache) {
		Class<?>[] constructorArgumentClasses;
		Object[] constructorArgumentValues;
		// The aggregator implementation needs an (IMESRtOperation) constructor and an
		// (IMESRtOperation, IObjectCache) constructor.
		if (objectCache == null) {
			constructorArgumentClasses = new Class<?>[] {IMESRtOperation.class};
			constructorArgumentValues = new Object[] {rtOperation};
		} else {
			constructorArgumentClasses = new Class<?>[] {IMESRtOperation.class, IObjectCache.class};
			constructorArgumentValues = new Object[]{rtOperation, objectCache};
		}
		
		return createAggregator(ISingleRtOperationRecordAggregator.class, constructorArgumentClasses, constructorArgumentValues);
	}
	
	/**
	 * Creates an environment for a runtime unit procedure.
	 * <br>
	 *  
	 * @param rtUp
	 * 	model of the unit procedure
	 * @return
	 * 	environment containing the batch record
	 */
	private BatchProductionRecordDocumentEnvironment createBatchProductionRecordDocumentEnvironment(IMESRtUnitProcedure rtUp, IObjectCache objectCache) {
		
		IUnitProcedureRecordAggregator upDataAggregator;
		BatchProductionRecordDocument batchRecord;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch record for runtime unit procedure", TIME_MEASUREMENT_LEVEL)) {
			// For a unit procedure, the refresh goes through its own process order item, and only
			// when no cache is given; the operation and phase paths do no refresh.
			if (objectCache == null) {
				refreshProcessOrder(rtUp.getProcessOrderItem());
			}
			
			upDataAggregator = createUnitProcedureRecordAggregator(rtUp, objectCache);
			batchRecord = upDataAggregator.getBatchRecord();
		}
		
		return new BatchProductionRecordDocumentEnvironment<>(batchRecord, upDataAggregator);
	}

	private IUnitProcedureRecordAggregator createUnitProcedureRecordAggregator(IMESRtUnitProcedure rtUp, IObjectCache objectCache) {
		Class<?>[] constructorArgumentClasses;
		Object[] constructorArgumentValues;
		// The aggregator implementation needs matching constructors with and without the
		// IObjectCache argument.
		if (objectCache == null) {
			constructorArgumentClasses = new Class<?>[] {IMESRtUnitProcedure.class};
			constructorArgumentValues = new Object[] {rtUp};
		} else {
			constructorArgumentClasses = new Class<?>[] {IMESRtUnitProcedure.class, IObjectCache.class};
			constructorArgumentValues = new Object[] {rtUp, objectCache};
		}
		
		return createAggregator(IUnitProcedureRecordAggregator.class, constructorArgumentClasses, constructorArgumentValues);
	}
	
	/**
	 * Creates an environment for a runtime phase.
	 * <br>
	 *  
	 * @param rtPhase
	 * 	model of the phase
	 * @return
	 * 	environment containing the batch record
	 */
	private BatchProductionRecordDocumentEnvironment createBatchProductionRecordDocumentEnvironment(IMESRtPhase rtPhase
			, Boolean isOrderNature, IObjectCache objectCache) {
		
		ISinglePhaseRecordAggregator phaseDataAggregator;
		try (AutoTimeMeasurementUtility atmu = new AutoTimeMeasurementUtility("building batch record for runtime phase", TIME_MEASUREMENT_LEVEL)) {
			// Only aggregator creation is inside the timing block here; the record is fetched
			// after the block closes.
			phaseDataAggregator = createRtPhaseRecordAggregator(rtPhase, isOrderNature, objectCache);
		}
		
		BatchProductionRecordDocument batchRecord = phaseDataAggregator.getBatchRecord();
		
		return new BatchProductionRecordDocumentEnvironment<>(batchRecord, phaseDataAggregator);
	}

	private ISinglePhaseRecordAggregator createRtPhaseRecordAggregator(IMESRtPhase rtPhase, Boolean isOrderNature
			, IObjectCache objectCache) {
		Class<?>[] constructorArgumentClasses;
		Object[] constructorArgumentValues;
		// The Boolean argument is always passed, so phase aggregators need (IMESRtPhase, Boolean)
		// and (IMESRtPhase, Boolean, IObjectCache) constructors.
		if (objectCache == null) {
			constructorArgumentClasses = new Class<?>[] {IMESRtPhase.class, Boolean.class};
			constructorArgumentValues = new Object[] {rtPhase, isOrderNature};
		} else {
			constructorArgumentClasses = new Class<?>[] {IMESRtPhase.class, Boolean.class, IObjectCache.class};
			constructorArgumentValues = new Object[] {rtPhase, isOrderNature, objectCache};
		}
		
		return createAggregator(ISinglePhaseRecordAggregator.class, constructorArgumentClasses, constructorArgumentValues);
	}
	
	/**
	 * Resolves the implementation of the requested aggregator interface through the object factory
	 * and calls the constructor that matches the given argument classes.
	 */
	private <T extends IBatchRecordDataAggregator> T createAggregator(Class<T> aggregatorClass, Class<?>[] constructorArgumentClasses, Object[] constructorArgumentValues) {
		return ObjectFactory.getInstance().createObject(aggregatorClass, constructorArgumentClasses, constructorArgumentValues);
	}
	
	private IMESReport createReport(final BatchProductionRecordDocumentEnvironment environment
			,  final ReportDesign mainReportDesign, final boolean withPagination, final Map<String, Object> additionalParameters) {
		// Starts from the shared parameters (subreport map, logo, date pattern); the caller's
		// parameters are merged after them, so a duplicate key takes the caller's value.
		final Map<String, Object> parameters = beforeBatchReportGeneration();
		if (additionalParameters != null) {
			parameters.putAll(additionalParameters);
		}
		
		// Message packs are collected for the same cached subreport designs that went into the
		// parameter map, so both describe one snapshot.
		final List messagePacks = rptManagerInstance.getSpecificSubreportsMessagePacks(cachedPhaseSpecificSubreportDesigns);

		// The wrapper exposes the record document as the report's data source and carries the
		// environment's cache, which is null for document-only environments.
		final IBatchProductionRecordDocumentWrapper batchProductionRecordDocumentWrapper = createBatchProductionRecordDocumentWrapper(environment);
		
		IMESReport mesReport;
		try {
			// The pagination flag is passed inverted, so withPagination=false sends true to the
			// report manager; a checked MESException is rethrown unchecked.
			mesReport = rptManagerInstance.createReportFromDataSource(batchProductionRecordDocumentWrapper.getDataSource(), mainReportDesign, !withPagination, parameters, messagePacks);
		} catch (final MESException ex) {
			throw new MESRuntimeException("Failed to generate batch report", ex);
		}
		try {
			// Only paginated reports get their table of contents moved and page-numbered, since
			// both operate on the JasperPrint pages.
			if (withPagination) {
				final JasperPrint jasperPrint = mesReport.getJasperPrint();
				ReportServiceHelper.moveTableOfContents(jasperPrint);
				ReportServiceHelper.setTOCPageNumbering(jasperPrint);
			}
			afterBatchReportGeneration(mesReport);
		} catch (RuntimeException e) {
			// A failure in post-processing or in the hook releases the half-finished report before
			// the exception propagates, so no undestructed report escapes.
			mesReport.destruct();
			throw e;
		} finally {
			// destruct the wrapper because use has at this point already created the data source
			// of the environment
			batchProductionRecordDocumentWrapper.destruct();
		}
		
		return mesReport;
	}

	@SuppressWarnings("resource")
	private IBatchProductionRecordDocumentWrapper createBatchProductionRecordDocumentWrapper(final BatchProductionRecordDocumentEnvironment environment) {
		BatchProductionRecordDocument batchProductionRecordDocument = environment.getBatchProductionRecordDocument();
		IObjectCache objectCache = environment.getCache();
		Class<?>[] wrapperConstructorArgumentClasses = new Class<?>[] {BatchProductionRecordDocument.class
				, IObjectCache.class};
		Object[] wrapperConstructorArgumentValues = new Object[] {batchProductionRecordDocument, objectCache};
		return ObjectFactory.getInstance()
				.createObject(IBatchProductionRecordDocumentWrapper.class, wrapperConstructorArgumentClasses, wrapperConstructorArgumentValues);
	}
	
	private IMESReport createReport(final IMESRtOperation rtOperation, final BatchProductionRecordDocumentEnvironment environment, final boolean withPagination) {
		final Map<String, Object> parameters = new HashMap<>();
		// The key is sent as its decimal string, e.g. key 4711 becomes "4711"; exceptions are
		// always included for operation reports.
		parameters.put("CURRENT_RUNTIME_OPERATION_ID", Long.toString(rtOperation.getKey()));
		parameters.put("WITH_PHASEEXCEPTIONS", Boolean.TRUE);
		parameters.put("USE_HIDE_AT_EBREPORT_FLAG", Boolean.TRUE);
		final ReportDesign reportDesign = rptManagerInstance.getReportDesign(PS_BATCH_REPORT_RUNTIME_OPERATION_MAIN, "1");

		return createReport(environment, reportDesign, withPagination, parameters);
	}
	
	private IMESReport createReport(final IMESRtUnitProcedure rtUp, final BatchProductionRecordDocumentEnvironment environment, final boolean withPagination, final boolean useBasicReport) {
		final Map<String, Object> parameters = new HashMap<>();
		ReportDesign reportDesign;
		// Weigh-and-dispense unit procedures mark the report type as DISPENSE in both the basic
		// and the usage-type branch.
		if (rtUp.getUnitProcedure().getIsWeighAndDispense()) {
			parameters.put("BATCH_REPORT_TYPE", "DISPENSE");
		}

		// Read before the branch but used only by the non-basic design lookup.
		IMESChoiceElement usageType = MESNamedUDAOrderStep.getUsageType(rtUp.getOrderStep());
		if(useBasicReport) {
			// The basic design is fixed and is narrowed to this unit procedure by its key; phase
			// exceptions and the hide flag are always on here.
			reportDesign = rptManagerInstance.getReportDesign(PS_BATCH_REPORT_RUNTIME_UNIT_PROCEDURE_MAIN, "1");
			parameters.put("CURRENT_RUNTIME_UNIT_PROCEDURE_ID", Long.toString(rtUp.getKey()));
			parameters.put("WITH_PHASEEXCEPTIONS", Boolean.TRUE);
			parameters.put("USE_HIDE_AT_EBREPORT_FLAG", Boolean.TRUE);
		} else {
			// The usage-type design gets no unit procedure ID, so its parameters are only the
			// shared ones plus the optional DISPENSE type.
			reportDesign = Config4RecipeUsageType.getBatchReport(usageType);
		}
		
		return createReport(environment, reportDesign, withPagination, parameters);
	}
	
	private IMESReport createReport(final IMESRtPhase rtPhaseEntity, final BatchProductionRecordDocumentEnvironment environment, final Boolean withExceptions, final boolean withPagination){
		final String rtP = Long.toString(rtPhaseEntity.getKey());
		
		// The runtime phase is converted into a B2MML recipe element and handed to the report as
		// an object parameter next to its key.
		IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
		RecipeElementType runtimePhaseEntity = converter.convert(rtPhaseEntity);
		
		final Map<String, Object> parameters = new HashMap<>();
		parameters.put("CURRENT_PHASE", rtP);
		parameters.put("CURRENT_RUNTIME_PHASE", runtimePhaseEntity);
		parameters.put("WITH_PHASEEXCEPTIONS", withExceptions);
		// Phase reports are the only ones here that set the hide flag to false.
		parameters.put("USE_HIDE_AT_EBREPORT_FLAG", Boolean.FALSE);
		
		// Unboxes the flag to choose the design, e.g. true selects the with-exceptions main design
		// and false the plain phase main design.
		final String reportDesignBaseName = withExceptions ? BATCH_REPORT_PHASE_MAIN_WITH_EXCEPTIONS : BATCH_REPORT_PHASE_MAIN;
		final ReportDesign reportDesign = rptManagerInstance.getReportDesign(reportDesignBaseName, "1");
		
		return createReport(environment, reportDesign, withPagination, parameters);
	}
	
	/**
	 * Overridable, but createReport adds to the returned map, so an override must return a new
	 * mutable map.
	 */
	protected Map<String, Object> beforeBatchReportGeneration() {
		final Map<String, Object> parameters = new HashMap<>();
		// Each call builds the subreport map from the current cached designs, so a refreshCache
		// takes effect on the next report.
		parameters.putAll(rptManagerInstance.getSpecificSubreportsMap(cachedPhaseSpecificSubreportDesigns));
		parameters.put("FTPS_LOGO", LOGO);
		// Date format pattern handed to the report for reading XML timestamps.
		parameters.put("XML_DATE_PATTERN", "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		return parameters;
	}
	
	/**
	 * Executes operations on the report object after it was created.
	 * 
	 * @param mesReport
	 * 	the created report
	 */
	protected void afterBatchReportGeneration(final IMESReport mesReport) {
	}
	
	/**
	 * Refreshes the parent process order of the given process order item.
	 * 
	 * @param poi
	 * 	the process order item
	 */
	private void refreshProcessOrder(final ProcessOrderItem poi) {
		// The parent is cast straight to ProcessOrder; a null parent skips the refresh.
		final ProcessOrder processOrder = (ProcessOrder) poi.getParent();
		if (processOrder != null) {
			try {
				processOrder.refresh();
			} catch (DatasweepException e) {
				// A failed refresh is only logged, so report generation goes on with the process
				// order as it was loaded.
				String msg = MESRuntimeException.buildMessage("Error refreshing process order before generating batch report", e);
				LOGGER.error(msg, e);
			}
		}
	}
	
	/**
	 * Synchronized so concurrent refreshes publish whole lists one at a time; readers only ever
	 * see a complete, unmodifiable list.
	 */
	private synchronized void refreshCachedPhaseSpecificSubreports() {
		cachedPhaseSpecificSubreportDesigns = Collections.unmodifiableList(determinePhaseSpecificSubreports());
	}
	
	private List<ReportDesign> determinePhaseSpecificSubreports() {
		IMESPhaseLibFilter phaseLibFilter = ServiceFactory.getService(IS88LibraryService.class).createPhaseLibFilter();
		try {
			// Restricts the filter to phase libraries whose subreport name is not null; a filter
			// failure aborts with a runtime exception.
			phaseLibFilter.forSubreportNameNotEqualTo(null);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when filtering phase libs", e);
		}
		@SuppressWarnings("unchecked")
		List<IMESPhaseLib> phaseLibs = phaseLibFilter.getFilteredObjects();
		// Sized for the case where every phase library's subreport design is found.
		List<ReportDesign> result = new ArrayList<>(phaseLibs.size());
		for (IMESPhaseLib phaseLib : phaseLibs) {
			String subreportName = phaseLib.getSubreportName();
			ReportDesign reportDesign = rptManagerInstance.getReportDesign(subreportName);
			// Missing designs are logged and skipped, so one bad phase library does not stop
			// report creation.
			if (reportDesign != null) {
				result.add(reportDesign);
			} else {
				LOGGER.error("Phase-specific subreport design <" + subreportName + "> does not exist");
			}
		}
		return result;
	}
	
	@Override
	public void startPreloadThread() {
		// thread to preload the batch report designs, started only once
		boolean alreadyExecuted = PRELOADING_EXECUTED.getAndSet(true);
		if (!alreadyExecuted) {
			IPreloadReportingThread preloadThread = ObjectFactory.getInstance().createObject(IPreloadReportingThread.class);
			// The thread is given the prefix of all batch report design names and the shared
			// report manager.
			preloadThread.setReportDesignPrefix("PS-BatchReport-");
			preloadThread.setReportManager(rptManagerInstance);
			preloadThread.start();
		}
	}

	@Override
	public void refreshCache() {
		// Rebuilds the phase-specific subreport list; reports already created keep the designs
		// they used.
		refreshCachedPhaseSpecificSubreports();
	}
	
	@Override
	public IMESReport createMESReport(final Report report) {
		// The report's internal representation is cast to JasperPrint, so any other representation
		// type raises a ClassCastException.
		return new MESReport((JasperPrint) report.getReportInfo().getInternalRepresentation());
	}
	
	@Override
	public IMESReport createMESReport(final ReportInfo reportInfo) {
		return new MESReport(reportInfo);
	}
	
	/**
	 * Holds a record document together with the aggregator that built it, so the aggregator's
	 * object cache can reach the document wrapper and the aggregator can be released afterwards.
	 */
	private static class BatchProductionRecordDocumentEnvironment<T extends IBatchRecordDataAggregator> implements IDestructible {
		
		private final BatchProductionRecordDocument batchProductionRecordDocument;

		/**
		 * Not final because destruct clears it; null also marks the environment as destructed.
		 */
		private T aggregator;

		private BatchProductionRecordDocumentEnvironment(BatchProductionRecordDocument theBatchProductionRecordDocument, T theAggregator) {
			this.batchProductionRecordDocument = theBatchProductionRecordDocument;
			this.aggregator = theAggregator;
		}

		private IObjectCache getCache() {
			// Returns null once destructed, or when the environment was built without an
			// aggregator.
			return aggregator == null ? null : aggregator.getObjectCache();
		}

		public BatchProductionRecordDocument getBatchProductionRecordDocument() {
			return batchProductionRecordDocument;
		}

		@Override
		public void destruct() {
			// Idempotent: a second call, or a call on an aggregator-less environment, does
			// nothing.
			if (!wasDestructed()) {
				aggregator.destruct();
				aggregator = null;
			}
		}

		@Override
		public boolean wasDestructed() {
			// Destructed state is derived only from the aggregator reference, so no separate flag
			// can drift out of sync.
			return aggregator == null;
		}
	}
}
