/*
 * Universe explorer model that always loads the fixed configuration name below, passing it along
 * with the quick-filter count and perspective to `UniverseModelWithSelection`.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;

public class UniverseModelForUniverseExplorer extends UniverseModelWithSelection {
  public static final String XML_CONFIG_NAME = "red_universeConfiguration";


  public UniverseModelForUniverseExplorer(int quickFilterListCount, RDPerspective perspective) {
    super(XML_CONFIG_NAME, quickFilterListCount, perspective);
  }
}
