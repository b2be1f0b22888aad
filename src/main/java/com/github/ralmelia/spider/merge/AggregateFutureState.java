/*
 * Shared bookkeeping for a future that combines several inputs: a countdown of inputs still
 * pending and a lazily built set of exceptions already seen. Both fields change through one
 * helper, picked once at class load, that is based either on field updaters or on locks. The set
 * is built on the first call to seenExceptions and seeded by the subclass's addInitialExceptions.
 * It is installed only if no other thread installed one first, so every caller ends up sharing one
 * set.
 */
package com.github.ralmelia.spider.merge;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract class AggregateFutureState<OutputT> extends FutureBase.Trusted<OutputT> {
  /**
   * A lock-free helper built on updaters of the two volatile fields.
   */
  private static final class AtomicFieldUpdaterHelper extends AtomicHelper {
    final AtomicReferenceFieldUpdater<AggregateFutureState<?>, Set<Throwable>> seenExceptionsUpdater;
    final AtomicIntegerFieldUpdater<AggregateFutureState<?>> remainingUpdater;

    AtomicFieldUpdaterHelper(AtomicReferenceFieldUpdater referenceFieldUpdater, AtomicIntegerFieldUpdater integerFieldUpdater) { this.seenExceptionsUpdater = referenceFieldUpdater; this.remainingUpdater = integerFieldUpdater; }

    @Override
    public final int decrementRemaining(AggregateFutureState<?> input) { return this.remainingUpdater.decrementAndGet(input); }

    @Override
    public final void compareAndSetSeenExceptions(AggregateFutureState<?> input, Set<Throwable> newValue) {
      AtomicReferenceFieldUpdater<AggregateFutureState<?>, Set<Throwable>> updater = this.seenExceptionsUpdater;
      // Loops until this thread installs its set or another thread's set is seen. A failed CAS
      // while the field still reads null retries rather than giving up.
      while (!updater.compareAndSet(input, null, newValue)) {
        if (updater.get(input) != null) {
          break;
        }
      }
    }
  }

  /**
   * Both helpers implement the same two operations, so the rest of the class works the same
   * whichever one was chosen.
   */
  private static abstract class AtomicHelper {
    abstract int decrementRemaining(AggregateFutureState<?> input);

    abstract void compareAndSetSeenExceptions(AggregateFutureState<?> input, Set<Throwable> set);
  }

  private static final class SynchronizedHelper extends AtomicHelper {
    @Override
    public final int decrementRemaining(AggregateFutureState<?> input) {
      // Locks on the future itself, the same monitor that the set update uses.
      synchronized (input) {
        return --input.remaining;
      }
    }

    @Override
    public final void compareAndSetSeenExceptions(AggregateFutureState<?> input, Set<Throwable> newValue) {
      synchronized (input) {
        // First writer wins and a later set is dropped, the same result as the CAS version.
        if (input.seenExceptions == null) {
          input.seenExceptions = newValue;
        }
        return;
      }
    }
  }

  private static final Logger logger = Logger.getLogger(AggregateFutureState.class.getName());
  private static final AtomicHelper atomicHelper;

  static {
    Throwable cause;
    AtomicHelper helper;
    try {
      helper = new AtomicFieldUpdaterHelper(
              AtomicReferenceFieldUpdater.newUpdater(AggregateFutureState.class, Set.class, ""),
              AtomicIntegerFieldUpdater.newUpdater(AggregateFutureState.class, ""));
      cause = null;
    } catch (Throwable th) {
      // Any failure while creating the updaters falls back to the lock-based helper, and the cause
      // is logged at SEVERE below.
      cause = th;
      helper = new SynchronizedHelper();
    }
    atomicHelper = helper;
    if (cause != null) {
      Level level = Level.SEVERE;
      logger.log(level, "SafeAtomicHelper is broken!", cause);
    }
  }

  /**
   * The number of inputs not yet finished. decrementRemaining answers the new count, so the caller
   * that sees 0 knows it was last; for 3 inputs the calls answer 2, 1, 0.
   */
  private volatile int remaining;

  /**
   * Null until first requested; after clearSeenExceptions, the next request builds a fresh set.
   */
  private volatile Set<Throwable> seenExceptions = null;

  abstract void addInitialExceptions(Set<Throwable> set);

  final void clearSeenExceptions() { this.seenExceptions = null; }

  final int decrementRemaining() { return atomicHelper.decrementRemaining(this); }

  final Set<Throwable> seenExceptions() {
    Set<Throwable> set = this.seenExceptions;
    if (set == null) {
      // A concurrent set, so threads can add to the shared set without locking.
      set = Collections.newSetFromMap(new ConcurrentHashMap<>());
      addInitialExceptions(set);
      atomicHelper.compareAndSetSeenExceptions(this, set);
      // Re-reads the field because another thread's set may have won, in which case the local set
      // is discarded.
      set = this.seenExceptions;
      // A null check: throws NullPointerException if the field reads null here.
      set.getClass();
    }
    return set;
  }

  AggregateFutureState(int remaining) { this.remaining = remaining; }


}
