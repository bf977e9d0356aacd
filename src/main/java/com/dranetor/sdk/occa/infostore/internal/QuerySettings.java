package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.ISortDimension;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Iterator;

/**
 * A query made of its parts (fields, tables, condition, order and how many objects to read), run
 * on an info store.
 */
public class QuerySettings {
   /** The fields of property sets 1, 2 and 4; a property set is a sum of them (7 is all three). */
   private static final String[] PROPERTY_SETS = {
      "SI_ID, SI_CUID, SI_NAME, SI_PARENTID, SI_PARENT_CUID, SI_KIND, SI_PROGID, SI_INSTANCE",
      "SI_DESCRIPTION, SI_OWNERID, SI_CREATION_TIME, SI_UPDATE_TS",
      "SI_PATH, SI_DOCUMENTS, SI_CORPORATE_CATEGORIES, SI_PERSONAL_CATEGORIES" };

   private final IInternalInfoStore m_store;
   private final String m_query;

   QuerySettings(IInternalInfoStore store, String table, String fields, String where) {
      this(store, table, fields, where, "");
   }

   public QuerySettings(IInternalInfoStore store, String table, String fields, String where, String order) {
      this(store, table, fields, where, order, 0);
   }

   /** numToRetrieve 0 reads every object found. */
   QuerySettings(IInternalInfoStore store, String table, String fields, String where, String order, int numToRetrieve) {
      this.m_store = store;
      StringBuilder query = new StringBuilder("SELECT ");
      if (numToRetrieve > 0) {
         query.append("TOP ").append(numToRetrieve).append(' ');
      }
      query.append(fields).append(" FROM ").append(table);
      if (where != null && where.length() > 0) {
         query.append(" WHERE ").append(where);
      }
      if (order != null && order.length() > 0) {
         query.append(" ORDER BY ").append(order);
      }
      this.m_query = query.toString();
   }

   public IInfoObjects executeQuery() throws SDKException {
      return this.m_store.query(this.m_query);
   }

   /**
    * Runs the query into the given collection in place of what it held, so that the objects come
    * in that collection's class.
    */
   IInfoObjects executeQuery(InfoObjects out) throws SDKException {
      out.clear();
      return this.m_store.queryHelper(this.m_query, out);
   }

   /** The fields of a property set. */
   public static String ToFields(int propSet) {
      StringBuilder fields = new StringBuilder();
      for (int i = 0; i < PROPERTY_SETS.length; i++) {
         if ((propSet & (1 << i)) != 0) {
            fields.append(fields.length() > 0 ? ", " : "").append(PROPERTY_SETS[i]);
         }
      }
      return fields.toString();
   }

   /** The condition of a search pattern: its parent folder (when 0 or more) and its kind. */
   public static String generateWhereClause(SearchPattern pattern) {
      StringBuilder where = new StringBuilder();
      if (pattern != null && pattern.getParentID() >= 0) {
         where.append("SI_PARENTID=").append(pattern.getParentID());
      }
      if (pattern != null && pattern.getObjectKind() != null) {
         where.append(where.length() > 0 ? " AND " : "").append("SI_KIND='")
            .append(pattern.getObjectKind().replace("'", "''")).append('\'');
      }
      return where.toString();
   }

   /** The order of a sort type, e.g. "SI_NAME ASC, SI_UPDATE_TS DESC"; empty for none. */
   public static String getOrderClause(SortType sortType) {
      StringBuilder order = new StringBuilder();
      if (sortType != null) {
         for (Iterator it = sortType.iterator(); it.hasNext(); ) {
            ISortDimension dimension = (ISortDimension)it.next();
            order.append(order.length() > 0 ? ", " : "").append(PropertyIDs.idToName(Integer.valueOf(dimension.getPropertyId())))
               .append(dimension.getDirection() == ISortDimension.ASCENDING ? " ASC" : " DESC");
         }
      }
      return order.toString();
   }

   public String toString() {
      return this.m_query;
   }
}
