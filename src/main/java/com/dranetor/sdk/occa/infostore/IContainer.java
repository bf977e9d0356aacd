package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/** An object that holds others. */
public interface IContainer
{
    /** A new object of the kind, held by this one; the caller puts it in a collection to commit. */
    IInfoObject add(String kind) throws SDKException;

    IInfoObjects getContents() throws SDKException;

    IInfoObjects getContents(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException;
}
