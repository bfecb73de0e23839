/*
 * Read access to the runtime activity set behind a legacy workflow item.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.RuntimeActivitySet;

public interface ILegacyWorkflowCockpitItem
{
  public RuntimeActivitySet getRuntimeActivitySet();

  public long getKeyRuntimeActivitySet();

  public String getActivitySetName();

}
