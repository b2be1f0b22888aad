package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Bili;

public final class DispatchRunnable2 implements Runnable {
  public final Object target;
  public final int type;

  public DispatchRunnable2(Object target, int type) {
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
    // Type 0 releases an AppHolder and any other value logs the Bili settings; target must match
    // the cast.
    switch (type) {
      case 0:
        AppHolder.release((AppHolder) target);
        break;
      default:
        Bili.logSettings((Bili) target);
    }
  }
}
