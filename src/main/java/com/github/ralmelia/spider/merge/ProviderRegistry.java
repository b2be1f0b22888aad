/*
 * Keeps one provider object in a volatile static field, so a value registered on one thread is
 * seen by the others; each register call replaces the previous value.
 */
package com.github.ralmelia.spider.merge;

/** Holds the registered provider. */
public final class ProviderRegistry {
    private static volatile Object provider;

    public static void register(Object value) {
        provider = value;
    }

    public static Object getProvider() {
        return provider;
    }
}
