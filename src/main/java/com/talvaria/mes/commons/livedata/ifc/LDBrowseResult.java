/*
 * Carries the browse options the request was made with, alongside the child count, child paths and
 * tag items, plus the error inherited from LDResult; all parts are plain mutable fields.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of browsing one node of a live data area. The browse options (see the BROWSE_ flags of
 * {@link ILiveDataConnector}) tell which parts of the result were browsed: the child count, the
 * names of the children and the tags of the node.
 */
public class LDBrowseResult extends LDResult {
  private static final long serialVersionUID = 1L;

  private int browseOptions;
  /**
   * Set separately, so nothing keeps it equal to the size of childPaths.
   */
  private int childCount;
  /**
   * Both lists start empty rather than null. The getters hand out the live lists, and the setters
   * replace them by reference.
   */
  private List<String> childPaths = new ArrayList<>();
  private List<LDItem> tags = new ArrayList<>();

  public LDBrowseResult(final int theBrowseOptions) {
    this.browseOptions = theBrowseOptions;
  }

  public int getBrowseOptions() {
    return this.browseOptions;
  }

  public void setBrowseOptions(final int theBrowseOptions) {
    this.browseOptions = theBrowseOptions;
  }

  public int getChildCount() {
    return this.childCount;
  }

  public void setChildCount(final int theChildCount) {
    this.childCount = theChildCount;
  }

  public List<String> getChildPaths() {
    return this.childPaths;
  }

  public void setChildPaths(final List<String> theChildPaths) {
    this.childPaths = theChildPaths;
  }

  public List<LDItem> getTags() {
    return this.tags;
  }

  public void setTags(final List<LDItem> theTags) {
    this.tags = theTags;
  }
}
