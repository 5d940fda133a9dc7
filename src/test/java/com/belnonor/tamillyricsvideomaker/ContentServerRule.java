/*
 * A JUnit rule that, before each test, starts a content server on a free port, routes the JVM's
 * HTTP traffic through it and starts the app's providers. After each test it stops the server and
 * removes the proxy system properties, so later tests in the same JVM connect directly again.
 */
package com.belnonor.tamillyricsvideomaker;

import contentserver.ContentServer;

import org.junit.rules.ExternalResource;

/** Runs the content-server stand-in as the JVM's HTTP proxy around each test, and starts the app's providers. */
public class ContentServerRule extends ExternalResource {
    public ContentServer server = new ContentServer();

    @Override
    protected void before() throws Throwable {
        server.start(0);
        server.useAsHttpProxy();
        AppHost.startProviders();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
