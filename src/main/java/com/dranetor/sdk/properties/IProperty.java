package com.dranetor.sdk.properties;

/**
 * One property of an info object: its id, value and flags. A container property holds an
 * {@link IProperties} as its value.
 */
public interface IProperty
{
    /** Flag of a property whose value is a bag of properties. */
    int PROP_BAG = 0x08000000;

    /** Flag of a property whose value its bag keeps encoded (see IProperties#add). */
    int PROP_PROTECTED = 0x00010000;

    Integer getID();

    Object getValue();

    void setValue(Object value);

    int getFlags();

    void setFlags(int flags);

    boolean isContainer();
}
