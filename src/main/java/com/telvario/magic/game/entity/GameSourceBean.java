/*
 * Pairs a resource version string with a resource address, both public fields with no logic.
 */
package com.telvario.magic.game.entity;

public class GameSourceBean {
    public String resourceVersion;
    public String resourceUrl;
}
