package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.ui.Panel;

import java.util.Iterator;

import javax.swing.RepaintManager;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Limits how often RepaintManager.paintDirtyRegions runs while a panel scrolls. With more than
 * 1000 items it paints on every call. Otherwise it paints after 500 calls, or after 50 calls once
 * the average of the stored millisecond intervals is at most 200000.
 */
public class DirtyRegionsClearer {
  private static final Log LOGGER = LogFactory.getLog(DirtyRegionsClearer.class);
  private static final int MAX_RENDER_CALL = 500;
  private static final int QUICK_RENDER_INTERVAL = 200000;

  private static final int NR_RENDER_CALLS_AT_RENDER_FIRE = 50;

  // render every time, when number of items is bigger than this boundary
  private static final int MIN_NR_ITEMS_HUGE_MODE = 1000;

  /**
   * Holds only the last 10 intervals. Once it is full, each add drops the oldest entry.
   */
  private final CircularFifoBuffer lastRenderTimeDiffs = new CircularFifoBuffer(10);
  private long lastRenderTime = 0;
  private int renderCounter;

  DirtyRegionsClearer() {
    super();
  }

  /**
   * Depending on the internal state and number of items being scrollable, a new rendering will be
   * invoked or not.
   * <p>
   * Rendering is performed after a maximum number of render calls, or earlier when the average
   * interval between calls is short and a minimum number of calls has been reached.
   *
   * @param scrolledPhasePanel The panel that is being scrolled
   * @param sizeItemsToBeDisplayed the number of items that will be displayed
   */
  void clearIfNecessary(final Panel scrolledPhasePanel, int sizeItemsToBeDisplayed) {
    LOGGER.debug("clearIfNecessary sizeItemsToBeDisplayed=" + sizeItemsToBeDisplayed);
    this.renderCounter++;

    // Huge mode skips the timing logic. The counter is still incremented, and clearDirtyComponents
    // resets it right away.
    if (sizeItemsToBeDisplayed > MIN_NR_ITEMS_HUGE_MODE) { // huge mode
      clearDirtyComponents(scrolledPhasePanel);
      return;
    }

    long currentTime = System.currentTimeMillis();
    // The first timed call only records the time. The buffer therefore gets an entry before
    // getAvgRenderInterval divides by its size.
    if (lastRenderTime == 0) {
      lastRenderTime = currentTime;
      // nothing todo
      return;
    }
    Long diff = currentTime - lastRenderTime;
    this.lastRenderTimeDiffs.add(diff);
    lastRenderTime = currentTime;

    // The average is computed only when the counter is below 500, because || short-circuits.
    if (this.renderCounter >= MAX_RENDER_CALL || (getAvgRenderInterval() <= QUICK_RENDER_INTERVAL
        && this.renderCounter >= NR_RENDER_CALLS_AT_RENDER_FIRE)) {
      clearDirtyComponents(scrolledPhasePanel);
    } else {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("** no  repaint nrItemsToBeDisplayed=" + sizeItemsToBeDisplayed
            + " renderCounter=" + this.renderCounter);
      }
    }
  }

  private void clearDirtyComponents(final Panel scrolledPhasePanel) {
    RepaintManager.currentManager(scrolledPhasePanel.getJComponent()).paintDirtyRegions();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("******************  repaint renderCounter=" + this.renderCounter);
    }
    // The thresholds count calls since the last paint, not since construction.
    this.renderCounter = 0;
  }

  private long getAvgRenderInterval() {
    long sum = 0;
    for (Iterator iterator = this.lastRenderTimeDiffs.iterator(); iterator.hasNext();) {
      Long diffTime = (Long) iterator.next();
      sum = sum + diffTime;
    }
    // Integer division truncates: diffs 100, 200 and 301 give 200. The size is at least 1 because
    // clearIfNecessary adds a diff first.
    long avgInterval = sum / this.lastRenderTimeDiffs.size();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("... AvgRenderInterval=" + avgInterval);
    }
    return avgInterval;
  }
}
