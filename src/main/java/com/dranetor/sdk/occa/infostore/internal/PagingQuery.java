/*
 * Keeps the parts of a paged query in the fields it inherits. A change to the tables, search
 * pattern or sort drops the loaded page indices and returns to page 1, because it changes which
 * items come back or their order. getPage reads into an empty anonymous collection.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IPagingQuery;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;

/**
 * A query read page by page, made of the tables, fields, search pattern and sort its caller sets.
 */
@Deprecated
class PagingQuery extends QueryBaseImpl implements IPagingQuery {
   public void setTables(String tables) {
      m_tables = tables;
      m_loadedPagingState.reset();
   }

   public void setFields(String fields) {
      // A change of fields leaves the page indices as they are.
      m_fields = fields;
   }

   public void setSearchPattern(SearchPattern pattern) {
      m_searchPattern = new SearchPattern(pattern);
      m_loadedPagingState.reset();
   }

   public void setSortType(SortType sort) {
      m_sortBy = new SortType(sort);
      m_loadedPagingState.reset();
   }

   public IInfoObjects getPage() throws SDKException {
      return getPage(new AbstractInfoObjects(null) {
      });
   }
}
