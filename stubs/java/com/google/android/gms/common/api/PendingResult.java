// Stand-in for Google Play services' PendingResult (play-services-base, which no registry serves):
// a request's result, set once, which await() waits for.
package com.google.android.gms.common.api;

import java.util.concurrent.CountDownLatch;

public abstract class PendingResult<R extends Result> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile R result;

    public final R await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    public final boolean isReady() {
        return done.getCount() == 0;
    }

    protected final synchronized void setResult(R result) {
        if (!isReady()) {
            this.result = result;
            done.countDown();
        }
    }
}
