package app.prefs;

import android.content.Context;

import crypto.CryptoUtil;

import strings.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PrefsWriter
{

    public static synchronized void saveEncodedPref(Context context, String prefsName, String key, String value)
    {
        if (!StringUtils.isEmpty(prefsName) && !StringUtils.isEmpty(key) && context != null)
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
