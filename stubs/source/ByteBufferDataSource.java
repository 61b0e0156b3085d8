package source;

import com.hunantv.media.player.libnative.IMGTVMediaDataSource;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Stand-in for the media engine SDK (not rebuilt): memory buffers read by the native player. Only
 * what player.core.ImgoMediaPlayerController calls.
 */
public class ByteBufferDataSource implements IMGTVMediaDataSource {
    public ByteBufferDataSource(Map<String, ByteBuffer> bufferMap, String path) {}

    @Override
    public void setLogTag(String tag) {}

    @Override
    public void setInfoListener(IInfoListener listener) {}

    @Override
    public void release() {}
}
