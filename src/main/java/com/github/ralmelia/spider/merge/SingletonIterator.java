package com.github.ralmelia.spider.merge;

import java.util.NoSuchElementException;

final class SingletonIterator extends UnmodifiableIterator<Object> {
  final Object value;

  boolean consumed;

  SingletonIterator(Object obj) { this.value = obj; }

  @Override
  public final boolean hasNext() { return !this.consumed; }

  @Override
  public final Object next() {
    if (this.consumed) {
      throw new NoSuchElementException();
    }

    this.consumed = true;
    return this.value;
  }
}
