package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.IPagingQuery;

/**
 * A query read page by page.
 */
class PagingQuery implements IPagingQuery {
   void initialize(IInternalInfoStore store) {
   }
}
