package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.util.Set;

/**
 * An info object that can be put in categories: it keeps the ids of its categories, corporate and
 * personal, in sets that write through to its properties.
 */
public interface ICategoryContent
{
    Set getCorporateCategories() throws SDKException;

    Set getPersonalCategories() throws SDKException;
}
