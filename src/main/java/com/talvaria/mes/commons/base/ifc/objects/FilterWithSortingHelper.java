package com.talvaria.mes.commons.base.ifc.objects;

public class FilterWithSortingHelper {
  /**
   * Orders the result of the given filter by creation time and creation sequence index.
   * @param filter the filter to order
   * @param order the order to use
   */
  public static void addOrderByCreationTime(IMESATObjectFilterWithCreationTimeSorting filter, final short order) {
    // The creation sequence index is the second sort key. It orders rows whose first key is equal,
    // in the same direction.
    filter.addOrderBy((short) 5, order);
    filter.addOrderATColumnBy("X_creationSeqIndex", order);
  }

  public static void addOrderByCompletionTime(IMESATObjectFilterWithCompletionTimeSorting filter, final short order) {
    // The completion sequence index orders rows that share the same X_completed value.
    filter.addOrderATColumnBy("X_completed", order);
    filter.addOrderATColumnBy("X_completionSeqIndex", order);
  }
}
