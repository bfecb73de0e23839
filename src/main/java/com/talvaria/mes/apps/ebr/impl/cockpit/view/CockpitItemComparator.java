/*
 * Orders cockpit top-level items alphabetically by name using StringUtilsEx's comparator,
 * reversing the order for a descending sort. The other levels and getTopLevelItemName come from
 * AbstractCockpitItemComparator.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.view.CockpitTopLevelItem;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

public class CockpitItemComparator extends AbstractCockpitItemComparator {

   @Override
   public int compareTopLevelItem(final CockpitTopLevelItem topLevelItem1, final CockpitTopLevelItem topLevelItem2) {
      // The comparison is made on the base of the topLevelItem names.
      final String topLevelItemName1 = getTopLevelItemName(topLevelItem1);
      final String topLevelItemName2 = getTopLevelItemName(topLevelItem2);
      int cmp;
      // A descending sort swaps the arguments instead of negating the result; for example, names A
      // and B give A before B ascending and B before A descending.
      if (isCurrentSortOrderAscending()) {
         cmp = compareTopLevelName(topLevelItemName1, topLevelItemName2);
      } else {
         cmp = compareTopLevelName(topLevelItemName2, topLevelItemName1);
      }
      return cmp;
   }

	private int compareTopLevelName(final String name1, final String name2) {
		return StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(name1, name2);
	}
}
