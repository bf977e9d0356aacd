package com.dranetor.sdk.occamgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.internal.PluginMgrFactory;

/**
 * The manager of the SDK's component factories, found by name.
 */
public class OCCAMgrFactory
{
    private static final OCCAMgrFactory s_mgr = new OCCAMgrFactory();

    public static OCCAMgrFactory getOCCAMgr()
    {
        return s_mgr;
    }

    /** The factory of the named component: "PluginDistribution" is the plugin manager. */
    public IOCCAFactory getOCCAFactory(String name) throws SDKException
    {
        if ("PluginDistribution".equals(name))
            return PluginMgrFactory.getFactory();
        throw new SDKException.PluginNotFound(name);
    }
}
