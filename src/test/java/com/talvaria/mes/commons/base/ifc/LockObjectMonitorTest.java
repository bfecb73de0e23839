/*
 * Checks that LockObjectMonitor keeps caller 7 as owner while it still holds its OrderStepOutput
 * lock, even after the OrderStepInput lock is removed, so checkRules for caller 9 throws
 * IllegalArgumentException.
 */
package com.talvaria.mes.commons.base.ifc;

import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The owner of the in-process locks of one thread stays set while any lock of any type is held.
 */
public class LockObjectMonitorTest {

    @Test
    public void ownerStaysWhileLocksOfAnotherTypeAreHeld() {
        LockObjectMonitor monitor = new LockObjectMonitor();
        monitor.add(7L, 100L, "OrderStepInput");
        monitor.add(7L, 200L, "OrderStepOutput");
        monitor.remove(100L, "OrderStepInput");
        try {
            monitor.checkRules(9L, 300L, "OrderStepInput");
            fail("another caller must not pass the owner check while caller 7 still holds a lock");
        } catch (IllegalArgumentException expected) {
            // owner check fails
        }
        // Removing the last lock ends the ownership, and the same checkRules call must now pass
        // without an exception.
        monitor.remove(200L, "OrderStepOutput");
        monitor.checkRules(9L, 300L, "OrderStepInput");
    }
}
