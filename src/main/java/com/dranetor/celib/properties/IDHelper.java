package com.dranetor.celib.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry of property names and ids. Every name gets one id of its own the first time it is
 * defined, and the id maps back to the name; ids are handed out in sequence.
 */
public final class IDHelper
{
    private static final Map<String, Integer> s_ids = new HashMap<String, Integer>();
    private static final List<String> s_names = new ArrayList<String>();

    private IDHelper()
    {
    }

    /** The id of the name, defining it when it is new. */
    public static synchronized Integer define(String name)
    {
        Integer id = s_ids.get(name);
        if (id == null)
        {
            id = Integer.valueOf(s_names.size() + 1);
            s_names.add(name);
            s_ids.put(name, id);
        }
        return id;
    }

    /** Defines name + 0 .. name + last in one run, so that their ids follow one another. */
    public static synchronized Integer defineSequence(String name, int last)
    {
        for (int i = 0; i <= last; i++)
            define(name + i);
        return define(name + 0);
    }

    /** The name of the id; an id that was never handed out gets a name of its own. */
    public static synchronized String idToName(Integer id)
    {
        int index = id.intValue() - 1;
        if (index >= 0 && index < s_names.size())
            return s_names.get(index);
        return "0x" + Integer.toHexString(id.intValue());
    }

    /** The names of the ids, separated by commas, as a query's SELECT list takes them. */
    public static String toQueryString(Integer[] ids)
    {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < ids.length; i++)
        {
            if (i > 0)
                buf.append(',');
            buf.append(idToName(ids[i]));
        }
        return buf.toString();
    }
}
