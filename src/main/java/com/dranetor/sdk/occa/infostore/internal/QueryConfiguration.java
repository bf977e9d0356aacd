package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A paged query's text split into the parts its pages are built from: what follows SELECT and its
 * TOP n (if any). It keeps the page query it built last, for its range, until clean() drops it
 * after the query ran.
 */
class QueryConfiguration {
   private static final Pattern SELECT = Pattern.compile("\\s*SELECT\\s+(?:TOP\\s+(\\d+)\\s+)?(.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

   private final String m_rest;
   /** The query's own TOP n, or -1. */
   private final int m_topN;
   private final boolean m_updateTopN;
   /** The page query built last and its range. */
   private String m_pageQuery;
   private int m_first;
   private int m_last;

   QueryConfiguration(String query, boolean updateTopN) throws SDKException {
      Matcher m = SELECT.matcher(query);
      if (!m.matches()) {
         throw new SDKException.InvalidQuery(query, null);
      }
      this.m_topN = m.group(1) == null ? -1 : Integer.parseInt(m.group(1));
      this.m_rest = m.group(2);
      this.m_updateTopN = updateTopN;
   }

   /**
    * The query of the objects first to last (from 1). The page's range takes the place of the
    * query's TOP n when updateTopN was asked for; otherwise TOP n still ends the result.
    */
   String pageQuery(int first, int last) {
      if (this.m_topN >= 0 && !this.m_updateTopN) {
         last = Math.min(last, this.m_topN);
      }
      if (this.m_pageQuery == null || first != this.m_first || last != this.m_last) {
         this.m_first = first;
         this.m_last = last;
         this.m_pageQuery = "SELECT TOP " + first + "-" + last + " " + this.m_rest;
      }
      return this.m_pageQuery;
   }

   void clean() {
      this.m_pageQuery = null;
   }
}
