package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.context.AppContext;
import app.script.ParsedCall;

@RunWith(RobolectricTestRunner.class)
public class EncodedPrefsTest {

    @Test
    public void aValueIsStoredEncodedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsWriter.saveEncodedPref(context, "secure", "token", "abc-123");

        String stored = SharedPrefsHelper.getString(context, "secure", "token", "");
        assertFalse(stored.isEmpty() || stored.contains("abc-123"));
        assertEquals("abc-123", EncodedPrefs.getCachedValue(context, "secure", "token"));
        assertNull(EncodedPrefs.getCachedValue(context, "secure", "missing"));
        // A value that is no cipher text of the key reads as nothing.
        SharedPrefsHelper.putString(context, "secure", "forged", "not-a-cipher-text");
        assertNull(EncodedPrefs.getCachedValue(context, "secure", "forged"));
    }

    @Test
    public void aServerTidActionIsKeptEncoded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.mContext = context;
        List<ParsedCall> calls = ParsedCall.parseActions(
                new JSONObject().put("name", "saveTid('tid','T-42','K-7');update('x')"));
        assertEquals(2, calls.size());

        ParsedCall.applyTidParams(calls.get(0));
        ParsedCall.applyTidParams(calls.get(1));

        assertEquals("T-42", EncodedPrefs.getCachedValue(context, "tid_store", "tid"));
        assertEquals("K-7", EncodedPrefs.getCachedValue(context, "tid_store", "client_key"));
    }
}
