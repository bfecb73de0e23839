package com.talvaria.mes.services.eto.impl.server;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.eto.ifc.messaging.IETOMessageFactory;
import com.talvaria.mes.services.eto.impl.server.escalation.INotificationHandler;
import com.talvaria.mes.services.eto.impl.server.escalation.INotificationTask;
import com.talvaria.mes.services.eto.impl.server.escalation.ITOMNotification;
import com.talvaria.mes.services.eto.impl.server.escalation.TOMNotification;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents the status of a notification for an
 * {@link IETOInstance ETO instance}.
 *
 * Waiting for ETO?
 * <br>
 * <img src="../../../../../../../../doc-files/states_waiting_for_instance.png">
 *
 * Waiting for completion of ETO
 * <br>
 * <img src="../../../../../../../../doc-files/states_waiting_for_completion.png">
 */
public enum NotificationStatus implements IMESChoiceListEnum<NotificationStatus> {




	/**
	 * Creation of ETO instance has become due by now.
	 */
	CREATE_INSTANCE(ETONotificationStatusChoiceListEnum.CREATE_INSTANCE, (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_STARTABLE_BROADCAST, null, ETONotificationStatusChoiceListEnum.START_WARNING) {

		// Replaces the shared processing so that the ETO instance is created before any
		// notification is sent. The shared steps run only if an RtOperation exists afterwards.
		public Boolean process(final INotificationHandler handler, final INotificationTask task) {

			final IMESScheduledInstance scheduledInstance = task.getScheduledInstance();

			// instantiate ETO unconditionally, since we have no state marking that this has happened
			handler.createETOInstance(scheduledInstance);

			// The RtOperation is read after createETOInstance, so null here means that call
			// produced no operation. In that case no exception is recorded and no notification or
			// user notification is sent.
			if (scheduledInstance.getRtOperation() != null)

				return super.process(handler, task);

			else {

				LOGGER.warn("No ETO instance created for task: " + task);
				return Boolean.FALSE; // do not remove task

			}

		}

		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return null;
		}

		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return null;	// will be executed immediately when scheduled
		}

		// Its notification time is null, which the default check would treat as bypassed, so this
		// state is always defined.
		@Override
		protected boolean isDefinedForScheduledInstance(final IMESScheduledInstance scheduledInstance) {
			return true;	// will be executed immediately when scheduled
		}

	},


	/**
	 * Warning that operation took longer than expected. (Expected time
	 * is specified by <tt>mes.tom.start.warning</tt> RtAttrib of
	 * operation.)
	 */
	START_WARNING(ETONotificationStatusChoiceListEnum.START_WARNING, (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_START_WARNING_BROADCAST, ETONotificationStatusChoiceListEnum.CREATE_INSTANCE, ETONotificationStatusChoiceListEnum.START_OVERDUE) {

		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return task.getStartWarningDuration();
		}

		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getStartWarning();
		}

	},


	/**
	 * Operation has been overdue by now. (Overdue is specified by
	 * <tt>mes.tom.start.overdue</tt> RtAttrib of operation.)
	 */
	START_OVERDUE(ETONotificationStatusChoiceListEnum.START_OVERDUE, (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_START_OVERDUE_BROADCAST, ETONotificationStatusChoiceListEnum.START_WARNING, ETONotificationStatusChoiceListEnum.START_EXPIRY) {

		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return task.getStartOverdueDuration();
		}

		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getStartOverdue();
		}

	},


	/**
	 * Operation has not started within whole time window for allowed
	 * start. (Length of time window is specified by attribute
	 * <tt>mes.tom.start.expiry</tt> RtAttrib of operation.)
	 */
	START_EXPIRY(ETONotificationStatusChoiceListEnum.START_EXPIRY, (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_START_EXPIRED_BROADCAST, ETONotificationStatusChoiceListEnum.START_OVERDUE, ETONotificationStatusChoiceListEnum.DONE) {

		// Expires the instance first, then runs the shared notification steps and returns their
		// result, TRUE, so the task is kept.
		public Boolean process(final INotificationHandler handler, final INotificationTask task) {

			handler.expireETOInstance(task.getScheduledInstance());

			return super.process(handler, task);

		}

		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return task.getStartExpiryDuration();
		}

		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getStartExpiration();
		}

	},


	/**
	 * Notification is terminal. This is e.g. the case when a started operation
	 * has finished.
	 */
	DONE(ETONotificationStatusChoiceListEnum.DONE, null, ETONotificationStatusChoiceListEnum.FINISH_OVERDUE, null) {

		// Skips the shared steps, so nothing is recorded, broadcast or shown to users for DONE.
		public Boolean process(final INotificationHandler handler, final INotificationTask task) {

			return false;	// remove task

		}

		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return MESDuration.createEmpty();
		}

		// This null time does not make DONE bypassed, because getNextState tests isFinal before
		// definition.
		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return null;	// will be executed immediately when scheduled
		}

	},


	/**
	 * For a {@link com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation RtOperation}
	 * that was started, this state marks the point when start of operation is
	 * so long ago that end-of-operation is to be expected.
	 */
	ATTACHED_INSTANCE(ETONotificationStatusChoiceListEnum.ATTACHED_INSTANCE, (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_STARTED_BROADCAST, ETONotificationStatusChoiceListEnum.START_EXPIRY, ETONotificationStatusChoiceListEnum.FINISH_WARNING) {

		// No constant names ATTACHED_INSTANCE as its successor, so switchToNextState never reaches
		// it. A task enters it only through a direct changeState. getBeforeState can still walk
		// back through it.
		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return MESDuration.createEmpty();	// will be executed immediately when scheduled
		}

		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return null;	// will be executed immediately when scheduled
		}

		// With a null notification time, the default rule would always bypass this state. It
		// applies only once the operation has started.
		@Override
		protected boolean isDefinedForScheduledInstance(final IMESScheduledInstance scheduledInstance) {
			return hasScheduledInstanceBeenStarted(scheduledInstance);
		}

	},


	/**
	 * Operation that has been started takes longer than expected. (Expected
	 * time is specified by <tt>mes.tom.finish.warning</tt> RtAttrib of
	 * operation.)
	 */
	FINISH_WARNING(ETONotificationStatusChoiceListEnum.FINISH_WARNING, (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_FINISH_WARNING_BROADCAST, ETONotificationStatusChoiceListEnum.ATTACHED_INSTANCE, ETONotificationStatusChoiceListEnum.FINISH_OVERDUE) {

		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return task.getFinishWarningDuration();
		}

		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getFinishWarning();
		}
		
		// Needs both a finish-warning time and a started operation; otherwise the walk moves on to
		// FINISH_OVERDUE or DONE.
		@Override
		protected boolean isDefinedForScheduledInstance(final IMESScheduledInstance scheduledInstance) {
			return super.isDefinedForScheduledInstance(scheduledInstance) && hasScheduledInstanceBeenStarted(scheduledInstance);
		}


	},


	/**
	 * Operation that has been started is ultimately overdue. (Length of
	 * window is specified by <tt>mes.tom.finish.overdue</tt> RtAttrib of
	 * operation.)
	 */
	FINISH_OVERDUE(ETONotificationStatusChoiceListEnum.FINISH_OVERDUE, (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_FINISH_OVERDUE_BROADCAST, ETONotificationStatusChoiceListEnum.FINISH_WARNING, ETONotificationStatusChoiceListEnum.DONE) {

		@Override
		public MESDuration getDurationUntilState(final INotificationTask task) {
			return task.getFinishOverdueDuration();
		}

		@Override
		public Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getFinishOverdue();
		}
		
		// Needs both a finish-overdue time and a started operation; otherwise the walk moves on to
		// DONE.
		@Override
		protected boolean isDefinedForScheduledInstance(final IMESScheduledInstance scheduledInstance) {
			return super.isDefinedForScheduledInstance(scheduledInstance) && hasScheduledInstanceBeenStarted(scheduledInstance);
		}

	},


	/**
	 * The constants form two chains that both end in DONE: CREATE_INSTANCE -> START_WARNING ->
	 * START_OVERDUE -> START_EXPIRY, and ATTACHED_INSTANCE -> FINISH_WARNING -> FINISH_OVERDUE.
	 */
	;


	/** Logger for all notification status enums. */
	private static final Log LOGGER = LogFactory.getLog(NotificationStatus.class);

	/** Holds more primitive enum that is used by TOM. */
	private final ETONotificationStatusChoiceListEnum enumDelegate;

	/** Optional message factory for broadcasting message according to the notification status. */
	private final IETOMessageFactory<? extends IPharmaSuiteMessage> messageFactory;

	/** State before this notification. */
	private final ETONotificationStatusChoiceListEnum predecessorEnum;

	/** State before this notification (computed only once). */
	private NotificationStatus predecessorState;

	/** State following this notification. */
	private final ETONotificationStatusChoiceListEnum successorEnum;

	/** State following this notification (computed only once). */
	private NotificationStatus successorState;


	/**
	 * Constructs an instance using given arguments.
	 * @param meaning what this notification means
	 * @param factory message factory for broadcasting, or <tt>null</tt>
	 * @param predecessor previous notification status
	 * @param successor next notification status
	 */
	<MT extends IPharmaSuiteMessage> NotificationStatus(final ETONotificationStatusChoiceListEnum meaning, final IETOMessageFactory<MT> factory, final ETONotificationStatusChoiceListEnum predecessor, final ETONotificationStatusChoiceListEnum successor) {
		// Neighbours are passed as ETONotificationStatusChoiceListEnum values, because a
		// NotificationStatus constant declared later is not yet initialized while an earlier one
		// is constructed. They are resolved lazily in getPredecessorStatus and getSuccessorStatus.
		enumDelegate = meaning;
		messageFactory = factory;
		predecessorEnum = predecessor;
		successorEnum = successor;
	}


	/**
	 * Gets the choice element that represents the state.
	 * @return gets the choice element
	 */
	public IMESChoiceElement getChoiceElement() {
		return enumDelegate.getChoiceElement();
	}


	/**
	 * Get numeric id of state.
	 */
	public long longValue() {
		return enumDelegate.longValue();
	}


	/**
	 * Gets notification status represented by given choice-element.
	 * @param choiceElement a choice-element
	 * @return notification status represented by given choice-element
	 */
	public static NotificationStatus valueOf(final IMESChoiceElement choiceElement) {
		return IMESChoiceListEnum.ChoiceListEnumDelegate.valueOf(NotificationStatus.values(), choiceElement);
	}


	/**
	 * Processes this notification.
	 *
	 * @param handler the handler that will collaborate to do processing
	 * @param task the task to process
	 * @return {@link Boolean#TRUE} for leaving task as if after processing,
	 *         {@link Boolean#FALSE} for marking task to be removed after
	 *         processing
	 */
	public Boolean process(final INotificationHandler handler, final INotificationTask task) {

		// Overrides that call super, as CREATE_INSTANCE and START_EXPIRY do, run these three steps
		// after their own work.
		handler.recordException(task);

		handler.sendNotification(createNotification(task));

		// The status is looked up again from this constant's own choice element rather than
		// passing this.
		handler.createOrUpdateUserNotification(task.getScheduledInstance(), NotificationStatus.valueOf(enumDelegate));

		return Boolean.TRUE;	// leave task as if after processing

	}


	/**
	 * Creates the TOM notification message.
	 *
	 * @param task task to create notification for
	 * @return notification message for task
	 */
	protected ITOMNotification createNotification(final INotificationTask task) {

		final IMESScheduledInstance scheduledInstance = task.getScheduledInstance();

		return new TOMNotification<>(scheduledInstance, enumDelegate);

	}


	/**
	 * Switches task to next state.
	 *
	 * @param task the task
	 * @return state the task was switched to
	 */
	public final NotificationStatus switchToNextState(final INotificationTask task) {

		// The computed state is stored on the task before it is returned, so the caller receives a
		// task that has already been switched.
		final NotificationStatus newState = getNextState(task.getScheduledInstance());

		task.changeState(newState);

		return newState;

	}


	/**
	 * For given ETO instance, get next notification state that applies i.e. that
	 * will trigger notification.
	 *
	 * @param scheduledInstance ETO instance to get next applying state for
	 * @return next state that will trigger notification
	 */
	private NotificationStatus getNextState(final IMESScheduledInstance scheduledInstance) {

		// Walks forward past states that have no notification time for this instance. For example,
		// with no start-warning time set, CREATE_INSTANCE moves straight to START_OVERDUE; with no
		// start times at all, it reaches DONE.
		NotificationStatus successor = getSuccessorStatus();

		// Finality is tested before definition because DONE has a null notification time and would
		// otherwise be skipped. This test ends the recursion.
		if (successor.isFinal())

			return successor;

		else if (successor.isDefinedForScheduledInstance(scheduledInstance))

			return successor;

		else

			return successor.getNextState(scheduledInstance);

	}


	/**
	 * Get previous notification state that applies to an ETO.
	 *
	 * @param scheduledInstance ETO to get before state for
	 * @return state before this, or <tt>null</tt> if instance has not gone through states yet (i.e. is brand new)
	 */
	protected NotificationStatus getBeforeState(final IMESScheduledInstance scheduledInstance) {

		// Walks backward the same way. CREATE_INSTANCE is always defined, so null is returned only
		// when this method is called on CREATE_INSTANCE itself.
		NotificationStatus predecessor = getPredecessorStatus();

		if (predecessor == null)

			return predecessor;

		else if (predecessor.isDefinedForScheduledInstance(scheduledInstance))

			return predecessor;

		else

			return predecessor.getBeforeState(scheduledInstance);

	}


	/**
	 * Checks whether state is defined for given CTO.
	 *
	 * @param scheduledInstance CTO to check whether state is defined for
	 * @return <tt>true</tt> if state is defined for template
	 */
	protected boolean isDefinedForScheduledInstance(final IMESScheduledInstance scheduledInstance) {
		// Default rule: a state applies exactly when the instance has a notification time for it.
		// A null time means the state is bypassed.
		return getNotificationTime(scheduledInstance) != null;
	}


	/**
	 * Creates a notification that represents the state before this one, for use
	 * when regenerating notification messages.
	 *
	 * @param scheduledInstance CTO to create notification for
	 * @return notification generated by state before this state, or <tt>null</tt>
	 *         if there is none
	 */
	public ITOMNotification createNotificationForResend(final IMESScheduledInstance scheduledInstance) {

		// Resends the notification of the last applicable earlier state, not of this one. Called
		// on CREATE_INSTANCE, it yields null.
		final NotificationStatus beforeState = getBeforeState(scheduledInstance);

		if (beforeState == null)

			return null;

		else

			return new TOMNotification<>(scheduledInstance, beforeState.enumDelegate);

	}


	/**
	 * Gets {@link IETOMessageFactory} for broadcasting messages according to
	 * this notification status.
	 *
	 * @return {@link IETOMessageFactory} for broadcasting messages according to
	 *         this notification status
	 * @see NotificationStatus#messageFactory
	 */
	@SuppressWarnings("unchecked")
	public <MT extends IPharmaSuiteMessage> IETOMessageFactory<MT> getMessageFactory() {
		// Null for DONE. The cast is unchecked, so MT must match the message type of the stored
		// factory, or a ClassCastException appears later at the caller.
		return (IETOMessageFactory<MT>) messageFactory;
	}


	/**
	 * For given {@link IMESScheduledInstance scheduled instance}, compute
	 * duration until this notification shall become due.
	 *
	 * @param task task to compute duration for
	 * @return duration until instance is due for this notification, or
	 *         {@link MESDuration#createEmpty()}
	 */
	public abstract MESDuration getDurationUntilState(final INotificationTask task);


	/**
	 * Gets the next ETO notification event for an {@link IETOInstance ETO instance},
	 * beginning with given state.
	 *
	 * @param scheduledInstance scheduled ETO instance to get the next
	 *        notification event for
	 * @return next ETO notification applying to template
	 */
	public ETONotificationStatusChoiceListEnum getNextNotificationEvent(final IMESScheduledInstance scheduledInstance) {

		final NotificationStatus nextState = getNextState(scheduledInstance);

		if (nextState != null)

			return nextState.enumDelegate;

		else

			return null;

	}


	/**
	 * Gets the time of next notification of an {@link IETOInstance ETO instance}.
	 *
	 * @param scheduledInstance scheduled ETO instance to get notification time for
	 * @return time of next notification
	 */
	public final Time getNextNotificationTime(final IMESScheduledInstance scheduledInstance) {

		// Null when the next state is DONE, whose notification time is null.
		return getNextState(scheduledInstance).getNotificationTime(scheduledInstance);

	}


	/**
	 * For given {@link IMESScheduledInstance ETO instance}, compute time
	 * that this instance shall be notified for by this state, considering
	 * {@linkplain #isDefinedForScheduledInstance(IMESScheduledInstance) definition}.
	 *
	 * <p><tt>null</tt> informs state machine that this state shall be bypassed.</p>
	 *
	 * @param scheduledInstance CTO instance to compute notification time for
	 * @return time of notification
	 */
	public abstract Time getNotificationTime(final IMESScheduledInstance scheduledInstance);


	/**
	 * Gets notification status that is predecessor of this one.
	 *
	 * @return notification status that is predecessor of this one
	 */
	protected NotificationStatus getPredecessorStatus() {

		// Resolved once and then cached. A null predecessorEnum, as on CREATE_INSTANCE, keeps
		// returning null.
		if (predecessorState == null && predecessorEnum != null)

			predecessorState = valueOf(predecessorEnum);

		return predecessorState;

	}


	/**
	 * Gets notification status that succeeds this one.
	 *
	 * @return notification status that succeeds this one
	 */
	protected NotificationStatus getSuccessorStatus() {

		// Resolved once and then cached. Only DONE has no successorEnum, so only DONE returns null
		// here.
		if (successorState == null && successorEnum != null)

			successorState = valueOf(successorEnum);

		return successorState;

	}


	/**
	 * Gets notification status for runtime enumeration.
	 *
	 * @param value the runtime enum
	 * @return notification status for runtime enumeration
	 */
	public static NotificationStatus valueOf(final ETONotificationStatusChoiceListEnum value) {
		// Null passes through as null, so an empty chain link maps to no status.
		if ( value == null) {
			return null;
		} else {
			return valueOf(value.getChoiceElement());
		}
	}


	/**
	 * Gets state of scheduled instance.
	 *
	 * @param scheduledInstance CTO to get state for
	 * @return state of scheduled instance, or initial state, if instance is
	 *         still without state
	 */
	@SuppressWarnings("deprecation")
	public static NotificationStatus getState(final IMESScheduledInstance scheduledInstance) {

		final IMESChoiceElement status = scheduledInstance.getStatus();

		// An instance without a stored status starts at CREATE_INSTANCE.
		return status == null ? NotificationStatus.getInitialState() : NotificationStatus.valueOf(status);

	}


	/**
	 * Gets initial notification state.
	 *
	 * @return initial notification state
	 */
	private static NotificationStatus getInitialState() {
		return CREATE_INSTANCE;
	}


	/**
	 * Checks whether an instance has been started at any time by computing
	 * operation state.
	 *
	 * @param scheduledInstance CTO instance to check whether operation has
	 *        been started
	 */
	private static boolean hasScheduledInstanceBeenStarted(final IMESScheduledInstance scheduledInstance) {

		final IMESRtOperation rtOperation = scheduledInstance.getRtOperation();

		if (rtOperation == null)

			return false;

		else {

			// Refreshed first, so the start check does not rely on previously loaded operation
			// data.
			rtOperation.refresh();

			// Once the stored state is finish-related, the instance counts as started without
			// consulting the operation, which keeps the finish states defined.
			return getState(scheduledInstance).isFinishRelated() || rtOperation.hasBeenStartedAnytime() ;

		}
	}


	/**
	 * Checks whether given status is the final status.
	 *
	 * @return <tt>true</tt> if this is the final status
	 */
	public boolean isFinal() {
		return this == DONE;
	}


	/**
	 * Checks whether given status is related to {@link IMESRtOperationState}.
	 *
	 * @return <tt>true</tt> if given status is related to finish of operation status
	 */
	public boolean isFinishRelated() {
		// Exactly the states of the finish chain; hasScheduledInstanceBeenStarted uses this to
		// treat the operation as started.
		return this == ATTACHED_INSTANCE || this == FINISH_WARNING || this == FINISH_OVERDUE;
	}

}
