package app.prefs;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small text files under the external storage root (SystemConfigStore keeps its values in
 * ".SystemConfig"); a file that can't be read reads as "".
 */
public class ConfigFileStore
{

    public static boolean canWrite()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite();
    }

    public static String read(String path)
    {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.isFile())
        {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file))
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer))
            {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            return "";
        }
    }

    public static void write(String path, String value)
    {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException ignored)
        {
        }
    }
}
