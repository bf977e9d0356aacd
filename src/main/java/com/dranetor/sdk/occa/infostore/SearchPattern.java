package com.dranetor.sdk.occa.infostore;

/**
 * What a search looks for: the parent folder and the kind of the objects. A parent ID below 0
 * (the default) sets no parent; 0 finds top-level objects.
 */
public class SearchPattern
{
    private int m_parentID = -1;
    private String m_objectKind;

    public SearchPattern()
    {
    }

    /** A copy of the pattern; null gives an empty pattern. */
    public SearchPattern(SearchPattern other)
    {
        if (other != null)
        {
            m_parentID = other.m_parentID;
            m_objectKind = other.m_objectKind;
        }
    }

    public int getParentID()
    {
        return m_parentID;
    }

    public void setParentID(int parentID)
    {
        m_parentID = parentID;
    }

    public String getObjectKind()
    {
        return m_objectKind;
    }

    public void setObjectKind(String kind)
    {
        m_objectKind = kind;
    }
}
