package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Reads the completed phases and resumes execution with a given list of phases.
 */
public interface INavigatorPhaseHistory {

	/**
	 * Get all completed phases.
	 *
	 * @return the phases.
	 */
	List<IMESRtPhase> getCompletedRtPhases();

	/**
	 * Resume execution.
	 *
	 * @param rtPhases the phases.
	 */
	void resume(List<IMESRtPhase> rtPhases);
	
} // eof interface INavigatorPhaseHistory
