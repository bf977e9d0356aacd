package com.dranetor.sdk.occa.pluginmgr.internal;

import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.IOCCAFactory;

/**
 * Hands out the plugin manager; every server and session shares the one plugin table.
 */
public class PluginMgrFactory implements IOCCAFactory
{
    private static final PluginMgrFactory s_factory = new PluginMgrFactory();

    public static PluginMgrFactory getFactory()
    {
        return s_factory;
    }

    public Object makeOCCA(String svr, ISecuritySession session)
    {
        return PluginMgr.getInstance();
    }
}
