/*
 * Collects three append-only lists of names, each final and starting empty, and derives failure
 * from them together with the inherited error.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of verifying the tags of a live data group against the live data server: the tags that
 * were not found (or have no tag path), the tags of a wrong data type and the data types found for
 * them. The verification failed when the request failed or any tag is listed.
 */
public class LDVerifyTagsResult extends LDResult {
  private static final long serialVersionUID = 1L;

  private final List<String> wrongTags = new ArrayList<>();
  private final List<String> wrongTypeTags = new ArrayList<>();
  private final List<String> wrongTagsType = new ArrayList<>();

  public void addWrongTag(final String theTagName) {
    this.wrongTags.add(theTagName);
  }

  public void addWrongTypeTag(final String theTagName) {
    this.wrongTypeTags.add(theTagName);
  }

  /**
   * Feeds a list kept parallel to wrongTypeTags. Call addWrongTypeTag and addWrongTagType once
   * each, in the same order, so that index i of both lists belongs to the same tag.
   */
  public void addWrongTagType(final String theTagTypeName) {
    this.wrongTagsType.add(theTagTypeName);
  }

  public List<String> getWrongTags() {
    return this.wrongTags;
  }

  public List<String> getWrongTypeTags() {
    return this.wrongTypeTags;
  }

  /**
   * @return the data types found for the tags of {@link #getWrongTypeTags()}, in the same order
   */
  public List<String> getWrongTagsType() {
    return this.wrongTagsType;
  }

  public boolean hasVerificationFailed() {
    // The found-types list is not consulted, since it only accompanies wrongTypeTags. The getters
    // return the live lists, so entries added through them count as well.
    return hasError() || !this.wrongTags.isEmpty() || !this.wrongTypeTags.isEmpty();
  }
}
