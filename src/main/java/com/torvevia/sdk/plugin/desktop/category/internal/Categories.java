/*
 * A typed view over an AbstractInfoObjects collection: getCategory casts the entry at the index to
 * ICategory, so an entry of another kind fails with ClassCastException.
 */
package com.torvevia.sdk.plugin.desktop.category.internal;

import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.torvevia.sdk.plugin.desktop.category.ICategory;

/**
 * A collection of categories.
 */
public class Categories extends AbstractInfoObjects
{
    public Categories(IPluginInfo pluginInfo)
    {
        super(pluginInfo);
    }

    public ICategory getCategory(int index)
    {
        return (ICategory)get(index);
    }
}
