package com.dranetor.sdk.properties;

import java.util.Map;

/**
 * The properties of an info object, keyed by property id, each an {@link IProperty}. Names are
 * turned into ids through the property id registry.
 */
public interface IProperties extends Map
{
    IProperty getProperty(Integer id);

    IProperty getProperty(String name);

    IProperty setProperty(Integer id, Object value);

    IProperty setProperty(String name, Object value);

    /**
     * Adds a property with its flags; a null value with the {@link IProperty#PROP_BAG} flag gets an
     * empty bag, a string with {@link IProperty#PROP_PROTECTED} is kept encoded by the bag's string
     * handler (when it has one) and getString decodes it.
     */
    IProperty add(Integer id, Object value, int flags);

    /** The nested bag under the id, or null when there is none. */
    IProperties getProperties(Integer id);

    IProperties getProperties(String name);

    String getString(Integer id);

    String getString(String name);

    int getInt(Integer id);

    int getInt(String name);

    boolean getBoolean(Integer id);

    boolean getBoolean(String name);
}
