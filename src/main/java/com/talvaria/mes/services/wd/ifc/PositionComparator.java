/*
 * Offers two strategies for comparing OrderStepInputComparatorModel values by position, string or
 * numeric. Each constant delegates to the matching static method on the model.
 */
package com.talvaria.mes.services.wd.ifc;

import java.util.Comparator;

enum PositionComparator implements Comparator<OrderStepInputComparatorModel> {
  
  POSITION_STRING {
    @Override
    public int compare(final OrderStepInputComparatorModel o1, final OrderStepInputComparatorModel o2) {
      return OrderStepInputComparatorModel.comparePositionString(o1, o2);
    }
  },
  POSITION_NUMERIC {
    @Override
    public int compare(final OrderStepInputComparatorModel o1, final OrderStepInputComparatorModel o2) {
      return OrderStepInputComparatorModel.comparePositionNumeric(o1, o2);
    }
  };
}
