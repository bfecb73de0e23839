/*
 * Tracks the active cockpit sort criterion and sort order, each switched by its own toggle method
 * and shown through an image base name. The criteria form a chain through ISortCriterion.getNext.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit.view;

import com.talvaria.mes.commons.base.ifc.utility.SortOrder;

public interface ICockpitItemSortManager
{
  void toggleSortCriterion();

  Class<? extends ICockpitItemComparator> getCurrentComparatorClass();

  String getBaseNameCurrentSortCriterionImage();

  void toggleSortOrder();

  SortOrder getCurrentSortOrder();

  String getBaseNameCurrentSortOrderImage();

  interface ISortCriterion
  {
    ISortCriterion getNext();

    Class<? extends ICockpitItemComparator> getComparator();

    String getBaseImageName();
  }
}
