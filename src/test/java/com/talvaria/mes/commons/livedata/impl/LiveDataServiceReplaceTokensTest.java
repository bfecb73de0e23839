/*
 * Calls LiveDataService.replaceTokens with the template <AREA>.<OBJECT>.<ITEM>; the first, sixth
 * and ninth values fill these placeholders, and $ and backslash pass through unchanged.
 */
package com.talvaria.mes.commons.livedata.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Token values are inserted literally into the template tag path, so '$' and '\' in a value stay.
 */
public class LiveDataServiceReplaceTokensTest {

    @Test
    public void dollarAndBackslashInTokenValuesAreKeptLiterally() {
        assertEquals("Area$1.Obj\\X.Tag",
            LiveDataService.replaceTokens("<AREA>.<OBJECT>.<ITEM>", "Area$1", null, null, null, "Obj\\X", null, null, "Tag"));
    }
}
