package com.torvevia.sdk.plugin.desktop.recyclebin;

/** The order of recycle-bin objects: an ORDER BY clause that the query ends with. */
public class RecycleBinOrder
{
    public String m_orderClause = "";

    /** The order in which the server keeps the objects. */
    public RecycleBinOrder()
    {
    }

    /** By the property of the name (e.g. SI_NAME, SI_UPDATE_TS, the time of deletion). */
    public RecycleBinOrder(String propertyName, boolean ascending)
    {
        if (!propertyName.matches("[A-Za-z_][A-Za-z0-9_.]*"))
            throw new IllegalArgumentException(propertyName);
        m_orderClause = " ORDER BY " + propertyName + (ascending ? " ASC" : " DESC");
    }
}
