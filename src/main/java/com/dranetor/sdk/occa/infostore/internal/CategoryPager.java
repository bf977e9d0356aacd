package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryPager;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.torvevia.sdk.plugin.desktop.category.internal.Categories;

/**
 * Pages through the categories a search pattern finds in a table.
 */
class CategoryPager extends QueryBaseImpl implements ICategoryPager {
   /** The categories of the current page, as Categories. */
   public IInfoObjects getPage() throws SDKException {
      return getPage(new Categories(getInfoStore().getPluginMgr().getPluginInfo("Category")));
   }
}
