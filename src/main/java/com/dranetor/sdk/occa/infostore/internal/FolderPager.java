package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFolderPager;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;

/**
 * Pages through the objects a search pattern finds in a table.
 */
class FolderPager implements IFolderPager {
   void initialize(IInternalInfoStore store, String tables, int propSet, SearchPattern pattern, SortType sortBy) throws SDKException {
   }
}
