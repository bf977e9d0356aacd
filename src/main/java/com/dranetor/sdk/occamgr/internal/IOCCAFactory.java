package com.dranetor.sdk.occamgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/** Makes an SDK component for a server ("" for the session's own) and a session. */
public interface IOCCAFactory
{
    Object makeOCCA(String svr, ISecuritySession session) throws SDKException;
}
