/*
 * A future whose addListener forwards to whatever CallbackFuture delegate() returns.
 * DelegateFuture supplies that delegate from its constructor argument. It also returns the same
 * object from asFuture and asObject.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class ForwardingFuture<V> extends BaseFuture<V> implements CallbackFuture<V> {

    public static abstract class DelegateFuture<V> extends ForwardingFuture<V> {
        private final CallbackFuture<V> future;

        protected DelegateFuture(CallbackFuture<V> callbackFuture) {
            this.future = callbackFuture;
        }

        @Override
        protected final Future asFuture() {
            return this.future;
        }

        @Override
        protected final Object asObject() {
            return this.future;
        }

        @Override
        protected final CallbackFuture<V> delegate() {
            return this.future;
        }
    }

    protected ForwardingFuture() {
    }

    protected abstract CallbackFuture<? extends V> delegate();

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        // Runnable and executor are passed through unchanged, so when and where the listener runs
        // is up to the delegate.
        delegate().addListener(runnable, executor);
    }
}
