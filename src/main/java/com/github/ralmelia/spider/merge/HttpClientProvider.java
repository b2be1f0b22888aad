/*
 * Abstract source of two NetworkClient instances; getInstance casts whatever
 * ProviderRegistry.getProvider returns to this type.
 */
package com.github.ralmelia.spider.merge;

public abstract class HttpClientProvider {
    protected HttpClientProvider() {
    }

    public static HttpClientProvider getInstance() {
        return (HttpClientProvider) ProviderRegistry.getProvider();
    }

    public abstract NetworkClient getPrimaryClient();

    public abstract NetworkClient getSecondaryClient();
}
