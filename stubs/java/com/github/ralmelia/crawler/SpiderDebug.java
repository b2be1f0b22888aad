// Stand-in for the host app's debug log: prints to the console.
package com.github.ralmelia.crawler;

public class SpiderDebug {

    public static void log(String message) {
        System.out.println("SpiderDebug: " + message);
    }

    public static void log(Throwable throwable) {
        System.out.println("SpiderDebug: " + throwable);
        throwable.printStackTrace(System.out);
    }
}
