package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/** Pages through the top categories. */
public interface ICategoryPager extends IPagingQueryBase
{
    /** The categories of the current page. */
    IInfoObjects getPage() throws SDKException;
}
