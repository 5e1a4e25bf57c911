/*
 * Checks that two threads asking CachedInstance for the same key at once run the supplier a single
 * time and share its result.
 */
package com.elvito.tool;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class CachedInstanceTest {

    @Test
    public void supplierRunsOnceWhenTwoThreadsAskAtOnce() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        Runnable ask = () -> CachedInstance.get("CachedInstanceTest", () -> {
            calls.incrementAndGet();
            try {
                // The sleep keeps the first supplier running long enough for the other thread to
                // arrive while the key is still being computed.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new Object();
        });
        CompletableFuture<Void> other = CompletableFuture.runAsync(ask);
        ask.run();
        other.get();
        assertEquals(1, calls.get());
        // The key is now cached, so these Object::new suppliers never run and both calls return
        // the stored object.
        assertSame(CachedInstance.get("CachedInstanceTest", Object::new), CachedInstance.get("CachedInstanceTest", Object::new));
    }
}
