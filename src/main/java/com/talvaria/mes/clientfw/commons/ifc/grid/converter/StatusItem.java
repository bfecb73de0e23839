/*
 * Holds a status's internal name together with the text shown for it, taken either from explicit
 * strings or from an FSM state.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

/**
 * A status item consists of a plain status name in English and a localized
 * name.
 */
public class StatusItem {
	
	private final String name;
	private final String localizedName;
	
	public StatusItem(String internalName, String displayName) {
		name = internalName;
		localizedName = displayName;
	}
	
	public StatusItem(State state) {
		// The internal name is the state's own name, and the display name is VersioningUtility's
		// localized name for that state.
		this(state.getName(), VersioningUtility.getLocalizedStateName(state));
	}

	public String getName() {
		return name;
	}

	public String getLocalizedName() {
		return localizedName;
	}
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// Produces "name -> localizedName", for example "AllValidStates -> " followed by the
		// localized label.
		builder.append(name).append(" -> ").append(localizedName); //$NON-NLS-1$
		return builder.toString();
	}
}
