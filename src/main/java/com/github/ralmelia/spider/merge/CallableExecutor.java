/*
 * Narrows ExecutorService so that submitting a Callable returns a CallbackFuture.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface CallableExecutor extends ExecutorService {

  <T> CallbackFuture<T> submit(Callable<T> task);
}
