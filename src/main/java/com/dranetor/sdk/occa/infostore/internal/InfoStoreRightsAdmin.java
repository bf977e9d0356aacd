/*
 * Answers right checks for a session. Each checkRight looks up the InfoStore managed service of
 * the session's server and cluster with the session's user URI and logon token, wraps it in an
 * _InfoStoreEx4Proxy, and returns the server's answer unchanged. The helper factory narrows the
 * service's CORBA object to InfoStoreEx4. The batching, import and transaction methods do nothing,
 * since the class holds no state beyond its session.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.AbstractStubHelper;
import com.dranetor.enterprise.ocaframework.IManagedService;
import com.dranetor.enterprise.ocaframework.OCAFrameworkException;
import com.dranetor.enterprise.ocaframework.ServerSpec;
import com.dranetor.enterprise.ocaframework.ServiceMgrFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx4Helper;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.RightDescriptor;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.ISecurityInfoMgr;
import com.dranetor.sdk.occa.security.internal.IRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/**
 * The rights administration of a session: it asks the session's management server, through its
 * InfoStore service, whether a user holds a right on an object. Rights travel with the objects'
 * commit, so there are none to save through it.
 */
public class InfoStoreRightsAdmin implements ISecurityInfoMgr, ISecRightsAdmin, IRightsAdmin
{
    /**
     * Shared by every lookup; its release does nothing with the stub it is given.
     */
    private static final IManagedService.IHelperFactory s_helperFactory = () -> new AbstractStubHelper()
    {
        public Object narrow(com.dranetor.thirdparty.org.omg.CORBA.Object object)
        {
            return InfoStoreEx4Helper.narrow(object);
        }

        public void release(Object stub)
        {
        }
    };

    /**
     * Read afresh on each check for the server name, cluster, user URI and logon token.
     */
    private final ISecuritySession m_session;

    public InfoStoreRightsAdmin(ISecuritySession session)
    {
        m_session = session;
    }

    /**
     * Returns this, because one object serves as both the security info manager and its rights
     * admin.
     */
    public ISecRightsAdmin getRightsAdmin()
    {
        return this;
    }

    public int checkRight(RightDescriptor right, int userID, int objID) throws SDKException
    {
        try
        {
            // Nothing is cached: each call repeats the lookup with what the session getters return
            // at that moment, so a changed logon token is used on the next check.
            IManagedService handler = ServiceMgrFactory.getServiceMgr().getManagedService("NO_ID", "InfoStore",
                new ServerSpec("", "aps", m_session.getAPSName(), m_session.getClusterName()),
                m_session.getUserURI(), m_session.getLogonToken(), s_helperFactory);
            // 1400 goes as the version argument and right.id as the right to test. A failed call
            // surfaces as OCAFrameworkException or oca_abuse, and both are mapped to SDKException
            // below.
            return new _InfoStoreEx4Proxy(handler).checkRight(1400, right.id, userID, objID);
        }
        catch (OCAFrameworkException e)
        {
            throw SDKException.map(e);
        }
        catch (oca_abuse e)
        {
            throw SDKException.map(e);
        }
    }

    public void batch()
    {
    }

    public void setImport(boolean isImport)
    {
    }

    public void commit()
    {
    }

    public void rollback()
    {
    }
}
