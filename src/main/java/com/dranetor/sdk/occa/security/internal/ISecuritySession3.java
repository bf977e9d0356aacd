package com.dranetor.sdk.occa.security.internal;

/** A session that also has a restricted session folder. */
public interface ISecuritySession3 extends ISecuritySession
{
    int getSessionFolderIDRestricted();

    void setSessionFolderIDRestricted(int id);
}
