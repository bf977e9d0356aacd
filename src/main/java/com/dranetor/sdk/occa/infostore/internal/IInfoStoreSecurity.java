package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/** The session an info store works for. */
public interface IInfoStoreSecurity
{
    ISecuritySession getSecuritySession();
}
