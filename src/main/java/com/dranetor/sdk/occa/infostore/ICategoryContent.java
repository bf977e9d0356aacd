package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.util.Set;

/** An object that can be put in categories: the ids of its categories, by kind of category. */
public interface ICategoryContent extends IInfoObject
{
    /** The ids (Integer) of the corporate categories that hold the object. */
    Set getCorporateCategories() throws SDKException;

    /** The ids (Integer) of the personal categories that hold the object. */
    Set getPersonalCategories() throws SDKException;
}
