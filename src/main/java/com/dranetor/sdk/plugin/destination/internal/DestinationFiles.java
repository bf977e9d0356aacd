package com.dranetor.sdk.plugin.destination.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * The names of the files a destination writes, as a list over an array bag that writes through.
 */
public class DestinationFiles extends PropertyArrayHelper
{
    public DestinationFiles(PropertyBag files)
    {
        super(files, PropertyIDs.SI_TOTAL);
    }
}
