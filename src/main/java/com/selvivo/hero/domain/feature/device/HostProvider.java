package com.selvivo.hero.domain.feature.device;

/**
 * The API and socket hosts the app talks to. Declared in Java so Kotlin callers can read
 * {@code host} / {@code socketHost} as properties while implementations override the getters.
 */
public interface HostProvider {

    String getHost();

    String getSocketHost();

    /**
     * Stores a host to use instead of the built-in one; null or empty clears it.
     */
    void setDebugHost(String debugHost);
}
