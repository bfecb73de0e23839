/*
 * Holds the per-tag write outcomes, starting as an empty array, and the written items, which stay
 * null until set; both setters and getters pass the arrays by reference.
 */
package com.talvaria.mes.commons.livedata.ifc;

/**
 * Result of writing tags: one {@link LDError} per written tag, in the order of the request, and
 * the items that were written.
 */
public class LDWriteResult extends LDResult {
  private static final long serialVersionUID = 1L;

  private LDError[] items = new LDError[0];
  private LDItem[] writtenLdItems;

  public LDError[] getItems() {
    return this.items;
  }

  public void setItems(final LDError[] theItems) {
    this.items = theItems;
  }

  public LDItem[] getWritenLdItems() {
    return this.writtenLdItems;
  }

  public void setWritenLdItems(final LDItem[] theItems) {
    this.writtenLdItems = theItems;
  }
}
