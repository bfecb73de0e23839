/*
 * Adds one tag data field to the inherited error. It is null until set, so null data and hasError
 * must be checked separately.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.livedata.TagData;

/**
 * Result of monitoring a tag: the tag data that met the condition, or null when the condition was
 * not met in time.
 */
public class LDMonitorResult extends LDResult {
  private static final long serialVersionUID = 1L;

  private TagData tagData;

  public TagData getTagData() {
    return this.tagData;
  }

  public void setTagData(final TagData theTagData) {
    this.tagData = theTagData;
  }
}
