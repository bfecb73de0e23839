package com.talvaria.mes.apps.ebr.ifc.cockpit;

import java.util.List;

/**
 * Named collection of cockpit items. getGroupName gives the unlocalized name, and
 * getLocalizedGroupName gives the display text.
 */
public interface ICockpitGroup {

  String getGroupName();

  String getLocalizedGroupName();

  List<ICockpitItem> getCockpitItems();

  boolean containsActiveCockpitItem();

  void addCockpitItem(ICockpitItem cockpitItem);

  void removeCockpitItem(ICockpitItem cockpitItem);

  void clearWorkflows();

  /**
   * Determines whether group should be visible
   * 
   * @return <code>true</code> is group is visible, otherwise <code>false</code>.
   */
  boolean isVisible();

}
