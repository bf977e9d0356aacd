package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;

import java.util.List;

/**
 * Where a page of a paged query starts: the IDs of its first and (for a full page of more than
 * one item) last item, and the sort values of its first item that start the page's query
 * (none for the first page).
 */
class PageIndex
{
   private final int m_startID;
   private final int m_endID;
   private final boolean m_hasEnd;
   private final List m_queryFilter;

   PageIndex(int startID)
   {
      this(startID, 0, false, null);
   }

   PageIndex(int startID, int endID)
   {
      this(startID, endID, true, null);
   }

   PageIndex(int startID, List queryFilter)
   {
      this(startID, 0, false, queryFilter);
   }

   PageIndex(int startID, int endID, List queryFilter)
   {
      this(startID, endID, true, queryFilter);
   }

   private PageIndex(int startID, int endID, boolean hasEnd, List queryFilter)
   {
      m_startID = startID;
      m_endID = endID;
      m_hasEnd = hasEnd;
      m_queryFilter = queryFilter;
   }

   List getQueryFilter()
   {
      return m_queryFilter;
   }

   /**
    * Whether the page read agrees with the index: it starts with the start item, has the end item
    * at its last place, and has no more than a page of items (a read past a page that the index
    * takes for the last one shows new items).
    */
   boolean isValid(IInfoObjects results, int itemsPerPage)
   {
      if (results.size() == 0 || results.size() > itemsPerPage || ((IInfoObject)results.get(0)).getID() != m_startID)
         return false;
      return !m_hasEnd || (results.size() == itemsPerPage && ((IInfoObject)results.get(itemsPerPage - 1)).getID() == m_endID);
   }
}
