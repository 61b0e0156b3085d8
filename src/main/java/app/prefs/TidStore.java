package app.prefs;

import android.content.Context;

/**
 * The ticket id and its client key that a server's "tid" action hands the app (ParsedCall), kept
 * encrypted in preferences through EncodedPrefs.
 */
public class TidStore
{
    private final Context context;

    private TidStore(Context context)
    {
        this.context = context;
    }

    public static TidStore getInstance(Context context)
    {
        return new TidStore(context.getApplicationContext());
    }

    public void save(String tid, String clientKey)
    {
        EncodedPrefs.putCachedValue(context, "tid_store", "tid", tid);
        EncodedPrefs.putCachedValue(context, "tid_store", "client_key", clientKey);
    }
}
