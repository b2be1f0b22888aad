package com.github.ralmelia.spider.merge;

public final class ValueRunnable implements Runnable {
  public final Object obj;
  public final int mk;

  public ValueRunnable(Object obj, int mk) {
    this.mk = mk;
    this.obj = obj;
  }

    /**
* <p>
    * 按 mk 调用对应的回调。
    * </p>
    */
  @Override
  public final void run() {
    // mk 0 releases an AppHolder and any other value loads a Config; obj must match the cast.
    switch (mk) {
      case 0:
        AppHolder.release((AppHolder) obj);
        break;
      default:
        Config.load((Config) obj);
    }
  }
}
