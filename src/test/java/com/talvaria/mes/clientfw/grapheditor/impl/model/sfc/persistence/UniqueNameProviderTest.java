/*
 * Checks that a UniqueNameProvider returns a requested name unchanged the first time and a
 * numbered variant on later requests. Each provider keeps its own record of every name it has
 * handed out, and each test creates fresh providers so no names carry over between cases.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Names handed out while translating SFC graphs are unique per provider: a repeated name gets the next free
 * sequence number, skipping numbered names that were already taken.
 */
public class UniqueNameProviderTest {

    @Test
    public void repeatedNamesGetIncreasingNumbers() {
        UniqueNameProvider provider = new UniqueNameProvider();
        assertEquals("step", provider.createUniqueName("step"));
        assertEquals("step1", provider.createUniqueName("step"));
        assertEquals("step2", provider.createUniqueName("step"));
        assertEquals("other", provider.createUniqueName("other"));
    }

    @Test
    public void numberedNamesAlreadyTakenAreSkipped() {
        UniqueNameProvider provider = new UniqueNameProvider();
        assertEquals("step1", provider.createUniqueName("step1"));
        assertEquals("step", provider.createUniqueName("step"));
        // step1 was already taken by the first call, so the second request for step skips it and
        // gets step2.
        assertEquals("step2", provider.createUniqueName("step"));
        // a generated name counts as used too
        assertEquals("step21", provider.createUniqueName("step2"));
    }

    @Test
    public void eachProviderStartsEmpty() {
        new UniqueNameProvider().createUniqueName("T1");
        assertEquals("T1", new UniqueNameProvider().createUniqueName("T1"));
    }
}
