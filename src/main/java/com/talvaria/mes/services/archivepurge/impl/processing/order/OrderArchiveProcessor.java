/*
 * Archives one order or workflow. For a non-workflow order, processObject first archives every
 * appended workflow through IArchivePurgeProcessingService.archiveOrder and gathers the failures
 * for a single error report. It then has the batch record container service write the order to
 * exportPath with an ArchiveEventContext built from the metadata, the signature and the current
 * user. The hooks add progress and failure messages around the base class's locking.
 * markObjectAsSuccessfullyProcessed sets and saves the order's exported-for-archive flag.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.archivepurge.ifc.archive.IBatchRecordContainerService;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeEventType;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessingService;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IArchivePurgeProcessingResult;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderArchiveProcessor extends OrderAbstractArchivePurgeProcessor {

	/**
	 * Simple class names of the two order prerequisites, passed as the default bean names to
	 * CheckSuiteUtility.getCheckSuite by the base class's checkPrerequisites.
	 */
	private static final List<String> PREREQUISITES_BEAN_NAMES = 
			CollectionUtility.createUnmodifiableListWithElements(
					new String[] {
							OrderArchivePrerequisiteOrderStatus.class.getSimpleName(),
							OrderArchivePrerequisiteParentOrdersOfAppendedWorkflowAreInTerminalStatus.class.getSimpleName()
					});
	
	private final String exportPath;
	/**
	 * Target for appended workflows. It is always passed to archiveOrder, but it is left out of
	 * the additional data when empty.
	 */
	private final String exportPathAppendedWorkflows;
	private final ArchivePurgeProcessingContext processingContext;

	private static final IBatchRecordContainerService BATCH_RECORD_CONTAINER_SVC =
			ServiceFactory.getService(IBatchRecordContainerService.class);
	
	private static final IArchivePurgeProcessingService ARCHIVE_PURGE_PROCESSING_SVC =
			ServiceFactory.getService(IArchivePurgeProcessingService.class);

	
	public OrderArchiveProcessor(
			final ProcessOrderItem thePOI,
			final IArchivePurgeUIListener uiListener, 
			final String theExportPath, 
			final String theExportPathAppendedWorkflows, 
			final ArchivePurgeProcessingContext theProcessingContext) {
		
		super(thePOI, uiListener);
		
		this.exportPath = theExportPath;
		this.exportPathAppendedWorkflows = theExportPathAppendedWorkflows;
		this.processingContext = theProcessingContext;
	}

	
	@Override
	protected final ArchivePurgeEventType getEventType() {
		return ArchivePurgeEventType.ARCHIVE;
	}
	
	/**
	 * For example, exportPath "/a" with appended path "/b" gives "/a / /b"; with an empty appended
	 * path the result is just "/a".
	 */
	@Override
	protected String getProcessingRelatedAdditionalData() {
		final StringBuilder processingRelatedAdditionalDataStringBuilder = new StringBuilder(""); //$NON-NLS-1$
		appendData(processingRelatedAdditionalDataStringBuilder, this.exportPath, ADDITIONAL_DATA_DELIMITER);
		if (StringUtils.isEmpty(this.exportPathAppendedWorkflows) == false) {
			appendData(processingRelatedAdditionalDataStringBuilder, this.exportPathAppendedWorkflows, ADDITIONAL_DATA_DELIMITER);
		}
		return processingRelatedAdditionalDataStringBuilder.toString();
	}

	
	@Override
	public void beforeProcessing() throws MESException {
		reportProgressMessage(
				"ArchiveOrder_Preparing_Msg", //$NON-NLS-1$
				getOrderIdentifier());
		// The preparing message is reported before the lock is attempted, so it appears even when
		// locking throws.
		super.beforeProcessing();
	}

	
	@Override
	protected List<String> getDefaultPrerequisiteBeanNames() {
		return PREREQUISITES_BEAN_NAMES;
	}

	
	@Override
	public void processObject() throws MESException {
		
		// Appended workflows are handled before the order's own container is created, so their
		// failure report comes before any container is written for this order.
		exportAppendedWorkflows();
		
		reportProgressMessage("ArchiveOrder_InProgress_Msg", getOrderIdentifier()); //$NON-NLS-1$
		
		BATCH_RECORD_CONTAINER_SVC.createBatchRecordContainer(
				getProcessOrderItem(),
				createArchiveEventContext(),
				this.exportPath, 
				getUIListener());
		
		reportProgressMessage("ArchiveOrder_Success_Msg", getOrderIdentifier()); //$NON-NLS-1$
	}

	/**
	 * Returns at once for workflow orders. Every appended order must be a workflow. Export
	 * failures are collected so that all of them are reported in one expected error listing up to
	 * 10 identifiers.
	 */
	protected void exportAppendedWorkflows() throws MESException {
		
		if (isOrderOfProcessingTypeWorkflow() == true) {
			// workflow cannot have appended workflows
			return;
		}
		
		final IS88OrderAppendService S88_ORDER_APPEND_SERVICE =
				ServiceFactory.getService(IS88OrderAppendService.class);
		final List<ProcessOrderItem> appendedOrders = 
				S88_ORDER_APPEND_SERVICE.getAllAppendedOrders(getProcessOrderItem());
		
		final List<String> failedExports = new ArrayList<>();
		
		for (final ProcessOrderItem appendedOrder : appendedOrders) {
			
			if (getS88ProcessingType(appendedOrder) != S88ProcessingType.WORKFLOW) {
				// Unlike an export failure, a non-workflow appended order ends the loop
				// immediately with a runtime exception. Workflows archived in earlier iterations
				// remain archived.
				throw new MESRuntimeException("appended order is not a workflow " + appendedOrder.getName()); //$NON-NLS-1$
			}
			
			final boolean exportOfAppendedWorkflowSuccessful = 
					exportAppendedWorkflow(appendedOrder);
			if (exportOfAppendedWorkflowSuccessful == false) {
				failedExports.add(appendedOrder.getName());
			}
		}
		
		if (failedExports.isEmpty() == false) {
			// abort this export, there were failed exports among the appended workflows
			final String failedWorkflowIdentifiersCommaSeparated = 
					StringUtilsEx.buildCommaSeparatedListForUI(failedExports, 10);
			reportExpectedError("ArchiveOrder_AppendedWorkflowExportFailed_ErrorMsg", //$NON-NLS-1$
					failedWorkflowIdentifiersCommaSeparated);
		}
	}

	/**
	 * A workflow already marked as exported counts as success and is not exported again. Otherwise
	 * it is archived to exportPathAppendedWorkflows, with null as the last argument, and the
	 * result's success flag is returned.
	 */
	protected boolean exportAppendedWorkflow(final ProcessOrderItem appendedWorkflow) {
		
		if (hasOrderBeenExportedSuccessfully(appendedWorkflow)) {
			// skip this appended order, it has already been exported
			reportProgressMessage("ArchiveOrder_SkippedAppendedWorkflow_Msg", appendedWorkflow.getName()); //$NON-NLS-1$
			return true;
		}
		
		// a failure is returned instead of thrown; the caller reports all failed workflows afterwards
		return ARCHIVE_PURGE_PROCESSING_SVC.archiveOrder(
				appendedWorkflow, this.processingContext, getUIListener(), this.exportPathAppendedWorkflows, null)
				.hasProcessingSucceeded();
	}

	/**
	 * getProcessingMetaData and getObjectMetaData are rebuilt on every call, so the order is
	 * re-read for each field taken here. The signature details and comment come from the
	 * processing context, and the archive user is the session's current user.
	 */
	protected ArchiveEventContext createArchiveEventContext() {
		final String eventIdentifier = getProcessingMetaData().getEventIdentifier();
		final Time processingStartTime = getProcessingMetaData().getStartTime();
		
		final String objectIdentifier = getObjectMetaData().getIdentifier();
		final String objectRevision = getObjectMetaData().getRevision();
		final ArchivePurgeDisplayObjectType displayObjectType = getObjectMetaData().getDisplayType();
		final String objectStatus = getObjectMetaData().getStatus();
		final String objectAdditionalData = getObjectMetaData().getObjectContext();
		
		final IMESSignature signature = this.processingContext.getSignature();
		final String electronicSignatureDetails = SignatureUtil.buildSignatureData(signature);
		final String electronicSignatureComment = SignatureUtil.buildSignatureComment(signature);
		
		final User archiveUser = PCContext.getFunctions().getCurrentUser();
		
		return new ArchiveEventContext(
				eventIdentifier, 
				processingStartTime, 
				objectIdentifier, 
				objectRevision, 
				displayObjectType, 
				objectStatus, 
				objectAdditionalData, 
				electronicSignatureDetails, 
				electronicSignatureComment, 
				archiveUser);
	}

	/**
	 * The flag is set and saved only when it is not already set, so an order that is archived
	 * again is not saved a second time.
	 */
	@Override
	public void markObjectAsSuccessfullyProcessed() {
		
		final ProcessOrderItem processOrderItem = getProcessOrderItem();
		
		if (OrderUtils.isOrderExportedForArchive(processOrderItem) == false) {
			
			// mark order as exported
			OrderUtils.markOrderAsExportedForArchive(processOrderItem);
			OrderUtils.saveOrder(processOrderItem);
		}
	}

	
	/**
	 * The failure message is reported before super.afterProcessing releases the lock; the lock is
	 * released for successful and failed results alike.
	 */
	@Override
	public void afterProcessing(final IArchivePurgeProcessingResult processingResult) {
		
		if (processingResult.hasProcessingFailed()) {
			reportProgressMessage("ArchiveOrder_Failure_Msg", getOrderIdentifier(), //$NON-NLS-1$
					processingResult.getErrorMessage());
		}
		
		super.afterProcessing(processingResult);
	}
}
