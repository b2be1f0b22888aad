/*
 * An immutable collection holding exactly one element, which is set once in the constructor.
 * Membership, hashing and printing all delegate to that element, and iteration goes through a
 * SingletonIterator.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;

final class SingletonSet<E> extends ImmutableCollection<E> {

  final transient E element;


  SingletonSet(E element) {
    this.element = element;
  }

  @Override
  public final boolean contains(Object target) {
    // Delegates to element.equals, so a null target gives false under the equals contract. The
    // element itself must be non-null, because this method, hashCode and toString all dereference
    // it.
    return element.equals(target);
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final UnmodifiableIterator<E> unmodifiableIterator() {
    return new SingletonIterator<E>(element);
  }

  @Override
  final int copyIntoArray(Object[] dst) {
    // Writes only slot 0 and reports one copied element, so dst must have length at least 1.
    dst[0] = element;
    return 1;
  }

  @Override
  public final Iterator iterator() {
    return unmodifiableIterator();
  }

  @Override
  public final int hashCode() {
    // Using the element's own hash matches the Set rule that the hash is the sum of the element
    // hashes.
    return element.hashCode();
  }

  @Override
  public final String toString() {
    String elementToString = element.toString();
    // The capacity adds 2 for the surrounding brackets, so "a" becomes "[a]" without the buffer
    // growing.
    return new StringBuilder(String.valueOf(elementToString).length() + 2)
        .append('[')
        .append(elementToString)
        .append(']')
        .toString();
  }
}
