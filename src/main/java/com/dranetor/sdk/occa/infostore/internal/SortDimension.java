/*
 * A value pairing a property id with a direction. Two dimensions are equal when both ints match,
 * and hashCode folds them as id * 2 + direction; for example, id 5 and direction 1 give 11.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.ISortDimension;

/**
 * A sort dimension: a property id and ISortDimension.ASCENDING or DESCENDING.
 */
public class SortDimension implements ISortDimension
{
   private final int m_propertyId;
   private final int m_direction;

   public SortDimension(int propertyId, int direction)
   {
      m_propertyId = propertyId;
      m_direction = direction;
   }

   public int getPropertyId()
   {
      return m_propertyId;
   }

   public int getDirection()
   {
      return m_direction;
   }

   public boolean equals(Object o)
   {
      return o instanceof SortDimension && ((SortDimension)o).m_propertyId == m_propertyId && ((SortDimension)o).m_direction == m_direction;
   }

   public int hashCode()
   {
      return m_propertyId * 2 + m_direction;
   }
}
