package app.fetch;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import app.pool.ByteArrayPool;
import app.stream.BufferedPoolStream;

/**
 * Wraps a stream so it can be read from the start again. The pooled stream is marked at
 * construction, and each rewindStream() call resets to that mark.
 */
public final class RewindableStream implements Rewinder<InputStream> {
    public final BufferedPoolStream stream;

    public RewindableStream(InputStream is, ByteArrayPool byteArrayPool) {
        stream = new BufferedPoolStream(is, byteArrayPool);
        // Marks offset 0. The limit 5 * 1024 * 1024 is 5,242,880 bytes of read-ahead that the mark
        // is asked to survive.
        stream.mark(5 * 1024 * 1024);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        stream.release();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public InputStream rewindStream() throws IOException {
        // Returns to the mark set in the constructor, not to any later position.
        stream.reset();
        return stream;
    }

    /**
     * Every rewinder built here shares the factory's arrayPool.
     */
    public static final class Factory implements RewinderFactory<InputStream> {
        public final ByteArrayPool arrayPool;

        public Factory(ByteArrayPool arrayPool) {
            this.arrayPool = arrayPool;
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Rewinder<InputStream> build(InputStream data) {
            return new RewindableStream(data, arrayPool);
        }
    }
}
