package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.ISecurityInfoMgr;
import com.dranetor.sdk.occa.security.IUserInfo;

import java.io.Serializable;

/**
 * A signed-on session with a management server: who the user is, how services reach the server,
 * and the session's own objects.
 */
public interface ISecuritySession extends Serializable
{
    /** The name of the management server (CMS) the session signed on to. */
    String getAPSName() throws SDKException;

    String getClusterName() throws SDKException;

    /** The URI that services are asked for with; it carries the logon token. */
    String getUserURI() throws SDKException;

    String getLogonToken() throws SDKException;

    /** The key of the confidential channel, or null when the session has none. */
    byte[] getSessionKey() throws SDKException;

    int getAPSVersion() throws SDKException;

    IUserInfo getUserInfo() throws SDKException;

    ISecurityInfoMgr getSecurityInfoMgr() throws SDKException;

    ISecRightsAdmin getRightsAdminEx() throws SDKException;

    IRightsAdmin getRightsAdmin() throws SDKException;

    /** The id of the session's folder, 0 until it is made. */
    int getSessionFolderID();

    void setSessionFolderID(int id);
}
