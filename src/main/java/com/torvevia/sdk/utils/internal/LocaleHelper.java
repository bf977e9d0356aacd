/*
 * Chooses between two locales by whether an object's plugin is translatable: translatable plugins
 * get the first locale, others the second.
 */
package com.torvevia.sdk.utils.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;

import java.util.Locale;

public class LocaleHelper
{   
    public static Locale chooseLocale(Locale pvl, Locale pl, IInfoStore iStore, IInfoObject obj)
        throws SDKException
    {
        // Finds the plugin info through the store's plugin manager by the object's kind, then
        // makes the same choice as the other overload.
        IPluginMgr pluginMgr = iStore.getPluginMgr();
        IPluginInfo pluginInfo = 
           pluginMgr.getPluginInfo(obj.getKind());
        if(pluginInfo.isTranslatable())
        {
            return pvl;
        }
        else
        {
            return pl;
        }
    }
    
    /**
     * Used when the caller already holds the plugin info, skipping the store lookup.
     */
    public static Locale chooseLocale(Locale pvl, Locale pl, IPluginInfo pluginInfo )
        throws SDKException
    {
        if(pluginInfo.isTranslatable())
        {
            return pvl;
        }
        else
        {
            return pl;
        }
    }
}
