/*
 * Callbacks for legacy workflows, each named by its runtime activity set: started, possibly
 * through a switch, switched to, terminated, and resumed running workflows detected.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.activityset.IRTActivitySetModel;

import java.util.EventListener;
import java.util.List;

public interface ILegacyWorkflowEventListener extends EventListener
{

  void onStarted(RuntimeActivitySet runtimeActivitySet, boolean isSwitch);

  void onSwitchTo(RuntimeActivitySet runtimeActivitySet);

  void onTerminated(RuntimeActivitySet runtimeActivitySet);

  /**
   * Receives all resumed running workflows found together in one list.
   */
  void onResumingsDetected(List<IRTActivitySetModel> resumedRunningWorkflows);
}
