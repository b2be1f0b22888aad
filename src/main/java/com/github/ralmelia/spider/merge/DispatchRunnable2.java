package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Bili;

public final class DispatchRunnable2 implements Runnable {
  public final Object obj;
  public final int mk;

  public DispatchRunnable2(Object obj, int mk) {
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
    // mk 0 releases an AppHolder and any other value logs the Bili settings; obj must match the
    // cast.
    switch (mk) {
      case 0:
        AppHolder.release((AppHolder) obj);
        break;
      default:
        Bili.logSettings((Bili) obj);
    }
  }
}
