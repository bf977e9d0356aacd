package com.dranetor.enterprise.ocaframework;

/** The properties of one server, as a directory returns them and the server cache keeps them. */
public interface IPropertyBag {

    IProperty getProperty(Integer id);

    IProperty setProperty(Integer id, Object value);

    /** The value as a string, or null when the property is absent. */
    String getString(Integer id);

    /** The value as an int, or 0 when the property is absent. */
    int getInt(Integer id);

    /** The value as a boolean, or false when the property is absent. */
    boolean getBoolean(Integer id);

    /** A bag of the same class with properties of its own holding the same values. */
    IPropertyBag copyBag();
}
