package com.hunantv.media.player;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Stand-in for the media engine SDK (not rebuilt): a source held in memory buffers. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class MgtvByteBufferPlayerDataSource extends MgtvPlayerDataSource {
    private final Map<String, ByteBuffer> bufferMap;

    public MgtvByteBufferPlayerDataSource(String path, Map<String, ByteBuffer> bufferMap) {
        super(path);
        this.bufferMap = bufferMap;
    }

    public Map<String, ByteBuffer> getBufferMap() {
        return bufferMap;
    }
}
