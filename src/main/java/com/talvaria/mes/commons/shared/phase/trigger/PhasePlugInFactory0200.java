/*
 * Singleton that builds a plug-in by reflection from a class name; a null result becomes
 * IllegalArgumentException, and an object of another type fails the cast with ClassCastException.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

public enum PhasePlugInFactory0200 {
  INSTANCE;

  public ITriggerPhasePlugIn0200 createPlugIn(String className) {
    ITriggerPhasePlugIn0200 plugIn = (ITriggerPhasePlugIn0200) ReflectionUtility.createObject(className);
    if (plugIn == null) {
      throw new IllegalArgumentException("Could not create ITriggerPhasePlugin for class name: " + className);
    }

    return plugIn;
  }


}
