package com.dranetor.sdk.plugin.desktop.folder;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/** A folder of info objects. */
public interface IFolder extends IInfoObject
{
    /** The titles of the folder's ancestors, nearest first. */
    String[] getPath() throws SDKException;
}
