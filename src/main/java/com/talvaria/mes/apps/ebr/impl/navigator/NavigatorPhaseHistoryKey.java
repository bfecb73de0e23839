package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
* A key class that can be used like an RtOperation to get rid of its NavigatorPhaseHistory at the end of the PC Container
* but is actually only based on the RtUnitProcedure, thus does not interfere with multiple containers for the same Procedure Instance
* having a left over entry in the history.
*
*/
class NavigatorPhaseHistoryKey {
	private final long key;
	
	NavigatorPhaseHistoryKey(final IMESRtOperation rtOperation) {
		// The key is the parent unit procedure's key, so all operations of one unit procedure map
		// to the same history.
		this(rtOperation.getParent().getKey());
	}
	
	private NavigatorPhaseHistoryKey(final long keyIn) {
		this.key = keyIn;
	}
	
	long getKey() {
		return key;
	}
	
	/**
	 * Builds a key from a raw unit procedure key when no operation is at hand.
	 */
	static NavigatorPhaseHistoryKey createKeyUsingUnitProcedure(final long rtUnitProcedureKey) {
		return new NavigatorPhaseHistoryKey(rtUnitProcedureKey);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the high and low 32 bits of the long, so keys equal under equals always give the
		// same hash.
		result = prime * result + (int) (key ^ (key >>> 32));
		return result;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NavigatorPhaseHistoryKey other = (NavigatorPhaseHistoryKey) obj;
		if (key != other.key)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "NavigatorPhaseHistoryKey [key=" + key + "]";
	}
}
