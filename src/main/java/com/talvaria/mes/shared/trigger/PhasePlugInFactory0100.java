package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

/**
 * Factory creating plug-in instances based on the provided full class name.
 *
 */
public enum PhasePlugInFactory0100 {
	/**
	 * Single enum constant, so there is exactly one factory instance.
	 */
	INSTANCE;
	
	/**
	 * Create plug-in instance
	 * @param fullClassName the full qualified class name of the implemented plug-in
	 * @return new instance of the implementing plug-in
	 */
	public ITriggerPhasePlugIn0100 createPlugIn(String fullClassName) {
		// A null result is turned into IllegalArgumentException naming the class.
		ITriggerPhasePlugIn0100 plugin = (ITriggerPhasePlugIn0100) ReflectionUtility.createObject(fullClassName);
		if (plugin == null) {
			throw new IllegalArgumentException(
					"Could not create ITriggerPhasePlugin for class name: " + fullClassName);
		}
		return plugin;
	}
}
