package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

/**
 * The factory of a desktop plugin, which also brings the plugin's roles up to date.
 */
public interface IDesktopPluginFactory extends IPluginFactory
{
    void updateRoles();
}
