/*
 * A PropertyBag whose makeBag creates SDKPropertyBags, so the bags nested inside it can be read
 * back as IProperties by getProperties. add fills in an empty bag where one is flagged but
 * missing, then stores the value and sets its flags.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

/**
 * The SDK's property collection: a PropertyBag whose nested bags are SDKPropertyBags too.
 */
public class SDKPropertyBag extends PropertyBag implements IProperties
{
    private static final long serialVersionUID = 1L;

    public PropertyBag makeBag()
    {
        return new SDKPropertyBag();
    }

    public IProperty add(Integer id, Object value, int flags)
    {
        // Only a null value flagged PROP_BAG is replaced; a non-null value is stored as given,
        // whatever its flags.
        if (value == null && (flags & IProperty.PROP_BAG) != 0)
            value = makeBag();
        Property prop = setProperty(id, protect(value, flags));
        prop.setFlags(flags);
        return prop;
    }

    public IProperties getProperties(Integer id)
    {
        // When there is no bag under the id, the null from getPropertyBag passes through the cast
        // and is returned as null.
        return (IProperties)getPropertyBag(id);
    }

    public IProperties getProperties(String name)
    {
        return getProperties(IDHelper.define(name));
    }
}
