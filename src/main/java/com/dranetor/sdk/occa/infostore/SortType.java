package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.occa.infostore.internal.SortDimension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * How search results are ordered: sort dimensions, the first one the most significant.
 */
public class SortType
{
    private final List<SortDimension> m_dimensions = new ArrayList<SortDimension>();

    public SortType()
    {
    }

    /** A copy of the sort order; null gives the default order. */
    public SortType(SortType other)
    {
        if (other != null)
            m_dimensions.addAll(other.m_dimensions);
    }

    /** Adds the dimension after those already there. */
    public void addSortDimension(ISortDimension dimension)
    {
        m_dimensions.add(new SortDimension(dimension.getPropertyId(), dimension.getDirection()));
    }

    /** Whether the order has a dimension of the same property and direction. */
    public boolean contains(ISortDimension dimension)
    {
        return m_dimensions.contains(new SortDimension(dimension.getPropertyId(), dimension.getDirection()));
    }

    /** The dimensions (SortDimension), in order. */
    public Iterator iterator()
    {
        return m_dimensions.iterator();
    }
}
