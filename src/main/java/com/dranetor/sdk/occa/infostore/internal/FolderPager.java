package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFolderPager;
import com.dranetor.sdk.occa.infostore.IInfoObjects;

/**
 * Pages through the folders a search pattern finds in a table.
 */
class FolderPager extends QueryBaseImpl implements IFolderPager {
   public IInfoObjects getPage() throws SDKException {
      return getPage(new AbstractInfoObjects(null) {
      });
   }
}
