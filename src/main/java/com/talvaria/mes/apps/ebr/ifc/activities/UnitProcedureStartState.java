package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public enum UnitProcedureStartState {
	/**
	 * These values are stored in upStartable and do not follow declaration order. Changing one
	 * misreads data already persisted.
	 */
	STARTABLE(1L), STARTED_SINGLE_STATION(0L), STARTED_MULTIPLE_STATIONS(2L);

	private final long persistentValue;

	private UnitProcedureStartState(long persistentVal) {
		this.persistentValue = persistentVal;
	}

	public long getPersistentValue() {
		return this.persistentValue;
	}

	/**
	 * Returns null for a null runtime unit procedure or an unset value. Throws for a stored value
	 * matching no constant.
	 */
	public static UnitProcedureStartState getStartStateForRtUnitProcedure(IMESRtUnitProcedure rtup) {
		if (rtup != null) {
			Long upStartable = rtup.getUpStartable();
			if (upStartable != null) {
				for (UnitProcedureStartState state : UnitProcedureStartState.values()) {
					if (upStartable.longValue() == state.getPersistentValue()) {
						return state;
					}
				}
				throw new MESRuntimeException("unknown persistent value " + upStartable);
			}
		}
		return null;
	}

	/**
	 * Stores the persistent value of the given start state (or null) at the runtime unit procedure.
	 * 
	 * @param rtup
	 * @param startState
	 */
	public static void setStartStateForRtUnitProcedure(final IMESRtUnitProcedure rtup, final UnitProcedureStartState startState) {
		rtup.setUpStartable((startState == null) ? null : Long.valueOf(startState.getPersistentValue()));
	}

	/**
	 * @param unitProcedureStartState
	 * @return true if unitProcedureStartState signals an already started unit procedure, otherwise false.
	 */
	public static boolean isStarted(UnitProcedureStartState unitProcedureStartState) {
		// STARTABLE and null both count as not started.
		return unitProcedureStartState != null
				&& (STARTED_SINGLE_STATION.equals(unitProcedureStartState) || STARTED_MULTIPLE_STATIONS.equals(unitProcedureStartState));
	}
}
