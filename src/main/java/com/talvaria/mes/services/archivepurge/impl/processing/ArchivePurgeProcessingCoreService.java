/*
 * Runs one archive or purge processor through a fixed sequence of steps and records the outcome in
 * an archive/purge event that is saved after every state change. processSingleObject builds a
 * ProcessingTask, which creates the event from the processor's metadata, the processing context,
 * the current device, the current user and the signature. It then calls beforeProcessing,
 * checkPrerequisites and processObject in that order and stops at the first failure. A failed step
 * sets a localized error message, a stack trace and the FAILURE state on the event.
 * afterProcessing runs whenever beforeProcessing succeeded, and the task's event, which every
 * helper reads and writes, is what the caller gets back.
 */
package com.talvaria.mes.services.archivepurge.impl.processing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.UserUtility;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeEventType;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeObjectMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingState;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessingCoreService;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessor;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;
import com.talvaria.mes.services.commons.ifc.purge.IPurgedObjectsIdentifierService;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for service {@link IArchivePurgeProcessingCoreService}.
 */
public class ArchivePurgeProcessingCoreService implements IArchivePurgeProcessingCoreService {

	/**
	 * Every log line is prefixed with the event identifier, so the entries of one run can be
	 * matched.
	 */
	private static final Log LOGGER = LogFactory.getLog(ArchivePurgeProcessingCoreService.class);

	@Override
	public IMESArchivePurgeEvent processSingleObject(IArchivePurgeProcessor processor, ArchivePurgeProcessingContext processingContext) {
		// Creating the task already builds the event with its device, user and signature lookups;
		// a DatasweepException from the device lookup surfaces here as MESRuntimeException before
		// anything is saved.
		ProcessingTask task = new ProcessingTask(processor, processingContext);

		LOGGER.info(task.getEventIdentifier() + ": Processing started");
		// The first save throws MESRuntimeException if the event has no start timestamp after the
		// processor's metadata has been copied in.
		task.updateProcessingStateAndSaveEvent(ArchivePurgeProcessingState.PREPARING);

		// If beforeProcessing fails, the event is already saved as FAILURE and afterProcessing is
		// skipped, because only the try block below is covered by the finally.
		if (!performBeforeProcessing(task)) {
			return task.getEvent();
		}
		try {
			if (!performCheckPrerequisites(task)) {
				return task.getEvent();
			}
			// A prerequisite failure returns from inside the try, so the finally still runs
			// afterProcessing.
			performProcessing(task);
		} finally {
			// afterProcessing gets the event in the state it reached: SUCCESS or FAILURE, or an
			// earlier state if an exception escaped performProcessing.
			performAfterProcessing(task);
			LOGGER.info(task.getEventIdentifier() + ": Processing done");
		}
		return task.getEvent();
	}

	/**
	 * Calls {@link IArchivePurgeProcessor#beforeProcessing()} and records any exceptions.
	 *
	 * @return true on success, false on error
	 */
	private boolean performBeforeProcessing(ProcessingTask processingTask) {
		try {
			processingTask.getProcessor().beforeProcessing();
			return true;
		} catch (MESException e) {
			// MES exceptions may carry their own localized text; any other runtime exception gets
			// the generic message.
			recordMESException(processingTask, e);
			return false;
		} catch (RuntimeException e) {
			recordUnlocalizedException(processingTask, e);
			return false;
		}
	}

	/**
	 * Records an MES exception, using its localized message as error message if it has one.
	 */
	private void recordMESException(ProcessingTask processingTask, MESException e) {
		// An MES exception without localized text falls back to the same generic internal-error
		// message as a runtime exception.
		if (e.hasLocalizedMessage()) {
			recordException(processingTask, e, e.getLocalizedMessage());
		} else {
			recordUnlocalizedException(processingTask, e);
		}
	}

	/**
	 * Records an unlocalized exception with a generic localized error message.
	 */
	private void recordUnlocalizedException(ProcessingTask processingTask, Exception e) {
		// The text is looked up in the archive/purge message bundle, so the stored error message
		// is localized whatever the exception was.
		recordException(processingTask, e, I18nMessageUtility.getLocalizedMessage("srv_archivepurge", "Processing_InternalErrorOccurred_ErrorMsg"));
	}

	/**
	 * Records an exception as error message, logs it and stores its stack trace in the event.
	 * The error message to set must be localized.
	 */
	private void recordException(ProcessingTask processingTask, Exception e, String localizedErrorMessage) {
		// Runtime exceptions count as unexpected and are logged at error level; checked ones, such
		// as MES business errors, are logged only at info.
		if (e instanceof RuntimeException) {
			LOGGER.error(processingTask.getEventIdentifier() + ": RuntimeException occurred", e);
		} else {
			LOGGER.info(processingTask.getEventIdentifier() + ": Exception occurred", e);
		}

		processingTask.getEvent().setErrorMessage(localizedErrorMessage);
		// The full stack trace is stored in the event's internal details, separate from the
		// user-facing message.
		processingTask.getEvent().setErrorDetailsInternal(ExceptionUtils.getStackTrace(e));
		// Saving FAILURE also stamps the current server time as the end time.
		processingTask.updateProcessingStateAndSaveEvent(ArchivePurgeProcessingState.FAILURE);
	}

	/**
	 * Calls {@link IArchivePurgeProcessor#checkPrerequisites()} and records any exceptions.
	 *
	 * @return true on success, false on error
	 */
	private boolean performCheckPrerequisites(ProcessingTask processingTask) {
		try {
			processingTask.getProcessor().checkPrerequisites();
			return true;
		} catch (MESException e) {
			recordMESException(processingTask, e);
			return false;
		} catch (RuntimeException e) {
			recordUnlocalizedException(processingTask, e);
			return false;
		}
	}

	/**
	 * Calls {@link IArchivePurgeProcessor#processObject()} and records any exceptions.
	 * Performs also purge-specific processing.
	 */
	private void performProcessing(ProcessingTask processingTask) {
		// For purge events the object identifier is recorded before the state becomes IN_PROGRESS;
		// an exception here is not caught, so it leaves processSingleObject after afterProcessing
		// has run.
		performPurgeSpecificPreparation(processingTask);
		processingTask.updateProcessingStateAndSaveEvent(ArchivePurgeProcessingState.IN_PROGRESS);
		try {
			processingTask.getProcessor().processObject();
		} catch (MESException e) {
			recordMESException(processingTask, e);
			// On failure the SUCCESS step is skipped, because the event has already been saved as
			// FAILURE.
			return;
		} catch (RuntimeException e) {
			recordUnlocalizedException(processingTask, e);
			return;
		}

		recordSuccessfulProcessing(processingTask);
	}

	/**
	 * Sets the processing state to mark successful processing and calls callback in
	 * {@link IArchivePurgeProcessor#markObjectAsSuccessfullyProcessed()}.
	 */
	private void recordSuccessfulProcessing(final ProcessingTask processingTask) {
		try {
			// The SUCCESS save and the processor's success callback run together in one
			// transaction call; an exception from either, or from the wrapper itself, is caught
			// below and recorded as FAILURE with the generic message.
			TransactionInterceptor.callInTransactionImpl(new Callable<Void>() {
				@Override
				public Void call() {
					processingTask.updateProcessingStateAndSaveEvent(ArchivePurgeProcessingState.SUCCESS);
					processingTask.getProcessor().markObjectAsSuccessfullyProcessed();
					return null;
				}
			});
		} catch (Exception e) {
			recordUnlocalizedException(processingTask, e);
			return;
		}
	}

	/**
	 * Stores purge specific meta data
	 */
	private void performPurgeSpecificPreparation(ProcessingTask processingTask) {

		// Archive events return here, so only purge events record the object identifier.
		if (! (processingTask.getEventType() == ArchivePurgeEventType.PURGE)) {
			return;
		}

		ArchivePurgeObjectMetaData objectMetaData = processingTask.getProcessor().getObjectMetaData();
		IPurgedObjectsIdentifierService purgedObjectsIdentifierService = ServiceFactory.getService(IPurgedObjectsIdentifierService.class);

		// Checking first means a repeated purge of the same type, identifier and revision does not
		// store a second identifier entry.
		boolean existed = purgedObjectsIdentifierService.wasObjectEverPurged(
				objectMetaData.getType(), objectMetaData.getIdentifier(), objectMetaData.getRevision());
		if (!existed) {
			purgedObjectsIdentifierService.storeIdentifier(objectMetaData.getType(), objectMetaData.getIdentifier(),
					objectMetaData.getRevision(), objectMetaData.getSubType(), objectMetaData.getDisplayType().getChoiceElement(), objectMetaData.getStatus(), objectMetaData.getKey());
		}
	}

	/**
	 * Calls {@link IArchivePurgeProcessor#afterProcessing(IMESArchivePurgeEvent)} and logs any runtime exceptions.
	 */
	private void performAfterProcessing(ProcessingTask processingTask) {
		try {
			// Runtime exceptions from the callback are only logged, so a failing callback does not
			// change the returned event.
			processingTask.getProcessor().afterProcessing(processingTask.getEvent());
		} catch (RuntimeException e) {
			LOGGER.error(processingTask.getEventIdentifier() + ": problem in afterProcessing", e);
		}
	}

	@Override
	public String getObjectType(Keyed affectedObject) {
		// Delegates to the object lock service to derive the type name for the object.
		return ServiceFactory.getService(IMESObjectLockService.class).getObjectTypeName(affectedObject);
	}

	/**
	 * Holds data for the currently running processing, like the processor
	 * and the event object.
	 */
	protected static class ProcessingTask {
		/**
		 * The processor and the event stay fixed for the task's lifetime; the event object itself
		 * is changed and saved over and over.
		 */
		private final IArchivePurgeProcessor archivePurgeProcessor;
		private final IMESArchivePurgeEvent archivePurgeEvent;

		public ProcessingTask(IArchivePurgeProcessor processor, ArchivePurgeProcessingContext processingContext) {
			this.archivePurgeProcessor = processor;
			// The event is built here but not saved; it is first saved by the PREPARING update in
			// processSingleObject.
			this.archivePurgeEvent = createTransientEvent(processor, processingContext);
		}

		private static IMESArchivePurgeEvent createTransientEvent(IArchivePurgeProcessor processor, ArchivePurgeProcessingContext processingContext) {
			IMESArchivePurgeEvent event = ServiceFactory.newMESObject(IMESArchivePurgeEvent.class);

			setDeviceIdentifier(event);
			copyMetaDataFromProcessorToEvent(processor, event);
			event.setProcessingContext(processingContext);
			// User data and signature data are derived from values just set on the event, so each
			// base setter must run before the setter that derives from it.
			setLoggedInUserData(event);
			setSignatureDataAndComment(processingContext, event);

			return event;
		}

		private static void setDeviceIdentifier(IMESArchivePurgeEvent newEvent) {
			try {
				IMESDevice currentDevice = ServiceFactory.getService(IMESDeviceService.class).getCurrentDevice();
				// Without a current device the device ID stays unset instead of causing a failure.
				if (currentDevice != null) {
					newEvent.setDeviceId(currentDevice.getDeviceIdentifier());
				}
			} catch (DatasweepException e) {
				throw new MESRuntimeException(e);
			}
		}

		private static void setLoggedInUserData(IMESArchivePurgeEvent event) {
			event.setUser(PCContext.getFunctions().getCurrentUser());
			event.setUserData(UserUtility.getUserInformation(event.getUser()));
		}

		private static void setSignatureDataAndComment(ArchivePurgeProcessingContext processingContext, IMESArchivePurgeEvent event) {
			event.setAssignedSignature(processingContext.getSignature());
			event.setSignatureData(SignatureUtil.buildSignatureData(event.getAssignedSignature()));
			event.setSignatureComment(SignatureUtil.buildSignatureComment(event.getAssignedSignature()));
		}

		private static void copyMetaDataFromProcessorToEvent(IArchivePurgeProcessor processor, IMESArchivePurgeEvent event) {
			event.setObjectMetaData(processor.getObjectMetaData());
			event.setProcessingMetaData(processor.getProcessingMetaData());
		}

		public final IArchivePurgeProcessor getProcessor() {
			return archivePurgeProcessor;
		}

		public final IMESArchivePurgeEvent getEvent() {
			return archivePurgeEvent;
		}

		public final String getEventIdentifier() {
			return getEvent().getEventIdentifier();
		}

		public final ArchivePurgeEventType getEventType() {
			// Converts the stored type name back to the enum; a name with no matching constant
			// makes valueOf throw IllegalArgumentException.
			return ArchivePurgeEventType.valueOf(getEvent().getEventType());
		}

		public void updateProcessingStateAndSaveEvent(ArchivePurgeProcessingState newProcessingState) {
			LOGGER.info(getEventIdentifier() + ": processing state = " + newProcessingState);

			// Metadata is copied again before every save, so each saved state carries the
			// processor's metadata as it is at that moment.
			copyMetaDataFromProcessorToEvent(getProcessor(), getEvent());
			switch (newProcessingState) {
			case PREPARING:
				// PREPARING is the first state saved, so this check makes a missing start time
				// fail before any processing happens.
				if (getEvent().getTimestampStart() == null) {
					throw new MESRuntimeException("no start time set in processing meta data");
				}
				break;
			case SUCCESS:
			case FAILURE:
				// Both end states use the server time; if the success callback fails after
				// SUCCESS, the FAILURE save that follows overwrites the earlier end time.
				getEvent().setTimestampEnd(PCContext.getCurrentServerTime());
				break;
			default:
				// no specific handling
			}
			getEvent().setProcessingState(newProcessingState);

			try {
				// A failed save becomes a MESRuntimeException, which the step handlers do not
				// catch, except inside the success transaction.
				getEvent().Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				throw new MESRuntimeException(e);
			}
		}
	}
}
