package app.script;

/**
 * The kind of one call in a server's action list ("name('a','b');..."): None for an empty entry
 * or one without an argument list, which ParsedCall drops.
 */
public enum ActionType
{
    None,
    Call;

    public static ActionType fromName(String name)
    {
        if (name == null)
        {
            return None;
        }
        int open = name.indexOf('(');
        return open > 0 && name.lastIndexOf(')') > open ? Call : None;
    }
}
