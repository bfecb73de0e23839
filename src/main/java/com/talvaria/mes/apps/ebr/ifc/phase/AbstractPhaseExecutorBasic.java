/*
 * Base phase executor that wraps a recipe phase and, once the phase is running, its runtime phase.
 * The public constructor sets up an executing phase, taking the runtime phase, its parent
 * operation and the completer's step; the protected one sets up a preview with no runtime phase.
 * getStatus derives PREVIEW, ACTIVE or COMPLETED from the runtime phase, and several methods
 * reject calls unless the status is ACTIVE. Parameter lookups go to the runtime phase when
 * present, else to the recipe phase. Lifecycle hooks are empty for subclasses to override.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.commons.ifc.PhaseLibNameList;
import com.talvaria.mes.apps.ebr.ifc.oes.OESHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IProcessParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88RtUnitProcedurePauseService;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.Collections;
import java.util.List;

/**
 * <p/>
 * PhaseExecutor for a Recipe-Phase in the context of an UnitProcedure Execution.
 * <p/>
 */
public abstract class AbstractPhaseExecutorBasic implements IPhaseExecutorBasic, IPhaseExecutorPauseEnabled{

	protected final IMESPhase phase;
	protected final IMESRtPhase rtPhase;
	/**
	 * Not final: set from the runtime phase's parent in the executing constructor, or injected
	 * once through setRtOperation in preview mode.
	 */
	private IMESRtOperation rtOperation;
	protected IPhaseCompleter phaseCompleter;
	protected ActivitySetStep activitySetStep;
	/**
	 * Written by setResuming at any time, but isResuming only reads it while ACTIVE.
	 */
	private boolean isResuming;

	/**
	 * Both arguments are dereferenced here, so neither may be null.
	 */
	public AbstractPhaseExecutorBasic( final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase ) {
		phase = inRtPhase.getPhase();
		rtPhase = inRtPhase;
		rtOperation = inRtPhase.getParent();
		phaseCompleter = inPhaseCompleter;
		activitySetStep = phaseCompleter.getActivitySetStep();
	}

	/**
	 * With rtPhase null, getStatus returns PREVIEW. rtOperation stays null, so setRtOperation can
	 * supply one later.
	 */
	protected AbstractPhaseExecutorBasic( final IMESPhase inPhase, final ActivitySetStep inStep ) {
		phase = inPhase;
		rtPhase = null;
		phaseCompleter = null;
		activitySetStep = inStep;
	}

	@Override
	public final IPhaseCompleter getPhaseCompleter() {
		return phaseCompleter;
	}

	@Override
	public ActivitySetStep getActivitySetStep() {
		return activitySetStep;
	}

	@Override
	public IMESPhase getPhase() {
		return phase;
	}

	@Override
	public IMESRtPhase getRtPhase() {
		return rtPhase;
	}

	@Override
	public IPhaseExecutor.Status getStatus() {
		if ( rtPhase == null ) {
			return IPhaseExecutor.Status.PREVIEW;
		}
		// A null completion value means the runtime phase is still running.
		return rtPhase.getCompleted() == null ? IPhaseExecutor.Status.ACTIVE : IPhaseExecutor.Status.COMPLETED;
	}

	@Override
	public final boolean isNotCompletedOrTerminatedRegular() {
		// A preview has no runtime phase to hold a termination reason, so it counts as not
		// irregularly terminated.
		if ( getStatus() == IPhaseExecutor.Status.PREVIEW ) {
			return true;
		}
		final PhaseTerminationReason terminateReason = rtPhase.getTerminateReason();
		// A null reason means the phase has not been terminated yet.
		return terminateReason == null || terminateReason.isRegular();
	}

	@Override
	public IMESRtOperation getRtOperation() {
		return rtOperation;
	}

	@Override
	public OrderStep getOrderStep() {
		// In preview mode with no injected operation this returns null.
		if ( rtOperation != null ) {
			return rtOperation.getOrderStep();
		}
		return null;
	}

	public final void setRtOperation( final IMESRtOperation value ) {
		// Injection is allowed only in preview mode and only once; the executing constructor
		// already sets the operation from the runtime phase.
		if ( rtPhase != null || rtOperation != null ) {
			throw new IllegalStateException( "Not possible to inject runtime operation into phase executor, if runtime phase is set or runtime operation already set." );
		}
		rtOperation = value;
	}

	@Override
	public final boolean vetoRepairExecution() {
		// Vetoes (returns true) for PREVIEW and COMPLETED phases and for blacklisted library
		// names. Only an ACTIVE, non-blacklisted phase gets the overridable phaseVetoRepair
		// decision.
		if ( getStatus() == IPhaseExecutor.Status.ACTIVE && !isRepairForbiddenByBlacklist() ) {
			return phaseVetoRepair();
		}
		return true;
	}

	private boolean isRepairForbiddenByBlacklist() {
		// An empty default means no phase is blacklisted unless the setting is configured.
		final List< String > defaultList = Collections.< String >emptyList();
		// The configured list is checked against the phase library name of the recipe phase.
		return new PhaseLibNameList( "LibraryHolder/apps-ebr-ifc.jar/PhaseRepairModeBlackList", defaultList,
			"A list of phase names with or without version part at the end "
				+ "e.g. 'D Tare (RS) [5.2]' or 'D Tare (RS)' that are not allowed to be repaired. "
				+ "Phase names without version affects all versions of the phase." ).contains( getPhase().getPhaseLib().getPhaseLibName() );
	}

	@Override
	public boolean phaseVetoRepair() {
		// By default, repair is vetoed when the runtime phase has any exception record other than
		// repair or cancel records.
		return hasRelevantExceptionRecords();
	}

	private boolean hasRelevantExceptionRecords() {
		// The flag on the runtime phase is checked first, so the service is queried only when
		// records exist.
		if ( !rtPhase.hasExceptionRecords() ) {
			return false;
		}
		return existsNotRepairExceptions();
	}

	private boolean existsNotRepairExceptions() {
		final IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory.getService( IS88ExceptionRecordingService.class );
		// The service result is cast through a raw List to the typed record list.
		final List< IMESExceptionRecord > exceptionRecords = ( List< IMESExceptionRecord > ) ( List ) exceptionRecordingService.getExceptionRecordsForContext( rtPhase );
		for ( final IMESExceptionRecord exceptionRecord : exceptionRecords ) {
			// One record that is neither a repair nor a cancel exception is enough. For example,
			// records [repairPhase, cancelException] give false; adding a record with any other
			// cause gives true.
			if ( !isRepairException( exceptionRecord ) && !isCancelException( exceptionRecord ) ) {
				return true;
			}
		}
		return false;
	}

	private boolean isCancelException( IMESExceptionRecord exceptionRecord ) {
		// The constant's value is on the left, so a record with a null cause value gives false
		// here.
		return IMESExceptionRecord.ExceptionCause.cancelException.getChoiceElement().getValue().equals( exceptionRecord.getExceptionCauseAsValue() );
	}

	private boolean isRepairException( IMESExceptionRecord exceptionRecord ) {
		return IMESExceptionRecord.ExceptionCause.repairPhase.getChoiceElement().getValue().equals( exceptionRecord.getExceptionCauseAsValue() );
	}

	/**
	 * Start, cancel and hold do nothing here; subclasses override them as needed.
	 */
	@Override
	public void startPhaseExecution() {
	}

	@Override
	public void cancelPhaseExecution() {
	}

	@Override
	public void holdPhaseExecution() {
	}

	@Override
	public final boolean isResuming() {
		// Throws unless ACTIVE, although setResuming has no such check.
		assertStatusActive();
		return isResuming;
	}

	@Override
	public final void setResuming( final boolean value ) {
		isResuming = value;
	}

	/**
	 * The runtime phase takes precedence when present; previews fall back to the recipe phase.
	 */
	private IProcessParameterizableEntity getParameterizablePhase() {
		if ( getRtPhase() != null ) {
			return getRtPhase();
		} else {
			return getPhase();
		}
	}

	@Override
	public List< IMESProcessParameterInstance > getParameters() {
		return getParameterizablePhase().getParameters();
	}

	@Override
	public IMESProcessParameterInstance getParameter( final String name ) {
		return getParameterizablePhase().getParameter( name );
	}

	@Override
	public List< IS88ProcessParameterBundle > getSystemSpecificDynamicProcessParameterBundles() {
		return getParameterizablePhase().getSystemSpecificDynamicProcessParameterBundles();
	}

	@Override
	public List< IS88ProcessParameterBundle > getDynamicProcessParameterBundlesList() {
		return getParameterizablePhase().getDynamicProcessParameterBundlesList();
	}

	@Override
	public < T extends IMESProcessParameterData > T getProcessParameterData( final Class< T > type, final String name ) {
		return getParameterizablePhase().getProcessParameterData( type, name );
	}

	@Override
	public final boolean isServerSideExecution() {
		return isServerSideExecutionMode();
	}

	public static boolean isServerSideExecutionMode() {
		return OESHelper.isServerSideExecutionMode();
	}

	/**
	 * After cleanup, getPhaseCompleter and getActivitySetStep return null.
	 */
	protected void cleanup() {
		phaseCompleter = null;
		activitySetStep = null;
	}

	@Override
	public RtPhaseContext getRtPhaseContext() {
		assertStatusActive();
		return getRtPhase().getRtPhaseContext();
	}

	@Override
	public void saveRtPhaseContext() {
		assertStatusActive();
		try {
			// DatasweepException is checked, so it is rethrown as an unchecked
			// MESRuntimeException.
			getRtPhase().Save( null, null, PCContext.getDefaultAccessPrivilege() );
		} catch( DatasweepException e ) {
			throw new MESRuntimeException( "Error when saving runtime phase", e );
		}
	}

	@Override
	public void pausePhaseExecution() {
	}

	@Override
	public void continuePhaseExecutionAfterPause() {
	}

	@Override
	public final boolean isPaused() {
		assertStatusActive();
		// Pause state is asked of the owning unit procedure, not of the phase itself.
		final IMESRtUnitProcedure rtUnitProcedure = getRtPhase().getRtUnitProcedure();
		return ServiceFactory.getService( IS88RtUnitProcedurePauseService.class ).isPaused( rtUnitProcedure );
	}

	private void assertStatusActive() {
		// Both PREVIEW and COMPLETED throw here.
		if ( getStatus() != IPhaseExecutor.Status.ACTIVE ) {
			throw new IllegalStateException( "can only be called when ACTIVE" );
		}
	}

}
