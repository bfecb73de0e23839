/*
 * Starts with an empty array rather than null; setItems stores the given array by reference, and
 * getItems returns it without copying.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.livedata.TagData;

/**
 * Result of reading tags: one tag data per requested tag, in the order of the request.
 */
public class LDReadResult extends LDResult {
  private static final long serialVersionUID = 1L;

  private TagData[] items = new TagData[0];

  public TagData[] getItems() {
    return this.items;
  }

  public void setItems(final TagData[] theItems) {
    this.items = theItems;
  }
}
