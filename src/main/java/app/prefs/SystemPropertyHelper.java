package app.prefs;

public class SystemPropertyHelper
{

    public static String clearSystemPropertyValue(String property)
    {
        try
        {
            System.clearProperty(property);
        }
        catch (Throwable ignored)
        {
        }
        return "";
    }

    public static void clearSystemProperty(String property, String value)
    {
        try
        {
            System.clearProperty(property);
        }
        catch (Throwable ignored)
        {
        }
    }
}
