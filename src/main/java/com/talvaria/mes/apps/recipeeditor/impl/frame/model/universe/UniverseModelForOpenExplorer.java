/*
 * Universe model for the open explorer: its XML configuration name comes from the perspective's
 * `getOpenConfigurationFileName`, and each table configuration is built with a flag to exclude
 * retired states. The flag can change after construction. Because it is read when
 * `createUniverseConfiguration` runs, only configurations built after the change use the new
 * value.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseConfigurationForObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseConfigurationForObjectTypeWithRetiredStates;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;

public class UniverseModelForOpenExplorer extends UniverseModel {
  /**
   * Not final so the setter can change it.
   */
  private boolean excludeRetiredStates;


  public UniverseModelForOpenExplorer(int quickFilterListCount, RDPerspective perspective,
      boolean excludeRetiredStates) {
    super(getXmlConfigurationName(perspective), perspective, quickFilterListCount);

    this.excludeRetiredStates = excludeRetiredStates;
  }

  /**
   * Static because it is evaluated as an argument to `super(...)`, before the instance exists.
   */
  private static String getXmlConfigurationName(RDPerspective perspective) {
    return perspective.getOpenConfigurationFileName();
  }


  public final void setExcludeRetiredStates(boolean excludeRetiredStates) {
    this.excludeRetiredStates = excludeRetiredStates;
  }

  public boolean getExcludeRetiredStates() {
    return this.excludeRetiredStates;
  }

  @Override
  protected IUniverseConfigurationForObjectType createUniverseConfiguration(
      IUniverseObjectType objectType) {
    // Passes the current flag value, read at the moment this type's configuration is created.
    return new UniverseConfigurationForObjectTypeWithRetiredStates(objectType,
        excludeRetiredStates);
  }
}
