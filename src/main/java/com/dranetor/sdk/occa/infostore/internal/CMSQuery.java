package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICMSQuery;
import com.dranetor.sdk.occa.infostore.IInfoStore;

/**
 * A query that the info store runs page by page; it keeps the estimate of the number of pages
 * that InfoStore.query(ICMSQuery) updates with each page read.
 */
class CMSQuery implements ICMSQuery {
   private static final int DEFAULT_PAGE_SIZE = 100;

   private final String m_query;
   private final QueryConfiguration m_config;
   private int m_pageSize = DEFAULT_PAGE_SIZE;
   private int m_currentPage;
   private int m_numPages;
   private boolean m_numPagesAccurate;

   CMSQuery(IInfoStore store, String query) throws SDKException {
      this(store, query, false);
   }

   CMSQuery(IInfoStore store, String query, boolean updateTopN) throws SDKException {
      this.m_query = query;
      this.m_config = new QueryConfiguration(query, updateTopN);
   }

   public int getPageSize() {
      return this.m_pageSize;
   }

   public void setPageSize(int size) throws SDKException {
      if (size <= 0) {
         throw new SDKException.InvalidArg("page size");
      }
      this.m_pageSize = size;
   }

   /** The page to read, 0 when the query is not paged. */
   public int getCurrentPageNumber() {
      return this.m_currentPage;
   }

   public void setCurrentPageNumber(int page) throws SDKException {
      if (page < 0) {
         throw new SDKException.InvalidArg("page number");
      }
      this.m_currentPage = page;
   }

   public int getEstimatedNumPages() {
      return this.m_numPages;
   }

   public boolean isNumPagesAccurate() {
      return this.m_numPagesAccurate;
   }

   void updateNumPages(int numPages, boolean inexact) {
      this.m_numPages = numPages;
      this.m_numPagesAccurate = !inexact;
   }

   /** The query of the current page with one more object, which tells whether a next page exists. */
   String toStringPlusNext() {
      return this.m_config.pageQuery(firstOfPage(), firstOfPage() + this.m_pageSize);
   }

   Object getQueryConfig() {
      return this.m_config;
   }

   private int firstOfPage() {
      return (this.m_currentPage - 1) * this.m_pageSize + 1;
   }

   /** The query of the current page; the query as written when it is not paged. */
   public String toString() {
      if (this.m_currentPage <= 0) {
         return this.m_query;
      }
      return this.m_config.pageQuery(firstOfPage(), firstOfPage() + this.m_pageSize - 1);
   }
}
