/*
 * Checks PauseEvent ordering: an event without a start sorts before all others, and events compare
 * by start before completion. Sorting many random events tests whether the comparator is
 * consistent, because Collections.sort may throw when a comparator breaks its contract.
 */
package com.talvaria.mes.shared.trigger;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * Pause events of the trigger phase report are sorted by start, then completion; events without a start must not
 * break the order.
 */
public class TriggerPhaseScriptlet0110Test {

  private static Date minute(int minute) {
    // Minutes count from a fixed instant, so a negative minute gives an earlier date.
    return new Date(1000000000000L + minute * 60000L);
  }

  @Test
  public void eventsWithoutStartSortFirstAndTheOrderHolds() {
    TriggerPhaseScriptlet0110.PauseEvent noStart = new TriggerPhaseScriptlet0110.PauseEvent(null, minute(0));
    TriggerPhaseScriptlet0110.PauseEvent early = new TriggerPhaseScriptlet0110.PauseEvent(minute(5), minute(30));
    // late completes before early but starts after it, so the start must decide the order.
    TriggerPhaseScriptlet0110.PauseEvent late = new TriggerPhaseScriptlet0110.PauseEvent(minute(10), minute(-60));
    assertTrue(noStart.compareTo(early) < 0 && early.compareTo(late) < 0);
    assertTrue(noStart.compareTo(late) < 0);

    List<TriggerPhaseScriptlet0110.PauseEvent> events = new ArrayList<>();
    // The fixed seed keeps the same mix on every run, with about one event in three lacking a
    // start.
    Random random = new Random(1);
    for (int i = 0; i < 2000; i++) {
      events.add(new TriggerPhaseScriptlet0110.PauseEvent(random.nextInt(3) == 0 ? null : minute(random.nextInt(500)),
          minute(random.nextInt(500))));
    }
    Collections.sort(events);
  }
}
