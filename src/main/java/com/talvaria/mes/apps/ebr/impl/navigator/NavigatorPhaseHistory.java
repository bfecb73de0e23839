package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.mes.apps.commons.ifc.messaging.ExceptionRecordItemSavedHandler;
import com.talvaria.mes.apps.commons.ifc.messaging.IExceptionRecordItemSynchronizer;
import com.talvaria.mes.apps.ebr.ifc.activities.PhaseExecutorActivity;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorPhaseHistory;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.impl.NonPersistentRuntimeActivitySetSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.CompletedRtPhaseComparator;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 *
 * Instances of this class are created per RtUnitProcedure and shared by all operations queried from an operation container.<br/>
 * The <b>instances</b> of this class shall be obtained through the static
 * {@link NavigatorPhaseHistory#getInstance(IMESRtOperation) getInstance} method, the constructor is private.
 * As the exception record items are references (long keys) to the SFC tables, we must add a handler which listens to changes and
 * performs an update on the phases.
 * 
 *
 */
public class NavigatorPhaseHistory implements INavigatorPhaseHistory, IExceptionRecordItemSynchronizer {
	
	private static final Log LOGGER = LogFactory.getLog(NavigatorPhaseHistory.class);
	
	/**
	 * Registry of one history per RtUnitProcedure key, so every operation under the same unit
	 * procedure shares one instance.
	 */
	private static ConcurrentHashMap<NavigatorPhaseHistoryKey, NavigatorPhaseHistory> allPhaseHistoryObjects = new ConcurrentHashMap<NavigatorPhaseHistoryKey, NavigatorPhaseHistory>();
	
	private NavigatorPhaseHistoryKey navigatorPhaseHistoryKey = null;
	
	/**
	 * Every read and write of the set happens while holding the set's own monitor.
	 */
	private final Set<IMESRtPhase> history = new HashSet<>();
	
	private ExceptionRecordItemSavedHandler exceptionRecordItemSavedHandler;
	
	/**
	 * Obtain the phase history for the owning origin.
	 * 
	 * @param rtOperation
	 *            source of the hierarchy.
	 * @return NavigatorPhaseHistory for the related RtUnitProcedure
	 */
	public static INavigatorPhaseHistory getInstance(final IMESRtOperation rtOperation) {
		return NavigatorPhaseHistory.getInstance(new NavigatorPhaseHistoryKey(rtOperation));
	}
	
	/**
	 * Lookup followed by putIfAbsent: two threads can each build an instance, but only one is
	 * registered and both callers get that one.
	 */
	private static INavigatorPhaseHistory getInstance(final NavigatorPhaseHistoryKey inKey) {
		NavigatorPhaseHistory result = allPhaseHistoryObjects.get(inKey);
		if (result == null) {
			result = new NavigatorPhaseHistory(inKey);
			// The losing instance has already started its listener in the constructor, so it must
			// be cleared; its clear() leaves the registered instance in the map.
			NavigatorPhaseHistory inCmap = allPhaseHistoryObjects.putIfAbsent(inKey, result);
			if (inCmap != null) {
				result.clear(); // get rid of the listener
				result = inCmap;
			}
		}
		return result;
	}
	
	public static void freeAllInstances() {
		// Removing entries while iterating is allowed on a ConcurrentHashMap key set and throws no
		// ConcurrentModificationException.
		for (NavigatorPhaseHistoryKey key : allPhaseHistoryObjects.keySet()) {
			freeInstance(key);
		}
	}
	
	static void freeInstance(final NavigatorPhaseHistoryKey inKey) {
		LOGGER.debug("Removing Navigator History with key " + inKey);
		// Only the thread whose remove returns the instance clears it and the AT row cache, so
		// concurrent frees of one key do this work once.
		NavigatorPhaseHistory instance = allPhaseHistoryObjects.remove(inKey);
		if (instance != null) {
			instance.clear();
			IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
			//Also clear the AT row cache of the RtUnitProcedure
			executionService.clearATRowCacheRtUnitProcedure(inKey.getKey());
		}
	}
	
	/**
	 * @return the keys of all RtUnitProcedures that currently have a history
	 */
	static Collection<Long> getRtUnitProcedureKeySet() {
		// A new list is returned, so callers are not affected by later registrations or removals.
		Collection<Long> result = new ArrayList<Long>();
		for (NavigatorPhaseHistoryKey key : allPhaseHistoryObjects.keySet()) {
			result.add(key.getKey());
		}
		return result;
	}
	
	private NavigatorPhaseHistory(final NavigatorPhaseHistoryKey inkey) {
		if (inkey == null) {
			throw new IllegalArgumentException("INavigatorPhaseHistoryKey must not be null.");
		}
		this.navigatorPhaseHistoryKey = inkey;
		// The listener runs from construction on; every instance, even one discarded in
		// getInstance, must go through clear() to stop it.
		this.exceptionRecordItemSavedHandler = new ExceptionRecordItemSavedHandler(this);
		this.exceptionRecordItemSavedHandler.startReceiving();
	}
	
	private IMESRtUnitProcedure getRtUnitProcedureById(final long rtUnitProcedureKey) {
		IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
		return executionService.getRtUnitProcedure(rtUnitProcedureKey);
	}
	
	private List<IMESRtPhase> getAllCompletedRtPhases() {
		try (AutoTimeMeasurementUtility autoTimeMeasurementUtility = new AutoTimeMeasurementUtility("getAllCompletedRtPhases", LOGGER, Level.DEBUG)) {
			return ServiceFactory.getService(IS88ExecutionService.class).getAllCompletedRtPhases(getRtUnitProcedureById(navigatorPhaseHistoryKey.getKey()),
					PCContext.getFunctions().getCurrentWorkCenter());
		}
	}
	
	/**
	 * Builds one runtime activity set per operation for that operation's phases, then initializes
	 * each phase executor.
	 */
	private void ensureInitializationOfAllCompletedPhases(final List<IMESRtPhase> phases) {
		try (AutoTimeMeasurementUtility autoTimeMeasurementUtility = new AutoTimeMeasurementUtility("ensureInitializationOfAllCompletedPhases #" + phases.size(),
				LOGGER, Level.DEBUG)) {
			MultiMap<IMESRtOperation, IMESRtPhase> rtOp2RtPhases = groupRtPhasesByRtOperation(phases);
			
			Set<IMESRtOperation> allRtOp = rtOp2RtPhases.keySet();
			for (IMESRtOperation rtOp : allRtOp) {
				List<IMESRtPhase> phasesPerRtOperation = rtOp2RtPhases.getValuesAsList(rtOp);
				NonPersistentRuntimeActivitySetSupport.createRuntimeActivitySetSteps(NonPersistentRuntimeActivitySetSupport.createRuntimeActivitySet(rtOp),
						phasesPerRtOperation);
				for (IMESRtPhase phase : phasesPerRtOperation) {
					// initializing PhaseExecutor to get correct result of duration mode
					PhaseActivityHelper.initializeCompletedPhase(phase);
				}
			}
		}
	}
	
	private MultiMap<IMESRtOperation, IMESRtPhase> groupRtPhasesByRtOperation(final List<IMESRtPhase> rtPhases) {
		MultiMap<IMESRtOperation, IMESRtPhase> result = new MultiMap<IMESRtOperation, IMESRtPhase>();
		for (IMESRtPhase rtPhase : rtPhases) {
			result.add(rtPhase.getParent(), rtPhase);
		}
		return result;
	}
	
	/**
	 * Clear the history and make this NavigatorPhaseHistory instance invalid, removing it from allPhaseHistoryObjects.
	 */
	void clear() {

		// Stopping the listener first means no further saved-item notifications are handled.
		// clear() may run only once, because the handler is set to null at the end.
		this.exceptionRecordItemSavedHandler.stopReceiving();
		cleanupPhaseExecutorsAndClearHistory();
		// Note: removing this instance from the static map, but only if it is the registered one
		allPhaseHistoryObjects.remove(navigatorPhaseHistoryKey, this);
		LOGGER.debug("NavigatorPhaseHistory: removed from allPhaseHistoryObjects");
		this.navigatorPhaseHistoryKey = null;
		this.exceptionRecordItemSavedHandler = null;	
		
	}

	void cleanupPhaseExecutorsAndClearHistory() {
		synchronized (history) {
			for (IMESRtPhase phase : this.history) {
				PhaseExecutorActivity phaseExecutor = PhaseActivityHelper.getActivity(phase);
				if (phaseExecutor != null) {
					phaseExecutor.cleanup();
				}
			}
			this.history.clear();
		}
	}
	
	/**
	 * Note: This method ensures that all completed RtPhases are initialized (resp. added to the underlying RtEntity). This is due to the fact that the
	 * determination of the duration mode and therefore the shown duration relies on existing entities (RtEntities).
	 * 
	 */
	public List<IMESRtPhase> getCompletedRtPhases() {
		try (AutoTimeMeasurementUtility autoTimeMeasurementUtility = new AutoTimeMeasurementUtility("getCompletedRtPhases", LOGGER, Level.DEBUG)) {
			List<IMESRtPhase> allCompletedRtPhases = getAllCompletedRtPhases();
			// Fetching, merging and sorting happen under the lock, so a concurrent add or resume
			// cannot slip in between.
			synchronized (this.history) {
				// Only phases not yet known are initialized. Example: 5 completed phases with 3
				// already in the history leaves 2 to initialize.
				allCompletedRtPhases.removeAll(history); // remove all already known phases
				ensureInitializationOfAllCompletedPhases(allCompletedRtPhases); // ensure initialization to get the correct result for duration and duration mode
				this.history.addAll(allCompletedRtPhases);
				// A fresh sorted copy is returned, so callers can change it without touching the
				// history.
				ArrayList<IMESRtPhase> sortedHistoryList = new ArrayList<>(this.history);
				Collections.sort(sortedHistoryList, CompletedRtPhaseComparator.INSTANCE);
				return sortedHistoryList;
			}
		}
	}
	
	/**
	 * Marks the RTPhase list as restored, i.e. they will not be prepared again with extobjects and rtentities as this already happened on loading.
	 */
	@Override
	public void resume(final List<IMESRtPhase> rtPhases) {
		synchronized (this.history) {
			// Phases added here are removed from the completed list in getCompletedRtPhases and
			// are never initialized again.
			this.history.addAll(rtPhases);
		}
	}
	
	/**
	 * Adds to the history, ensures no double entry.
	 * 
	 * @param newRtPhase
	 *            new entry for history
	 */
	public void addCompletedRtPhase(final IMESRtPhase newRtPhase) {
		synchronized (this.history) {
			// Adding a phase equal to one already in the set has no effect.
			this.history.add(newRtPhase);
		}
	}
	
	@Override
	public void synchronizeExceptionRecordItem(final ExceptionRecordItemDescriptor savedRecordItemDescriptor,
			final S88ExceptionRecordContextDescriptor contextDescriptor, final boolean isNewContextUnit) {
		// Only RtPhase contexts are handled, and only phases already in the history are updated.
		if (contextDescriptor.isRtPhase()) {
			IMESRtPhase foundPhase = getRtPhaseFromHistory(contextDescriptor.getContextKey());
			if (foundPhase != null) {
				foundPhase.refresh();
				foundPhase.markHasExceptionRecords();
				NavigatorView instance = NavigatorView.getInstance();
				// The content form is refreshed only while it is displayed.
				if (instance.isFormDisplayed()) {
					instance.refreshContentForm();
				}
			}
		}
	}
	
	private IMESRtPhase getRtPhaseFromHistory(final long rtPhaseKey) {
		synchronized (history) {
			for (IMESRtPhase nextPhase : history) {
				// The descriptor supplies only a long key, so phases are matched by key with a
				// linear scan.
				if (nextPhase.getKey() == rtPhaseKey) {
					return nextPhase;
				}
			}
		}
		return null;
	}
	
}
