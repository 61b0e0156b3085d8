package app.prefs;

import android.content.Context;

import crypto.CryptoUtil;

import strings.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EncodedPrefs
{

    public static synchronized String getCachedValue(Context context, String prefsName, String key)
    {
        String value = null;
        if (context != null && !StringUtils.isEmpty(prefsName) && !StringUtils.isEmpty(key))
        {
            try
            {
                String cached = SharedPrefsHelper.getString(context, prefsName, key, "");
                if (!StringUtils.isEmpty(cached))
                {
                    value = CryptoUtil.decrypt(CryptoUtil.getKey(), cached);
                    return value;
                }
            }
            catch (Throwable ignored)
            {
            }
        }
        return null;
    }

    public static synchronized void putCachedValue(Context context, String prefsName, String key, String value)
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
