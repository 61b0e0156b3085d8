/*
 * Keeps values in one private SharedPreferences file named cache_data. putValue writes the basic
 * types with their typed setters and anything else as a fastjson string. It then saves through
 * EditorCompat, which calls apply by reflection when the method exists and commit otherwise.
 * serialize and deserialize turn a Serializable object into Base64 text and back, so an object can
 * be stored as a string.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * sharedPreferenceUtils
 * SharedPreferences
 */
public class SpUtils {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cache_data", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "" rather than null.
     */
    public static String getString2(Context context, String key) {
        String defaultValue = "";
        return getPrefs(context).getString(key, defaultValue);
    }


    /**
     * 读取
     *
     * @param encoded
     * @return
     */
    public static Object deserialize(String encoded) {
        Object object = null;
        try {
            // Bad Base64, an unknown class or a broken stream is printed and makes the method
            // return null.
            byte[] base64Bytes = Base64.decode(encoded, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            object = ois.readObject();
            bais.close();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 缓存转化
     *
     * @param object
     * @return
     */
    public static String serialize(Object object) {
        // Stays "" when writing fails, for example when the object or one of its fields is not
        // Serializable.
        String serStr = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                    Base64.DEFAULT));
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serStr;
    }

    /**
     * 缓存存取 params为string 或者为对象 如果不是基础类型转换成JSON字符串存储
     *
     * @param context
     * @param key
     * @param params
     */
    public static void putValue(Context context, String key, Object params) {
        SharedPreferences.Editor editor = context.getSharedPreferences("cache_data", Context.MODE_PRIVATE).edit();
        // Only String, Integer, Boolean, Float and Long get typed storage. A Double, for example,
        // falls through to the JSON branch and is stored as a string.
        if (params instanceof String) {
            editor.putString(key, (String) params);
        } else if (params instanceof Integer) {
            editor.putInt(key, (int) params);
        } else if (params instanceof Boolean) {
            editor.putBoolean(key, (boolean) params);
        } else if (params instanceof Float) {
            editor.putFloat(key, (float) params);
        } else if (params instanceof Long) {
            editor.putLong(key, (long) params);
        } else {
            // Values stored here must be read back with getString and parsed as JSON, not with a
            // typed getter.
            editor.putString(key, JSON.toJSONString(params));
        }
        EditorCompat.apply(editor);
    }

    public static class EditorCompat {

        /**
         * Looked up once, when EditorCompat is loaded; stays null if Editor has no public apply().
         */
        public static final Method applyMethod = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");

            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * apply saves in the background and commit saves before it returns. Both end with the
         * edits written to the same file.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
            // Reached only when apply was not found or invoking it threw.
            editor.commit();
        }
    }
}
