package com.github.ralmelia.spider.merge;

import java.util.ListIterator;

/**
 * A list iterator whose {@code add} and {@code set} operations are unsupported.
 */
public abstract class ImmutableListIterator<E> 
    extends UnmodifiableIterator<E> implements ListIterator<E> {
  /**
   * Subclasses supply navigation; add and set are final and always throw.
   */
  protected ImmutableListIterator() {}

  /**
  * 不支持，始终抛出 {@link UnsupportedOperationException}。
  *
  * @param e 忽略
  */
  @Override
  @Deprecated
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  /**
  * 不支持，始终抛出 {@link UnsupportedOperationException}。
  *
  * @param e 忽略
  */
  @Override
  @Deprecated
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
