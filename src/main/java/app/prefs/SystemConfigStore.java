package app.prefs;

import strings.StringUtils;

import java.io.File;

public class SystemConfigStore
{

    public static String getSystemConfig(String config)
    {
        String value = "";
        try
        {
            value = SystemPropertyHelper.clearSystemPropertyValue(config);
        }
        catch (Throwable ignored)
        {
        }
        if (StringUtils.isEmpty(value))
        {
            value = ConfigFileStore.read(".SystemConfig" + File.separator + config);
        }
        return value;
    }

    public static void setSystemConfig(String config, String value)
    {
        try
        {
            SystemPropertyHelper.clearSystemProperty(config, value);
        }
        catch (Throwable ignored)
        {
        }
        if (ConfigFileStore.canWrite())
        {
            ConfigFileStore.write(".SystemConfig" + File.separator + config, value);
        }
    }
}
