package com.talvaria.mes.services.batchrecord.ifc;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * This utility class calculates runtime hierarchy relations and returns booleans if elements are visible and should be
 * filtered out of report.
 */
public class S88BaseDataUtility {
	private static final Log LOGGER = LogFactory.getLog(S88BaseDataUtility.class);

	/**
	 * Prevents instantiation
	 */
	protected S88BaseDataUtility() {
	}

	/**
	 * Get rtPhases of operation which are marked as visible depending on settings.
	 * 
	 * @param operation The runtime operation of which the runtime phases are returned
	 * @param forBatchRecord If <code>true</code>=> data for DB Report will be query; if <code>false</code>=> data for
	 *            PDF out only considered if NavigatorIsVisible=Y or subreport exists
	 * @return List over the runtime phases
	 */
	public static List<IMESRtPhase> getVisibleRtPhases(final IMESRtOperation operation, final boolean forBatchRecord) {
		// Batch record data is returned unfiltered. The PDF path also drops phases that are hidden
		// and have no subreport.
		if (forBatchRecord) {
			return getRtPhasesVisibleInBatchRecord(operation);
		} else {
			return getRtPhasesVisibleInBatchReport(operation);
		}
	}

	/**
	 * Get all run-time phases which are visible in batch report or have subreport (sub report available means, that
	 * childs of that phase are marked as visible in batch record)
	 * 
	 * @param operation
	 * @return List of runtime phases of a runtime operation which are visible in batch report
	 */
	public static List<IMESRtPhase> getRtPhasesVisibleInBatchReport(final IMESRtOperation operation) {
		// This overload always excludes phases that are not yet completed.
		return getRtPhasesVisibleInBatchReport(operation, true); // exclude not yet completed phases by default
	}

	/**
	 * Get all run-time phases which are visible in batch report or have subreport (sub report available means, that
	 * childs of that phase are marked as visible in batch record)
	 * 
	 * @param operation The operation to consider
	 * @param excludeNotYetCompletedPhases Indicates whether phases which are not yet completed are excluded
	 * @return List of runtime phases of a runtime operation which are visible in batch report
	 */
	public static List<IMESRtPhase> getRtPhasesVisibleInBatchReport(final IMESRtOperation operation, final boolean excludeNotYetCompletedPhases) {
		// The report list is the batch-record list filtered further, so it is always a subset of
		// it, in the same order.
		final List<IMESRtPhase> rtPhasesOfRtOperList = getRtPhasesVisibleInBatchRecord(operation, excludeNotYetCompletedPhases);
		return filterOutHiddenRtPhases(rtPhasesOfRtOperList);
	}

	/**
	 * Get all runtime phases which are visible in batch record depending on settings.
	 * 
	 * @param operation The runtime operation of which the runtime phases are returned
	 * @return List with all visible runtime phases of a runtime operation
	 */
	public static List<IMESRtPhase> getRtPhasesVisibleInBatchRecord(final IMESRtOperation operation) {
		// This overload always excludes phases that are not yet completed.
		return getRtPhasesVisibleInBatchRecord(operation, true); // exclude not yet completed phases by default
	}

	/**
	 * Get all run-time phases which are visible in batch record.
	 * 
	 * @param operation The operation to consider
	 * @param excludeNotYetCompletedPhases Indicates whether phases which are not yet completed are excluded
	 * @return List of rtPhases (ordered) of a rt operation which are visible in batch record
	 */
	public static List<IMESRtPhase> getRtPhasesVisibleInBatchRecord(final IMESRtOperation operation, final boolean excludeNotYetCompletedPhases) {
		// The service is looked up on every call; the visibility rules are decided by the service,
		// not here.
		final IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
		return s88ExecutionService.getVisibleRtPhases(operation, excludeNotYetCompletedPhases);
	}

	/*
	 * 
	 * Filter-Methods
	 * 
	 */

	/**
	 * Takes a list of rt phases and keeps each phase whose library has the navigatorIsVisible flag set to <b>true</b>
	 * or has a subreport.
	 * 
	 * @param rtPhasesToFilter List of runtime phases to be filtered
	 * @return List of runtime phases not hidden
	 */
	public static List<IMESRtPhase> filterOutHiddenRtPhases(final Collection<IMESRtPhase> rtPhasesToFilter) {
		final List<IMESRtPhase> list = new ArrayList<IMESRtPhase>();
		// The input order is kept, and a null collection throws NullPointerException.
		for (final IMESRtPhase rtPhase : rtPhasesToFilter) {
			boolean phaseIsNotHidden = false;

			final IMESPhaseLib phaseLib = rtPhase.getPhaseLib();
			final Boolean phaseLibIsNavigatorVisible = phaseLib.getNavigatorVisible();
			final boolean libIsVisible = phaseLibIsNavigatorVisible;
			// isNotEmpty, not isNotBlank, so a subreport name of only spaces still counts as
			// present.
			final boolean phaseHasSubreport = StringUtils.isNotEmpty(phaseLib.getSubreportName());
			// A subreport keeps the phase even when its library is not visible in the navigator.
			if (libIsVisible || phaseHasSubreport) {
				phaseIsNotHidden = true;
			} else {
				LOGGER.debug("Discarded hidden runtime phase " + rtPhase.getExtendedName());
			}

			if (phaseIsNotHidden) {
				list.add(rtPhase);
			}
		}

		return list;
	}

	/**
	 * Filters the recipe elements depending on flag "visibleInNavigator" and on an existing subreport.
	 * 
	 * @param rtPhaseElements Collection with elements to be filtered, might be phase or step<br>
	 *            only tested if flag is set, so null is interpreted as visible=true
	 * @return Collection of recipe elements not hidden
	 */
	public static Collection<RecipeElementType> filterOutHiddenRtPhaseElements(final Collection<RecipeElementType> rtPhaseElements) {
		final Collection<RecipeElementType> list = new ArrayList<RecipeElementType>();
		for (final RecipeElementType re : rtPhaseElements) {

			boolean rePhaseIsNotHidden = false;
			// An unset flag counts as visible, so only an explicit false hides the element.
			final boolean libIsVisible = !re.isSetVisibleInNavigator() || re.getVisibleInNavigator();
			// The subreport counts only when it is set and has a non-empty string value.
			final boolean phaseHasSubreport = re.isSetSubreport() && StringUtils.isNotEmpty(re.getSubreport().getStringValue());
			if (libIsVisible || phaseHasSubreport) {
				rePhaseIsNotHidden = true;
			}

			// Kept elements stay in input order.
			if (rePhaseIsNotHidden) {
				list.add(re);
			}
		}

		return list;
	}
}
