package com.dranetor.sdk.properties;

/**
 * One property of an info object: its id, value and flags. A container property holds an
 * {@link IProperties} as its value.
 */
public interface IProperty
{
    /** Flag of a property whose value is a bag of properties. */
    int PROP_BAG = 0x08000000;

    Integer getID();

    Object getValue();

    void setValue(Object value);

    int getFlags();

    void setFlags(int flags);

    boolean isContainer();
}
