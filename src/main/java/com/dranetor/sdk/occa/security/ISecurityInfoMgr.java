package com.dranetor.sdk.occa.security;

import com.dranetor.sdk.exception.SDKException;

/** Hands out the session's rights administration. */
public interface ISecurityInfoMgr
{
    ISecRightsAdmin getRightsAdmin() throws SDKException;
}
