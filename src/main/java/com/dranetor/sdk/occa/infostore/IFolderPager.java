package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/** Pages through the top folders. */
public interface IFolderPager extends IPagingQueryBase
{
    /** The folders of the current page. */
    IInfoObjects getPage() throws SDKException;
}
