package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.talvaria.mes.apps.commons.ifc.messaging.ExceptionRecordItemSavedHandler;
import com.talvaria.mes.apps.commons.ifc.messaging.IExceptionRecordItemSynchronizer;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.FilterAttributeConfiguration;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.ExceptionReviewFilterResult;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IExceptionReviewFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeCanceledHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeCompletedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeExplodedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeProductionReviewedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeResetHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeReviewedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeStartedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewControlRecipeUnreleasedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewOperationCompletedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewOperationStartableHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureAbortedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureCompletedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureFinalAbortedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureHeldHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureReactivatedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureReactivatedRunningHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureStartableHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewUnitProcedureStartedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ExceptionReviewWorkflowOrderAttachedHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.messaging.ServerRestartHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.FastModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.clientfw.docking.ifc.util.UnexpectedRuntimeExceptionHandlerForDockingClients;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.PnutsException;

/**
 * Controller managing only the {@link ExceptionReviewModel} class:
 * <ul>
 * <li>Updates the data model.</li>
 * <li>Handles events received via messages.</li>
 * <li>Handles exception records added in the PRC explorer.</li>
 * <li>Handles updates of the MES PRC filter of the PRC explorer.</li>
 * <li>Queues update task to consume them one by one.</li>
 * </ul>
 * To all updates to the model the current filter is applied. An update task is inserted into
 * {@link ExceptionReviewModelControllerUpdateTaskConsumer#updateTaskQueue} and executed by
 * {@link ExceptionReviewModelControllerUpdateTaskConsumerThread} on calling {@link AbstractPRCUpdateTask#run()}.
 */
public class ExceptionReviewModelController implements IExceptionReviewController, IExceptionRecordItemSynchronizer {

	private static final Log LOGGER = LogFactory.getLog(ExceptionReviewModelController.class);

	/** The singleton instance. */
	private static ExceptionReviewModelController instance;

	/** The exception record item saved handler. */
	private ExceptionRecordItemSavedHandler exceptionRecordItemSavedHandler;

	/** The message handler. */
	private final List<PharmaSuiteMessageListener> messageHandlers = new ArrayList<PharmaSuiteMessageListener>();

	/** Thread to which all asynchronous update tasks are queued. */
	private Thread workerThreadUpdatingModel;

	/** Capacity of the worker thread task queue. */
	private static final int FIXED_CAPACITY_QUEUE = 1000;

	/** The worker thread task queue. */
	private BlockingQueue<IPRCUpdateTask> workerThreadTaskQueue;

	/** Message key of the error dialog shown in case the filter is not executable. */
	public static final String FILTER_NOT_EXECUTABLE_ERROR = "filterNotExecutable_Error";

	/**
	 * The Constructor.
	 */
	private ExceptionReviewModelController () {
		// Private, so only getInstance() creates the singleton.
		super();
	}

	/**
	 * Gets the single instance of ExceptionReviewModelController.
	 *
	 * @return single instance of ExceptionReviewModelController
	 */
	public static synchronized ExceptionReviewModelController getInstance () {

		if (instance == null) {
			instance = new ExceptionReviewModelController();
			// init() runs inside the synchronized getInstance(), so the queue, the worker thread
			// and all handlers are created once. None of them receives messages before start().
			instance.init();
		}
		return instance;
	}

	/**
	 * Initialization.
	 */
	private void init () {

		// init activity scheduling
		workerThreadTaskQueue = new ArrayBlockingQueue<IPRCUpdateTask>(FIXED_CAPACITY_QUEUE, true);
		// The queue above is bounded to FIXED_CAPACITY_QUEUE (1000) tasks and is fair. When it is
		// full, producers block in put() and are let in in arrival order. The consumer thread is
		// only created here and started in start().
		workerThreadUpdatingModel = new ExceptionReviewModelControllerUpdateTaskConsumerThread(workerThreadTaskQueue);

		// message handlers

		// for details view
		exceptionRecordItemSavedHandler = new ExceptionRecordItemSavedHandler(this, false);

		// control recipes
		messageHandlers.add(new ExceptionReviewControlRecipeExplodedHandler(this));
		messageHandlers.add(new ExceptionReviewControlRecipeStartedHandler(this));
		messageHandlers.add(new ExceptionReviewControlRecipeCompletedHandler(this));
		messageHandlers.add(new ExceptionReviewControlRecipeCanceledHandler(this));
		messageHandlers.add(new ExceptionReviewControlRecipeUnreleasedHandler(this));
		messageHandlers.add(new ExceptionReviewControlRecipeResetHandler(this));
		messageHandlers.add(new ExceptionReviewControlRecipeReviewedHandler(this));
		messageHandlers.add(new ExceptionReviewControlRecipeProductionReviewedHandler(this));

		// unit procedures
		messageHandlers.add(new ExceptionReviewUnitProcedureStartableHandler(this));
		messageHandlers.add(new ExceptionReviewUnitProcedureStartedHandler(this));
		messageHandlers.add(new ExceptionReviewUnitProcedureCompletedHandler(this));
		messageHandlers.add(new ExceptionReviewUnitProcedureReactivatedHandler(this));
		messageHandlers.add(new ExceptionReviewUnitProcedureReactivatedRunningHandler(this));
		messageHandlers.add(new ExceptionReviewUnitProcedureHeldHandler(this));
		messageHandlers.add(new ExceptionReviewUnitProcedureAbortedHandler(this));
		messageHandlers.add(new ExceptionReviewUnitProcedureFinalAbortedHandler(this));

		// operations
		messageHandlers.add(new ExceptionReviewOperationStartableHandler(this));
		messageHandlers.add(new ExceptionReviewOperationCompletedHandler(this));

		// workflow orders
		messageHandlers.add(new ExceptionReviewWorkflowOrderAttachedHandler(this));

		// server restart
		messageHandlers.add(new ServerRestartHandler());
	}

	/**
	 * Sets the current filter for the MES PRC plug-in.
	 *
	 * @param filter the new current filter
	 */
	public void setCurrentFilter (final IMESPRCFilter filter) {
		// Ensure starting with a valid filter definition
		int filterChanged = 0;
		// A null filter skips validation but is still queued. NewFilterTask then clears the cache,
		// leaves no current filter, and the model tasks are skipped until a filter is set.
		if (filter != null) {
			IExceptionReviewFilter actualFilter = filter.getActualFilter();
			// The attribute list is read once, before the first removal. Each removal works on the
			// result of the previous one, so several unconfigured attributes in one stored filter
			// are all dropped.
			for (IFilterAttribute attribute : actualFilter.getFilterAttributes()) {
				if (!FilterAttributeConfiguration.containsFilterAttributeClass(attribute)) {

					// The stored filter contains an attribute that is not configured, so it would not be visible
					// (and modifiable) on the filter panel => log the configuration and drop the attribute.
					String s = "Invalid filter attribute in stored filter:" + StringConstants.LINE_BREAK +
							"The filter attribute '" + attribute.getName() + "' contained in filter '" + filter +
							"' for user '" + PCContext.getFunctions().getCurrentUser() + "' is not a" +
							" configured filter attribute for overview view!" + StringConstants.LINE_BREAK +
							"The filter attribute will not be applied as stored in the saved filter, as it will not be" +
							" visible (and modifiable) on the filter panel UI!";
					LOGGER.error(s);
					// The whole attribute configuration is logged only for diagnosis, and it is
					// repeated for every invalid attribute.
					Set allFilterAttributeClasses = FilterAttributeConfiguration.getAllFilterAttributeClasses();
					LOGGER.error(allFilterAttributeClasses.size() + " filter attribute classes:");
					for (Iterator iterator = allFilterAttributeClasses.iterator(); iterator.hasNext();) {
						Class c = (Class)iterator.next();
						LOGGER.error(c);
					}
					List standardFilterAttributeClasses = FilterAttributeConfiguration.getStandardFilterAttributeClasses();
					LOGGER.error(standardFilterAttributeClasses.size() + " standard filter attribute classes:");
					for (Iterator iterator = standardFilterAttributeClasses.iterator(); iterator.hasNext();) {
						Class c = (Class)iterator.next();
						LOGGER.error(c);
					}
					List additionalFilterAttributeClasses = FilterAttributeConfiguration.getAdditionalFilterAttributeClasses();
					LOGGER.error(additionalFilterAttributeClasses.size() + " additional filter attribute classes:");
					for (Iterator iterator = additionalFilterAttributeClasses.iterator(); iterator.hasNext();) {
						Class c = (Class)iterator.next();
						LOGGER.error(c);
					}

					actualFilter = actualFilter.removeFilterAttribute(attribute);
					filterChanged = 1;
				}
			}

			// The filter is written back only when an attribute was dropped, so a valid stored
			// filter is left untouched.
			if (filterChanged != 0) {
				filter.setActualFilter(actualFilter);
				// the corrected filter is not to be regarded as changed
				MESObjectManagerSupport.markUnchanged(filter.getATRow());
			}
		}

		// Validation runs on the caller's thread. Applying the filter and rebuilding the model
		// happen later on the worker's queue, so the new filter is not yet current when this
		// method returns.
		putUpdateTaskIntoQueue(
			new NewFilterTask(filter)
		);
	}

	/**
	 * Updates the given filter attribute in the given filter.
	 *
	 * @param filter the filter in which the filter attribute will be updated
	 * @param filterAttr the filter attribute to be updated in the filter, not null
	 * @param originator UI component that has requested this update of the filter attribute
	 */
	public void updateFilterAttribute (final IMESPRCFilter filter, final IFilterAttribute filterAttr, final Component originator) {

		putUpdateTaskIntoQueue(
			new UpdateFilterAttributeTask(filter, filterAttr, originator)
		);
	}

	/**
	 * Removes the filter attribute of the given filter.
	 *
	 * @param filter the filter from which the filter attribute will be removed
	 * @param filterAttr the filter attribute to be removed
	 * @param originator UI component that has requested removal of the filter attribute
	 */
	public void removeFilterAttribute (final IMESPRCFilter filter, final IFilterAttribute filterAttr, final Component originator) {

		putUpdateTaskIntoQueue(
			new RemoveFilterAttributeTask(filter, filterAttr, originator)
		);
	}

	/**
	 * Starts all receiving all messages.
	 *
	 * @return true, if successful
	 */
	public boolean start () {

		boolean success = true;

		// The consumer starts before any handler receives, so queued tasks are drained from the
		// first message on. start() can succeed only once, because Thread.start() throws
		// IllegalThreadStateException on a second call, including after stop().
		workerThreadUpdatingModel.start();

		// for details view
		exceptionRecordItemSavedHandler.startReceiving();

		// for all other messages
		for (PharmaSuiteMessageListener listener : messageHandlers) {
			// The first JMSException shows a single error dialog and ends the loop. Listeners
			// already started stay started, and the later ones are not started.
			try {
				listener.startReceiving();
			} catch (JMSException e) {
				String uiExceptionMessage = I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg", new Object[0]);
				ExceptionDashboard.getInstance().getDialogSupport().errorDialogWithLocalizedMessage(ExceptionDashboard.getInstance().getPcFormJFrame(), uiExceptionMessage);

				success = false;
			}
			if (!success) {
				break;
			}
		}

		return success;
	}

	/**
	 * Stops receiving all messages.
	 */
	public void stop () {

		// Receipt is stopped first, so no new messages queue tasks that the consumer is about to
		// discard.
		exceptionRecordItemSavedHandler.stopReceiving();
		try {
			for (PharmaSuiteMessageListener listener : messageHandlers) {
				listener.stopReceiving();
			}
		} catch (JMSException e) {
			LOGGER.warn("Failed to stop the message handlers.", e);
		}

		// The consumer thread overrides interrupt() to also request shutdown, so the loop ends and
		// the queued tasks are discarded.
		workerThreadUpdatingModel.interrupt();

		try {
			workerThreadUpdatingModel.join(); // wait for the consumer thread to end
		} catch (InterruptedException e) {
			LOGGER.error("Interrupted while joining with recovery worker thread.", e);
			// Keeps the interrupt status for the caller. In this case the consumer may still be
			// running.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Updates the model and potentially the UI for the given process order item.
	 *
	 * @param processOrderItemKey the key of the process order item object to update
	 * @param processingType the processing type (on-thread or parallel)
	 */
	protected void updateModelForPOI (final long processOrderItemKey, final S88ProcessingType processingType) {

		ProcessOrderItemModel instance = ProcessOrderItemModel.getInstance(processOrderItemKey);
		updateModel(
			new UpdateModelForProcessOrderItemTask(instance, processingType)
		);
	}

	/**
	 * Updates the model and potentially the UI.
	 *
	 * @param updateModelTask the update task, not null
	 */
	private void updateModel(final IPRCUpdateTask updateModelTask) {

		// A null task is rejected on the caller's thread, before anything is queued.
		if (updateModelTask == null) {
			throw new MESRuntimeException("Internal error: updateModel must not be called with null update task!");
		}

		// Queued tasks are executed one after the other by the worker thread.
		putUpdateTaskIntoQueue(updateModelTask);
	}

	/**
	 * Small helper method. Adds streamlined update task of general purpose to task queue.
	 *
	 * @param task what to add to the task queue
	 */
	private void putUpdateTaskIntoQueue(final IPRCUpdateTask task) {

		try {
			// put() blocks while 1000 tasks are waiting, so callers, including the message handler
			// threads, stall until the consumer catches up. If the caller is interrupted while
			// waiting, the task is dropped and only the interrupt status is kept.
			workerThreadTaskQueue.put(task); // blocking queue wait for capacity to be released
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// ** control recipe messages **

	/**
	 * Reacts on a message that the control recipe (which in fact is unit procedure) has been exploded.
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeExploded (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		// The control recipe key is not used. Every control recipe message re-evaluates the whole
		// process order item.
		updateModelForControlRecipe(processOrderItemKey, processingType, false);
	}

	/**
	 * Reacts on a message
	 * that the control recipe (which in fact is unit procedure) has been reset (i.e. reactivated from a final state).
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeReset (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForControlRecipe(processOrderItemKey, processingType, false);
	}

	/**
	 * Reacts on a message that the control recipe (which in fact is unit procedure) has been started.
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeStarted (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForControlRecipe(processOrderItemKey, processingType, false);
	}

	/**
	 * Reacts on a message that the control recipe (which in fact is unit procedure) has been completed.
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeCompleted (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForControlRecipe(processOrderItemKey, processingType, false);
	}

	/**
	 * Reacts on a message that the control recipe (which in fact is unit procedure) has been canceled.
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeCanceled (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		// Only a cancelation also re-evaluates the runtime unit procedures of the item that are
		// already in the model.
		updateModelForControlRecipe(processOrderItemKey, processingType, true);
	}

	/**
	 * Reacts on a message that the control recipe (which in fact is unit procedure) has been unreleased.
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeUnreleased (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForControlRecipe(processOrderItemKey, processingType, false);
	}

	/**
	 * Reacts on a message that production review has been done for the control recipe.
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeProductionReviewed (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForControlRecipe(processOrderItemKey, processingType, false);
	}

	/**
	 * Reacts on a message that review has been done for the control recipe.
	 *
	 * @param controlRecipeKey the key of the control recipe object
	 * @param processOrderItemKey the key of the related process order item
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void controlRecipeReviewed (final long controlRecipeKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForControlRecipe(processOrderItemKey, processingType, false);
	}

	/**
	 * Updates the model an potentially the UI for the control recipes of the given process order item.
	 *
	 * @param processOrderItemKey the key of the process order item object
	 * @param processingType the processing type (on-thread or parallel)
	 * @param canceled whether the update message should be treated equally to that of a control recipe cancelation
	 */
	private void updateModelForControlRecipe (final long processOrderItemKey, final S88ProcessingType processingType, final boolean canceled) {

		ProcessOrderItemModel instance = ProcessOrderItemModel.getInstance(processOrderItemKey);
		updateModel(
			new UpdateModelForControlRecipeTask(instance, processingType, canceled)
		);
	}

	// ** Helpers

	/**
	 * <b>Assumes that:</b> the provided <code>RtUnitProcedureModel</code> is present in the model before calling this
	 * method.
	 *
	 * @param rtUP the runtime up to check for filter matching
	 * @return whether or not the given <code>RtUnitProcedureModel</code> as of now matches the current filter
	 */
	public boolean filterMatches (final RtUnitProcedureModel rtUP) {

		// Precondition: a current filter must be set, since its actual filter is read without a
		// null check. Model tasks ensure this by returning early when none is set.
		return getCurrentActualFilter().matchesRuntimeUnitProcedure(rtUP);
	}

	// ** unit procedure messages

	/**
	 * Reacts on a message that the unit procedure has become startable.
	 *
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that has become startable
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void unitProcedureStartable (final long rtUnitProcedureKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	/**
	 * Reacts on a message that the unit procedure has been started.
	 *
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that has been started
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void unitProcedureStarted (final long rtUnitProcedureKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		// Only the start message passes isStart as true. It reaches the model update and the
		// details view refresh.
		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType, true);
	}

	/**
	 * Reacts on a message that the unit procedure has been completed.
	 *
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that has been completed
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void unitProcedureCompleted (final long rtUnitProcedureKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	/**
	 * Reacts on a message that the unit procedure has been reactivated.
	 *
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that has become reactivated
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void unitProcedureReactivated (final long rtUnitProcedureKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	/**
	 * Reacts on a message that the unit procedure has been held.
	 *
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that has been held
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void unitProcedureHeld (final long rtUnitProcedureKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	/**
	 * Reacts on a message that the unit procedure has been aborted.
	 *
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that has been aborted
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void unitProcedureAborted (final long rtUnitProcedureKey, final long processOrderItemKey, final S88ProcessingType processingType) {

		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	@Override
	public void unitProcedureFinalAborted (long rtUnitProcedureKey, long processOrderItemKey, final S88ProcessingType processingType) {

		// A final abort is handled like every other state change of a unit procedure.
		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	/**
	 * Updates model and UI for the given runtime unit procedure.
	 *
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param rtUnitProcedureKey the key of the runtime unit procedure
	 * @param processingType the processing type (on-thread or parallel)
	 */
	private void updateModelForUnitProcedure (final long processOrderItemKey, final long rtUnitProcedureKey, final S88ProcessingType processingType) {

		updateModelForUnitProcedure(processOrderItemKey, rtUnitProcedureKey, processingType, false);
	}

	/**
	 * Updates model and UI for the given runtime unit procedure.
	 *
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param rtUnitProcedureKey the key of the runtime unit procedure
	 * @param processingType the processing type (on-thread or parallel)
	 * @param isStart whether the update message should be treated equally to that of a unit procedure start
	 */
	private void updateModelForUnitProcedure (final long processOrderItemKey,
		final long rtUnitProcedureKey, final S88ProcessingType processingType, boolean isStart) {

		ProcessOrderItemModel instance = ProcessOrderItemModel.getInstance(processOrderItemKey);
		RtUnitProcedureModel rtUnitProcedure = RtUnitProcedureModel.getInstance(rtUnitProcedureKey);
		updateModel(
			new UpdateModelForUnitProcedureTask(instance, rtUnitProcedure, processingType, isStart)
		);
	}

	// ** operations messages

	/**
	 * Reacts on the message that an operation got startable.
	 *
	 * @param rtOperationKey the key of the runtime operation that has become startable
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that the operation belongs to
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void operationStartable (final long rtOperationKey, final long rtUnitProcedureKey, final long processOrderItemKey,
		final S88ProcessingType processingType) {

		// The operation key is not used. Operation messages only refresh the details view of the
		// owning runtime unit procedure.
		updateModelForOperation(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	/**
	 * Reacts on the message that an operation has been completed.
	 *
	 * @param rtOperationKey the key of the runtime operation that has become completed
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that the operation belongs to
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	@Override
	public void operationCompleted (final long rtOperationKey, final long rtUnitProcedureKey, final long processOrderItemKey,
		final S88ProcessingType processingType) {

		updateModelForOperation(processOrderItemKey, rtUnitProcedureKey, processingType);
	}

	/**
	 * Updates the model and potentially the UI for a changed operation.
	 *
	 * @param processOrderItemKey the key of the process order item the runtime unit procedure belongs to
	 * @param rtUnitProcedureKey the key of the runtime unit procedure that the operation belongs to
	 * @param processingType the processing type (on-thread or parallel)
	 */
	private void updateModelForOperation (final long processOrderItemKey, final long rtUnitProcedureKey, final S88ProcessingType processingType) {

		ProcessOrderItemModel instance = ProcessOrderItemModel.getInstance(processOrderItemKey);
		RtUnitProcedureModel rtUnitProcedure = RtUnitProcedureModel.getInstance(rtUnitProcedureKey);
		updateModel(
			new UpdateModelForOperationTask(instance, rtUnitProcedure, processingType)
		);
	}

	@Override
	public void workflowAppended (final long workflowOrderKey, final long rtUnitProcedureKey, final long processOrderItemKey,
		final boolean hasBeenAttached) {

		// The attach message carries no processing type. The task takes it from the process order
		// item.
		updateModelForWorkflowAppend(workflowOrderKey, rtUnitProcedureKey, processOrderItemKey, hasBeenAttached);
	}

	// ** workflow orders

	private void updateModelForWorkflowAppend (final long workflowOrderKey, final long rtUnitProcedureKey, final long processOrderItemKey,
		final boolean hasBeenAttached) {

		// The workflow order is looked up as a process order item of its own, through the same
		// getInstance.
		ProcessOrderItemModel workflowOrder = ProcessOrderItemModel.getInstance(workflowOrderKey);
		ProcessOrderItemModel processOrderItem = ProcessOrderItemModel.getInstance(processOrderItemKey);
		RtUnitProcedureModel rtUnitProcedure = RtUnitProcedureModel.getInstance(rtUnitProcedureKey);
		updateModel(
			new UpdateModelForWorkflowAppendTask(workflowOrder, rtUnitProcedure, processOrderItem, hasBeenAttached)
		);
	}

	// ** exception records sent

	/**
	 * Queues an update of the model for the given exception record item.
	 *
	 * @param exceptionRecordItemDescriptor the descriptor of the exception record item
	 * @param contextDescriptor the context where the exception has occurred
	 * @param isNewRecord <code>true</code>, if the exception record is new
	 */
	public void synchronizeExceptionRecordItem (final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
		final S88ExceptionRecordContextDescriptor contextDescriptor, final boolean isNewRecord) {

		putUpdateTaskIntoQueue(
			new UpdateModelForExceptionRecordTask(exceptionRecordItemDescriptor, contextDescriptor, isNewRecord)
		);
	}

	/**
	 * Updates the button states and the locked state of the detailed view of the dashboard in the EDT.
	 *
	 * @param forceUpdateReferences currently unused
	 */
	private void updateDashboardUI (final boolean forceUpdateReferences) {

		final ExceptionDashboard excDashboard = ExceptionDashboard.getInstance();
		// The argument is only logged. true and false cause the same UI update.
		LOGGER.debug("Parameter currently unsued: " + Boolean.toString(forceUpdateReferences));
		// The dashboard instance is fetched on the calling thread. The button and lock updates are
		// handed to PRCSwingInvoker so they run in the EDT.
		PRCSwingInvoker.invoke(
			new Runnable() {

				@Override
				public void run () {

					excDashboard.updateProductionReviewButtonState();
					excDashboard.updateReviewButtonState();
					excDashboard.updateDetailedViewLockedState(false);
				}
			}
		);
	}

	/**
	 * Marks the explorer status as outdated in the EDT.
	 */
	private void updateExplorerStatus () {

		final ExceptionDashboard excDashboard = ExceptionDashboard.getInstance();
		PRCSwingInvoker.invoke(
			new Runnable() {

				@Override
				public void run () {

					excDashboard.setExplorerStatusOutDated();
				}
			}
		);
	}

	/**
	 * Returns whether at least one of the runtime unit procedures of the given process order item known in the model
	 * matches the current filter.
	 *
	 * @param processOrderItem the process order item to check the status of
	 * @return <code>true</code>, if at least one runtime unit procedure matches the current filter
	 */
	public boolean filterMatchesAtLeastOneRuntimeUPOfPOI (final IProcessOrderItemModel processOrderItem) {

		// Only runtime unit procedures already known in the model are checked. An item with none
		// there yields false.
		List<RtUnitProcedureModel> list = determineRtUnitProceduresOfProcessOrderItem(processOrderItem);
		boolean matches = false;
		if (!list.isEmpty()) {
			for (RtUnitProcedureModel rtUnitProcedure : list) {
				if (filterMatches(rtUnitProcedure)) {
					matches = true;
					break;
				}
			}
		}
		return matches;
	}

	/**
	 * Returns the runtime unit procedures of the given process order item that are already known in the current
	 * model.
	 *
	 * @param processOrderItem the process order item for which the related runtime unit procedures shall be determined
	 * @return the runtime unit procedures of the given process order item known in the model
	 */
	private List<RtUnitProcedureModel> determineRtUnitProceduresOfProcessOrderItem (final IProcessOrderItemModel processOrderItem) {

		return ExceptionReviewModel.getInstance().getRtUnitProcedures(processOrderItem);
	}

	/**
	 * Gets the current filter of the Exception Dashboard.
	 *
	 * @return the current filter
	 */
	private IMESPRCFilter getCurrentFilter() {

		return ExceptionReviewFilterController.getInstance().getCurrentFilter();
	}

	/**
	 * Gets the actual filter of the current filter of the Exception Dashboard.
	 *
	 * @return the actual filter of the current filter
	 */
	private IExceptionReviewFilter getCurrentActualFilter() {

		return getCurrentFilter().getActualFilter();
	}

	// ****** INNER CLASSES ******

	/** Task to remove a filter attribute from the actually applied filter. */
	private class RemoveFilterAttributeTask extends AbstractUpdateFilterAttributeTask {

		/**
		 * The Constructor.
		 *
		 * @param inFilter the filter from which the attribute is removed
		 * @param inFilterAttribute the filter attribute to be removed, not null
		 * @param originator the UI component that has requested the removal
		 */
		public RemoveFilterAttributeTask(final IMESPRCFilter inFilter, final IFilterAttribute inFilterAttribute, final Component originator) {
			// Removes one attribute from the applied filter and re-runs the filter without
			// clearing the cache.
			super(inFilter, inFilterAttribute, originator);
		}

		@Override
		protected void executeTask() {

			// Remove the filter attribute from the applied filter
			IExceptionReviewFilter filter = theFilter.getActualFilter().removeFilterAttribute(theFilterAttribute);
			// The filter returned by removeFilterAttribute is the one written back and applied.
			theFilter.setActualFilter(filter);

			updateFilter(false);
		}
	}

	// ---------------------------------------------------------------------------------

	/** Task to update a filter attribute of the actually applied filter. */
	private class UpdateFilterAttributeTask extends AbstractUpdateFilterAttributeTask {

		/**
		 * The Constructor.
		 *
		 * @param inFilter the filter in which the attribute is updated
		 * @param inFilterAttribute the filter attribute to be updated, not null
		 * @param originator the UI component that has requested the update
		 */
		public UpdateFilterAttributeTask(final IMESPRCFilter inFilter, final IFilterAttribute inFilterAttribute, final Component originator) {
			// Replaces one attribute in the applied filter and re-runs the filter without clearing
			// the cache.
			super(inFilter, inFilterAttribute, originator);
		}

		@Override
		protected void executeTask() {

			// Update the applied filter with the new filter attribute
			IExceptionReviewFilter filter = theFilter.getActualFilter().updateFilterAttribute(theFilterAttribute);
			theFilter.setActualFilter(filter);

			updateFilter(false);
		}
	}

	// ----------------------------------------------------------------------------------

	/**
	 * Task base for those tasks requesting an update of a filter attribute.
	 */
	private abstract class AbstractUpdateFilterAttributeTask extends AbstractUpdateFilterTask {

		protected final IFilterAttribute theFilterAttribute;

		/**
		 * The Constructor.
		 *
		 * @param inFilter the filter to be changed
		 * @param inFilterAttribute the filter attribute concerned, not null
		 * @param originator the UI component that has requested the change
		 */
		public AbstractUpdateFilterAttributeTask(final IMESPRCFilter inFilter, final IFilterAttribute inFilterAttribute, final Component originator) {
			super(inFilter, originator);
			this.theFilterAttribute = inFilterAttribute;
		}
	}

	// ----------------------------------------------------------------------------------

	/**
	 * Task setting a new current filter and updating the model accordingly.
	 */
	private class NewFilterTask extends AbstractUpdateFilterTask implements INewFilterTask {

		/**
		 * The Constructor.
		 *
		 * @param inFilter the new filter
		 */
		NewFilterTask(final IMESPRCFilter inFilter) {
			// No originator is given, so updateFilter always puts the wait cursor on the main
			// frame. Implementing INewFilterTask is what makes the consumer prefer this task.
			super(inFilter, null);
		}

		@Override
		protected void executeTask() {

			// Make the filter the current one of the filter controller
			ExceptionReviewFilterController.getInstance().setCurrentFilter(theFilter);

			// true clears the cache and empties the model before the filter runs.
			updateFilter(true);
		}
	}

	/** Marker interface to recognize new filter tasks when queuing. */
	private interface INewFilterTask extends IUpdateFilterTask {

		// marker
	}

	// ----------------------------------------------------------------------------------

	/**
	 * Task base which updates the model based on a new filter.
	 * <p>
	 * Has the necessary method {@link  #updateFilter(boolean)}.
	 */
	private abstract class AbstractUpdateFilterTask extends AbstractPRCUpdateTask implements IUpdateFilterTask {

		/** Measures the time needed the filter execution. */
		private final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();

		/** The new filter to be set. */
		protected final IMESPRCFilter theFilter;

		/** UI component that has requested the new filter. */
		private final Component originatorComponent;

		/**
		 * Creates a new instance of {@link AbstractUpdateFilterTask}.
		 *
		 * @param inFilter the filter to be applied
		 * @param originator the UI component that has requested the update
		 */
		public AbstractUpdateFilterTask (final IMESPRCFilter inFilter, final Component originator) {
			super();
			theFilter = inFilter;
			originatorComponent = originator;
		}

		/**
		 * Updates the model with the new filter.
		 *
		 * @param clearCache flag indicating whether the model cache should be cleared
		 */
		protected void updateFilter(final boolean clearCache) {

			Component originator = originatorComponent;
			// Falls back to the main frame when the requesting component is absent (always for a
			// new filter) or no longer on screen, so the wait cursor shows on a visible window.
			if (originator == null || !originator.isDisplayable() || !originator.isShowing()) {
				originator = ExceptionDashboard.getInstance().getPcFormJFrame();
			}
			// try-with-resources restores the cursor on every exit, including the early returns.
			try (AutoWaitCursor cursor = new AutoWaitCursor(originator)) {
				if (clearCache) {
					// The cache is cleared even for a null filter. Only a new filter clears it;
					// attribute changes keep it.
					FastModel.clearCache();
				}
				if (theFilter == null) {
					return;
				}

				// now filter it
				if (clearCache) {
					// For a new filter the model is emptied before the filter runs, so items of
					// the previous filter do not remain while the new one executes.
					ExceptionReviewModel.getInstance().initModelData(Collections.emptyList(), Collections.emptyList(), clearCache, false);
				}
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Executing process order item filter " + theFilter + "...");
				}
				// timeMeasurement is reused for two measurements: running the filter and building
				// the model data.
				timeMeasurement.start();
				final List<IProcessOrderItemModel> matchingProcessOrderItems;
				final List<RtUnitProcedureModel> matchingRtUnitProcedures;
				final boolean areMatchingProcessOrderItemsCropped;
				try {
					IExceptionReviewFilter actualFilter = theFilter.getActualFilter();
					final ExceptionReviewFilterResult result = new ExceptionReviewFilterResult(actualFilter);
					matchingProcessOrderItems = result.getMatchingProcessOrderItems();
					matchingRtUnitProcedures = result.getMatchingRtUnitProcedures();
					areMatchingProcessOrderItemsCropped = result.areMatchingProcessOrderItemsCropped();
					LOGGER.info("number of filtered POIs = " + matchingProcessOrderItems.size());
					LOGGER.info("number of filtered RtUPs = " + matchingRtUnitProcedures.size());
					// The result was cut at the model's upper limit. The user is told the limit,
					// and the cropped flag is passed on to initModelData.
					if (areMatchingProcessOrderItemsCropped) {
						ExceptionDashboard.getInstance().getDialogsSupport()
							.informationDialog(null, "TotalNumberOfFilteredObjectsExceedsLimit_InfoMsg",
								new Object[] {ExceptionReviewModel.getUpperLimitForFilterResult()});
					}
				} catch (MESRuntimeException | PnutsException e) {
					// Only MESRuntimeException and PnutsException are handled here. Anything else
					// propagates to AbstractPRCUpdateTask.run().
					LOGGER.error("Filter execution throws exception " + e.getMessage(), e);
					createFilterNotExecutableDialogInEDT(e);
					// On a failing filter the model is emptied and the build phase ends, so the
					// dashboard shows an empty result instead of rows from the previous filter.
					ExceptionReviewModel.getInstance().initModelData(Collections.emptyList(), Collections.emptyList(), clearCache, false);

					ExceptionReviewModel.getInstance().stopBuildContentPhase();
					return;
				}
				timeMeasurement.end();
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Executing process order item filter took " + timeMeasurement.deltaAsAutoUnitString()
						+ " (" + matchingProcessOrderItems.size() + " POIs).");
				}

				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Initializing exception review model data...");
				}
				timeMeasurement.start();
				// now update the model
				ExceptionReviewModel.getInstance().initModelData(matchingProcessOrderItems, matchingRtUnitProcedures, clearCache,
					areMatchingProcessOrderItemsCropped);
				timeMeasurement.end();
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Initializing exception review model data took " + timeMeasurement.deltaAsAutoUnitString() + ".");
				}

				ExceptionReviewModel.getInstance().stopBuildContentPhase();
			}
		}

		/**
		 * Creates an error dialog {@link ExceptionReviewModelController#FILTER_NOT_EXECUTABLE_ERROR} in EDT.
		 *
		 * @param e the exception the error is based on, not null
		 */
		private void createFilterNotExecutableDialogInEDT(final RuntimeException e) {

			PRCSwingInvoker.invoke(new Runnable() {
				@Override
				public void run() {

					// The dialog has no parent component and is created through PRCSwingInvoker.
					ExceptionDashboard.getInstance().getDialogsSupport().exceptionDialog(null, FILTER_NOT_EXECUTABLE_ERROR, null, e);
				}
			});
		}
	}

	// ----------------------------------------------------------------------------------

	/** Marker interface for all tasks which need to update the filter. */
	private interface IUpdateFilterTask extends IPRCUpdateTask {

		// marker
	}

	// ----------------------------------------------------------------------------------

	/** Task to update the model for one exception record. */
	private class UpdateModelForExceptionRecordTask extends AbstractPRCUpdateModelTask {

		/** The descriptor of the exception record item to be synchronized into the model. */
		private final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor;

		/** The context where the exception to be synchronized has occurred. */
		private final S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor;

		/** <code>true</code>, if a new exception record should be added and not just an existing one be updated. */
		private final boolean isNewRecord;

		/** All <code>RtUnitProcedureModel</code>s affected by the given exception record. */
		private List<RtUnitProcedureModel> affectedRuntimeUPs;

		/**
		 * Instantiates a new update model for exception record task.
		 *
		 * @param itemDescriptor the descriptor of the exception record item to be synchronized into the model
		 * @param contextDescriptor the context where the exception to be synchronized has occurred
		 * @param isNew <code>true</code>, if a new exception record should be added and not just an existing one be
		 * 		updated
		 */
		public UpdateModelForExceptionRecordTask(final ExceptionRecordItemDescriptor itemDescriptor,
			final S88ExceptionRecordContextDescriptor contextDescriptor, final boolean isNew) {
			super();
			this.exceptionRecordItemDescriptor = itemDescriptor;
			this.exceptionRecordContextDescriptor = contextDescriptor;
			this.isNewRecord = isNew;
		}

		@Override
		public void updateModel() {

			// Only descriptors that are exception records change the model. updateDetailsView
			// still runs for the others.
			if (exceptionRecordItemDescriptor.isExceptionRecord()) {

				// affectedRuntimeUPs is set here and read by updateDetailsView, which runs after
				// updateModel.
				affectedRuntimeUPs = ExceptionReviewModel.getInstance().getAffectedRtUnitProcedures(exceptionRecordContextDescriptor, true);

				// update model for exception records if any of the <code>RtUnitProcedureModel</code>s affected by this
				// exception matches the current filter
				if (exceptionUpdateAffectsCurrentFilter()) {
					ExceptionReviewModel.getInstance().updateRtUnitProcedures(affectedRuntimeUPs);
				}
			}
		}

		/**
		 * Checks if the exception update affects at least one runtime unit procedure that matches the current filter.
		 * <p>
		 * Affected runtime unit procedures not matching the filter are removed from the model, as are their process
		 * order items if none of their runtime unit procedures matches the filter any more.
		 * </p>
		 *
		 * @return <code>true</code>, if at least one affected runtime unit procedure matches the current filter
		 */
		private boolean exceptionUpdateAffectsCurrentFilter () {

			boolean affects = false;
			final Set<IProcessOrderItemModel> processOrderItems2Remove = new HashSet<IProcessOrderItemModel>();

			// Each affected runtime unit procedure is reloaded before the filter check, so the
			// check sees the state after the exception. The cast requires its item to be a
			// ProcessOrderItemModel.
			for (final RtUnitProcedureModel affectedRuntimeUPModel : affectedRuntimeUPs) {

				// ensure a potentially already synchronized <code>RtUnitProcedureModel</code> is reloaded during the
				// model update
				ExceptionReviewModel.getInstance().updateRtUnitProcedure((ProcessOrderItemModel)affectedRuntimeUPModel.getProcessOrderItem(), affectedRuntimeUPModel, false);

				if (filterMatches(affectedRuntimeUPModel)) {
					affects = true;
				} else {
					ExceptionReviewModel.getInstance().removeRtUnitProcedure(affectedRuntimeUPModel);
					// Items are only collected here and removed after the loop, because another
					// runtime unit procedure of the same item may still match. The set keeps each
					// item once.
					processOrderItems2Remove.add(affectedRuntimeUPModel.getProcessOrderItem());
				}
			}
			// remove process order items which no longer match the filter
			for (final IProcessOrderItemModel processOrderItem : processOrderItems2Remove) {

				// double check if process order item still matches the filter
				if (!filterMatchesAtLeastOneRuntimeUPOfPOI(processOrderItem)) {

					if (ExceptionReviewModel.getInstance().contains(processOrderItem)) {
						// only remove process order item model if it is still contained in the model
						ExceptionReviewModel.getInstance().removeProcessOrderItem(processOrderItem);
					}

				}
			}

			return affects;
		}

		@Override
		public void updateDetailsView() {

			final ExceptionDashboard excDashboard = ExceptionDashboard.getInstance();

			// insert the exception into the table
			excDashboard.addExceptionToTable(exceptionRecordItemDescriptor, exceptionRecordContextDescriptor, isNewRecord, affectedRuntimeUPs);

			// The explorer is marked outdated after every exception update, whether it matched the
			// filter or not.
			excDashboard.setExplorerStatusOutDated();
		}
	}

	// ----------------------------------------------------------------------------------

	/** Task to update the model for the workflow order attached to or detached from a unit procedure. */
	private class UpdateModelForWorkflowAppendTask extends UpdateModelForUnitProcedureTask {

		/** The workflow order. */
		private final ProcessOrderItemModel workflowOrder;

		/** Whether the workflow order has been attached or is about to be deattached from the <code>RtUnitProcedure</code>. */
		private final boolean hasBeenAttached;

		/**
		 * Instantiates a new workflow append task.
		 *
		 * @param wfOrder the workflow order
		 * @param rtUP the runtime unit procedure the workflow order is attached to or detached from
		 * @param poi the process order item the runtime unit procedure belongs to
		 * @param attached whether the workflow order has been attached
		 */
		public UpdateModelForWorkflowAppendTask(final ProcessOrderItemModel wfOrder, final RtUnitProcedureModel rtUP, final ProcessOrderItemModel poi,
				final boolean attached) {

			// poi must not be null. Its processing type is used because the attach message carries
			// none.
			super(poi, rtUP, poi.getProcessingType());
			this.workflowOrder = wfOrder;
			this.hasBeenAttached = attached;
		}

		@Override
		public void updateModel() {
			// Both objects are refreshed before any filter check, so the checks see the attach or
			// detach.
			rtUnitProcedure.refresh();
			workflowOrder.refresh();
			// The workflow order is evaluated first as an item of its own, then the host item with
			// its runtime unit procedure. Only after that is the link added or removed in the
			// model.
			updateModelForProcessOrder(workflowOrder);
			updateModelForProcessOrder(processOrderItem, rtUnitProcedure, false);

			if (hasBeenAttached) {
				ExceptionReviewModel.getInstance().addAppendedWorkflow(rtUnitProcedure, workflowOrder);
			} else {
				ExceptionReviewModel.getInstance().removeAppendedWorkflow(rtUnitProcedure, workflowOrder);
			}
		}

		@Override
		public void updateDetailsView() {
			// The override below compares only with the selected workflow order. The runtime unit
			// procedure check is the inherited selected-set test.
			if (updateDetailsViewNecessary(workflowOrder)) {
				updateDashboardUI(true);
			}
			else if (updateDetailsViewNecessary(rtUnitProcedure)) {
				updateDashboardUI(false);
			}

			// deselect a detached workflow order
			final IProcessOrderItemModel selectedWorkflowOrder = ExceptionReviewModel.getInstance().getSelectedWorkflowOrder();
			// Only a detach clears the selected workflow order. The other three parts of the
			// selection are kept.
			if (Objects.equals(this.workflowOrder, selectedWorkflowOrder) && !hasBeenAttached) {
				ExceptionReviewModel.getInstance().setSelection(
						ExceptionReviewModel.getInstance().getSelectedProcessOrderItem(),
						ExceptionReviewModel.getInstance().getSelectedRtUnitProcedure(),
						ExceptionReviewModel.getInstance().getSelectedRtUnitProcedure2ndRow(),
						null
				);
			}

			final RtUnitProcedureModel selectedRtUnitProcedure = ExceptionReviewModel.getInstance().getSelectedRtUnitProcedure();
			if (rtUnitProcedure.equals(selectedRtUnitProcedure)) {
				// Fired only when this runtime unit procedure is the selected one.
				ExceptionReviewModel.getInstance().fireSelectionChangedEvent(false, true, true);
			}

			if (ExceptionReviewModel.getInstance().isInSelectedSet(rtUnitProcedure)) {
				PRCSwingInvoker.invoke(new Runnable() {

					@Override
					public void run() {

						ExceptionDashboard.getInstance().updateExceptionTable();
					}
				});
			}
		}

		@Override
		boolean updateDetailsViewNecessary(final ProcessOrderItemModel processOrderItem) {
			// Only the selected workflow order counts here. The selected item and appended
			// workflows are not considered, unlike the base check.
			return Objects.equals(processOrderItem, ExceptionReviewModel.getInstance().getSelectedWorkflowOrder());
		}
	}

	// ----------------------------------------------------------------------------------

	/** Task to update the model for one operation. */
	private class UpdateModelForOperationTask extends UpdateModelForUnitProcedureTask {

		/**
		 * Instantiates a new operation task.
		 *
		 * @param poi the process order item the runtime unit procedure belongs to
		 * @param rtUnitProcedure the runtime unit procedure the operation belongs to
		 * @param processingType The processing type (on-thread or parallel)
		 */
		public UpdateModelForOperationTask(final ProcessOrderItemModel poi, final RtUnitProcedureModel rtUnitProcedure, final S88ProcessingType processingType) {
			// Operations are not held in the model. This task only refreshes the details view.
			super(poi, rtUnitProcedure, processingType);
		}

		@Override
		public void updateModel() {
			// operation changes do not update the model
		}

		@Override
		public void updateDetailsView() {
			if (updateDetailsViewNecessary(rtUnitProcedure)) {
				// The refresh happens only when the owning runtime unit procedure is in the
				// selected set.
				updateDashboardUI(true);
				updateExplorerStatus();
			}
		}

		@Override
		boolean updateDetailsViewNecessary(final RtUnitProcedureModel rp) {
			return ExceptionReviewModel.getInstance().isInSelectedSet(rp);
		}
	}

	// ----------------------------------------------------------------------------------

	/** Task to update the model for control recipes. */
	private class UpdateModelForControlRecipeTask extends UpdateModelForUnitProcedureTask {

		/**
		 * Indicates that one or more control recipe have been canceled for the given process order item.
		 */
		private final boolean isCanceled;

		/**
		 * Instantiates a new control recipe task.
		 *
		 * @param poi the process order item
		 * @param processingType The processing type (on-thread or parallel)
		 * @param isCanceled whether control recipes have been canceled
		 */
		public UpdateModelForControlRecipeTask(final ProcessOrderItemModel poi, final S88ProcessingType processingType, final boolean isCanceled) {
			// No runtime unit procedure is passed, so updateModel and updateDetailsView are both
			// overridden and never use the inherited rtUnitProcedure.
			super(poi, null, processingType);
			this.isCanceled = isCanceled;
		}

		@Override
		public void updateModel() {
			processOrderItem.refresh();
			// For a cancelation, every runtime unit procedure of the item already in the model is
			// refreshed before any filter check. Otherwise the list is empty and only the item is
			// processed.
			List<RtUnitProcedureModel> list = isCanceled ? determineRtUnitProceduresOfProcessOrderItem(processOrderItem) : Collections.<RtUnitProcedureModel>emptyList();
			// refresh the runtime unit procedures of a canceled process order item
			for (RtUnitProcedureModel rtUnitProcedureModel : list) {
				rtUnitProcedureModel.refresh();
			}

			// The item is evaluated first. Each runtime unit procedure is then re-checked on its
			// own, with isStart false.
			updateModelForProcessOrder(processOrderItem);
			for (RtUnitProcedureModel rtUnitProcedureModel : list) {
				updateModelForProcessOrder(processOrderItem, rtUnitProcedureModel, false);
			}
		}

		@Override
		public void updateDetailsView() {
			// The list is read again after the model update, so runtime unit procedures removed by
			// that update are no longer checked.
			List<RtUnitProcedureModel> list = isCanceled ? determineRtUnitProceduresOfProcessOrderItem(processOrderItem) : Collections.<RtUnitProcedureModel>emptyList();
			boolean updateDetailsViewNecessary = updateDetailsViewNecessary(processOrderItem);
			for (RtUnitProcedureModel rtUnitProcedureModel : list) {
				updateDetailsViewNecessary = updateDetailsViewNecessary || updateDetailsViewNecessary(rtUnitProcedureModel);
			}

			if (updateDetailsViewNecessary) {
				updateDashboardUI(false);
			}
		}
	}

	// ----------------------------------------------------------------------------------

	/** Task to update the model for one runtime unit procedure. */
	private class UpdateModelForUnitProcedureTask extends UpdateModelForProcessOrderItemTask {

		/** The unit procedure. */
		protected final RtUnitProcedureModel rtUnitProcedure;

		/** Whether the runtime unit procedure has just been started. */
		private final boolean isRtUnitProcedureStart;

		/**
		 * Instantiates a new unit procedure task.
		 *
		 * @param processOrderItem the process order item object the unit procedure belongs to
		 * @param rtUnitProcedure the runtime unit procedure
		 * @param processingType The processing type (on-thread or parallel)
		 */
		public UpdateModelForUnitProcedureTask(final ProcessOrderItemModel processOrderItem,
											   final RtUnitProcedureModel rtUnitProcedure,
											   final S88ProcessingType processingType) {
			// Defaults to not being a start.
			this(processOrderItem, rtUnitProcedure, processingType, false);
		}

		// In case the runtime unit procedure has just been started a little more is needed - see method.
		public UpdateModelForUnitProcedureTask(final ProcessOrderItemModel processOrderItem, final RtUnitProcedureModel rtUnitProcedure, final S88ProcessingType processingType, boolean isStart) {
			super(processOrderItem, processingType);
			this.rtUnitProcedure = rtUnitProcedure;
			this.isRtUnitProcedureStart = isStart;
		}

		@Override
		public void updateModel() {
			// Only the runtime unit procedure is refreshed before the filter check, not its
			// process order item.
			rtUnitProcedure.refresh();
			updateModelForProcessOrder(processOrderItem, rtUnitProcedure, isRtUnitProcedureStart);
		}

		/**
		 * Updates model for the given process order and runtime unit procedure.
		 *
		 * @param processOrderItem the process order to be updated
		 * @param rp the runtime unit procedure to be updated
		 * @param isRtUnitProcedureStart whether the runtime unit procedure has just been started
		 */
		void updateModelForProcessOrder(final ProcessOrderItemModel processOrderItem, final RtUnitProcedureModel rp, boolean isRtUnitProcedureStart) {

			boolean updated = false;
			// A match updates the model with the start flag. Otherwise the item is removed only if
			// it is in the model and none of its known runtime unit procedures still matches.
			if (filterMatches(rp)) {

				ExceptionReviewModel.getInstance().updateRtUnitProcedure(processOrderItem, rp, isRtUnitProcedureStart);
				updated = true;

			} else {
				// process order item does not match filter; take it away from model
				if (!filterMatchesAtLeastOneRuntimeUPOfPOI(processOrderItem) &&
						ExceptionReviewModel.getInstance().contains(processOrderItem)) {
					ExceptionReviewModel.getInstance().removeProcessOrderItem(processOrderItem);
				}
			}

			// the model may still know the unit procedure even though it does not match the filter
			if (!updated) {
				// The data of a runtime unit procedure that no longer matches is updated without
				// the start flag, but only while the model still contains it.
				if (ExceptionReviewModel.getInstance().contains(rp)) {
					ExceptionReviewModel.getInstance().updateRtUnitProcedure(rp);
				}
			}
		}

		@Override
		public void updateDetailsView() {

			if (updateDetailsViewNecessary(rtUnitProcedure)) {
				// The start flag is passed through, but updateDashboardUI does not use it.
				updateDashboardUI(isRtUnitProcedureStart);
				updateExplorerStatus();
			}
		}

		boolean updateDetailsViewNecessary(final RtUnitProcedureModel rtUnitProcedure) {
			return ExceptionReviewModel.getInstance().isInSelectedSet(rtUnitProcedure);
		}
	}

	// ----------------------------------------------------------------------------------

	/** Task to update the model for process order items. */
	class UpdateModelForProcessOrderItemTask extends AbstractPRCUpdateModelTask {

		/** The process order item. */
		protected final ProcessOrderItemModel processOrderItem;

		/** The processing type (on-thread or parallel). */
		protected final S88ProcessingType processingType;

		/**
		 * Instantiates a new model for process order item tasks.
		 *
		 * @param processOrderItem the model representing the process order item to update
		 * @param processingType The processing type (on-thread or parallel)
		 */
		public UpdateModelForProcessOrderItemTask(final ProcessOrderItemModel processOrderItem, final S88ProcessingType processingType) {
			super();
			this.processOrderItem = processOrderItem;
			this.processingType = processingType;
		}

		@Override
		public void updateModel() {
			// The item is refreshed before filtering, so the check sees the state the message
			// reported.
			processOrderItem.refresh();
			updateModelForProcessOrder(processOrderItem);
		}

		/**
		 * Updates model for the given process order.
		 *
		 * @param processOrderItem the process order item object model to update
		 */
		void updateModelForProcessOrder(final ProcessOrderItemModel processOrderItem) {
			// The decision rests on the runtime unit procedures already in the model. An item with
			// none known there is removed.
			if (filterMatchesAtLeastOneRuntimeUPOfPOI(processOrderItem)) {

				ExceptionReviewModel.getInstance().addOrUpdateProcessOrderItem(processOrderItem, null);
			} else {
				ExceptionReviewModel.getInstance().removeProcessOrderItem(processOrderItem);
			}

			// Only an item still in the model after the decision above can be shown as an attached
			// workflow in the details view.
			if (ExceptionReviewModel.getInstance().contains(processOrderItem)) {
				// update the workflow order if it is displayed as attached workflow in the details view
				if (ExceptionReviewModel.getInstance().isWorkflowOrderDisplayedAsAttachedWorkflowInDetailsView(processOrderItem)) {
					ExceptionReviewModel.getInstance().updateWorkflowOrder(processOrderItem);
				}
			}
		}

		@Override
		public void updateDetailsView() {

			if (updateDetailsViewNecessary(processOrderItem)) {
				updateDashboardUI(false);
			}
		}

		boolean updateDetailsViewNecessary(final ProcessOrderItemModel processOrderItem) {

			final ExceptionReviewModel model = ExceptionReviewModel.getInstance();
			final IProcessOrderItemModel selectedProcessOrderItemModel	   = model.getSelectedProcessOrderItem();
			final IProcessOrderItemModel selectedAttachedWorkflowOrderModel = model.getSelectedWorkflowOrder();

			if (Objects.equals(processOrderItem, selectedProcessOrderItemModel)
					|| Objects.equals(processOrderItem, selectedAttachedWorkflowOrderModel)) {
				return true;
			} else if (processOrderItem.isBatchOrder()) {
				// Batch orders are not looked up among appended workflows.
				return false;
			} else {
				// check whether the selected runtime unit procedure has the given process order item
				// as workflow order attached
				final RtUnitProcedureModel selectedRUP = model.getSelectedRtUnitProcedure();
				// contains() is checked before getAppendedWorkflows(), so a selected runtime unit
				// procedure that has left the model yields false.
				return  (selectedRUP != null)
						&& model.contains(selectedRUP)
						&& model.getAppendedWorkflows(selectedRUP).contains(processOrderItem);
			}
		}
	}

	// ----------------------------------------------------------------------------------

	/** Base class for all tasks updating the model within a worker queue. */
	private abstract class AbstractPRCUpdateModelTask extends AbstractPRCUpdateTask {

		/**
		 * Runs the update if a current filter is set, and updates the details view if it is shown.
		 */
		@Override
		protected void executeTask() {

			// filterMatches() reads the actual filter of the current filter without a null check.
			// Every model task is therefore a no-op until a filter is set, for example after a
			// NewFilterTask with a null filter.
			if (getCurrentFilter() == null) {
				return;
			}

			updateModel();
			// The details view is only touched while it is displayed, and always after the model
			// update.
			if (ExceptionDashboard.getInstance().isDetailsView()) {
				updateDetailsView();
			}
		}

		/**
		 * Overridden for updating the model.
		 */
		public void updateModel() {
			// nothing by default
		}

		/**
		 * Overridden for updating the details view on the model. Called after {@link #updateModel()}.
		 */
		public void updateDetailsView() {
			// nothing by default
		}
	}

	// ----------------------------------------------------------------------------------

	/**
	 * Base class for all PRC update tasks.
	 */
	private abstract class AbstractPRCUpdateTask implements IPRCUpdateTask {

		@Override
		public final void run() {

			try {
				// run() is final, so every task gets this guard. Subclasses implement
				// executeTask().
				executeTask();
			} catch (Throwable e) { // intentionally broad ... better not kill off cuncurrency thread/
				// A failed task is logged and reported through the docking client handler, and the
				// next task still runs.
				LOGGER.error("Execution of PRC update task '" + this.getClass().getSimpleName() + "' failed: " + e.getMessage(), e);
				new UnexpectedRuntimeExceptionHandlerForDockingClients().uncaughtException(Thread.currentThread(), e);
			}
		}

		protected abstract void executeTask();
	}

	// ----------------------------------------------------------------------------------

	/**
	 * Interface to be implemented by every update related to a model.
	 */
	private interface IPRCUpdateTask extends Runnable {

		// marker
	}

	// ----------------------------------------------------------------------------------

	/**
	 * Consumer for all {@link IPRCUpdateTask}.
	 *
	 *  Guaranties that new filter tasks get handled prior to all others. Default behavior is FIFO otherwise. */
	private static class ExceptionReviewModelControllerUpdateTaskConsumer implements Runnable {

		/** Reference to the task queue. */
		private final BlockingQueue<IPRCUpdateTask> updateTaskQueue;

		/** Used to determine task running times. */
		private final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();

		/** Used to request stopping this consumer. */
		private volatile boolean shutdownRequested = false;

		/**
		 * Instantiates a new update task consumer.
		 *
		 * @param inQueue the reference to the task queue
		 */
		public ExceptionReviewModelControllerUpdateTaskConsumer(final BlockingQueue<IPRCUpdateTask> inQueue) {
			super();
			updateTaskQueue = inQueue;
		}

		/**
		 * Requests stopping the run() method. The remaining queued tasks are discarded. */
		private void requestShutdown() {
			// The flag is volatile because it is written by the thread calling interrupt() and
			// read by the consumer thread.
			shutdownRequested = true;
		}

		@Override
		public void run() {

			try {
				// if interrupt() is called when waiting for new task to arrive, or interrupt() is called before run(),
				// InterruptedException gets thrown and ends run method
				while (!shutdownRequested) {

					// The loop ends either at the shutdown flag, which is checked once per task,
					// or through an InterruptedException from take(). Both paths clear the queue,
					// so remaining tasks are never run.
					LOGGER.debug("Update task consumer waiting for update task...");
					// wait indefinitely for a task to arrive
					IPRCUpdateTask task = updateTaskQueue.take();

					LOGGER.debug("Update task consumer processing update task...");
					// prefer the last queued new filter task and drop all other queued tasks in that case
					List<IPRCUpdateTask> allTasks = new ArrayList<IPRCUpdateTask>(updateTaskQueue);
					// The search covers only the tasks still queued behind the taken one, and the
					// newest new filter task replaces the taken task. Example: with queue [A, F1,
					// B, F2] and A taken, the snapshot is [F1, B, F2] and F2 runs instead of A.
					INewFilterTask lastNewFilterTask = getLastNewFilterTask(allTasks);
					if (lastNewFilterTask != null) {
						LOGGER.debug("Picking new filter task " + lastNewFilterTask + " from queue instead of task " + task + "!");
						task = lastNewFilterTask;
					}
					// A new filter task rebuilds the model from scratch, so every task in the
					// snapshot is removed, and a replaced taken task is not run. In the example, A
					// is skipped and F1, B and F2 leave the queue. Removing F2 itself keeps it
					// from running a second time. Tasks queued after the snapshot stay queued.
					// Filter attribute tasks do not carry the marker, so a later new filter task
					// drops them as well.
					if (task instanceof INewFilterTask) {
						LOGGER.debug("Removing " + allTasks.size() + " other tasks from queue because of new filter task " + task + "!");
						updateTaskQueue.removeAll(allTasks);
					}
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Picking update task " + task + "...");
					}

					timeMeasurement.start();
					// The task runs inside PRCUpdateTaskExecutor, which logs its own running time.
					// The time measured here is logged as triggering time only.
					PRCSwingInvoker.invoke(new PRCUpdateTaskExecutor(task));
					timeMeasurement.stop();
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Finished triggering update task " + task + ": " + timeMeasurement.deltaAsAutoUnitString() + ".");
					}

					LOGGER.debug("Update task consumer finished processing update task.");
				}
				LOGGER.debug("Update task consumer loop ended (by setting shutdown flag)!");
				// Queued tasks are discarded here, not run.
				updateTaskQueue.clear();
			} catch (InterruptedException e) {
				LOGGER.debug("Update task consumer ended (by interrupted exception)!");
				updateTaskQueue.clear();
				// Restores the interrupt status consumed by the catch, so the thread ends with it
				// set.
				Thread.currentThread().interrupt();
			}
		}

		/**
		 * Returns the last available new filter task if any in the given list of tasks.
		 *
		 * @param allTasks the task list to be searched for new filter tasks
		 * @return the last available new filter task in the given list of tasks or null if no new filter task could be
		 * 		found
		 */
		private INewFilterTask getLastNewFilterTask (final List<IPRCUpdateTask> allTasks) {

			// iterate from end of list to beginning
			for (int i = allTasks.size() - 1; i >= 0; i--) {

				// Searching backwards makes the newest new filter task win. An empty list returns
				// null.
				IPRCUpdateTask task = allTasks.get(i);
				if (task instanceof INewFilterTask) {
					return (INewFilterTask)task;
				}
			}
			return null;
		}

		/**
		 * Executes the given <code>IPRCUpdateTask</code> in the EDT and logs the time the task takes.
		 */
		private static class PRCUpdateTaskExecutor implements Runnable {

			/** Used to determine task running times. */
			private final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();

			/** The base task to be executed. */
			private final IPRCUpdateTask task;

			/**
			 * Instantiates a new <code>PRCUpdateTaskExecutor</code>.
			 *
			 * @param theTask The next task to be executed in the EDT
			 */
			private PRCUpdateTaskExecutor(final IPRCUpdateTask theTask) {
				// Wraps one task so that its running time is logged separately from the hand-over
				// time in the consumer loop.
				super();
				task = theTask;
			}

			/**
			 * Called by the EDT to process the current update task.
			 * <p>
			 * Errors of the task are handled by {@link AbstractPRCUpdateTask#run()}.
			 */
			@Override
			public void run() {

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Processing update task " + task + "...");
				}
				timeMeasurement.start();
				// Every task class here extends AbstractPRCUpdateTask, whose final run() catches
				// any Throwable of the task.
				task.run();
				timeMeasurement.stop();
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Finished processing update task " + task + ": " + timeMeasurement.deltaAsAutoUnitString() + ".");
				}
			}
		}
	}

	// ----------------------------------------------------------------------------------

	/**
	 * A thread executing {@link ExceptionReviewModelControllerUpdateTaskConsumer}.
	 * <p>
	 * Intercepts {@link Thread#interrupt()} to request the shutdown of the consumer as well.
	 * </p>
	 */
	private static class ExceptionReviewModelControllerUpdateTaskConsumerThread extends Thread {

		/** The runnable processing all queued update tasks. */
		private final ExceptionReviewModelControllerUpdateTaskConsumer updateTaskConsumer;

		/**
		 * Instantiates a new exception review model controller update task consumer thread.
		 *
		 * @param inQueue the reference to the task queue
		 */
		public ExceptionReviewModelControllerUpdateTaskConsumerThread(final BlockingQueue<IPRCUpdateTask> inQueue) {
			// The thread is created in init() but started only in start().
			super("PRCUpdateTaskQueue_ConsumerThread");
			updateTaskConsumer = new ExceptionReviewModelControllerUpdateTaskConsumer(inQueue);
		}

		@Override
		public void run() {

			// Returns only after a shutdown request or an interruption.
			updateTaskConsumer.run(); // blocking until shutdown requested or interrupted
		}

		/**
		 * The flag is set before super.interrupt(). A consumer blocked in take() then wakes with
		 * an InterruptedException. A consumer between tasks stops at the next loop check.
		 */
		@Override
		public void interrupt() {

			// requested to stop processing update tasks; "wake-up caller" afterwards
			updateTaskConsumer.requestShutdown();
			super.interrupt();
		}
	}
}
