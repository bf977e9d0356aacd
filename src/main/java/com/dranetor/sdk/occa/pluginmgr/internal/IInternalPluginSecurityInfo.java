package com.dranetor.sdk.occa.pluginmgr.internal;

import com.dranetor.sdk.exception.SDKException;

/** The security part of a plugin. */
public interface IInternalPluginSecurityInfo
{
    /** Brings the plugin's roles up to date, once per cluster. */
    void updateRoles() throws SDKException;
}
