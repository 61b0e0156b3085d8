package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class SharedPrefsHelper
{

    public static void putString(Context context, String prefsName, String key, String value)
    {
        if (value == null)
        {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        if (editor != null)
        {
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static void putStrings(Context context, String prefsName, Map<String, String> map)
    {
        if (map == null)
        {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        if (editor != null)
        {
            for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); )
            {
                String key = it.next();
                editor.putString(key, map.get(key));
            }
            editor.commit();
        }
    }

    public static String getString(Context context, String prefsName, String key, String def)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        return prefs.getString(key, def);
    }
}
