package app.prefs;

import android.content.Context;

import crypto.CryptoUtil;

import text.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class PrefsWriter
{

    public static synchronized void saveEncodedPref(Context context, String prefsName, String key, String value)
    {
        if (!TextUtil.isEmpty(prefsName) && !TextUtil.isEmpty(key) && context != null)
        {
            try
            {
                String encoded = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
                Map<String, String> map = new HashMap<>();
                map.put(key, encoded);
                SharedPrefsHelper.putStrings(context, prefsName, map);
            }
            catch (Throwable ignored)
            {
            }
            return;
        }
    }
}
