package com.dranetor.celib.properties;

import java.util.Comparator;

/**
 * Orders values by their text, ignoring case; null comes first.
 */
public class CaseInsensComparator implements Comparator
{
    public int compare(Object a, Object b)
    {
        if (a == null || b == null)
            return a == b ? 0 : (a == null ? -1 : 1);
        return a.toString().compareToIgnoreCase(b.toString());
    }
}
