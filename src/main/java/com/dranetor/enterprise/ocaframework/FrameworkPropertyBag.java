/*
 * Stores framework properties in a celib bag keyed by property id. Setting an id that is already
 * present updates the property object already stored, and copyBag builds a new bag through
 * setProperty so that each copied entry is a new property object.
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;

import java.util.Iterator;

/** A celib property bag that is an {@link IPropertyBag}; its properties are {@link IProperty}s. */
public class FrameworkPropertyBag extends PropertyBag implements IPropertyBag {

    private static final long serialVersionUID = 1L;

    public FrameworkPropertyBag() {
    }

    @Override
    public FrameworkProperty getProperty(Integer id) {
        // The cast holds for entries added through setProperty, which always stores a
        // FrameworkProperty.
        return (FrameworkProperty)getItem(id);
    }

    @Override
    public FrameworkProperty setProperty(Integer id, Object value) {
        // An existing property keeps its object and only its value changes, so holders of that
        // object see the new value.
        FrameworkProperty prop = getProperty(id);
        if (prop == null) {
            prop = new FrameworkProperty(id, value);
            put(id, prop);
        } else {
            prop.setValue(value);
        }
        return prop;
    }

    @Override
    public IPropertyBag copyBag() {
        FrameworkPropertyBag copy = new FrameworkPropertyBag();
        Iterator iter = values().iterator();
        while (iter.hasNext()) {
            Property prop = (Property)iter.next();
            copy.setProperty(prop.getID(), prop.getValue());
        }
        return copy;
    }

    static class FrameworkProperty extends Property implements IProperty {

        private static final long serialVersionUID = 1L;

        FrameworkProperty(Integer id, Object value) {
            super(id, value);
        }
    }
}
