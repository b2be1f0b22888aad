package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Bili;

import test.MainActivity;

/** 按 type 把回调分派给 target。 */
public final class TaskRunner implements Runnable {
  public final Object target;
  public final int type;

  public TaskRunner(Object target, int type) {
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
    // Any type other than 0 or 1 goes to MainActivity; target must match the chosen cast or
    // ClassCastException is thrown.
    switch (type) {
      case 0:
        Bili.parseConfig((Bili) target);
        break;
      case 1:
        Controller.refresh((Controller) target);
        break;
      default:
        MainActivity.onCreate((MainActivity) target);
    }
  }
}
