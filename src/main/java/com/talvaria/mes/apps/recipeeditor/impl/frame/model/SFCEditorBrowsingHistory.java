package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanel;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Browsing history for the SFC editor frame.
 * 
 */
public class SFCEditorBrowsingHistory implements IDestructible {

  private static final long serialVersionUID = 3238751019790080055L;
  private static final Log LOGGER = LogFactory.getLog(SFCEditorBrowsingHistory.class);
  /** List with the history entries. The entry at {@link #current} is the currently active entry. */
  private List<SFCEditorTabPanel> browsingHistory = new ArrayList<SFCEditorTabPanel>();
  /**
   * Index of current SFC editor tab panel in {@link #browsingHistory}. Is <code>0</code>, if the currently active SFC
   * editor tab panel is the oldest entry in the history; is <code>{@link #browsingHistory}.size() - 1</code>, if the
   * currently active SFC editor tab panel is the newest entry in the history.
   */
  private int current = -1;


  /**
   * Adds SFC editor pane to browsing history.
   * 
   * @param diagramPane
   *            Pane to add.
   */
  public void add(final SFCEditorTabPanel diagramPane) {
    // Adding after going back discards all forward entries past the current one, as a browser
    // does.
    while (getMaxIndex() > this.current) {
      this.browsingHistory.remove(getMaxIndex());
    }
    // The emptiness test must come first, because current is -1 while the history is empty. A pane
    // equal to the current entry is not added again.
    if (this.browsingHistory.isEmpty() || !ObjectUtilsEx.isSame(diagramPane, this.browsingHistory.get(this.current))) {
      this.current++;
      this.browsingHistory.add(diagramPane);
      dump();
    }
  }

  private int getMaxIndex() {
    return this.browsingHistory.size() - 1;
  }

  /**
   * Removes SFC editor pane from browsing history.
   * 
   * @param diagramPane
   *            Pane to remove.
   */
  public void remove(final SFCEditorTabPanel diagramPane) {
    // Repeats until indexOf finds no further occurrence of the pane.
    while (removeFirstOccurrence(diagramPane)) {
      // remove all occurrences of diagramPane
    }
  }

  /**
   * Removes diagram pane and its duplicate, if available.
   * 
   * @param diagramPane
   *            Diagram pane to remove.
   * @return Returns <code>true</code> if the diagram pane was removed; <code>false</code> if it was not contained.
   */
  private boolean removeFirstOccurrence(final SFCEditorTabPanel diagramPane) {
    final int idxOfEntryToRemove = this.browsingHistory.indexOf(diagramPane);
    if (idxOfEntryToRemove >= 0) {
      removeAt(idxOfEntryToRemove);
      // If the removal left two equal neighbours, one is dropped, so no two consecutive entries
      // are the same. For example, [A, B, A] minus B becomes [A, A], and then [A].
      if ((idxOfEntryToRemove > 0) && (idxOfEntryToRemove < this.browsingHistory.size())) {
        if (ObjectUtilsEx.isSame(this.browsingHistory.get(idxOfEntryToRemove - 1),
            this.browsingHistory.get(idxOfEntryToRemove))) {
          removeAt(idxOfEntryToRemove);
        }
      }
      return true;
    }
    return false;
  }

  private void removeAt(final int idxOfEntryToRemove) {
    this.browsingHistory.remove(idxOfEntryToRemove);
    // Removing the current entry or an earlier one shifts current down by one, so it still points
    // at the same entry, or at the previous one when the current entry itself is removed.
    if (idxOfEntryToRemove <= this.current) {
      this.current--;
    }
  }

  public boolean hasNext(final boolean forward) {
    if (forward) {
      return this.current < getMaxIndex();
    }
    return 0 < this.current;
  }

  /**
   * Returns null and leaves current unchanged when there is no entry in the requested direction.
   */
  public SFCEditorTabPanel next(final boolean forward) {
    SFCEditorTabPanel desiredEditorTabPanel = null;
    if (forward) {
      final int maxIndex = getMaxIndex();
      if (this.current < maxIndex) {
        this.current++;
        desiredEditorTabPanel = this.browsingHistory.get(this.current);
        dump();
      }
    } else {
      if (this.current > 0) {
        this.current--;
        desiredEditorTabPanel = this.browsingHistory.get(this.current);
        dump();
      }
    }
    return desiredEditorTabPanel;
  }

  private void dump() {
    // The history is only written out at trace level, one line per entry, with the current entry
    // marked "(o)".
    if (!LOGGER.isTraceEnabled()) {
      return;
    }
    LOGGER.trace("Browser history: (current: " + this.current + ")");
    StringBuilder entry = new StringBuilder();
    final String delimiter = " -> ";
    int i = 0;
    for (final SFCEditorTabPanel pane : this.browsingHistory) {
      entry = entry.append("  ");
      final StringBuilder line = new StringBuilder(entry);
      line.append(delimiter);
      line.append(pane.toString());
      if (i == this.current) {
        line.append(" (o)");
      }
      i++;
      LOGGER.trace(line);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void destruct() {
    this.browsingHistory.clear();
    this.browsingHistory = null;
  }

  /**
   * {@inheritDoc}
   */
  public boolean wasDestructed() {
    return this.browsingHistory == null;
  }

}
