package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.IInternalInfoStore;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreRightsAdmin;
import com.dranetor.sdk.occa.infostore.internal.InternalInfoStoreFactory;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.ISecurityInfoMgr;
import com.dranetor.sdk.occa.security.IUserInfo;

/**
 * A session signed on to a management server: the CMS name, the user and the logon token that
 * the server's sign-in handed out. Services are asked for with a user URI that carries the token.
 */
public class SecuritySession implements ISecuritySession3, IUserInfo
{
    private static final long serialVersionUID = 1L;

    /** The server version this SDK speaks; above 1200 rights travel with the objects' commit. */
    private static final int APS_VERSION = 1400;

    private final String m_cms;
    private final String m_user;
    private final String m_token;
    private int m_sessionFolderID;
    private int m_sessionFolderIDRestricted;

    public SecuritySession(String cms, String user, String token)
    {
        m_cms = cms;
        m_user = user;
        m_token = token;
    }

    public String getAPSName()
    {
        return m_cms;
    }

    public String getClusterName()
    {
        return "";
    }

    public String getUserURI()
    {
        return "osca:iiop://" + m_cms + ";SI_LOGON_TOKEN=" + m_token;
    }

    public String getLogonToken()
    {
        return m_token;
    }

    public byte[] getSessionKey()
    {
        return null;
    }

    public int getAPSVersion()
    {
        return APS_VERSION;
    }

    public IUserInfo getUserInfo()
    {
        return this;
    }

    /** The id of the signed-on user's User object. */
    public int getUserID() throws SDKException
    {
        return firstID("SELECT SI_ID FROM CI_SYSTEMOBJECTS WHERE SI_KIND='User' AND SI_NAME='"
            + m_user.replace("'", "''") + "'");
    }

    /** The id of the user's own object of the kind, e.g. its favorites folder or inbox. */
    public int getPersonalObjectID(String kind) throws SDKException
    {
        return firstID("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_KIND='" + kind + "' AND SI_OWNERID=" + getUserID());
    }

    private int firstID(String query) throws SDKException
    {
        IInternalInfoStore store = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA("", this);
        IInfoObjects objs = store.query(query);
        if (objs.isEmpty())
            throw new SDKException.ObjectNotFound(query);
        return ((IInfoObject)objs.get(0)).getID();
    }

    public ISecurityInfoMgr getSecurityInfoMgr()
    {
        return new InfoStoreRightsAdmin(this);
    }

    public ISecRightsAdmin getRightsAdminEx()
    {
        return new InfoStoreRightsAdmin(this);
    }

    public IRightsAdmin getRightsAdmin()
    {
        return new InfoStoreRightsAdmin(this);
    }

    public int getSessionFolderID()
    {
        return m_sessionFolderID;
    }

    public void setSessionFolderID(int id)
    {
        m_sessionFolderID = id;
    }

    public int getSessionFolderIDRestricted()
    {
        return m_sessionFolderIDRestricted;
    }

    public void setSessionFolderIDRestricted(int id)
    {
        m_sessionFolderIDRestricted = id;
    }

    public String toString()
    {
        return m_user + "@" + m_cms;
    }
}
