package com.github.ralmelia.spider.merge;

public final class ValueRunnable implements Runnable {
  public final Object target;
  public final int type;

  public ValueRunnable(Object target, int type) {
    this.type = type;
    this.target = target;
  }

    /**
* <p>
    * 按 type 调用对应的回调。
    * </p>
    */
  @Override
  public final void run() {
    // Type 0 releases an AppHolder and any other value loads a Config; target must match the cast.
    switch (type) {
      case 0:
        AppHolder.release((AppHolder) target);
        break;
      default:
        Config.load((Config) target);
    }
  }
}
