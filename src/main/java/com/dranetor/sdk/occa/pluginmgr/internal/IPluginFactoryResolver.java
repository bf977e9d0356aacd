package com.dranetor.sdk.occa.pluginmgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/** Finds the factory of a plugin, named by ProgID or kind. */
public interface IPluginFactoryResolver
{
    /** The factory, or null when the plugin has none. */
    IPluginFactory getPluginFactory(ISecuritySession session, String key) throws SDKException;
}
