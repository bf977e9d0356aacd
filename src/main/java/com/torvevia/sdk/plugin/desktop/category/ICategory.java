package com.torvevia.sdk.plugin.desktop.category;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;

import java.util.Set;

/** A category that groups info objects: sub-categories below it and documents linked to it. */
public interface ICategory extends com.dranetor.sdk.occa.infostore.IInfoObject
{
    /** The IDs (Integer) of the documents linked to the category; changes are committed with it. */
    Set getDocuments() throws SDKException;

    String getImagePath() throws SDKException;

    void setImagePath(String path) throws SDKException;

    /** The titles of the category's ancestors, nearest first. */
    String[] getPath() throws SDKException;

    /** The sub-objects and linked documents, by name. */
    IInfoObjects getChildren() throws SDKException;

    IInfoObjects getChildren(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException;
}
