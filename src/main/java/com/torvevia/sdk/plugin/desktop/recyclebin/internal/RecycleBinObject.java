package com.torvevia.sdk.plugin.desktop.recyclebin.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.InfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.torvevia.sdk.plugin.desktop.recyclebin.IRecycleBinObject;

/** An object in the recycle bin. */
public class RecycleBinObject extends InfoObject implements IRecycleBinObject
{
    /**
     * How the server renames a restored object whose name its folder holds already: {0} is the
     * name, {1} the first number from 1 that gives a free name.
     */
    public static final String RENAMING_PATTERN = "{0} ({1})";

    /**
     * The commit parameter object (id 0, type 62) that asks the server to rename restored objects
     * by RENAMING_PATTERN when needed.
     */
    public static RecycleBinObject createRenamingParam(ISecuritySession session) throws SDKException
    {
        RecycleBinObject param = new RecycleBinObject();
        param.initialize(session, null, new ObjectID_Ex(0, "AZEBpfhVGAdKiuhpCJ9Q974"), (short)62);
        param.setProperty(PropertyIDs.SI_INFOSTORE_RENAMING_PATTERN, RENAMING_PATTERN);
        return param;
    }
}
