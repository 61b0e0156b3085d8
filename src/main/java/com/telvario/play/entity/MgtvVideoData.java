/*
 * Wraps the list of VideoSource entries, each with its own URL and format.
 */
package com.telvario.play.entity;

import java.util.List;

public class MgtvVideoData {
    public List<VideoSource> videoSources;
}
