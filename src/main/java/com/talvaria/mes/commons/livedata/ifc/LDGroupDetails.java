/*
 * Wraps an array of tag items that is copied on the way in and on the way out, so no caller holds
 * the internal array. The copies are shallow, so the LDItem objects themselves stay shared and
 * mutable.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * The tags (items) of a live data group. Two details are equal when they hold equal items in the
 * same order.
 */
public class LDGroupDetails implements Serializable {
  private static final long serialVersionUID = 1L;

  private final LDItem[] items;

  private LDGroupDetails(final LDItem[] theItems) {
    this.items = theItems;
  }

  public static LDGroupDetails create(final LDItem[] theItems) {
    // A null array throws NullPointerException on clone.
    return new LDGroupDetails(theItems.clone());
  }

  public static LDGroupDetails create(final List<LDItem> theItems) {
    return new LDGroupDetails(theItems.toArray(new LDItem[theItems.size()]));
  }

  /**
   * @return details holding only the items of the given details that have a tag path
   */
  public static LDGroupDetails createValidOnly(final LDGroupDetails theDetails) {
    final List<LDItem> validItems = new ArrayList<>();
    for (final LDItem item : theDetails.items) {
      // Drops null entries and items whose tag path is null or empty: [a with path x, null, b with
      // an empty path] keeps only a.
      if (item != null && StringUtils.isNotEmpty(item.getTagPath())) {
        validItems.add(item);
      }
    }
    return create(validItems);
  }

  public LDItem[] getItems() {
    return this.items.clone();
  }

  @Override
  public int hashCode() {
    // Order-sensitive like equals, so the same items in another order give unequal details.
    return Arrays.hashCode(this.items);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LDGroupDetails)) {
      return false;
    }
    return Arrays.equals(this.items, ((LDGroupDetails) obj).items);
  }

  @SuppressWarnings("nls")
  @Override
  public String toString() {
    return "LDGroupDetails [items=" + Arrays.toString(this.items) + "]";
  }
}
