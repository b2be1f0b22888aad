/*
 * Returns one stored value exactly once, then reports that it has no more elements.
 */
package com.github.ralmelia.spider.merge;

import java.util.NoSuchElementException;

final class SingletonIterator<E> extends UnmodifiableIterator<E> {
  final E value;

  boolean consumed;

  SingletonIterator(E value) { this.value = value; }

  @Override
  public final boolean hasNext() { return !this.consumed; }

  @Override
  public final E next() {
    // A second call to next throws NoSuchElementException, matching the Iterator contract.
    if (this.consumed) {
      throw new NoSuchElementException();
    }

    this.consumed = true;
    // A null value is returned as-is, so hasNext, not a null check, marks the end.
    return this.value;
  }
}
