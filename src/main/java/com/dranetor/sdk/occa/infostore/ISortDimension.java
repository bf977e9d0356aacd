package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.occa.infostore.internal.SortDimension;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/** One key of a sort order: a property and a direction. */
public interface ISortDimension
{
    int ASCENDING = 0;
    int DESCENDING = 1;

    ISortDimension NAME_ASC = new SortDimension(PropertyIDs.SI_NAME.intValue(), ASCENDING);
    ISortDimension NAME_DESC = new SortDimension(PropertyIDs.SI_NAME.intValue(), DESCENDING);

    /** The property id. */
    int getPropertyId();

    /** ASCENDING or DESCENDING. */
    int getDirection();
}
