/*
 * Glide fetcher base class that opens a local Uri through a ContentResolver, with subclasses
 * deciding how to open and close the concrete data. loadData opens and delivers the data in one
 * pass and keeps it in a field so that cleanup can close it later. cancel does nothing, because
 * all the work happens synchronously inside loadData.
 */
package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final Uri uri;
    public final ContentResolver contentResolver;
    /**
     * Holds the last opened data; it stays null until loadData succeeds, and cleanup skips closing
     * while it is null.
     */
    public T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            // Only FileNotFoundException is caught here; anything else openData throws goes to the
            // caller instead of reaching onLoadFailed.
            data = openData(uri, contentResolver);
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            // Logging depends on the tag's DEBUG level, but the failure is always passed to the
            // callback.
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                // cleanup declares no checked exceptions, so an error while closing is dropped
                // here.
                closeData(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Tells Glide the data came from the device rather than from a remote source.
        return DataSource.LOCAL;
    }

    /**
     * Converts the {@link android.net.Uri} to a concrete data type using the
     * {@link android.content.ContentResolver} to access the Uri.
     */
    public abstract T openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException;

    /**
     * Closes the concrete data type.
     */
    public abstract void closeData(T data) throws IOException;
}
