/*
 * Exposes a cockpit command as a Swing Action.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import javax.swing.Action;

public interface ICockpitAction {

  public Action getAction();
}
