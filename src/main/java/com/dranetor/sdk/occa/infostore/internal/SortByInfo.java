package com.dranetor.sdk.occa.infostore.internal;

/**
 * One order-by field of a paged query: its name and direction. Fields named ..._TIME or ..._TS
 * hold dates; the others compare as their text or number.
 */
class SortByInfo
{
   private final String m_propertyName;
   private final boolean m_ascending;

   SortByInfo(String propertyName, boolean ascending)
   {
      m_propertyName = propertyName;
      m_ascending = ascending;
   }

   String getPropertyName()
   {
      return m_propertyName;
   }

   boolean isDate()
   {
      String name = m_propertyName.toUpperCase();
      return name.endsWith("_TIME") || name.endsWith("_TS");
   }

   boolean isString()
   {
      return !isDate();
   }

   /** The comparison that finds the items after a value in this field's order. */
   String compOp()
   {
      return m_ascending ? ">" : "<";
   }
}
