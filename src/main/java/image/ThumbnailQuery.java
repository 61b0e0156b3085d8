package image;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up a content Uri's thumbnail; ThumbStreamOpener reads the file path from column 0 of the
 * first row.
 */
public interface ThumbnailQuery {

    Cursor query(Uri uri);
}
