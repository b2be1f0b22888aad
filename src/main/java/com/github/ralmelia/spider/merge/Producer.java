/*
 * Generic supplier whose single no-argument method get returns an R.
 */
package com.github.ralmelia.spider.merge;

public interface Producer<R>{
  R get();
}
