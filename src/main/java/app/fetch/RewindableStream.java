package app.fetch;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Wraps a stream so it can be read from the start again. The pooled stream is marked at
 * construction, and each rewindAndGet() call resets to that mark.
 */
public final class RewindableStream implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream stream;

    public RewindableStream(InputStream is, ArrayPool byteArrayPool) {
        stream = new RecyclableBufferedInputStream(is, byteArrayPool);
        // Marks offset 0. The limit 5 * 1024 * 1024 is 5,242,880 bytes of read-ahead that the mark
        // is asked to survive.
        stream.mark(5 * 1024 * 1024);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cleanup() {
        stream.release();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public InputStream rewindAndGet() throws IOException {
        // Returns to the mark set in the constructor, not to any later position.
        stream.reset();
        return stream;
    }

    /**
     * Every rewinder built here shares the factory's arrayPool.
     */
    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool arrayPool;

        public Factory(ArrayPool arrayPool) {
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
        public DataRewinder<InputStream> build(InputStream data) {
            return new RewindableStream(data, arrayPool);
        }
    }
}
