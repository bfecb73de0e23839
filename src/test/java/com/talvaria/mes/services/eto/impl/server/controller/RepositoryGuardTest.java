/*
 * Checks that RepositoryGuard lets the main thread take a second template guard while another
 * thread is parked in lockRepository(), waiting for the first guard. The test timeout turns a
 * deadlock into a failure.
 */
package com.talvaria.mes.services.eto.impl.server.controller;

import static org.junit.Assert.assertFalse;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A thread holding a template guard can take a second one while lockRepository() waits.
 */
public class RepositoryGuardTest {

    private static IMESOperationRtTemplate template(final long key) {
        // Dynamic proxy that answers only getKey, so two templates differ by their key alone;
        // every other method returns null.
        return (IMESOperationRtTemplate) Proxy.newProxyInstance(RepositoryGuardTest.class.getClassLoader(),
                new Class<?>[] {IMESOperationRtTemplate.class},
                (proxy, method, args) -> "getKey".equals(method.getName()) ? key : null);
    }

    @Test(timeout = 10000)
    public void nestedTemplateGuardDoesNotDeadlockWithLockRepository() throws Exception {
        final RepositoryGuard guard = new RepositoryGuard();
        final IMESOperationRtTemplate t1 = template(1L);
        final IMESOperationRtTemplate t2 = template(2L);
        guard.acquireGuard(t1);
        Thread locker = new Thread(() -> {
            guard.lockRepository();
            guard.unlockRepository();
        });
        // Daemon, so a locker stuck in a deadlock does not keep the JVM running after the test
        // fails.
        locker.setDaemon(true);
        locker.start();
        // lockRepository() now holds the global lock and waits for t1 to be released
        while (locker.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        guard.acquireGuard(t2);
        guard.releaseGuard(t2);
        guard.releaseGuard(t1);
        locker.join(5000);
        assertFalse(locker.isAlive());
    }
}
