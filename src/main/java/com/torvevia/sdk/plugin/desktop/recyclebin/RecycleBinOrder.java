package com.torvevia.sdk.plugin.desktop.recyclebin;

/** The order of recycle-bin objects: an ORDER BY clause that the query ends with. */
public class RecycleBinOrder
{
    public String m_orderClause = "";
}
