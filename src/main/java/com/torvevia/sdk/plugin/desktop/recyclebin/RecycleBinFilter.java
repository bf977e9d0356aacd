package com.torvevia.sdk.plugin.desktop.recyclebin;

/** Which recycle-bin objects to list: a condition the query adds. */
public class RecycleBinFilter
{
    private String m_filter = "";

    public String getFilterString()
    {
        return m_filter;
    }
}
