/*
 * Callbacks for a click on a cockpit item and on its detach button.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewUIListener;

/**
 * Cockpit UI Event Listener (from Model)
 * 
 * 
 */

public interface ICockpitUIEventListener extends IEmbeddedViewUIListener
{
  void cockpitItemClicked(ICockpitItem cockpitItem);

  void detachButtonClicked(ICockpitItem cockpitItem);
}
