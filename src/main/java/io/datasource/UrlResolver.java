package io.datasource;

/**
 * Turns a media address that the server returned into the address the player opens.
 */
public interface UrlResolver {
    String resolve(String url);
}
