package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;

/**
 * The plugins the server knows: their descriptions, and the objects their factories make.
 */
public interface IPluginMgr
{
    /** The plugin of a ProgID or a kind; an unknown key raises PluginNotFound. */
    IPluginInfo getPluginInfo(Object key) throws SDKException;

    /** The plugins of a category ("desktop", "meta", "auth", ...). */
    IPluginInfo[] getPlugins(String category) throws SDKException;

    /** What the plugin's factory makes for the interface name (e.g. "desktop"). */
    Object getPluginInterface(String progID, String which) throws SDKException;
}
