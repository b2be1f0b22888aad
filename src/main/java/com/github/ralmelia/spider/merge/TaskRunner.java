package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Bili;

import test.MainActivity;

/** 按 mk 把回调分派给 obj。 */
public final class TaskRunner implements Runnable {
  public final Object obj;
  public final int mk;

  public TaskRunner(Object obj, int mk) {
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
    // Any mk other than 0 or 1 goes to MainActivity; obj must match the chosen cast or
    // ClassCastException is thrown.
    switch (mk) {
      case 0:
        Bili.parseConfig((Bili) obj);
        break;
      case 1:
        Controller.refresh((Controller) obj);
        break;
      default:
        MainActivity.onCreate((MainActivity) obj);
    }
  }
}
