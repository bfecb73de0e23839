/*
 * Moves an old master recipe and its replacement through status transitions for one bulk-change
 * target. changeStatusOfNewAndOldMR first records the old recipe's state and effectivity period.
 * If that state is effective, it sets the effective date and rejects dates in the past or after
 * the old period has ended. It then decides whether the date splits the old period and transitions
 * the old recipe before the new one. If the state is not effective, this is allowed only in QA
 * mode, where the new recipe is forced into the old recipe's state and period. Every transition is
 * signed silently with the given comment.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipeVersioningStatusChangeHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One instance serves one old/new pair, and changeStatusOfNewAndOldMR must run before the private
 * helpers, since it fills the snapshot and split fields they read.
 */
public class BulkChangeSingleTargetMasterRecipeStatusChanger implements IDestructible {

	private static final Log LOGGER = LogFactory.getLog(BulkChangeSingleTargetMasterRecipeStatusChanger.class);

	private IMESMasterRecipe oldMR;

	private IMESMasterRecipe newMR;

	/**
	 * Either a concrete status name or "AllValidStates", which lets this class derive the states
	 * of both recipes itself.
	 */
	private String specifiedTargetStatusOfNewMR;

	/**
	 * A null value stands for today; after adjustEffectiveDate it always holds the start of a day.
	 */
	private Time effectiveDate;

	private boolean isEffectiveDateToday;

	private State originalStateOfOldMR;

	private MESTimeRange originalEffectivityPeriodOfOldMR;

	/**
	 * True only when the effective date lies strictly inside the old period, so a date equal to
	 * the period's start does not split it.
	 */
	private boolean splitEffectivityPeriodOfOldMR;

	private final String commentForStatusTransitions;

	/**
	 * Only the target status is validated: a null or empty status raises an unchecked exception,
	 * and the recipes and date are stored as given.
	 */
	public BulkChangeSingleTargetMasterRecipeStatusChanger(IMESMasterRecipe oldMasterRecipe, IMESMasterRecipe newMasterRecipe,
			String targetStatusOfNewMasterRecipe, Time specifiedEffectiveDateOfNewMasterRecipe, String statusTransitionComment) {
		if (StringUtils.isEmpty(targetStatusOfNewMasterRecipe))
			throw new BulkChangeExecutionRuntimeException("Target status is empty, cannot perform status change.");

		this.oldMR = oldMasterRecipe;
		this.newMR = newMasterRecipe;
		this.specifiedTargetStatusOfNewMR = targetStatusOfNewMasterRecipe;
		this.effectiveDate = specifiedEffectiveDateOfNewMasterRecipe;
		this.commentForStatusTransitions = statusTransitionComment;
	}

	/**
	 * Worked case: the old recipe is effective over an open-ended period from day 1, the effective
	 * date is day 10 and lies in the future, and the target is AllValidStates. The split is true
	 * and the date is not today, so the old recipe keeps its state with its end set to the end of
	 * day 9. The new recipe gets the period starting on day 10 and becomes Scheduled.
	 */
	public void changeStatusOfNewAndOldMR() throws BulkChangeExecutionException {
		// The state and period are captured before anything changes, because the old recipe's
		// state is rewritten later while the decisions below still need the original.
		this.originalStateOfOldMR = this.oldMR.getState();
		this.originalEffectivityPeriodOfOldMR = this.oldMR.getEffectivityPeriod();

		if (VersioningUtility.analyseIfStateIsEffective(this.originalStateOfOldMR)) {
			this.adjustEffectiveDate();
			
			if (VersioningUtility.analyseIfStateIsEffective(originalStateOfOldMR) == false)
				throw new BulkChangeExecutionRuntimeException("old master recipe not valid " + this.oldMR + " / " + this.originalStateOfOldMR.getName());

			// A period that is over before the new recipe would take effect leaves nothing to hand
			// over, so this is reported as a checked bulk-change error rather than a runtime
			// failure.
			if (this.originalEffectivityPeriodOfOldMR.endsBefore(this.effectiveDate)) {
				LOGGER.debug("Status transition for '" + this.oldMR
						+ "' not possible because effectity interval ends before effective date "
						+ effectiveDate + ".");
				throw new BulkChangeExecutionException(BulkChangeExecutionError.ORIGINAL_RECIPE_EFFECTIVITY_ENDS_BEFORE_EFFECTIVE_DATE);
			}
			this.splitEffectivityPeriodOfOldMR = originalEffectivityPeriodOfOldMR
					.containsInInterior(effectiveDate);
			
			// The old recipe is transitioned first, and both derivations below read only the
			// snapshots, not the rewritten state.
			this.changeStatusOfOldMR();
			this.changeStatusOfNewMR();
			this.checkEffectiveDateIsNotInThePast();
		} else {
			// a non-effective old master recipe is only tolerated in QA mode
			if (!AppConfigurationUtility.isQAMode()) {
				throw new BulkChangeExecutionRuntimeException("old master recipe not valid " + this.oldMR + " / " + this.originalStateOfOldMR.getName());
			}

			// If old status is invalid, create new version in the same status with same
			// effectivity interval....
			this.performStatusChangeForNewMR(this.originalStateOfOldMR.getName(), this.originalEffectivityPeriodOfOldMR);
		}
		
		
	}

	/**
	 * Truncating a given date to the start of its day lets the equals comparison with today detect
	 * a same-day date that carries a time of day.
	 */
	private void adjustEffectiveDate() throws BulkChangeExecutionException {
		Time today = this.getToday();
		if (this.effectiveDate == null) {
			this.effectiveDate = today;
			this.isEffectiveDateToday = true;
		} else {
			this.effectiveDate = VersioningDateTimeUtility.getStartTimeOfDay(this.effectiveDate);
			this.isEffectiveDateToday = this.effectiveDate.equals(today);
			this.checkEffectiveDateIsNotInThePast();
		}
	}

	private Time getToday() {
		return MESDateUtility.getToday();
	}

	private void checkEffectiveDateIsNotInThePast() throws BulkChangeExecutionException {
		// Only a date strictly before today fails; today itself passes.
		if (MESTimeRange.isBefore(this.effectiveDate, this.getToday())) {
			throw new BulkChangeExecutionException(BulkChangeExecutionError.EFFECTIVE_DATE_IS_IN_THE_PAST);
		}
	}

	/**
	 * For an explicit target status the old recipe keeps its state and period.
	 */
	private void changeStatusOfOldMR() throws BulkChangeExecutionException {
		// the old master recipe is only touched when the new one follows the valid states
		if (this.specifiedTargetStatusOfNewMR.equals("AllValidStates"))
		{
			String newStatusOfOldMR = determineNewStatusForOldMR();

			performStatusChangeForOldMR(newStatusOfOldMR, ensureEndOfRangeNotAfterEndOfTime(adjustEffectivityEndForOldMR(newStatusOfOldMR)));
		}
	}

	/**
	 * Decision table: a split on a future date keeps the original state, because only the period
	 * is shortened. Otherwise a scheduled recipe becomes Obsolete and any other becomes Archived.
	 * For example, a split on today gives Archived.
	 */
	private String determineNewStatusForOldMR() {
		if (this.splitEffectivityPeriodOfOldMR && !isEffectiveDateToday)
		{
			return this.originalStateOfOldMR.getName();
		}
		
		if (VersioningUtility.isStateScheduled(this.originalStateOfOldMR)) {
			// a scheduled recipe that is superseded becomes obsolete
			return "Obsolete";
		}
		
		// an effective recipe that is superseded gets archived
		return "Archived";
	}

	/**
	 * The split branch is reached only when the state was kept. For an effective date of day 10,
	 * the old period then ends at the end of day 9, so it does not overlap the new recipe's
	 * period.
	 */
	private MESTimeRange adjustEffectivityEndForOldMR(String newStatusOfOldMR) {
		if ("Archived".equals(newStatusOfOldMR))
			// we want to archive the MR now
			return this.originalEffectivityPeriodOfOldMR.adjustEnd(getToday());
		else if (this.splitEffectivityPeriodOfOldMR) {
			// we want to split the period; older MR for [old mr, effective date)-1
			Time endTimeOfDay = VersioningDateTimeUtility.getEndTimeOfDay(this.effectiveDate.addDays(-1));
			return this.originalEffectivityPeriodOfOldMR.adjustEnd(endTimeOfDay);
		}

		// leave everything as in original status
		return this.originalEffectivityPeriodOfOldMR;
	}

	/**
	 * Checked persistence failures are rethrown as unchecked exceptions, so the caller's checked
	 * error type covers only date problems.
	 */
	private void performStatusChangeForOldMR(String targetStatus, MESTimeRange effectivityPeriod) {
		Transition transitionToState = VersioningUtility.getTransitionToState(this.oldMR.getMasterRecipe(), targetStatus);
		try {
			IESignatureExecutor silentSignature = BulkChangeHelper.getSilentSignature(this.commentForStatusTransitions);
			RecipeVersioningStatusChangeHelper.changeStatusOfRootEntityOnRecipeLevel(this.oldMR, transitionToState, effectivityPeriod, silentSignature, false, false);
		} catch (DatasweepException | MESException e) {
			throw new BulkChangeExecutionRuntimeException("Status transition " + transitionToState + " failed for master recipe '"
					+ this.oldMR + "' with time interval " + effectivityPeriod + ".", e);
		}
	}

	private void changeStatusOfNewMR() {
		// The period is computed first because the derived status depends on where it starts.
		MESTimeRange newEffectivityPeriod = ensureEndOfRangeNotAfterEndOfTime(this.adjustEffectivityStartForNewMR());
		String newStatusOfNewMR = this.determineNewStatusForNewMR(newEffectivityPeriod);
		this.performStatusChangeForNewMR(newStatusOfNewMR, newEffectivityPeriod);
	}

	/**
	 * Caps only the end, and returns the same range when it already ends at or before the end of
	 * time.
	 */
	private static MESTimeRange ensureEndOfRangeNotAfterEndOfTime(MESTimeRange originalTimeRange) {
		Time endOfTime = VersioningDateTimeUtility.getEndOfTime();
		if (originalTimeRange.endsAfter(endOfTime))
			return originalTimeRange.adjustEnd(endOfTime);
		return originalTimeRange;
	}

	private MESTimeRange adjustEffectivityStartForNewMR() {
		if (this.splitEffectivityPeriodOfOldMR) {
			return this.originalEffectivityPeriodOfOldMR.adjustStart(this.effectiveDate);
		} else {
			return this.originalEffectivityPeriodOfOldMR;
		}
	}

	/**
	 * With AllValidStates, a period starting after today yields Scheduled, and one starting today
	 * or earlier yields Valid.
	 */
	private String determineNewStatusForNewMR(MESTimeRange newEffectivityPeriod) {
		if (!this.specifiedTargetStatusOfNewMR.equals("AllValidStates"))
		{
			return this.specifiedTargetStatusOfNewMR;
		} else if (newEffectivityPeriod.startsAfter(this.getToday()))
			return "Scheduled";
		else
			return "Valid";
	}

	private void performStatusChangeForNewMR(String targetStatus, MESTimeRange effectivityPeriod) {
		MasterRecipe masterRecipe = this.newMR.getMasterRecipe();
		IESignatureExecutor silentSignature = BulkChangeHelper.getSilentSignature(this.commentForStatusTransitions);
		try {
			// The new recipe's status is forced through the versioning service rather than through
			// a looked-up transition, so it can be set to whichever status was derived.
			ServiceFactory.getService(IVersioningService.class).forceStatusChange(masterRecipe, targetStatus, effectivityPeriod, null, silentSignature);
		} catch (DatasweepException e) {
			throw new BulkChangeExecutionRuntimeException("Forced status change of MR to status " + targetStatus
					+ " failed for master recipe '" + this.newMR + "' with time interval "
					+ effectivityPeriod + ".", e);
		}
	}

	@Override
	public void destruct() {
		this.oldMR = null;
		this.newMR = null;
		this.specifiedTargetStatusOfNewMR = null;
		this.effectiveDate = null;
		this.originalStateOfOldMR = null;
		this.originalEffectivityPeriodOfOldMR = null;
	}

	/**
	 * Returns true after destruct, because destruct clears oldMR.
	 */
	public boolean wasDestructed() {
		return oldMR == null;
	}

}
