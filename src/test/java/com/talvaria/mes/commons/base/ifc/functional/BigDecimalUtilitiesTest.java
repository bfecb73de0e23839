/*
 * Checks BigDecimalUtilities.toResolution with a step of 0.5: 7.3 goes to 7.5, -7.3 lies nearer to
 * -7.5 than to -7.0 and goes there, and -7.2 lies nearer to -7.0, so negative values round to the
 * nearest multiple just as positive ones do.
 */
package com.talvaria.mes.commons.base.ifc.functional;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Rounding to a resolution is half up (away from zero) for negative values as for positive ones.
 */
public class BigDecimalUtilitiesTest {

    @Test
    public void toResolutionRoundsNegativeValuesToTheNearestMultiple() {
        BigDecimal half = new BigDecimal("0.5");
        assertEquals(new BigDecimal("7.5"), BigDecimalUtilities.toResolution(new BigDecimal("7.3"), half));
        assertEquals(new BigDecimal("-7.5"), BigDecimalUtilities.toResolution(new BigDecimal("-7.3"), half));
        assertEquals(new BigDecimal("-7.0"), BigDecimalUtilities.toResolution(new BigDecimal("-7.2"), half));
    }
}
