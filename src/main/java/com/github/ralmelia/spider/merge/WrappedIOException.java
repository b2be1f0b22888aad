package com.github.ralmelia.spider.merge;

import java.io.IOException;

/** Wraps an {@code IOException} with an unchecked exception. */
public final class WrappedIOException extends RuntimeException {
  /**
   * Unchecked, so an IOException can pass through methods that declare no checked exceptions;
   * getCause returns it.
   */
  public WrappedIOException(IOException cause) {
    super(cause);
  }
}
