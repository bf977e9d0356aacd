package com.dranetor.celib.properties;

import com.dranetor.celib.exception.UnexpectedPropertyValueRuntimeException;
import com.dranetor.celib.stringhandler.StringHandler;
import com.dranetor.celib.stringhandler.StringHandlerException;
import com.dranetor.sdk.properties.IProperty;

import java.util.Date;
import java.util.LinkedHashMap;

/**
 * A bag of properties keyed by property id, in the order they were added. Names are turned into
 * ids through {@link IDHelper}. Container properties hold nested bags; an array is a container
 * whose items are named "1".."n" and whose SI_TOTAL holds n.
 */
public class PropertyBag extends LinkedHashMap
{
    private static final long serialVersionUID = 1L;

    protected static final Integer SI_TOTAL = IDHelper.define("SI_TOTAL");

    /** Encodes and decodes the values of the bag's protected properties; null keeps them as given. */
    private transient StringHandler m_stringHandler;

    public PropertyBag()
    {
    }

    /** A new, empty bag of the same class, for nested containers. */
    public PropertyBag makeBag()
    {
        return new PropertyBag();
    }

    public Property getItem(Integer id)
    {
        return (Property)get(id);
    }

    public Property getItem(Object id)
    {
        return (Property)get(id);
    }

    public Property getProperty(Integer id)
    {
        return getItem(id);
    }

    public Property getProperty(String name)
    {
        return getItem(IDHelper.define(name));
    }

    /** Sets the value of the property, adding it when absent, and marks it dirty. */
    public Property setProperty(Integer id, Object value)
    {
        Property prop = getItem(id);
        if (prop == null)
        {
            prop = new Property(id, value);
            put(id, prop);
        }
        else
        {
            prop.setValue(value);
        }
        prop.setDirty(true);
        return prop;
    }

    /** Whether a property of the bag was set since the last clean. */
    public boolean isDirty()
    {
        for (Object prop : values())
        {
            if (((Property)prop).isDirty())
                return true;
        }
        return false;
    }

    /** Marks every property of the bag and of its containers clean. */
    public void clearDirty()
    {
        for (Object value : values())
        {
            Property prop = (Property)value;
            prop.setDirty(false);
            if (prop.isContainer())
                prop.getPropertyBag().clearDirty();
        }
    }

    /** Replaces the bag's properties with the packed ones. */
    public void unpack(IBagUnpacker unpacker)
    {
        unpacker.unpack(this, false);
    }

    /** Puts the packed properties into the bag over its own. */
    public void merge(IBagUnpacker unpacker)
    {
        unpacker.unpack(this, true);
    }

    public Property setProperty(String name, Object value)
    {
        return setProperty(IDHelper.define(name), value);
    }

    public Object remove(String name)
    {
        return remove(IDHelper.define(name));
    }

    /** Adds an empty array container under the id, replacing what was there. */
    public Property addArray(Integer id)
    {
        PropertyBag items = makeBag();
        items.setProperty(SI_TOTAL, Integer.valueOf(0));
        Property prop = new Property(id, items);
        prop.setDirty(true);
        put(id, prop);
        return prop;
    }

    /** The nested bag under the id, or null when there is none. */
    public PropertyBag getPropertyBag(Integer id)
    {
        Property prop = getItem(id);
        return prop == null ? null : prop.getPropertyBag();
    }

    public PropertyBag getPropertyBag(String name)
    {
        return getPropertyBag(IDHelper.define(name));
    }

    public Object getValue(Integer id)
    {
        Property prop = getItem(id);
        return prop == null ? null : prop.getValue();
    }

    public void setStringHandler(StringHandler handler)
    {
        m_stringHandler = handler;
    }

    /** The value as the bag keeps it: a protected string is encoded when the bag has a handler. */
    protected Object protect(Object value, int flags)
    {
        if (m_stringHandler == null || (flags & IProperty.PROP_PROTECTED) == 0 || !(value instanceof String))
            return value;
        try
        {
            return m_stringHandler.encode((String)value);
        }
        catch (StringHandlerException e)
        {
            throw new UnexpectedPropertyValueRuntimeException("cannot protect a value: " + e.getMessage());
        }
    }

    /** The value as a string, or null when the property is absent; a protected value decoded. */
    public String getString(Integer id)
    {
        Property prop = getItem(id);
        if (prop == null || prop.getValue() == null)
            return null;
        if (m_stringHandler == null || (prop.getFlags() & IProperty.PROP_PROTECTED) == 0)
            return prop.getString();
        try
        {
            return m_stringHandler.decode(prop.getString());
        }
        catch (StringHandlerException e)
        {
            throw new UnexpectedPropertyValueRuntimeException("cannot read protected " + prop + ": " + e.getMessage());
        }
    }

    public String getString(String name)
    {
        return getString(IDHelper.define(name));
    }

    /** The value as an int, or 0 when the property is absent. */
    public int getInt(Integer id)
    {
        Property prop = getItem(id);
        return prop == null || prop.getValue() == null ? 0 : prop.getInt();
    }

    public int getInt(String name)
    {
        return getInt(IDHelper.define(name));
    }

    /** The value as a Long, or null when the property is absent. */
    public Long getLong(Integer id)
    {
        Property prop = getItem(id);
        return prop == null || prop.getValue() == null ? null : Long.valueOf(prop.getLong());
    }

    public Long getLong(String name)
    {
        return getLong(IDHelper.define(name));
    }

    /** The value as a boolean, or false when the property is absent. */
    public boolean getBoolean(Integer id)
    {
        Property prop = getItem(id);
        return prop != null && prop.getValue() != null && prop.getBoolean();
    }

    public boolean getBoolean(String name)
    {
        return getBoolean(IDHelper.define(name));
    }

    public Date getDate(Integer id)
    {
        Property prop = getItem(id);
        return prop == null ? null : prop.getDate();
    }

    public Date getDate(String name)
    {
        return getDate(IDHelper.define(name));
    }
}
