package com.torvevia.sdk.plugin.desktop.recyclebin.internal;

import com.dranetor.sdk.occa.infostore.internal.InfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.sdk.plugin.desktop.recyclebin.IRecycleBinObject;

/** An object in the recycle bin. */
public class RecycleBinObject extends InfoObject implements IRecycleBinObject
{
    /** The commit parameter object that asks the server to rename restored objects when needed. */
    public static RecycleBinObject createRenamingParam(ISecuritySession session)
    {
        return new RecycleBinObject();
    }
}
