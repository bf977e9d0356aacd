package com.torvevia.sdk.plugin.desktop.recyclebin;

/** Which recycle-bin objects to list: a condition the query adds. */
public class RecycleBinFilter
{
    private String m_filter = "";

    /** Every object. */
    public RecycleBinFilter()
    {
    }

    /** The objects that meet the condition, written in the query language. */
    public RecycleBinFilter(String condition)
    {
        m_filter = " AND (" + condition + ")";
    }

    public String getFilterString()
    {
        return m_filter;
    }
}
