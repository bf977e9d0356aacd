package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;

/**
 * A query made of its parts (fields, tables, condition, order), run on an info store.
 */
class QuerySettings {
   private final IInternalInfoStore m_store;
   private final String m_query;

   QuerySettings(IInternalInfoStore store, String table, String fields, String where) {
      this(store, table, fields, where, "");
   }

   QuerySettings(IInternalInfoStore store, String table, String fields, String where, String order) {
      this.m_store = store;
      StringBuilder query = new StringBuilder("SELECT ").append(fields).append(" FROM ").append(table);
      if (where != null && where.length() > 0) {
         query.append(" WHERE ").append(where);
      }
      if (order != null && order.length() > 0) {
         query.append(" ORDER BY ").append(order);
      }
      this.m_query = query.toString();
   }

   IInfoObjects executeQuery() throws SDKException {
      return this.m_store.query(this.m_query);
   }

   /** Runs the query into the given collection, so that its objects come in that collection's class. */
   IInfoObjects executeQuery(InfoObjects out) throws SDKException {
      return this.m_store.queryHelper(this.m_query, out);
   }

   /** The fields of a property set. */
   static String ToFields(int propSet) {
      return "*";
   }

   /** The condition of a search pattern: its parent folder and its kind. */
   static String generateWhereClause(SearchPattern pattern) {
      StringBuilder where = new StringBuilder();
      if (pattern != null && pattern.getParentID() > 0) {
         where.append("SI_PARENTID=").append(pattern.getParentID());
      }
      if (pattern != null && pattern.getObjectKind() != null) {
         where.append(where.length() > 0 ? " AND " : "").append("SI_KIND='").append(pattern.getObjectKind()).append('\'');
      }
      return where.toString();
   }

   static String getOrderClause(SortType sortType) {
      return "";
   }

   public String toString() {
      return this.m_query;
   }
}
