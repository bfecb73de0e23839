package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitConfiguration;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitGroup;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public class CockpitGroupComparator implements Comparator<ICockpitGroup>, Serializable {

   private static final long serialVersionUID = 1L;

   private Map<String, Integer> groupSortIndex;

   public CockpitGroupComparator(final ICockpitConfiguration cockpitConfiguration) {
      groupSortIndex = cockpitConfiguration.getGroupSortIndex();
   }

   public int compare(final ICockpitGroup cockpitGroup1, final ICockpitGroup cockpitGroup2) {

      Integer index1 = groupSortIndex.get(cockpitGroup1.getGroupName());
      Integer index2 = groupSortIndex.get(cockpitGroup2.getGroupName());

      // The indexes come from the configuration. A group with no index is placed after a group with
      // one; two groups without an index compare as equal.
      return (index1 != null && index2 != null) ? index1.compareTo(index2) : Boolean.compare(index1 == null, index2 == null);
   }

}
