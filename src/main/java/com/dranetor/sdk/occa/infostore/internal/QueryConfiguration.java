package com.dranetor.sdk.occa.infostore.internal;

/**
 * What a paged query keeps between pages; clean drops it after a query ran.
 */
class QueryConfiguration {
   void clean() {
   }
}
