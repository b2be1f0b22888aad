/*
 * Unchecked exception that carries another throwable as its cause.
 */
package com.github.ralmelia.spider.merge;

public final class WrappedException extends RuntimeException {
  public WrappedException(Throwable throwable) { super(throwable); }
}
