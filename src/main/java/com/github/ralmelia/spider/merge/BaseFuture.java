/*
 * Adapts a future supplied by a subclass. Every Future method calls asFuture() afresh and
 * delegates to it, while toString shows asObject() instead.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A Future that forwards every call to the one asFuture answers. */
public abstract class BaseFuture<V> implements Future<V> {

    protected abstract Future asFuture();

    protected abstract Object asObject();

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return asFuture().cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return asFuture().isCancelled();
    }

    @Override
    public boolean isDone() {
        return asFuture().isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        // The cast to V is unchecked under erasure. A delegate holding the wrong type fails only
        // where the caller uses the value.
        return (V) asFuture().get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (V) asFuture().get(timeout, unit);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null asObject() into the text "null" instead of throwing.
        return String.valueOf(asObject());
    }
}
