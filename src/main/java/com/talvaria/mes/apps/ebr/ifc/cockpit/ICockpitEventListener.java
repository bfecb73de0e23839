/*
 * Called with the controller once the cockpit becomes visible.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

public interface ICockpitEventListener {

  void cockpitGotVisible(final ICockpitController cockpitController);

}
