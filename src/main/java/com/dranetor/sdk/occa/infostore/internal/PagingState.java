package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * The page indices of a paged query and its current page. Indices are loaded a range at a time:
 * one query reads the sort fields of the range's items (from the last known page on), and the
 * first and last item of each page become its index.
 */
class PagingState
{
   private final QueryBaseImpl m_query;
   private final List m_pageIndices = new ArrayList();
   /** Whether the indices reach the last page. */
   private boolean m_complete;
   private int m_currPage = 1;

   PagingState(QueryBaseImpl query)
   {
      m_query = query;
   }

   /** Drops the indices, so that they are read again, and goes back to page 1. */
   void reset()
   {
      m_pageIndices.clear();
      m_complete = false;
      m_currPage = 1;
   }

   int getCurrPageNumber()
   {
      return m_currPage;
   }

   void setCurrPageNumber(int page)
   {
      m_currPage = page;
   }

   PageIndex getCurrPageIndex()
   {
      return (PageIndex)m_pageIndices.get(m_currPage - 1);
   }

   boolean ensureCurrPage() throws SDKException
   {
      return ensurePage(m_currPage);
   }

   /** Loads the indices of the current page's whole range; false when there is no current page. */
   boolean ensureCurrRange() throws SDKException
   {
      if (!ensureCurrPage())
         return false;
      ensurePage(getRangeFirstPageNumber() + m_query.getPagesPerRange() - 1);
      return true;
   }

   boolean hasPrevPage()
   {
      return m_currPage > 1;
   }

   boolean hasNextPage() throws SDKException
   {
      return ensurePage(m_currPage + 1);
   }

   boolean hasPrevRange()
   {
      return getRangeFirstPageNumber() > 1;
   }

   boolean hasNextRange() throws SDKException
   {
      return ensurePage(getRangeFirstPageNumber() + m_query.getPagesPerRange());
   }

   int getRangeFirstPageNumber()
   {
      int pages = m_query.getPagesPerRange();
      return (m_currPage - 1) / pages * pages + 1;
   }

   int getRangeLastPageNumber()
   {
      return Math.min(getRangeFirstPageNumber() + m_query.getPagesPerRange() - 1, m_pageIndices.size());
   }

   boolean moveFirstPage() throws SDKException
   {
      return moveTo(1);
   }

   boolean moveLastPage() throws SDKException
   {
      while (loadNextRange())
         ;
      return moveTo(m_pageIndices.size());
   }

   boolean movePreviousPage() throws SDKException
   {
      return ensureCurrPage() && moveTo(m_currPage - 1);
   }

   boolean moveNextPage() throws SDKException
   {
      return ensureCurrPage() && moveTo(m_currPage + 1);
   }

   boolean movePreviousRange() throws SDKException
   {
      return ensureCurrPage() && moveTo(getRangeFirstPageNumber() - m_query.getPagesPerRange());
   }

   boolean moveNextRange() throws SDKException
   {
      return ensureCurrPage() && moveTo(getRangeFirstPageNumber() + m_query.getPagesPerRange());
   }

   private boolean moveTo(int page) throws SDKException
   {
      if (!ensurePage(page))
         return false;
      m_currPage = page;
      return true;
   }

   /** Whether the page exists, loading ranges until its index is known or the last page is. */
   private boolean ensurePage(int page) throws SDKException
   {
      while (m_pageIndices.size() < page && loadNextRange())
         ;
      return page >= 1 && page <= m_pageIndices.size();
   }

   /**
    * Reads the next range's page indices. The read starts at the last known page (whose items are
    * then skipped) and takes one item more than the range, which tells whether pages follow.
    */
   private boolean loadNextRange() throws SDKException
   {
      if (m_complete)
         return false;
      int perPage = m_query.getItemsPerPage();
      int pages = m_query.getPagesPerRange();
      int loaded = m_pageIndices.size();
      String where = loaded <= 1 ? m_query.getWhereClause()
         : m_query.getImposePagingFilter(((PageIndex)m_pageIndices.get(loaded - 1)).getQueryFilter(), true);
      int skip = loaded == 0 ? 0 : perPage;
      IInfoObjects rows = new QuerySettings(m_query.getInfoStore(), m_query.getTables(), m_query.getOrderByFields(),
         where, m_query.getOrderByClause(), skip + perPage * pages + 1).executeQuery();
      m_complete = rows.size() <= skip + perPage * pages;
      InfoObjects items = new InfoObjects();
      for (int start = skip, page = 0; start < rows.size() && page < pages; start += perPage, page++)
      {
         items.add(rows.get(start));
         if (perPage > 1 && start + perPage - 1 < rows.size())
            items.add(rows.get(start + perPage - 1));
      }
      if (items.isEmpty())
      {
         m_complete = true;
         return false;
      }
      m_query.populatePageIndices(items, m_pageIndices);
      return true;
   }
}
