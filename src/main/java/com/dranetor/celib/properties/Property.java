package com.dranetor.celib.properties;

import com.dranetor.sdk.properties.IProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * One property of a bag: its id, its value and its flags. A container property holds a nested
 * PropertyBag as its value.
 */
public class Property implements IProperty, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Integer m_id;
    private Object m_value;
    private int m_flags;
    private boolean m_dirty;

    public Property(Integer id, Object value)
    {
        m_id = id;
        m_value = value;
    }

    public Integer getID()
    {
        return m_id;
    }

    public Object getValue()
    {
        return m_value;
    }

    public void setValue(Object value)
    {
        m_value = value;
    }

    /** Whether the value was set since the last clean; a container is dirty when a property of it is. */
    public boolean isDirty()
    {
        return m_dirty || (isContainer() && getPropertyBag().isDirty());
    }

    public void setDirty(boolean dirty)
    {
        m_dirty = dirty;
    }

    public int getFlags()
    {
        return m_flags;
    }

    public void setFlags(int flags)
    {
        m_flags = flags;
    }

    public boolean isContainer()
    {
        return m_value instanceof PropertyBag;
    }

    public PropertyBag getPropertyBag()
    {
        return isContainer() ? (PropertyBag)m_value : null;
    }

    public String getString()
    {
        return m_value == null ? null : m_value.toString();
    }

    public int getInt()
    {
        return m_value instanceof Number ? ((Number)m_value).intValue() : Integer.parseInt(getString());
    }

    public long getLong()
    {
        return m_value instanceof Number ? ((Number)m_value).longValue() : Long.parseLong(getString());
    }

    public boolean getBoolean()
    {
        return m_value instanceof Boolean ? ((Boolean)m_value).booleanValue() : Boolean.parseBoolean(getString());
    }

    public Date getDate()
    {
        return (Date)m_value;
    }

    public String toString()
    {
        return IDHelper.idToName(m_id) + "=" + m_value;
    }
}
