/*
 * Singleton that creates a trigger phase plug-in from a class name through reflection and turns a
 * null result into IllegalArgumentException.
 */
package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

public enum PhasePlugInFactory0110 {
	INSTANCE;

	public ITriggerPhasePlugIn0110 createPlugIn(final String className) {
		final ITriggerPhasePlugIn0110 plugIn = (ITriggerPhasePlugIn0110) ReflectionUtility.createObject(className);
		if (plugIn == null) {
			throw new IllegalArgumentException("Could not create ITriggerPhasePlugin for class name: " + className);
		}
		return plugIn;
	}
}
