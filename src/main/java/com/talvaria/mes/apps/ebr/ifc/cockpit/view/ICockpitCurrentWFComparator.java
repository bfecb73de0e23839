/*
 * Orders cockpit items by a comparator implementation class and a sort order that are configured
 * at runtime, and both settings can be read back.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.commons.base.ifc.utility.SortOrder;

import java.util.Comparator;

public interface ICockpitCurrentWFComparator extends Comparator<ICockpitItem>
{
  void configureCockpitItemComparator(Class<? extends ICockpitItemComparator> comparator, SortOrder sortOrderInverted);

  SortOrder getCurrentSortOrder();

  Class<? extends ICockpitItemComparator> getCurrentComparator();
}
