package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.ICMSQuery;
import com.dranetor.sdk.occa.infostore.IInfoStore;

/**
 * A query that the server answers page by page.
 */
class CMSQuery implements ICMSQuery {
   private final String m_query;
   private final QueryConfiguration m_config = new QueryConfiguration();
   private int m_numPages;
   private boolean m_numPagesAccurate;

   CMSQuery(IInfoStore store, String query) {
      this(store, query, false);
   }

   CMSQuery(IInfoStore store, String query, boolean updateTopN) {
      this.m_query = query;
   }

   /** The page to show, 0 when the query is not paged. */
   int getCurrentPageNumber() {
      return 0;
   }

   int getPageSize() {
      return 0;
   }

   int getEstimatedNumPages() {
      return this.m_numPages;
   }

   boolean isNumPagesAccurate() {
      return this.m_numPagesAccurate;
   }

   void updateNumPages(int numPages, boolean inexact) {
      this.m_numPages = numPages;
      this.m_numPagesAccurate = !inexact;
   }

   /** The query of the page with one more object, which tells whether a next page exists. */
   String toStringPlusNext() {
      return this.m_query;
   }

   Object getQueryConfig() {
      return this.m_config;
   }

   public String toString() {
      return this.m_query;
   }
}
