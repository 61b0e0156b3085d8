package app.script;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.context.AppContext;
import app.prefs.TidStore;

public class ParsedCall
{
    public ActionType type;
    public String[] parts;

    public ParsedCall(String name, ActionType type)
    {
        this.type = type;
    }

    public static List<ParsedCall> parseActions(JSONObject actionJson)
    {
        List<ParsedCall> list = new ArrayList<>();
        if (actionJson == null)
        {
            return list;
        }
        String rawName = actionJson.optString("name", "");
        String[] entries = splitCalls(rawName);
        for (int i = 0; i < entries.length; i++)
        {
            ActionType type = ActionType.fromName(entries[i]);
            if (type != ActionType.None)
            {
                ParsedCall call = new ParsedCall(entries[i], type);
                call.parts = parseArgs(entries[i]);
                list.add(call);
            }
        }
        return list;
    }

    public static void applyTidParams(ParsedCall call)
    {
        String[] parts = call.getParts();
        if (parts.length != 3)
        {
            return;
        }
        if (!TextUtils.equals("tid", parts[0]))
        {
            return;
        }
        TidStore store = TidStore.getInstance(AppContext.Companion.getContext());
        if (TextUtils.isEmpty(parts[1]) || TextUtils.isEmpty(parts[2]))
        {
            return;
        }
        store.save(parts[1], parts[2]);
    }

    public static String[] splitCalls(String allCalls)
    {
        if (TextUtils.isEmpty(allCalls))
        {
            return null;
        }
        return allCalls.split(";");
    }

    public static String[] parseArgs(String call)
    {
        List<String> list = new ArrayList<>();
        int start = call.indexOf('(');
        int end = call.lastIndexOf(')');
        if (start == -1 || end == -1 || end <= start)
        {
            return null;
        }
        String inner = call.substring(start + 1, end);
        String regex = "' *, *'";
        String[] parts = inner.split(regex, -1);
        for (String item : parts)
        {
            item = item.trim();
            item = item.replaceAll("'", "");
            item = item.replaceAll("\"", "");
            list.add(item);
        }
        return list.toArray(new String[0]);
    }

    public ActionType getType()
    {
        return type;
    }

    public String[] getParts()
    {
        return parts;
    }
}
