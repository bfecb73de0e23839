/*
 * Simulates the processing of one bulk-change target for tests, without touching any recipe.
 * process marks the target in progress and draws a random result. It then reports a sequence of
 * progress states, saving the target and sleeping after each one, and finally records success, or
 * failure with a random error. Successful targets that need the archiving transition stay
 * unfinished until performPostProcessing marks them done.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * Execution handle (per target) for mock execution tests.
 * 
 *
 */
public class BulkChangeSingleTargetProcessorMockup extends AbstractBulkChangeSingleTargetProcessor implements
		IDestructible {
	/**
	 * Pause after each reported step, in milliseconds, so progress changes can be observed.
	 */
	private static final long MOCK_MILLIS_TO_SLEEP = 500;

	/**
	 * Switches persistence of the simulated states in saveTarget.
	 */
	public static final boolean MOCK_PERSIST_STATUS = true;
	private final SecureRandom random = new SecureRandom();

	/**
	 * The order in which progress is reported; a failing run reports only a leading part of it.
	 */
	private static final BulkChangeExecutionProgressForTarget[] MOCK_EXECUTION_STATES = new BulkChangeExecutionProgressForTarget[] {
			BulkChangeExecutionProgressForTarget.PREPARE_PROCESSING,
			BulkChangeExecutionProgressForTarget.SAVE_AS, BulkChangeExecutionProgressForTarget.REPLACE,
			BulkChangeExecutionProgressForTarget.PERFORM_CHECK, BulkChangeExecutionProgressForTarget.CHANGE_STATUS };

	/** if not null, the status to use as result instead of determining it randomly */
	private static final ReplacementStatus MOCK_REPLACEMENT_STATUS = null;

	public BulkChangeSingleTargetProcessorMockup(IMESBulkChangeTarget bcTarget,
			BulkChangeExecutionHandle bcExecutionResult) {
		super(bcTarget, bcExecutionResult, null);
	}

	@Override
	public boolean process() {
		return this.runMock();
	}

	/**
	 * Returns true only for a SUCCESSFUL result, and every branch saves the target before
	 * returning.
	 */
	private boolean runMock() {
		this.bulkChangeTarget.setReplacementStatus(ReplacementStatus.IN_PROGRESS);
		saveTarget();

		ReplacementStatus resultForMockup = getResultForMockup();

		for (BulkChangeExecutionProgressForTarget nextState : this.getStatesToSimulate(resultForMockup)) {
			this.reportProgress(nextState);
			this.saveTarget();
			this.sleepForMock();
		}

		// The error is drawn uniformly from every value of the error enum.
		if (resultForMockup == ReplacementStatus.FAILED) {
			this.bulkChangeTarget.setReplacementStatus(resultForMockup);

			BulkChangeExecutionError error = getError();
			this.bulkChangeTarget.setError(error);

			this.saveTarget();
		} else if (resultForMockup == ReplacementStatus.SUCCESSFUL) {
			// In this branch the status stays IN_PROGRESS, and performPostProcessingMock later
			// sets SUCCESSFUL and DONE.
			if (needsStatusTransitionToArchivedDuringPostProcessing()) {
				this.reportProgress(BulkChangeExecutionProgressForTarget.CHANGE_STATUS_POST_PROCESSING);
				this.saveTarget();
				this.sleepForMock();
			} else {
				this.bulkChangeTarget.setReplacementStatus(resultForMockup);

				this.reportProgress(BulkChangeExecutionProgressForTarget.DONE);
				this.saveTarget();
				this.sleepForMock();
			}
		}

		return resultForMockup == ReplacementStatus.SUCCESSFUL;
	}

	/**
	 * Gets the result for mockup.
	 *
	 * @return the result for mockup
	 */
	private ReplacementStatus getResultForMockup() {
		ReplacementStatus status = MOCK_REPLACEMENT_STATUS;

		if (status == null) {
			// we will produce more successes than failures
			status = random.nextDouble() * 1.4 <= 1 ? ReplacementStatus.SUCCESSFUL : ReplacementStatus.FAILED;
		}

		return status;
	}

	private BulkChangeExecutionError getError() {
		BulkChangeExecutionError[] errors = BulkChangeExecutionError.values();
		return errors[this.random.nextInt(errors.length)];
	}

	/**
	 * Gets the states to simulate for given result. If result is successful, the entire set will be returned, otherwise
	 * a random non-empty leading part of it.
	 *
	 * @param result the simulated result
	 * @return the states to report in order
	 */
	private List<BulkChangeExecutionProgressForTarget> getStatesToSimulate(ReplacementStatus result) {
		List<BulkChangeExecutionProgressForTarget> states = Arrays.asList(MOCK_EXECUTION_STATES);

		if (result == ReplacementStatus.FAILED)
			states = states.subList(0, this.random.nextInt(states.size()) + 1);

		return states;
	}

	/**
	 * Always true, so the caller invokes performPostProcessing for every target.
	 */
	@Override
	public boolean needsPostProcessing() {
		return true;
	}

	@Override
	public void performPostProcessing() {
		this.performPostProcessingMock();
	}

	private void performPostProcessingMock() {
		// Failed targets and targets that were already finished in runMock are left alone.
		if (!ReplacementStatus.FAILED.equals(bulkChangeTarget.getReplacementStatus())
				&& needsStatusTransitionToArchivedDuringPostProcessing()) {
			bulkChangeTarget.setReplacementStatus(ReplacementStatus.SUCCESSFUL);
			bulkChangeTarget.setProgressOfExecution(BulkChangeExecutionProgressForTarget.DONE);
			saveTarget();
		}
	}

	private void sleepForMock() {
		try {
			Thread.sleep(MOCK_MILLIS_TO_SLEEP);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so code further up can still see it; the pause is simply
			// cut short.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected void saveTarget() {
		if (MOCK_PERSIST_STATUS)
			super.saveTarget();
	}

}
