/*
 * Checks that, for equal times, a timestamp without a sequence index compares below one with an
 * index in both directions, and that indexed timestamps sort by their index.
 */
package com.talvaria.mes.commons.base.ifc.functional;

import static org.junit.Assert.assertEquals;

import com.datasweep.compatibility.ui.Time;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Ordering of timestamps: time first, the sequence index breaks ties.
 */
public class MESTimestampTest {

    @Test
    public void equalTimesWithAndWithoutSequenceIndexOrderBothWays() {
        Time t = new Time(2024, 1, 1, 12, 0, 0);
        MESTimestamp withIndex = new MESTimestamp(t, 5L);
        MESTimestamp withoutIndex = new MESTimestamp(t, null);
        // signum makes the check independent of the size compareTo returns: index 5 against null
        // gives +1, and null against 5 gives -1.
        assertEquals(1, Integer.signum(withIndex.compareTo(withoutIndex)));
        assertEquals(-1, Integer.signum(withoutIndex.compareTo(withIndex)));

        List<MESTimestamp> list = new ArrayList<>(Arrays.asList(new MESTimestamp(t, 2L), withoutIndex,
            new MESTimestamp(t, 1L)));
        Collections.sort(list);
        // The expected list holds new instances, so this relies on equals matching time and index
        // rather than identity.
        assertEquals(Arrays.asList(withoutIndex, new MESTimestamp(t, 1L), new MESTimestamp(t, 2L)), list);
    }
}
