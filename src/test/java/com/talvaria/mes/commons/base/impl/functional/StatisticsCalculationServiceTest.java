/*
 * Calls the StatisticsCalculationService aggregate functions on lists of Long and BigDecimal
 * values, including the scale of some BigDecimal results. Long results stay integral: the average
 * of 6, 2 and 4 is 12 / 3 = 4, and the sample standard deviation of 2, 4 and 6 is 2. A null list,
 * an empty list, a list with too few values or a list of non-numbers must throw
 * IllegalArgumentException.
 */
package com.talvaria.mes.commons.base.impl.functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Statistics over value lists: null entries are skipped, the sample variance divides by n-1 and
 * the population variance by n, and lists the calculation cannot handle are rejected.
 */
public class StatisticsCalculationServiceTest {

    private final StatisticsCalculationService stats = new StatisticsCalculationService();

    /**
     * A null string becomes a null entry, so the skipping of nulls can be tested with BigDecimal
     * values.
     */
    private static List<BigDecimal> decimals(String... values) {
        BigDecimal[] result = new BigDecimal[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] == null ? null : new BigDecimal(values[i]);
        }
        return Arrays.asList(result);
    }

    @Test
    public void aggregatesSkipNullEntries() {
        List<Long> values = Arrays.asList(6L, null, 2L, 4L);
        assertEquals(Long.valueOf(2), stats.min(values));
        assertEquals(Long.valueOf(6), stats.max(values));
        assertEquals(Long.valueOf(12), stats.sum(values));
        assertEquals(Long.valueOf(4), stats.average(values));
        assertNull(stats.average(Arrays.asList((Long) null, null)));
    }

    @Test
    public void sampleAndPopulationVarianceAndDeviation() {
        List<BigDecimal> values = decimals("1", "2", null, "3", "6");
        // mean 3, squared deviations 4 + 1 + 0 + 9 = 14
        assertEquals(new BigDecimal("4.66667"), stats.var(values).setScale(5, RoundingMode.HALF_UP));
        // Population variance is 14 / 4 = 3.5, compared with compareTo so that the scale does not
        // matter.
        assertEquals(0, new BigDecimal("3.5").compareTo(stats.varp(values)));
        // the root of 3.5 keeps one decimal more than its input
        assertEquals(new BigDecimal("1.87"), stats.stddevp(values));
        assertEquals(Long.valueOf(2), stats.stddev(Arrays.asList(2L, 4L, 6L)));
    }

    @Test
    public void rejectsListsItCannotHandle() {
        expectIllegalArgument(() -> stats.sum(null));
        // A single non-null value leaves n - 1 = 0 as the divisor of the sample variance.
        expectIllegalArgument(() -> stats.var(Arrays.asList(5L, null)));
        expectIllegalArgument(() -> stats.average(Arrays.asList("a", "b")));
        expectIllegalArgument(() -> stats.stddevp(Collections.<Long>emptyList()));
    }

    private static void expectIllegalArgument(Runnable call) {
        try {
            call.run();
            fail("IllegalArgumentException expected");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }
}
