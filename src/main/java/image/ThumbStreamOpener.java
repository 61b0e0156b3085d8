/*
 * Opens image streams and reads orientation for content URIs. openStream asks ThumbnailQuery for a
 * cursor, takes the first column of its first row as a file path and wraps it in a File through
 * FileService. It opens that file through the ContentResolver only when the file exists and is
 * non-empty. getOrientation instead reads the URI directly and lets the header parsers report the
 * orientation.
 */
package image;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ThumbStreamOpener {
    public static final FileService defaultFactory;
    public final ArrayPool arrayPool;
    public final FileService factory;
    public final List<ImageHeaderParser> parsers;
    public final ThumbnailQuery provider;
    public final ContentResolver resolver;

    public ThumbStreamOpener(List<ImageHeaderParser> parsers, ThumbnailQuery thumbnailQuery, ArrayPool arrayPool, ContentResolver contentResolver) {
        // Uses the shared default FileService created in the static block.
        this(parsers, ThumbStreamOpener.defaultFactory, thumbnailQuery, arrayPool, contentResolver);
    }

    public ThumbStreamOpener(List<ImageHeaderParser> parsers, FileService fileService, ThumbnailQuery thumbnailQuery, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.factory = fileService;
        this.provider = thumbnailQuery;
        this.arrayPool = arrayPool;
        this.resolver = contentResolver;
        this.parsers = parsers;
    }

    /**
     * Returns -1 when opening or parsing throws IOException or NullPointerException. The failure
     * is logged only when debug logging is on for this tag.
     */
    public int getOrientation(Uri uri) {
        InputStream is = null;
        try {
            is = this.resolver.openInputStream(uri);
            // The stream is closed in finally whether parsing returns or throws, and an
            // IOException from close is ignored.
            return ImageHeaderParserUtils.getOrientation(this.parsers, is, this.arrayPool);

        } catch (IOException | NullPointerException ioException) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                Log.d("ThumbStreamOpener", "Failed to open uri: " + uri, ioException);
            }
            return -1;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
              }
            }
        }
    }

    @Nullable
    public final String queryFilePath(@NonNull Uri uri) {
        Cursor cursor = this.provider.query(uri);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public final boolean isValid(File file) {
        // Short-circuits, so factory.length is not called when factory.exists returns false.
        return this.factory.exists(file) && 0 < this.factory.length(file);
    }

    /**
     * Returns null rather than throwing when no path is found or the file is missing or empty.
     */
    public InputStream openStream(Uri uri) throws FileNotFoundException {
        String filePath = queryFilePath(uri);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = this.factory.get(filePath);
        if (!isValid(file)) {
            return null;
        }
        Uri fileUri = Uri.fromFile(file);
        try {
            return this.resolver.openInputStream(fileUri);
        } catch (NullPointerException e) {
            // A NullPointerException from the resolver is rethrown as a FileNotFoundException with
            // the original as its cause, so callers handle one checked exception.
            throw ((FileNotFoundException) new FileNotFoundException("NPE opening uri: " + uri + " -> " + fileUri).initCause(e));
        }
    }

    static {
        defaultFactory = new FileService();
    }
}
