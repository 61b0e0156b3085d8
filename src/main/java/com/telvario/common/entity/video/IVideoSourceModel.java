/*
 * Interface exposing a video's source type, UUID string and first-frame string.
 */
package com.telvario.common.entity.video;

public interface IVideoSourceModel {

    VideoSourceType getSourceType();

    String getUUID();

    String getFirstFrame();
}
