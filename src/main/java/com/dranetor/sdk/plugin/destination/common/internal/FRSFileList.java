package com.dranetor.sdk.plugin.destination.common.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * The paths of files in the file repository, as a list over an array bag that writes through.
 */
public class FRSFileList extends PropertyArrayHelper
{
    public FRSFileList(PropertyBag paths)
    {
        super(paths, PropertyIDs.SI_TOTAL);
    }
}
