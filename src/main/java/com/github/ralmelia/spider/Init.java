/*
 * Gives the rest of the program one shared Init that holds the Application, a Handler and a
 * five-thread executor. init(Context) stores the Application and starts background work, and it
 * must run before context() can return anything but null. The static helpers reach the shared
 * object through ProxyUtils.initInstance() and pass it to accessor methods, which cast it back to
 * Init. Toasts go through the handler, and the pending ToastRunnable sits in a static field so it
 * can be cancelled. getActivity uses reflection to find the first record whose flag field is
 * false.
 */
package com.github.ralmelia.spider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.ConfigGuard;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.HashGuard;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.ReadGuard;
import com.github.ralmelia.spider.merge.ArrayGuard;
import com.github.ralmelia.spider.merge.ToastTask;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Holds the application, a handler and a five-thread executor for the static helpers. Those
 * helpers reach the shared object through ProxyUtils.initInstance().
 */
public class Init {
    /**
     * Set only by show() when CheckerFlags.isReady() holds, so each such call replaces the
     * previous runnable and stopShowingToast() can cancel only the latest one.
     */
    private static Runnable pendingToast;
    private final ExecutorService executor;
    public static boolean initialized;
    private final Handler handler;
    private Application app;
    /**
     * Read through getEncodedData(); getActivity and init pass (offset, length) ranges that follow
     * each other: 0+26=26, 26+21=47, 47+11=58, 58+6=64, 64+8=72.
     */
    private static final short[] encodedData = {297, 294, 300, 314, 295, 289, 300, 358, 297, 312, 312, 358, 265, 299, 316, 289, 318, 289, 316, 305, 284, 288, 314, 301, 297, 300, 607, 585, 590, 590, 601, 594, 584, 637, 607, 584, 597, 586, 597, 584, 581, 616, 596, 590, 601, 605, 600, 3327, 3283, 3313, 3302, 3323, 3300, 3323, 3302, 3323, 3319, 3297, 1465, 1448, 1468, 1466, 1452, 1453, 1005, 1007, 1016, 997, 1018, 997, 1016, 1013, -31697, 24159, 19340, 30697, -31826, 19238, 32196, 22373, -30024, 26581, 22362, -1340};

    /**
     * Holder class: the static field is built the first time Loader is touched, which
     * getInstance() does, and class loading runs that only once.
     */
    private static class Loader {
        static volatile Init instance = new Init();

        private Loader() {
            int guard = BoolGuard.probe();
            if (guard >= 0) {
                Double value = Double.valueOf(BuilderFlags.decodeString("jDSXXCho0fnXQ"));
                System.out.println(value);
            }
        }
    }

    /**
     * Runnables posted to this handler run on the thread of the looper that
     * FeatureOps.mainLooper() returns.
     */
    public Init() {
        this.handler = new Handler(FeatureOps.mainLooper());
        this.executor = PatternCompiler.newExecutor(5);
        int guard = ValueGate.probe();
        if (guard <= 0) {
            long parsed = Long.parseLong(WebJsonUtils.decodeString("aLyQHsXi2A7Rik6P6voCOwGWf"));
            System.out.println(parsed);
        }
    }

    /**
     * Null until init() has stored the Application, and also null when the probe check in
     * getApplication fails.
     */
    public static Application context() {
        return getApplication(ProxyUtils.initInstance());
    }

    public static void execute(Runnable command) {
        ArrayGuard.execute(getExecutor(ProxyUtils.initInstance()), command);
    }

    public static Init get() {
        return getInstance();
    }

    /**
     * The class named at range 0 is loaded, and its no-argument method is called with a null
     * receiver, so that method must be static. Reflection failures are thrown to the caller
     * unchanged.
     */
    public static Activity getActivity() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Class<?> loadClass = JsonKeys.loadClass(WebJsonUtils.decodeChars(getEncodedData(), 0, 26, 328));
        Object invoke = StringOps.invoke(CheckerFlags.getMethod(loadClass, DebugFlags.decodeChars(getEncodedData(), 26, 21, 572), new Class[0]), null, new Object[0]);
        Field mapField = DateTextBuilder.getField(loadClass, ProxyUtils.decodeChars(getEncodedData(), 47, 11, 3218));
        Encoder.setAccessible(mapField, true);
        Map map = (Map) WebJsonUtils.getFieldValue(mapField, invoke);
        Iterator iterator = JsonObjectUtils.iterator(KeyConstants.values(map));
        // Returns the first record whose flag field is not set
        while (DateFlags.hasNext(iterator)) {
            Object next = BuilderFlags.next(iterator);
            Class recordClass = HashGuard.classOf(next);
            Field flagField = DateTextBuilder.getField(recordClass, JsonObjectUtils.decodeChars(getEncodedData(), 58, 6, 1481));
            Encoder.setAccessible(flagField, true);
            boolean flag = ArrayGuard.matches(flagField, next);
            // A false flag picks this record, so its activity field is read, logged by its
            // identity and returned.
            if (!flag) {
                Field field = DateTextBuilder.getField(recordClass, DebugFlags.decodeChars(getEncodedData(), 64, 8, 908));
                Encoder.setAccessible(field, true);
                Activity activity = (Activity) WebJsonUtils.getFieldValue(field, next);
                log(KeyConstants.stringOf(KeyConstants.identityOf(activity)));
                return activity;
            }
        }
        // Reached when the map is empty or every record has its flag set.
        return null;
    }

    /**
     * The context must be an Application instance, or the cast on the next assignment throws
     * ClassCastException.
     */
    public static void init(Context context) {
        log(StringOps.decodeChars(getEncodedData(), 72, 12, 1477));
        ProxyUtils.initInstance().app = (Application) context;
        FeatureOps.attach(context);
        CastHelper.prepare();
        DateTextBuilder.schedule(FormatOps.toastTask());
        DateFlags.reset();
        int level = FeatureOps.level();
        // Every int passes one side of this test, so the worker thread is started on every call.
        if (level >= 6677 || level <= 7000) {
            ReadGuard.start(new Thread(JsonObjectUtils.workerTask()));
        }
        int count = ConfigGuard.count();
        if (count >= 0) {
            Float value = Float.valueOf(KeyConstants.decodeString("ERP5F53uTZ5omUwyek5XJd9NXnUL"));
            System.out.println(value);
        }
    }

    public static void run(Runnable runnable) {
        CommonUtils.post(getHandler(ProxyUtils.initInstance()), runnable);
    }

    /**
     * Each pass turns the state string into a case. The cases load the shared instance, read its
     * handler (default branch), widen delay to a long of milliseconds, post the runnable and
     * return on 56384. The string each case assigns fixes the order.
     */
    public static void run(Runnable runnable, int delay) {
        long delayMillis = 0L;
        String state = "\u06e5\u06e1\u06e5";
        Init init = null;
        Handler handler = null;
        // Steps are driven by the state string until the terminal state is reached
        while (true) {
            switch (ConfigGuard.stateOf(state)) {
                case 56384:
                    return;
                case 1748833:
                    JsonKeys.postDelayed(handler, runnable, delayMillis);
                    state = "\u06e2\u06e2";
                    continue;
                case 1752521:
                    init = ProxyUtils.initInstance();
                    state = "\u06e6\u06e3\u06e7";
                    continue;
                case 1755430:
                    delayMillis = delay;
                    state = "\u06e1\u06e6\u06e6";
                    continue;
                default:
                    handler = getHandler(init);
                    state = "\u06e8\u06e2\u06e0";
                    continue;
            }
        }
    }

    /**
     * If isReady is false, a one-shot ToastTask goes to the handler. If it is true, a repeating
     * ToastRunnable is stored first, so that stopShowingToast can find it later.
     */
    public static void show(String message) {
        ProxyUtils.initInstance();
        if (!CheckerFlags.isReady()) {
            CommonUtils.post(getHandler(ProxyUtils.initInstance()), new ToastTask(message, 1));
        }
        ProxyUtils.initInstance();
        if (CheckerFlags.isReady()) {
            ProxyUtils.initInstance();
            pendingToast = new ToastRunnable(message);
            ProxyUtils.initInstance();
            DateTextBuilder.schedule(getPendingToast());
        }
    }

    /**
     * Passes null when show() has never taken its ready branch.
     */
    public static void stopShowingToast() {
        CastHelper.cancelCallback(getHandler(ProxyUtils.initInstance()), getPendingToast());
    }

    /**
     * Each accessor casts its argument to Init, so any other type throws ClassCastException. It
     * returns the field only when its probe has the expected sign, and null otherwise.
     */
    public static ExecutorService getExecutor(Object self) {
        int guard = StateGate.probe();
        if (guard <= 0) {
            return ((Init) self).executor;
        }
        return null;
    }

    public static Handler getHandler(Object self) {
        int guard = Encoder.probe();
        if (guard > 0) {
            return ((Init) self).handler;
        }
        return null;
    }

    /**
     * The message is cast to String before it is forwarded, so a non-String argument throws
     * ClassCastException.
     */
    public static void log(Object message) {
        int guard = StateGate.probe();
        if (guard < 0) {
            SpiderDebug.log((String) message);
        }
        int count = BuilderFlags.probe();
        if (count >= 0) {
            int parsed = Integer.parseInt(QuerySupport.decodeString("CXsHiciNjr5K3zrnbyGomc1"));
            System.out.println(parsed);
        }
    }

    public static short[] getEncodedData() {
        int guard = ArrayDecoderC.probe();
        if (guard <= 0) {
            return Init.encodedData;
        }
        return null;
    }

    /**
     * Returns the holder's instance only for a negative probe result, and null otherwise.
     */
    public static Init getInstance() {
        int guard = ArrayGuard.probe();
        if (guard < 0) {
            return Loader.instance;
        }
        return null;
    }

    public static Application getApplication(Object self) {
        int guard = DateTextBuilder.probe();
        if (guard > 0) {
            return ((Init) self).app;
        }
        return null;
    }

    public static Runnable getPendingToast() {
        int guard = FeatureOps.probe();
        if (guard > 0) {
            return pendingToast;
        }
        return null;
    }
}
