/*
 * Keeps runtime operation templates and the scheduled instances made from them in step across a
 * template repository, an instance repository and a notification scheduler, and reports template
 * changes through a connector. A template enters the template repository when it is announced as
 * available. It leaves when it is ended, forced to end, or when its control recipe is cancelled or
 * its unit procedure aborted, and instances can only be requested while it is still there.
 * Requesting an instance saves a scheduled instance whose deadlines come from the trigger event
 * and hands a notification task to the scheduler, which has this controller registered as its
 * delegate. Attach, complete, cancel and expire first check the instance repository; complete and
 * cancel then run in a transaction that detaches devices, cancels schedules and deletes the
 * scheduled instance. startup and shutdown bring the repositories, scheduler, connector and
 * recovery workers up and down in mirrored order.
 */
package com.talvaria.mes.services.eto.impl.server.controller;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.eto.ifc.IEventTriggeredOperationService;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.ifc.server.InvalidActionOnCompletedETOException;
import com.talvaria.mes.services.eto.ifc.server.InvalidActionOnCompletedTemplateException;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.eto.impl.server.connector.ITOMConnector;
import com.talvaria.mes.services.eto.impl.server.connector.ITOMConnectorDelegate;
import com.talvaria.mes.services.eto.impl.server.controller.GuardedMethodInvoker.CallableWithException;
import com.talvaria.mes.services.eto.impl.server.controller.GuardedMethodInvoker.CallableWithoutException;
import com.talvaria.mes.services.eto.impl.server.controller.worker.ITOMWorkerDataSource;
import com.talvaria.mes.services.eto.impl.server.controller.worker.TOMServerRecoveryWorkerInstanceComplete;
import com.talvaria.mes.services.eto.impl.server.controller.worker.TOMServerRecoveryWorkerTemplateSynchronizer;
import com.talvaria.mes.services.eto.impl.server.escalation.INotificationScheduler;
import com.talvaria.mes.services.eto.impl.server.escalation.INotificationSchedulerDelegate;
import com.talvaria.mes.services.eto.impl.server.escalation.INotificationTask;
import com.talvaria.mes.services.eto.impl.server.escalation.ITOMNotification;
import com.talvaria.mes.services.eto.impl.server.escalation.NotificationTask;
import com.talvaria.mes.services.eto.impl.server.escalation.UserNotificationHelper;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationsService;
import com.talvaria.mes.services.usernotifications.ifc.UserNotificationBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Root component of ETO server. Manages templates and instances of ETO.
 */
public class TOMController implements ITOMController, ITOMConnectorDelegate, INotificationSchedulerDelegate, ITOMWorkerDataSource {

	private static final Log LOGGER = LogFactory.getLog(TOMController.class);

	/**
	 * Receives the scheduled notification tasks; this controller is its delegate from construction
	 * onward.
	 */
	private final INotificationScheduler notificationScheduler;
	/**
	 * Protected so subclasses can reach it; startupRecoveryWorkers also casts it to ITOMFacade.
	 */
	protected final ITOMConnector connector;
	private final ITemplateRepository templateRepository;
	private final IInstanceRepository instanceRepository;

	/**
	 * Message pack passed to every MESException raised here, paired with a message id and the
	 * entity's extended name.
	 */
	public static final String MSG_PACK_NAME = "tom_Server";

	/**
	 * Query fragment starting at FROM; the selected column is passed separately as a
	 * ColumnDescriptor, and %s takes the control recipe key. The joins lead from each template to
	 * its runtime unit procedure and on to that unit procedure's parent runtime procedure, so only
	 * templates under the given control recipe match.
	 */
	private static final String SQL_TEMPLATE_KEYS_OF_CR = "FROM AT_X_OperationRtTemplate templ " +
			"INNER JOIN AT_X_RtUnitProcedure rtUp ON (rtUp.atr_key = templ.X_rtUnitProcedure_64) " +
			"INNER JOIN AT_X_RtProcedure rtProc ON (rtProc.atr_key = rtUp.X_parent_64) " +
			"AND (rtProc.X_controlRecipe_113=%s)";

	/**
	 * Same pattern as the control recipe query, but it matches templates directly by the key of
	 * their runtime unit procedure.
	 */
	private static final String SQL_TEMPLATE_KEYS_OF_UP = "FROM AT_X_OperationRtTemplate templ " +
			"WHERE templ.X_rtUnitProcedure_64=%s";


	/**
	 * Registers this object as delegate of both the connector and the scheduler. It also clears
	 * both repositories, so templates and instances become known only through later calls such as
	 * startup or template-available events.
	 */
	public TOMController(
            final ITOMConnector theConnector,
            final INotificationScheduler theScheduler,
            final ITemplateRepository theTemplateRepository,
            final IInstanceRepository theInstanceRepository) {
		connector = theConnector;
		connector.setDelegate(this);
		notificationScheduler = theScheduler;
		notificationScheduler.setDelegate(this);
		templateRepository = theTemplateRepository;
		templateRepository.clear();
		instanceRepository = theInstanceRepository;
		instanceRepository.clear();
	}

	/**
	 * Entry point for a newly available template. The guarded block decides whether to announce
	 * it, and the connector call sits outside that block. The template is announced only if it was
	 * newly stored, so a second call for the same template logs a warning and sends nothing.
	 */
	@Override
    public void eventTriggeredOperationTemplateAvailable(final IMESOperationRtTemplate template) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("eventTriggeredOperationTemplateAvailable("+ template + ")");
		}

		final boolean doNotify = GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Boolean>() {

			@Override
            public Boolean call() {
				// A template whose unit procedure has already completed is neither stored nor
				// announced.
				if(template.getRtUnitProcedure().isCompleted()) {
					LOGGER.warn("Unit procedure of ETO template already completed: " + 
							S88ContextLogger.getOperationRtTemplateInfos(template));
					return Boolean.FALSE;
				} 

				// storeTemplate returns false when the template is already held, which turns the
				// call into a logged no-op.
				if(!templateRepository.storeTemplate(template)) {
					LOGGER.warn("ETO Template is already available: " + 
							S88ContextLogger.getOperationRtTemplateInfos(template));
					return Boolean.FALSE;
				}

				return Boolean.TRUE;
			}
		});
		if(doNotify) {
			connector.etoTemplateAvailable(template);
		}
	}

	/**
	 * Ends a template only when no instances remain for it. A completed template raises
	 * InvalidActionOnCompletedTemplateException. If instances still exist the guarded block
	 * returns false, and a MESException with requestEndOfETOTemplate_Failed is thrown after it. On
	 * success the ended time is saved, the template is removed from the repository, and the
	 * connector is told.
	 */
	@Override
    public void requestEndOfETOTemplate(final IMESOperationRtTemplate template) throws MESException {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("requestEndOfETOTemplate(" + S88ContextLogger.getOperationRtTemplateInfos(template) + ")");
		}
		boolean success = GuardedMethodInvoker.INSTANCE.invokeWithException(template, new CallableWithException<Boolean>() {

			@Override
            public Boolean call() throws MESException {
				if(LOGGER.isDebugEnabled()) {
					LOGGER.debug("Got ETO template end request for " + S88ContextLogger.getOperationRtTemplateInfos(template));
				}
				if(template.isCompleted()) {
					LOGGER.warn(String.format("ETO Template: %s is completed already.", 
							S88ContextLogger.getOperationRtTemplateInfos(template)));
					throw newInvalidActionOnCompletedTemplateException(MSG_PACK_NAME, 
							"requestEndOfETOTemplateEnded", 
							new Object[] { template.getExtendedName() });
				}

				// The check reads only the instance repository, so one scheduled instance still
				// stored for the template is enough to refuse the end request.
				final boolean success = canCompleteETOTemplate(template);
				if(success) {
					// The ended time is saved before removal, so the template is persisted as
					// ended even if it was already missing from the repository.
					markTemplateAsEnded(template);

					// A missing repository entry is only logged; the request still counts as
					// successful.
					if(!templateRepository.removeTemplate(template)) {
						LOGGER.warn(String.format("End of ETO template requested. ETO template: %s not in repository.", 
								S88ContextLogger.getOperationRtTemplateInfos(template)));
					}

				}

				return success;
			}

            private boolean canCompleteETOTemplate(final IMESOperationRtTemplate template) {
		        return !instanceRepository.hasInstancesForTemplate(template);
            }
		});

		if(success){
			connector.etoTemplateEnded(template);
		} else {
			throw newMESException(MSG_PACK_NAME, "requestEndOfETOTemplate_Failed", new Object[] { template.getExtendedName() });
		}
	}

	/**
	 * Cancels the runtime operation of every scheduled instance of the template, then runs the
	 * normal end request. Any MESException, for example from an instance that is still attached,
	 * makes the block return false, and a requestEndOfETOTemplate_Failed MESException is then
	 * thrown.
	 */
	@Override
    public void forceEndOfETOTemplate(final IMESOperationRtTemplate template) throws MESException {
		boolean success = GuardedMethodInvoker.INSTANCE.invokeWithoutException(template, new CallableWithoutException<Boolean>() {

			@Override
            public Boolean call() {
				try {
					if (instanceRepository.hasInstancesForTemplate(template)) {
						final List<IMESScheduledInstance> scheduledInstances = instanceRepository
								.getAllScheduledInstancesForRtTemplate(template);
						for (IMESScheduledInstance instance : scheduledInstances) {
							// cancelInstance refuses attached instances, so the first attached
							// instance stops the loop; instances cancelled before it stay
							// cancelled and the rest are left as they are.
							cancelInstance(instance.getRtOperation());
						}
					}
					requestEndOfETOTemplate(template);
				} catch (MESException e) {
					return false;
				}
		
				return true;
			}
		});

		if(success){
			connector.etoTemplateEnded(template);
		} else {
			throw newMESException(MSG_PACK_NAME, "requestEndOfETOTemplate_Failed", new Object[] { template.getExtendedName() });
		}
	}

	/**
	 * Reads the server time once before the guarded call and stores it as the template's end time.
	 * Save failures come out as MESRuntimeException.
	 */
	protected void markTemplateAsEnded(final IMESOperationRtTemplate template) {
		final Time now = PCContext.getCurrentServerTime();
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(template, new CallableWithoutException<Void>() {

			@Override
            public Void call() {
				template.setEnded(now);
				save(template);
				return null;
			}
		});
	}

	/**
	 * Handles a trigger event for a template. If the template is still in the repository, a
	 * scheduled instance is created, saved and stored, then wrapped in a NotificationTask for the
	 * scheduler. Otherwise InvalidActionOnCompletedTemplateException with
	 * requestCreateInstance_Failed is thrown.
	 */
	@Override
    public void requestInstance(final IETOTriggerEvent event) throws MESException {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("eventFired(" + event + ")");
		}

		final IMESOperationRtTemplate template = event.getOperationRtTemplate();
		final boolean created = GuardedMethodInvoker.INSTANCE.invokeWithException(template, new CallableWithException<Boolean>() {

			@Override
            public Boolean call() throws MESException {
				if(canCreateETOInstanceFromTemplate(template)) {
					INotificationTask notificationTask = createNotificationTask(event);
					notificationScheduler.addTaskToSchedule(notificationTask);
					return true;
				}
				return false;
			}
		});
		if(!created) {
			throw newInvalidActionOnCompletedTemplateException(MSG_PACK_NAME, "requestCreateInstance_Failed", new Object[] { template.getExtendedName() });
		}
	}

	/**
	 * Creates the real instance for a scheduled one. The template is checked again because it may
	 * have been ended or removed since the instance was scheduled; in that case the call does
	 * nothing and reports nothing.
	 */
	@Override
    public void createETOInstance(final IMESScheduledInstance scheduledInstance) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("createETOInstance(" + scheduledInstance + ")");
		}

		final IMESOperationRtTemplate template = scheduledInstance.getOperationRtTemplate();
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(template, new CallableWithoutException<Void>() {

			@Override
            public Void call() {
				if(canCreateETOInstanceFromTemplate(template)) {
					createInstanceAndAttachToWorkCenter(scheduledInstance);
				}
				return null;
			}
		});        
	}

	/**
	 * Membership is tested by template key, not by object identity.
	 */
	private boolean canCreateETOInstanceFromTemplate(final IMESOperationRtTemplate template) {
	    return templateRepository.isTemplateInRepository(template.getKey());
	}

	/**
	 * Overridable hook; by default the event-triggered operation service builds the instance from
	 * the scheduled instance.
	 */
	protected void createInstanceAndAttachToWorkCenter(final IMESScheduledInstance scheduledInstance) {
		final IEventTriggeredOperationService ETOService = ServiceFactory.getService(IEventTriggeredOperationService.class);
		ETOService.createInstanceForScheduledInstance(scheduledInstance);
	}

	private INotificationTask createNotificationTask(final IETOTriggerEvent event) {
        // The scheduled instance is already saved and stored in the repository before the task
        // that will notify about it exists.
        final IMESScheduledInstance instance = createScheduledInstanceAndStoreInRepository(event);
        NotificationTask notificationTask = new NotificationTask(instance);
        return notificationTask;
	}

	/**
	 * Builds, saves and stores a scheduled instance for the event's template. Saving happens
	 * inside the helper before store, so a save failure throws MESRuntimeException and nothing
	 * reaches the repository.
	 */
	public final IMESScheduledInstance createScheduledInstanceAndStoreInRepository(final IETOTriggerEvent event) {
		final IMESOperationRtTemplate operationRtTemplate = event.getOperationRtTemplate();
		return GuardedMethodInvoker.INSTANCE.invokeWithoutException(operationRtTemplate, new CallableWithoutException<IMESScheduledInstance>() {

			@Override
            public IMESScheduledInstance call() {
				IMESScheduledInstance instance = createScheduledInstance(event);
				instanceRepository.store(instance);
				return instance;
			}

            private IMESScheduledInstance createScheduledInstance(final IETOTriggerEvent event) {
                IMESOperationRtTemplate operationRtTemplate = event.getOperationRtTemplate();
                // The qualified call is needed because the private helper's name hides every outer
                // method of the same name inside this anonymous class, including the overload that
                // takes a template.
                IMESScheduledInstance instance = TOMController.this.createScheduledInstance(operationRtTemplate);
                // One time read is the base for every deadline, so they stay consistent with each
                // other. Example: with time T, a ten-minute start warning and a thirty-minute
                // start overdue give T+10min and T+30min.
                Time currentServerTime = getCurrentServerTime();
                MESDuration startWarningDuration = event.getStartWarningDuration();
                // A null duration leaves that deadline unset on the instance; each of the five
                // deadlines is handled the same way on its own.
                if (startWarningDuration != null) {
                    instance.setStartWarning(MESDuration.add(currentServerTime, startWarningDuration));
                }
                MESDuration startOverdueDuration = event.getStartOverdueDuration();
                if (startOverdueDuration != null) {
                    instance.setStartOverdue(MESDuration.add(currentServerTime, startOverdueDuration));
                }
                MESDuration startExpiryDuration = event.getStartExpiryDuration();
                if (startExpiryDuration != null) {
                    instance.setStartExpiration(MESDuration.add(currentServerTime, startExpiryDuration));
                }
                MESDuration finishWarningDuration = event.getFinishWarningDuration();
                if (finishWarningDuration != null) {
                    instance.setFinishWarning(MESDuration.add(currentServerTime, finishWarningDuration));
                }
                MESDuration finishOverdueDuration = event.getFinishOverdueDuration();
                if (finishOverdueDuration != null) {
                    instance.setFinishOverdue(MESDuration.add(currentServerTime, finishOverdueDuration));
                }
                // Persisted here, so the instance exists in the backend before
                // createScheduledInstanceAndStoreInRepository puts it in the instance repository.
                save(instance);
                return instance;
            }
		});
	}

	/**
	 * Overridable hook that asks the event-triggered operation service for a new scheduled
	 * instance of the template.
	 */
	protected IMESScheduledInstance createScheduledInstance(final IMESOperationRtTemplate template) {
		return GuardedMethodInvoker.INSTANCE.invokeWithoutException(template, new CallableWithoutException<IMESScheduledInstance>() {

			@Override
            public IMESScheduledInstance call() {
				IEventTriggeredOperationService ETOService = ServiceFactory.getService(IEventTriggeredOperationService.class);
				return  ETOService.createScheduledInstance(template);
			}
		});
	}

	/**
	 * Overridable source of the time that deadlines are computed from.
	 */
	protected Time getCurrentServerTime() {
		return PCContext.getCurrentServerTime();
	}

	/**
	 * Saves with null first two arguments and the default access privilege. A DatasweepException
	 * is logged with the instance and rethrown unchecked as MESRuntimeException.
	 */
	protected void save(final IMESScheduledInstance scheduledInstance) {
		try {
			scheduledInstance.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			final String errorMsg = "Backend issue saving scheduled ETO template. " + scheduledInstance;
			LOGGER.error(MESRuntimeException.buildMessage(errorMsg, e), e);
			throw new MESRuntimeException(errorMsg, e);
		}
	}

	/**
	 * Same save-and-wrap pattern as the scheduled-instance overload, logging the template details
	 * instead.
	 */
	protected void save(final IMESOperationRtTemplate template) {
		try {
			template.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			final String errorMsg = "Backend issue saving operation runtime template. " 
					+ S88ContextLogger.getOperationRtTemplateInfos(template);
			LOGGER.error(MESRuntimeException.buildMessage(errorMsg, e), e);
			throw new MESRuntimeException(errorMsg, e);
		}
	}

	/**
	 * Scheduler delegate callback; also used by the resend path. It passes the notification
	 * straight to the connector.
	 */
	@Override
    public void sendNotification(final ITOMNotification notification) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("sendNotification(" + notification + ")");
		}
		connector.sendNotification(notification);
	}

	@Override
    public Collection<IMESOperationRtTemplate> getAvailableTemplates() {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("getAvailableTemplateOperations()");
		}
		return getAllTemplates();
	}

	/**
	 * Returns whatever collection the template repository yields, inside the guard.
	 */
	private Collection<IMESOperationRtTemplate> getAllTemplates() {
		return GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Collection<IMESOperationRtTemplate>>() {

			@Override
            public Collection<IMESOperationRtTemplate> call() {
				return templateRepository.retrieveAllTemplates();
			}
		});
	}

	/**
	 * Keeps templates whose work center name equals the argument exactly. Templates without a work
	 * center are skipped, and a null name matches none because equals(null) is false.
	 */
	@Override
    public Collection<IMESOperationRtTemplate> getAllTemplatesForWorkCenter(final String workCenterName) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("getAvailableTemplateOperations(" + workCenterName + ")");
		}
		Collection<IMESOperationRtTemplate> operationDefs = new ArrayList<>();
		for (IMESOperationRtTemplate operationRtTemplate : getAllTemplates()) {
			WorkCenter workCenter = operationRtTemplate.getWorkCenter();
			if (workCenter != null && workCenter.getName().equals(workCenterName)) {
				operationDefs.add(operationRtTemplate);
			}
		}
		return operationDefs;
	}

	/**
	 * Resends for each template of the work center in turn; each template runs in its own guarded
	 * call.
	 */
	@Override
    public void resendNotificationEventsForWorkCenter(final String workCenterName) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("resendNotificationEventsFor(" + workCenterName + ")");
		}
		for (IMESOperationRtTemplate template : getAllTemplatesForWorkCenter(workCenterName)) {
			resendNotificationEventsFor(template);
		}
	}

	/**
	 * For each scheduled instance of the template, its NotificationStatus builds the notification
	 * to resend. A null result means that status has nothing to resend, and the instance is
	 * skipped.
	 */
	private void resendNotificationEventsFor(final IMESOperationRtTemplate template) {
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(template, new CallableWithoutException<Void>() {

			@Override
            public Void call() {
				for (IMESScheduledInstance scheduledInstance : getAllScheduledInstancesFor(template)) {
					NotificationStatus state = NotificationStatus.getState(scheduledInstance);
					ITOMNotification notification = state.createNotificationForResend(scheduledInstance);
					if(notification != null) {
						sendNotification(notification);
					}
				}
				return null;
			}

            private List<IMESScheduledInstance> getAllScheduledInstancesFor(final IMESOperationRtTemplate template) {
                return instanceRepository.getAllScheduledInstancesForRtTemplate(template);
            }
		});
	}

	/**
	 * Startup order is repositories, then scheduler, then connector. Only after that are all
	 * stored templates announced, and the recovery workers start last; shutdown runs the same
	 * steps in reverse.
	 */
	@Override
    public final void startup() {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("startup()");
		}
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Void>() {

			@Override
            public Void call() {
				templateRepository.startup();
				instanceRepository.startup();
				notificationScheduler.startup();
				return null;
			}
		});

		// The connector is started before sendAvailableTemplates, so the announcements go through
		// a started connector.
		connector.startup();

		sendAvailableTemplates();

		startupRecoveryWorkers();
	}

	/**
	 * Announces every template currently held, using the same connector call as a newly available
	 * template.
	 */
	private void sendAvailableTemplates() {
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Void>() {

			@Override
            public Void call() {
				for (IMESOperationRtTemplate template : getAllTemplates()) {
					connector.etoTemplateAvailable(template);
				}
				return null;
			}
		});
	}

	/**
	 * The recovery-worker processing must be prepared before the two workers start. The connector
	 * must also implement ITOMFacade, otherwise the cast throws ClassCastException.
	 */
	protected void startupRecoveryWorkers() {
		ServerRecoveryWorker.prepareRecoveryWorkerProcessing();
        new TOMServerRecoveryWorkerInstanceComplete(this, (ITOMFacade) connector).start();
        new TOMServerRecoveryWorkerTemplateSynchronizer(this, this).start();
	}

	/**
	 * Stops recovery workers first, then the connector, then scheduler, instance repository and
	 * template repository, the reverse of startup.
	 */
	@Override
    public final void shutdown() {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("shutdown()");
		}

		shutdownRecoveryWorkers();

		connector.shutdown();

		GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Void>() {

			@Override
            public Void call() {
				notificationScheduler.shutdown();
				instanceRepository.shutdown();
				templateRepository.shutdown();
				return null;
			}
		});

	}

	protected void shutdownRecoveryWorkers() {
		ServerRecoveryWorker.shutdownRecoveryWorkerProcessing();
	}

	/**
	 * Runs the whole attach in one transaction. The instance must be in the repository and not
	 * completed; otherwise InvalidActionOnCompletedETOException with attachInstanceToDevice_Failed
	 * is thrown.
	 */
	@Override
    public void attachInstanceToDevice(
    		final IMESRtOperation instance, 
    		final WorkCenter workCenter, 
    		final Station station, 
    		final String deviceIdentifier) throws MESException {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("attachInstanceToDevice(instance: " + instance 
					+ ", workCenter:" + workCenter + ", station: " + station + ", device: " + deviceIdentifier + ")");
		}
		final Callable<Void> transactedAttach = new Callable<Void>() {
			@Override
            public Void call() throws MESException {
				GuardedMethodInvoker.INSTANCE.invokeWithException(instance, new CallableWithException<Void>() {
					@Override
                    public Void call() throws MESException {
						if(hasInstance(instance) && !instance.isCompleted()) {
							try {
								// The scheduled instance is switched to the attached status before
								// the attachment service call, and both happen in the same
								// transaction.
								markAsAttached(instance);

								IS88RtOperationAttachmentService attachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
								attachmentService.attachRtOperationToDevice(instance, workCenter, station, deviceIdentifier, RtOperationAttachmentMode.DEFAULT);
							} catch (DatasweepException e1) {
								// Backend errors become MESRuntimeException with instance, station
								// and device details.
								throw new MESRuntimeException("Backend issue attaching the operation. " + S88ContextLogger.getRtOperationInfos(instance, station, deviceIdentifier), e1);
							}
						} else {
							throw newInvalidActionOnCompletedETOException(MSG_PACK_NAME, "attachInstanceToDevice_Failed", new Object[] { instance.getExtendedName() });	
						}
						return null;
					}
				});
				return null;
			}

		};
		// MESException from the guarded block is rethrown unchanged; any other checked or
		// unchecked exception is wrapped in MESRuntimeException.
		try {
			TransactionInterceptor.callInTransactionImpl(transactedAttach);
		} catch (MESException e) {
			throw e;
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Sets the scheduled instance to DONE and cancels its schedules. If the instance has no
	 * scheduled instance, only a warning is logged.
	 */
	protected void markAsDone(final IMESRtOperation instance) {
		IMESScheduledInstance scheduledInstanceFor = instanceRepository.getScheduledInstanceFor(instance);
		if (scheduledInstanceFor != null) {
			scheduledInstanceFor.changeStatus(NotificationStatus.DONE.getChoiceElement());
			notificationScheduler.cancelSchedules(Collections.singletonList(scheduledInstanceFor));
		} else {
			LOGGER.warn("No scheduled ETO instance for instance: " + instance);
		}
	}

	/**
	 * Cancels the schedules for the previous status first, then sets ATTACHED_INSTANCE and
	 * schedules a fresh NotificationTask for the new status. A missing scheduled instance is only
	 * logged, and the attach still continues.
	 */
	protected void markAsAttached(final IMESRtOperation instance) {
		IMESScheduledInstance scheduledInstanceFor = instanceRepository.getScheduledInstanceFor(instance);
		if (scheduledInstanceFor != null) {
			notificationScheduler.cancelSchedules(Collections.singletonList(scheduledInstanceFor));
			scheduledInstanceFor.changeStatus(NotificationStatus.ATTACHED_INSTANCE.getChoiceElement());

			INotificationTask notificationTask = new NotificationTask(scheduledInstanceFor);
			notificationScheduler.addTaskToSchedule(notificationTask);
		} else {
			LOGGER.warn("No scheduled ETO instance for instance: " + instance);
		}
	}

	/**
	 * Unlike attach, this checks only that the instance is in the repository, not whether it is
	 * completed.
	 */
	@Override
    public void unattachInstanceFromDevice(final IMESRtOperation instance, final Station station, final String deviceIdentifier) throws MESException {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("unattachInstanceFromDevice(instance: " + instance + ", station: " + station + ", device: " + deviceIdentifier + ")");
		}
		GuardedMethodInvoker.INSTANCE.invokeWithException(instance, new CallableWithException<Void>() {
			@Override
            public Void call() throws MESException {
				if(!hasInstance(instance)) {
					throw newInvalidActionOnCompletedETOException(MSG_PACK_NAME, "unattachInstanceFromDevice_Failed", new Object[] { instance.getExtendedName() });
				}
				try {
					IS88RtOperationAttachmentService attachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
					attachmentService.unattachRtOperationFromDevice(instance, station, deviceIdentifier);
				} catch (DatasweepException e) {
					throw new MESRuntimeException("Backend issue unattaching the operation. " + S88ContextLogger.getRtOperationInfos(instance, station, deviceIdentifier), e);
				}
				return null;
			}
		});		
	}

	/**
	 * Completion requires the instance to be in the repository; the work itself runs in its own
	 * transaction through cancelOrCompleteInstanceInTransaction.
	 */
	@Override
    public void completeInstance(final IMESRtOperation instance) throws MESException {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("completeInstance(" + instance + ")");
		}
		GuardedMethodInvoker.INSTANCE.invokeWithException(instance, new CallableWithException<Void>() {
			@Override
            public Void call() throws MESException {
				if(!hasInstance(instance)) {
					throw newInvalidActionOnCompletedETOException(MSG_PACK_NAME, "completeInstance_Failed", new Object[] { instance.getExtendedName() });
				}
				cancelOrCompleteInstanceInTransaction(instance, true);
				return null;
			}
		});
	}

	/**
	 * Scheduler callback for an instance whose expiry has passed. An instance no longer in the
	 * repository is ignored, and a failed expiry is logged instead of thrown, so the caller never
	 * sees a MESException.
	 */
	@Override
    public void expireETOInstance(final IMESScheduledInstance scheduledInstance) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("expireETOInstance(" + scheduledInstance + ")");
		}
		final IMESRtOperation instance = scheduledInstance.getRtOperation();
		try {
			GuardedMethodInvoker.INSTANCE.invokeWithException(instance, new CallableWithException<Void>() {
				@Override
                public Void call() throws MESException {
					if (hasInstance(instance)) {
						// Expiry takes the cancel path, so the runtime operation is detached and
						// its schedule removed without being set to COMPLETE.
						cancelOrCompleteInstanceInTransaction(instance, false);
					}
					return null;
				}
			});
		} catch (final MESException e) {
			LOGGER.error("Expiring ETO instance failed", e);
		}	
	}

	/**
	 * Deletes every device attachment of the terminated runtime operation through the attachment
	 * service.
	 */
	protected void detachInstanceFromAllDevices(final IMESRtOperation instance) {
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(instance, new CallableWithoutException<Void>() {
			@Override
            public Void call() {
				IS88RtOperationAttachmentService attachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
				attachmentService.deleteAttachmentsForTerminatedRtOperation(instance);		
				return null;
			}
		});
	}

	/**
	 * Refuses an instance not in the repository with InvalidActionOnCompletedETOException. It
	 * refuses one still attached to any station with a plain MESException,
	 * cancelInstanceInUse_Failed.
	 */
	@Override
    public void cancelInstance(final IMESRtOperation instance) throws MESException {
		GuardedMethodInvoker.INSTANCE.invokeWithException(instance, new CallableWithException<Void>() {
			@Override
            public Void call() throws MESException {
				if(!hasInstance(instance)) {
					throw newInvalidActionOnCompletedETOException(MSG_PACK_NAME, "cancelInstance_Failed", new Object[] { instance.getExtendedName() });
				}
				if(isAttached(instance)) {
					throw newMESException(MSG_PACK_NAME, "cancelInstanceInUse_Failed", new Object[] { instance.getExtendedName() });
				}
				cancelOrCompleteInstanceInTransaction(instance, false);
				return null;
			}
		});
	}

	/**
	 * A backend error while reading attachments becomes MESRuntimeException, not false.
	 */
	protected boolean isAttached(final IMESRtOperation instance) {
		return GuardedMethodInvoker.INSTANCE.invokeWithoutException(instance, new CallableWithoutException<Boolean>() {
			@Override
            public Boolean call() {
				IS88RtOperationAttachmentService service = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
				try {
					return service.isRtOperationAttachedToAnyStation(instance);
				} catch (DatasweepException e) {
					throw new MESRuntimeException("Error when reading runtime operation attachment", e);
				}
			}
		});
	}

	/**
	 * Repository membership is what the attach, unattach, complete, cancel and expire paths treat
	 * as the instance still being active.
	 */
	@Override
    public boolean hasInstance(final IMESRtOperation instance) {
		return GuardedMethodInvoker.INSTANCE.invokeWithoutException(instance, new CallableWithoutException<Boolean>() {
			@Override
            public Boolean call() {
				return instanceRepository.isInstanceInRepository(instance);
			}
		});
	}

	/**
	 * Wraps cancelOrCompleteInstanceIntern in a transaction. Any exception from it, including
	 * MESRuntimeException from a failed save, is reported as MESException
	 * cancelOrCompleteInstance_technicalError.
	 */
	protected void cancelOrCompleteInstanceInTransaction(final IMESRtOperation instance, final boolean completeInstance) throws MESException {
		try {
			// A local class is used so the callable can capture instance and completeInstance for
			// the transaction interceptor.
			class CancelOrCompleteInstanceCallable implements Callable<Void> {
				@Override
                public Void call() {
					GuardedMethodInvoker.INSTANCE.invokeWithoutException(instance, new CallableWithoutException<Void>() {
						@Override
                        public Void call() {
							cancelOrCompleteInstanceIntern(instance, completeInstance);
							return null;
						}
					});
					return null;
				}
			}
			TransactionInterceptor.callInTransactionImpl(new CancelOrCompleteInstanceCallable());
		} catch (Exception e) {
			throw newMESException(MSG_PACK_NAME, "cancelOrCompleteInstance_technicalError", new Object[] { instance.getExtendedName() });
		}
	}

	/**
	 * Detaches all devices first. When completing, it then sets the state to COMPLETE, stamps the
	 * completion time and saves. In both cases it finally cancels the schedules and deletes the
	 * scheduled instance from the repository and backend.
	 */
	protected final void cancelOrCompleteInstanceIntern(final IMESRtOperation instance, final boolean completeInstance) {
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(instance, new CallableWithoutException<Void>() {
			@Override
            public Void call() {
				detachInstanceFromAllDevices(instance);

				if(completeInstance) {
					instance.setState(S88RuntimeEntityState.COMPLETE);
					instance.setCompleted(PCContext.getCurrentServerTime());
					try {
						instance.Save(null, null, PCContext.getDefaultAccessPrivilege());
					} catch (DatasweepException e) {
						final String errorMsg = "Backend issue saving operation instance (ETO run). " + S88ContextLogger.getRtOperationInfos(instance);
						LOGGER.error(MESRuntimeException.buildMessage(errorMsg, e), e);
						throw new MESRuntimeException(errorMsg, e);
					}
				}

				// The scheduled instance is looked up once and then used for both schedule
				// cancellation and deletion.
				IMESScheduledInstance scheduledInstance = instanceRepository.getScheduledInstanceFor(instance);
				notificationScheduler.cancelSchedules(Collections.singletonList(scheduledInstance));
				instanceRepository.removeAndDeleteScheduledInstances(Collections.singletonList(scheduledInstance));
				return null;
			}
		});
	}


	/**
	 * A null control recipe is ignored. Otherwise every template under the recipe is looked up by
	 * query and removed, together with its scheduled instances.
	 */
	@Override
	public void cancelControlRecipe(IMESControlRecipe controlRecipe) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("cancelControlRecipe(controlRecipe: " + controlRecipe + ")");
		}
		if (controlRecipe != null) {

			final long crKey = controlRecipe.getKey();
			GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Void>() {
				@Override
				public Void call() {
					List<Long> templateKeys = getTemplateKeysOfControlRecipe(crKey);

					removeTemplates(templateKeys);
					return null;
				}
			});
		}
	}

	private List<Long> getTemplateKeysOfControlRecipe(final long crKey) {
		FastLaneReader reader = new FastLaneReader();
		// The boolean argument and the unformatted query come from FastLaneReader; each result row
		// holds the template key as text in its first column.
		List<String[]> templateKeysStr = reader.executeQueryUnformatted(
				new ColumnDescriptor[] {new ColumnDescriptor("templ.atr_key")},
				true,
				String.format(SQL_TEMPLATE_KEYS_OF_CR, crKey));

		// Each key string is parsed to a long. An empty result gives an empty list, and a
		// non-numeric value throws NumberFormatException.
		List<Long> templateKeys = new ArrayList<>(templateKeysStr.size());
		for (String[] entry : templateKeysStr) {
			templateKeys.add(Long.parseLong(entry[0]));
		}
		return templateKeys;
	}

	/**
	 * Same as the control recipe lookup, but filtered by runtime unit procedure key.
	 */
	private List<Long> getTemplateKeysOfRtUnitProcedure(final long rtUnitProcedureKey) {
		FastLaneReader reader = new FastLaneReader();
		List<String[]> templateKeysStr = reader
				.executeQueryUnformatted(
						new ColumnDescriptor[] {new ColumnDescriptor(
								"templ.atr_key")},
						true,
						String.format(SQL_TEMPLATE_KEYS_OF_UP, rtUnitProcedureKey));

		List<Long> templateKeys = new ArrayList<>(templateKeysStr.size());
		for (String[] entry : templateKeysStr) {
			templateKeys.add(Long.parseLong(entry[0]));
		}
		return templateKeys;
	}

	@Override
	public Set<IMESRtOperation> getAllStartedInstances() {
		return GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Set<IMESRtOperation>>() {
			@Override
			public Set<IMESRtOperation> call() {
				return instanceRepository.getAllStartedInstances();
			}
		});
	}

	/**
	 * Overridable factory, like the two below, so each failure path builds its exception in one
	 * place.
	 */
	protected MESException newMESException(final String msgPackName, final String msgId, final Object[] args) {
		return new MESException(msgPackName, msgId, args);
	}

	protected MESException newInvalidActionOnCompletedETOException(final String msgPackName, final String msgId, final Object args[]) {
		return new InvalidActionOnCompletedETOException(msgPackName, msgId, args);
	}

	protected MESException newInvalidActionOnCompletedTemplateException(final String msgPackName, final String msgId, final Object args[]) {
		return new InvalidActionOnCompletedTemplateException(msgPackName, msgId, args);
	}

	@Override
	public List<IMESScheduledInstance> getAllScheduledInstances() {
		return GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<List<IMESScheduledInstance>>() {
			@Override
			public List<IMESScheduledInstance> call() {
				return instanceRepository.getAllScheduledInstances();
			}
		});
	}

	/**
	 * Records a system-triggered exception without signature for the instance's runtime operation.
	 * This happens only when the scheduled instance has exceptions enabled, and it uses the
	 * instance's own risk class and text.
	 */
	@Override
	public void recordException(final IMESScheduledInstance scheduledInstance) {
		if (scheduledInstance.isExceptionEnabled()) {
			IMESExceptionRecord.RiskClass riskClass = scheduledInstance.getRiskClass();
			String exceptionText = scheduledInstance.getExceptionText();
			IMESRtOperation rtOperation = scheduledInstance.getRtOperation();
			ServiceFactory.getService(IS88ExceptionRecordingService.class).recordSystemTriggeredExceptionWithoutSignature(rtOperation, riskClass, exceptionText);
		}
	}

	/**
	 * Removes every template of the given runtime unit procedure, found by query, together with
	 * their scheduled instances.
	 */
	@Override
	public void abortRtUnitProcedure(final long rtUnitProcedureKey) {
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("abortUnitProcedure(UnitProcedure: " + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedureKey) + ")");
		}
		GuardedMethodInvoker.INSTANCE.invokeWithoutException(new CallableWithoutException<Void>() {
			@Override
			public Void call() {
				List<Long> templateKeys = getTemplateKeysOfRtUnitProcedure(rtUnitProcedureKey);
				removeTemplates(templateKeys);
				return null;
			}
		});

	}

	/**
	 * Keys not present in the template repository are skipped. Unlike requestEndOfETOTemplate, no
	 * end time is saved and the connector is not told; schedules of the template's instances are
	 * cancelled before those instances are deleted.
	 */
	private void removeTemplates(List<Long> templateKeys) {
		for (Long templateKey : templateKeys) {
			IMESOperationRtTemplate template = templateRepository.retrieveTemplate(templateKey);
			if (template != null) {
				templateRepository.removeTemplate(template);

				List<IMESScheduledInstance> instances = instanceRepository.getAllScheduledInstancesForRtTemplate(template);
				notificationScheduler.cancelSchedules(instances);
				instanceRepository.removeAndDeleteScheduledInstances(instances);
			}
		}
	}

	/**
	 * Acts only when the scheduled instance has non-blank notification text or an enabled alarm.
	 * Each call asks the service for a new user notification, overwrites the stored identifier
	 * with the new one and saves the scheduled instance.
	 */
	@Override
	public void createOrUpdateUserNotification(IMESScheduledInstance scheduledInstance, NotificationStatus status) {
		if (StringUtils.isNotBlank(scheduledInstance.getNotificationText()) || scheduledInstance.isAlarmEnabled()) {
			UserNotificationBuilder userNotificationBuilder = UserNotificationHelper.createUserNotificationBuilderForScheduledInstance(scheduledInstance, status);

			IUserNotificationsService userNotificationsService = ServiceFactory.getService(IUserNotificationsService.class);

			scheduledInstance.setUserNotificationId(userNotificationsService.createUserNotification(userNotificationBuilder).getIdentifier());

			save(scheduledInstance);
		}
	}

}
