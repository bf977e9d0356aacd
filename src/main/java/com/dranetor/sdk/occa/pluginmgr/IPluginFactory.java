package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;

import java.util.Locale;

/**
 * Makes the objects of one plugin.
 */
public interface IPluginFactory
{
    /** The object for the interface name; only "desktop" is made by most plugins. */
    Object makePlugin(String which) throws SDKException;

    String getLocalizedName(Locale locale);

    String getLocalizedDescription(Locale locale);
}
