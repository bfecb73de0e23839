/*
 * Drives MESDurationConverter in both directions: convert(String) parses text into an MESDuration,
 * and convert(MESDuration) writes it back in normalized form. Valid text has sections from days
 * down to milliseconds in descending order, each at most once, with one optional leading sign. Any
 * other text throws MESDurationParseExeption.
 */
package com.talvaria.mes.commons.base.ifc.functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter.MESDurationParseExeption;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Reading and writing durations in the "[-]nd nh nmin ns nms" form used by expressions and
 * editors.
 */
public class MESDurationConverterTest {

    @Test
    public void parsesSignedSectionsAndWritesThemBack() throws Exception {
        MESDuration d = MESDurationConverter.convert("-1d 2h 30min");
        assertEquals(MESDuration.SIGNUM_NEGATIVE, d.getSignum());
        assertEquals(1, d.getSection(TimeUnit.DAYS));
        assertEquals(2, d.getSection(TimeUnit.HOURS));
        assertEquals(30, d.getSection(TimeUnit.MINUTES));
        // Passing (char) 0 as the separator writes the sections directly after one another, as the
        // expected text shows.
        assertEquals("-1d2h30min", MESDurationConverter.convert(d, (char) 0));
        assertEquals(d, MESDurationConverter.convert(MESDurationConverter.convert(d)));
    }

    @Test
    public void onlyTheHighestSectionMayExceedItsUnit() throws Exception {
        // 90min is the highest section and may exceed 59; writing the duration back normalizes it
        // to 1h 30min.
        assertEquals("1h 30min 15s", MESDurationConverter.convert(MESDurationConverter.convert("90min 15s")));
        expectParseError("1h 60min");
        // Empty text parses to a zero duration, which is written back as 0ms.
        assertEquals("0ms", MESDurationConverter.convert(MESDurationConverter.convert("")));
    }

    @Test
    public void rejectsMalformedText() {
        // sections out of order or twice, a sign inside, an unknown unit, a unit without a number
        expectParseError("30min 1h");
        expectParseError("1h 2h");
        expectParseError("5-3min");
        expectParseError("5dh");
        expectParseError("5x");
        expectParseError("h");
    }

    private static void expectParseError(String text) {
        try {
            MESDurationConverter.convert(text);
            fail("parse error expected for '" + text + "'");
        } catch (MESDurationParseExeption expected) {
            // expected
        }
    }
}
