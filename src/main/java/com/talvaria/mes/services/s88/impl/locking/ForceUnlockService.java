/*
 * Force-releases object locks under electronic signature and queries the lock history.
 * forceReleaseLocks gets one signature for a batch, passes each lock through forceReleaseLock, and
 * saves that signature after the loop, so every released lock's name and history row go with it.
 * Locks on runtime operation rows first need more steps: a separate signature for the operation,
 * exception records on its phases, and an unattach request to the station that holds it. If any of
 * these steps fails, the lock stays. The history query and the count build their filter through
 * one shared builder, so both apply the same criteria.
 */
package com.talvaria.mes.services.s88.impl.locking;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistory;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.locking.IForceUnlockService;
import com.talvaria.mes.services.s88.ifc.locking.ObjectLocksHistoryFilterModel;
import com.talvaria.mes.services.s88.ifc.messaging.ExceptionRecordMessage;
import com.talvaria.mes.services.s88.ifc.model.ObjectLockHistoryFastBeanModel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ForceUnlockService implements IForceUnlockService {
	/**
	 * Held once per class and used to create the per-phase records and to add them under one
	 * signature. The template record itself comes from a service looked up at call time.
	 */
	private static final IS88ExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory.getService(IS88ExceptionRecordingService.class);

	@Override
	public List<IMESObjectLock> forceReleaseLocks(final String privilegeName, final List<IMESObjectLock> toRelease, final Component parent) {
		final IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
		final IESignatureExecutor executor = eSignatureService.getESignatureExecutor(privilegeName);
		// A declined or failed signature returns null rather than an empty list, so callers can
		// tell a cancelled action from one where nothing could be released.
		if (!executor.execute()) {
			return null;
		}
		final List<IMESObjectLock> removedLocks = new ArrayList<>();

		// The wait cursor covers only the release loop and is closed before save runs.
		try (final AutoWaitCursor cursor = new AutoWaitCursor(parent)) {
			for (final IMESObjectLock objectLock : toRelease) {
				final boolean wasForceReleased = forceReleaseLock(objectLock, executor);
				// Locks that have vanished or fail to release are skipped silently. The returned
				// list can therefore be shorter than toRelease, and it is empty when toRelease is
				// empty.
				if (wasForceReleased) {
					removedLocks.add(objectLock);
				}
			}
		}
		// Saving after the loop records the single signature together with all info and context
		// gathered for each released lock.
		executor.save();
		return removedLocks;
	}

	/**
	 * @return true if the force release was successful
	 */
	public boolean forceReleaseLock(final IMESObjectLock objectLock, final IESignatureExecutor executor) {
		final IMESObjectLockService objectLockService = ServiceFactory.getService(IMESObjectLockService.class);
		// A lock that is already gone counts as not released, so it never reaches the history or
		// the signature.
		if (!objectLockService.exists(objectLock)) {
			return false;
		}
		// The client must be detached from an operation lock first. If that signature is declined
		// or the lock disappears meanwhile, the lock is left in place and false is returned.
		if (objectLock.getObjectType().equals("ATRow X_RtOperation")) {
			final boolean detachSuccessful = unattachRtOperation(objectLock);
			if (!detachSuccessful) {
				return false;
			}
		}

		final boolean forceReleaseSuccessful = objectLockService.forceReleaseLock(objectLock);

		if (forceReleaseSuccessful) {
			final IMESObjectLockHistory objectLockHistory = objectLockService.createObjectLockHistory(objectLock);
			// With a null executor the lock is still released and true is returned, but nothing is
			// added to a signature. The same happens when no history row comes back.
			if (objectLockHistory != null && executor != null) {
				executor.addInfo(objectLock.getObjectName());
				executor.addContext(objectLockHistory.getATRow());
			}
			return true;
		}
		return false;
	}
	@Override
	public boolean locksExist(final List<IMESObjectLock> toCheck) {
		final IMESObjectLockService lockingService = ServiceFactory.getService(IMESObjectLockService.class);
		for (final IMESObjectLock objectLock : toCheck) {
			if (!lockingService.exists(objectLock)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Unattaches an operation from a work station, creates the required exceptions and broadcasts a detach request to all the involved
	 * parties (including detaching clients from server).
	 * 
	 * @param objectLock
	 *            the lock containing all required information
	 * @return true if the detach was successful
	 */
	private boolean unattachRtOperation(final IMESObjectLock objectLock) {
		// The operation is loaded from the lock's object key before any signature is requested.
		final IMESRtOperation rtOperation = getRtOperation(objectLock);

		final IESignatureExecutor eSignatureExecutor = createSignatureExecutor(objectLock);
		// Declining the detach signature stops here, before any record is written or request sent.
		if (eSignatureExecutor == null) {
			return false;
		}
		// Check if still locked
		if (ServiceFactory.getService(IMESObjectLockService.class).exists(objectLock)) {
			addExceptionRecords(eSignatureExecutor, rtOperation);
			// The requestor waits for the client's reply. It unattaches on the server side if the
			// reply is negative, late, or the send fails.
			sendUnattachRequest(objectLock, rtOperation);
			return true;
		} else {
			// Reached when the lock was released while the detach signature was pending. No
			// exception records or unattach request are produced.
			return false;
		}
	}

	/**
	 * Gets an {@link IESignatureExecutor} for the unattach of a running operation.
	 * 
	 * @param objectLock
	 *            the lock on the operation
	 * @return the {@link IESignatureExecutor} instance or null if the signature was not executed
	 */
	private IESignatureExecutor createSignatureExecutor(final IMESObjectLock objectLock) {
		final IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
		// This detach signature is separate from the batch signature passed to forceReleaseLock.
		// The lock's object name is added as info before execute is called.
		final IESignatureExecutor eSignatureExecutor = eSignatureService.getESignatureExecutor("PMC_ES_ForceDetachRtOperation");
		eSignatureExecutor.addInfo(objectLock.getObjectName());

		if (!eSignatureExecutor.execute()) {
			return null;
		}
		return eSignatureExecutor;
	}

	/**
	 * Loads the {@link IMESRtOperation} instance using {@link IMESObjectLock#getObjectKey()}
	 * 
	 * @param objectLock
	 *            the lock
	 * @return the instance
	 */
	private IMESRtOperation getRtOperation(final IMESObjectLock objectLock) {
		final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
		return executionService.getRtOperation(objectLock.getObjectKey());
	}

	/**
	 * Adds exception records for the operation to forcibly unattach.
	 * 
	 * @param eSignatureExecutor
	 *            the eSignature executor for the exception record creation
	 * @param rtOperation
	 *            the operation
	 */
	private void addExceptionRecords(final IESignatureExecutor eSignatureExecutor, final IMESRtOperation rtOperation) {
		final IMESExceptionRecord template = createTemplateExceptionRecord(rtOperation);

		final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
		// The execution service picks the phases for the detach exception. One exception record is
		// created per phase from the shared template.
		final List activeRtPhases = executionService.getRtPhasesForDetachException(rtOperation);
		if (activeRtPhases.isEmpty()) {
			// With no phases, no records are created and the user is only informed. The caller
			// still sends the unattach request.
			handleNoActivePhasesDialog();
		} else {
			final List rtPhases = new ArrayList<>(activeRtPhases);
			final Map<IMESExceptionRecord, IS88ExceptionRecordContext> records = EXCEPTION_RECORDING_SERVICE.createExceptionRecords(template, rtPhases);
			// All records are added under the detach signature, with an empty list as the second
			// argument. The broadcast follows, so listeners only hear of records that have already
			// been added.
			EXCEPTION_RECORDING_SERVICE.addMultipleExceptionRecordsWithOneSignatureAndBroadcast(records, Collections.emptyList(), eSignatureExecutor);
			sendBroadcastExceptionRecordAdded(records.entrySet());
		}
	}

	/**
	 * Creates the template for the different exception records (rt phases) of a rt operation.
	 * 
	 * @param rtOperation
	 *            the {@link IMESRtOperation}
	 * @return a template exception record
	 */
	private IMESExceptionRecord createTemplateExceptionRecord(final IMESRtOperation rtOperation) {
		final IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		final IMESExceptionRecord newRecord = exceptionRecordingService.createExceptionRecord();
		newRecord.setDescription(getExceptionText(rtOperation));
		// Every record made from this template carries the operation-name text, a user-triggered
		// category, the configured risk class and the detach cause.
		newRecord.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
		newRecord.setRiskClassAsValue(getRiskClass());
		newRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.detachOperation);
		return newRecord;
	}

	/**
	 * Retrieves the configured risk class to be assigned to all the exceptions created by the force-unlock procedure.
	 * 
	 * @return the configured risk class
	 */
	private long getRiskClass() {
		final String configLabel = "LibraryHolder/apps-ebr-impl.jar/OperationUnlockedByAdminExcRisk";
		final String defaultLabel = "Risk class for the exception added to all active phases by operation unlock by administrator";
		final long defaultRiskClass = IMESExceptionRecord.RiskClass.high.longValue();
		// Reads a long from the MES configuration under the fixed label and falls back to the high
		// risk class when nothing is configured.
		return MESConfiguration.getMESConfiguration().getLong(configLabel, defaultRiskClass, defaultLabel);
	}

	/**
	 * @param rtOperation
	 *            the operation for which the exception should be created
	 * 
	 * @return the text for the detach exception
	 */
	private String getExceptionText(final IMESRtOperation rtOperation) {
		// The operation name fills the placeholder of the localized message.
		return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "operationUnlockedByAdminException_Msg",
				new Object[] { rtOperation.getOperationName() });
	}

	private static void handleNoActivePhasesDialog() {
		final String message = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", "noExceptionsCreatedForDetach_Msg");
		final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
		// Shown as information only. No exception is thrown, so the unattach still goes on.
		exceptionHandler.handleInfo(message, null, null, null, -1);
	}

	/**
	 * Notifies all registered client windows that new exception records have been added.
	 * 
	 * @param records
	 *            the records to notify
	 */
	private void sendBroadcastExceptionRecordAdded(final Set<Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext>> records) {
		for (final Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> entry : records) {
			// Each key is cast to IMESExceptionRecordItem, so the records created by the recording
			// service must implement that type; otherwise a ClassCastException ends the loop.
			ExceptionRecordMessage.broadcastExceptionRecordItemAdded((IMESExceptionRecordItem) entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Requests the unattach of an operation from the client.
	 * 
	 * @param objectLock
	 *            the object lock
	 * @param rtOperation
	 *            the operation to unattach
	 */
	private void sendUnattachRequest(final IMESObjectLock objectLock, final IMESRtOperation rtOperation) {
		final Station station = objectLock.getStation();
		final String deviceId = objectLock.getDeviceId();
		// The lock supplies the station and device that hold the operation. The requestor builds
		// its message from the station's work center name and station name.
		final RtOperationUnattachRequestor unattachRequestor = new RtOperationUnattachRequestor(rtOperation, station, deviceId);
		unattachRequestor.requestUnattach();
	}

	@Override
	public List<ObjectLockHistoryFastBeanModel> getObjectLockHistory(final ObjectLocksHistoryFilterModel filterModel) {
		final IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
		final IFastBeanReaderFilter<ObjectLockHistoryFastBeanModel> filter = createObjectLockHistoryFilter(filterModel, fastBeanReader);
		// Results come back newest first, capped at rowNum rows when the filter model sets one.
		return fastBeanReader.fetchData(filter, false);
	}

	private IFastBeanReaderFilter<ObjectLockHistoryFastBeanModel> createObjectLockHistoryFilter(final ObjectLocksHistoryFilterModel filterModel,
			final IFastBeanReader fastBeanReader) {
		final IFastBeanReaderFilter<ObjectLockHistoryFastBeanModel> filter = fastBeanReader.createFilter(ObjectLockHistoryFastBeanModel.class);
		final Integer rowNum = filterModel.getRowNum();
		if (rowNum != null) {
			// A null row number sets no explicit row limit on the filter.
			filter.setMaxRowCount(rowNum);
		}
		// lower bound of the creation time
		final Time startTime = filterModel.getStartTime();
		if (startTime != null) {
			// The start time is floored to its whole second, so a start of 10:00:00.250 is passed
			// as 10:00:00.000.
			filter.forProperty("creationTime", (short) 6, roundMilliSecs(startTime, false));
		}
		// upper bound of the creation time
		final Time endTime = filterModel.getEndTime();
		if (endTime != null) {
			// The end time is floored and then moved up one second, so 10:00:05.250 is passed as
			// 10:00:06.000.
			filter.forProperty("creationTime", (short) 7, roundMilliSecs(endTime, true));
		}
		final String objectName = filterModel.getObjectName();
		if (objectName != null) {
			// Name, details and type are each added only when set. A null field adds no criterion
			// for that property.
			filter.forProperty("objectName", (short) 10, objectName);
		}
		final String objectDetails = filterModel.getObjectDetails();
		if (objectDetails != null) {
			filter.forProperty("objectDetails", (short) 10, objectDetails);
		}
		final String objectType = filterModel.getObjectType();
		if (objectType != null) {
			filter.forProperty("objectType", (short) 10, objectType);
		}
		// The order is fixed regardless of the filter model, which is what makes rowNum keep the
		// most recent rows.
		filter.orderByProperty("creationTime", IFastBeanReaderFilter.OrderingDirection.DESCENDING);
		return filter;
	}

	private Time roundMilliSecs(final Time timeToRound, final boolean upperBound) {
		Time time = timeToRound;

		if (time != null) {
			// Removes the millisecond part by subtracting it. A value already on a whole second is
			// left unchanged.
			if (time.getMillis() != 0) {
				time = time.addMillis(-1L * time.getMillis());

			}
			if (upperBound) {
				// The second is added even when no milliseconds were removed, so an upper bound of
				// exactly 10:00:05.000 also becomes 10:00:06.000.
				time = time.addSeconds(1L);
			}
		}
		return time;
	}

	@Override
	public long getObjectLockHistoryCount(final ObjectLocksHistoryFilterModel filterModel) {
		final IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
		final IFastBeanReaderFilter<ObjectLockHistoryFastBeanModel> filter = createObjectLockHistoryFilter(filterModel, fastBeanReader);
		// Uses the same filter builder as getObjectLockHistory, so the count sees identical
		// criteria, and the filter carries the row limit when one is set.
		return fastBeanReader.countData(filter, false);
	}

}
